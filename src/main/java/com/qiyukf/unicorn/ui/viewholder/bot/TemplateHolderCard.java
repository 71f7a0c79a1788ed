/*
 * Shows a bot card message as an inline list of card groups with an optional footer action, and
 * can open a bottom popup that lists the same groups with pull-up paging. bindContent fills the
 * inline list; the footer action or an item tap goes through ActionClick, which calls back into
 * onActionFloat or onActionPopup. onActionFloat builds the popup, registers a custom-notification
 * observer and hands later pages to onLoadMore. Each page request is sent as a custom
 * notification, and the reply arrives through notificationObserver, which appends groups to the
 * popup adapter. Dismissing the popup unregisters the observer and clears the loading flag.
 */
package com.qiyukf.unicorn.ui.viewholder.bot;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qiyukf.basesdk.utils.system.ScreenUtils;
import com.qiyukf.basesdk.utils.system.ToastUtil;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.protocol.attach.bot.NotifyNotificationAttachment;
import com.qiyukf.unicorn.protocol.attach.bot.RequestNotificationAttachment;
import com.qiyukf.unicorn.protocol.attach.bot.notification.CardTemplate;
import com.qiyukf.unicorn.session.SessionHelper;
import com.qiyukf.unicorn.session.SessionManager;
import com.qiyukf.unicorn.ui.activity.CardPopupActivity;
import com.qiyukf.unicorn.util.ViewUtils;
import com.qiyukf.unicorn.widget.pulltorefresh.PullToRefreshLayout;
import com.qiyukf.unicorn.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click, item-click, popup-dismiss and refresh listener itself, so each callback first
 * checks which view or list raised it.
 */
public class TemplateHolderCard extends TemplateHolderBase implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, PullToRefreshLayout.OnRefreshListener {
    private ListView lvCard;
    private View actionContainer;
    private TextView tvAction;
    private TextView tvLabel;
    private CardTemplate cardTemplate;
    /**
     * Adapter for the inline list inside the message bubble, built with thumb true.
     */
    private CardAdapter cardAdapter;
    // popupWindow
    private PopupWindow popupWindow;
    /**
     * Popup views below are null until onActionFloat has run initPopupView, so popup-only
     * callbacks depend on the popup having been shown.
     */
    private View vPlaceholder;
    private View vCloseWindow;
    private PullToRefreshLayout ptrLayout;
    private PullableListView plvCard;
    private CardAdapter ptrAdapter;
    /**
     * True only between a successful page request and the matching reply; notificationObserver
     * ignores everything while it is false.
     */
    private boolean loading;
    // 下拉加载更多参数
    private String ptrTarget;
    private String ptrParams;

    @Override
    protected int getContentResId() {
        return R.layout.ysf_message_item_bot_list;
    }

    @Override
    protected void inflateContentView() {
        tvLabel = (TextView) findViewById(R.id.ysf_tv_bot_list_title);
        lvCard = (ListView) findViewById(R.id.ysf_lv_bot_list);
        actionContainer = findViewById(R.id.ysf_bot_footer_layout);
        tvAction = (TextView) findViewById(R.id.ysf_bot_footer_text);
        cardAdapter = new CardAdapter(true);
    }

