// Stand-in for com.qiyukf.unicorn.protocol.attach.bot.notification.CardTemplate (not served by any registry): a bot card list: groups of rows of items, with an optional action.
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.ArrayList;
import java.util.List;

public class CardTemplate implements MsgAttachment {

    private final String label;

    private final Action action;

    private final List<Group> groupList;

    /**
     * action may be null; groupList null is taken as empty.
     */
    public CardTemplate(String label, Action action, List<Group> groupList) {
        this.label = label;
        this.action = action;
        this.groupList = groupList == null ? new ArrayList<Group>() : groupList;
    }

    public String getLabel() {
        return label;
    }

    public Action getAction() {
        return action;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    /**
     * What tapping a card or button does: type "url" opens target as a link, "float" opens the
     * list popup, "popup" opens the card screen; target and params go with later requests.
     */
    public static class Action {

        private final String type;

        private final String label;

        private final String title;

        private final String target;

        private final String params;

        public Action(String type, String label, String title, String target, String params) {
            this.type = type;
            this.label = label;
            this.title = title;
            this.target = target;
            this.params = params;
        }

        public String getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }

        public String getTarget() {
            return target;
        }

        public String getParams() {
            return params;
        }
    }

    /**
     * One card: rows of items, and the action of a tap on it.
     */
    public static class Group {

        private final Action action;

        private final List<List<CardItem>> list;

        public Group(Action action, List<List<CardItem>> list) {
            this.action = action;
            this.list = list == null ? new ArrayList<List<CardItem>>() : list;
        }

        public Action getAction() {
            return action;
        }

        public List<List<CardItem>> getList() {
            return list;
        }
    }

    /**
     * One cell of a row: type "image" has an image URL as content, any other type is text.
     */
    public static class CardItem {

        private final String type;

        private final String content;

        public CardItem(String type, String content) {
            this.type = type;
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