    @Override
    protected void bindContent() {
        // The attachment is cast to CardTemplate, so this holder assumes it is bound only to card
        // messages.
        cardTemplate = (CardTemplate) message.getAttachment();
        tvLabel.setText(cardTemplate.getLabel());
        cardAdapter.setDataList(cardTemplate.getGroupList());
        lvCard.setAdapter(cardAdapter);
        lvCard.setOnItemClickListener(this);
        if (cardTemplate.getAction() != null) {
            actionContainer.setVisibility(View.VISIBLE);
            tvAction.setText(cardTemplate.getAction().getLabel());
            tvAction.setOnClickListener(this);
        } else {
            actionContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvAction) {
            // Template buttons may be disabled once used, but url actions stay usable; anything
            // else shows the invalid-message toast.
            if (isTmpBtnIsClick() || cardTemplate.getAction().getType().equals("url")) {
                ActionClick.onClick(cardTemplate.getAction(), this);
            } else {
                ToastUtil.showToast(R.string.ysf_robot_msg_invalid);
            }
        } else if (v == vCloseWindow || v == vPlaceholder) {
            // 关闭窗口
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is read from the parent, so the same handler serves both the inline list and
        // the popup list.
        CardTemplate.Action action = ((CardAdapter) parent.getAdapter()).getItem(position).getAction();
        if (isTmpBtnIsClick() || action.getType().equals("url")) {
            ActionClick.onClick(action, this);
        } else {
            ToastUtil.showToast(R.string.ysf_robot_msg_invalid);
            return;
        }
        // After a successful click in the popup list, the popup closes unless the action itself
        // opens a popup.
        if (parent == plvCard && !TextUtils.equals(action.getType(), "popup")) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onActionFloat() {
        // No popup opens when the chat does not allow sending, since paging needs outgoing
        // notifications.
        if (!getAdapter().getEventListener().isAllowSendMessage()) {
            return;
        }

        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int screenHeight = ScreenUtils.getScreenHeight();
        // Popup height is 80 percent of the screen; for a 2000 px screen that gives 1600 px.
        int height = (int) (screenHeight * 0.8);
        popupWindow.setHeight(height);
        popupWindow.setContentView(LayoutInflater.from(context).inflate(R.layout.ysf_popup_window_bot_list, null));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable with no outside touch dismissal, so the popup closes only through the
        // placeholder, the close view or back.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnimationStyle(R.style.ysf_dialog_window_animation_style);
        View rootView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity behind the popup; onDismiss restores alpha 1.0.
        ViewUtils.setWindowAlpha(((Activity) context).getWindow(), 0.3F);

        // Must run after setContentView, because it looks up views in the popup content.
        initPopupView();

        // Observer registration is paired with the unregister call in onDismiss.
        registerObserver(true);

        // 收起输入面板
        getAdapter().getEventListener().shouldCollapseInputPanel();
    }

    private void initPopupView() {
        vPlaceholder = popupWindow.getContentView().findViewById(R.id.ysf_bot_list_placeholder);
        TextView tvTitle = (TextView) popupWindow.getContentView().findViewById(R.id.ysf_bot_list_title);
        vCloseWindow = popupWindow.getContentView().findViewById(R.id.ysf_bot_list_close);
        ptrLayout = (PullToRefreshLayout) popupWindow.getContentView().findViewById(R.id.ysf_ptr_layout_bot_list);
        plvCard = (PullableListView) popupWindow.getContentView().findViewById(R.id.ysf_lv_bot_list);

        // Popup title and the first page cursor both come from the card's action.
        tvTitle.setText(cardTemplate.getAction().getTitle());

        vPlaceholder.setOnClickListener(this);
        vCloseWindow.setOnClickListener(this);
        plvCard.setOnItemClickListener(this);

        ptrTarget = cardTemplate.getAction().getTarget();
        ptrParams = cardTemplate.getAction().getParams();

        // The popup adapter is reused across openings, but setDataList resets it to the first page
        // each time.
        ptrAdapter = getPtrAdapter();
        ptrAdapter.setDataList(cardTemplate.getGroupList());

        plvCard.setAdapter(ptrAdapter);
        // Pull-down stays off to match the empty onRefresh, pull-up stays on for paging; a final
        // page later turns both off.
        plvCard.setEnable(false, true);
        ptrLayout.setOnRefreshListener(this);
    }

    private CardAdapter getPtrAdapter() {
        if (ptrAdapter == null) {
            ptrAdapter = new CardAdapter(false);
        }
        return ptrAdapter;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Do nothing (禁用下拉刷新功能)
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // A session id of 0 means no active session, so paging ends at once with result code 1,
        // the same code used when the send fails.
        if (SessionManager.getInstance().getSessionId(message.getSessionId()) == 0) {
            ptrLayout.loadMoreFinish(1);
            ToastUtil.showToast(R.string.ysf_bot_load_more_disabled);
            return;
        }

        RequestNotificationAttachment requestAttachment = new RequestNotificationAttachment();
        requestAttachment.setTarget(ptrTarget);
        requestAttachment.setParams(ptrParams);
        requestAttachment.setTemplateId("card_layout");
        // The send callback only records whether the request went out; the next page itself
        // arrives later through notificationObserver.
        SessionHelper.sendCustomNotification(requestAttachment, message.getSessionId(), false)
                .setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == 200) {
                    loading = true;
                } else {
                    loading = false;
                    ptrLayout.loadMoreFinish(1);
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        // Undoes the dimming, stops listening and clears loading so a late reply cannot touch the
        // closed popup.
        ViewUtils.setWindowAlpha(((Activity) context).getWindow(), 1.0F);

        registerObserver(false);

        loading = false;
    }

    /**
     * Accepts only a Ysf session notification whose NotifyNotificationAttachment carries a
     * CardTemplate, and only while a request is pending.
     */
    private Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            if (!loading) {
                return;
            }
            if (customNotification.getSessionType() != SessionTypeEnum.Ysf) {
                return;
            }
            if (!(customNotification.getAttachment() instanceof NotifyNotificationAttachment)) {
                return;
            }
            NotifyNotificationAttachment notifyNotificationAttachment = (NotifyNotificationAttachment) customNotification.getAttachment();
            if (!(notifyNotificationAttachment.getTemplate() instanceof CardTemplate)) {
                return;
            }
            // Cleared before handling so a second matching notification for the same request is
            // ignored.
            loading = false;
            CardTemplate cardTemplate = (CardTemplate) notifyNotificationAttachment.getTemplate();
            // A reply with no action or no groups is the last page, so paging is switched off and
            // loading ends with code 2.
            if (cardTemplate.getAction() == null || cardTemplate.getGroupList().isEmpty()) {
                // 禁用 PTR
                plvCard.setEnable(false, false);
                ptrLayout.loadMoreFinish(2);
            } else {
                // 刷新 PTR 参数
                ptrTarget = cardTemplate.getAction().getTarget();
                ptrParams = cardTemplate.getAction().getParams();
                // 加载更多
                ptrAdapter.addDataList(cardTemplate.getGroupList());
                ptrAdapter.notifyDataSetChanged();
                ptrLayout.loadMoreFinish(0);
            }
        }
    };

    private void registerObserver(boolean register) {
        // The same observer instance is passed for register and unregister, so both calls refer to
        // one subscription.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
    }

    @Override
    public void onActionPopup(String tmpBtnId, String cardId) {
        if (!getAdapter().getEventListener().isAllowSendMessage()) {
            return;
        }

        // Opens a separate activity for the card, passing the button and card ids so it can load
        // its content.
        CardPopupActivity.start(context, message.getSessionId(), tmpBtnId, cardId);
    }

    /**
     * Renders one group: each inner list becomes one horizontal row layout, and the thumb flag is
     * passed on to CardRender.
     */
    static class CardHolder {
        private boolean thumb;
        private LinearLayout mContainer;
        private View divider;

        CardHolder(View rootView, boolean thumb) {
            this.thumb = thumb;
            mContainer = (LinearLayout) rootView.findViewById(R.id.ysf_holder_card_container);
            divider = rootView.findViewById(R.id.ysf_holder_card_divider);
        }

        void bindData(CardTemplate.Group group) {
            // Holders are recycled by the adapter, so old rows are cleared before building new
            // ones.
            mContainer.removeAllViews();

            List<List<CardTemplate.CardItem>> layoutList = group.getList();
            for (List<CardTemplate.CardItem> cardItemList : layoutList) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(mContainer.getContext())
                        .inflate(R.layout.ysf_message_item_card_layout, mContainer, false);
                for (CardTemplate.CardItem cardItem : cardItemList) {
                    // The row's item count is passed so CardRender can size each item within a
                    // row; a row of 3 items passes 3 to each call.
                    CardRender.render(cardItem, layout, cardItemList.size(), thumb);
                }
                mContainer.addView(layout);
            }
        }

        void setDividerVisible(boolean showDivider) {
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }

    private static class CardAdapter extends BaseAdapter {
        private List<CardTemplate.Group> mGroupList = new ArrayList<>();
        private boolean thumb;

        /**
         * thumb is true for the inline bubble list and false for the popup list.
         */
        public CardAdapter(boolean thumb) {
            this.thumb = thumb;
        }

        public void setDataList(List<CardTemplate.Group> list) {
            // Replaces the whole list; addDataList instead appends a page to the existing groups.
            mGroupList.clear();
            addDataList(list);
        }

        public void addDataList(List<CardTemplate.Group> list) {
            mGroupList.addAll(list);
        }

        @Override
        public int getCount() {
            return mGroupList.size();
        }

        @Override
        public CardTemplate.Group getItem(int position) {
            return mGroupList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CardHolder holder;
            // Standard ListView recycling: inflate and tag a holder once, reuse it on later calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ysf_view_holder_card, parent, false);
                holder = new CardHolder(convertView, thumb);
                convertView.setTag(holder);
            } else {
                holder = (CardHolder) convertView.getTag();
            }

            holder.bindData(mGroupList.get(position));
            // Divider is shown under every group but the last; with 3 groups, positions 0 and 1
            // show it and position 2 hides it.
            holder.setDividerVisible(position < mGroupList.size() - 1);
            return convertView;
        }
    }
}
