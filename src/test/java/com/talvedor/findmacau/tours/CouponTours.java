package com.talvedor.findmacau.tours;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

/**
 * Coupons, activities, net cards, the AI chat and messages, each from the main screen through the
 * app's own navigation: the views a user taps, the screens the app starts.
 */
public final class CouponTours {

    private CouponTours() {
    }

    /** Map tab → its activities control → the list, a type tab, the time filter dialog → a detail. */
    public static Activity activities(Activity main, File out) throws IOException {
        main.findViewById(R.id.tab3).performClick();
        AppDriver.settle(500);
        main.findViewById(R.id.active_map).performClick();
        Activity list = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("01-activities", list, out);
        TabLayout tabs = list.findViewById(R.id.tablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        AppDriver.settle(1000);
        AppDriver.show("02-type-tab", list, out);
        list.findViewById(R.id.active_time).performClick();
        AppDriver.settle(500);
        AppDriver.show("03-time-dialog", list, out);
        AppDriver.topView(list).findViewById(R.id.date_type_week).performClick();
        AppDriver.settle(1000);
        AppDriver.show("04-this-week", list, out);
        tapText(list.findViewById(R.id.recyclerview), "Macau Light Festival");
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("05-detail", detail, out);
        detail.findViewById(R.id.check_date).performClick();
        AppDriver.settle(500);
        AppDriver.show("06-detail-dates", detail, out);
        ShadowDialog.getLatestDialog().cancel();
        AppDriver.settle(300);
        return detail;
    }

    /** Home → the AI icon → the chat: a quick question, the streamed answer, recommendations. */
    public static Activity aiChat(Activity main, File out) throws IOException {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(500);
        main.findViewById(R.id.ai_logo).performClick();
        Activity chat = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("01-chat", chat, out);
        chat.findViewById(R.id.question).performClick();
        AppDriver.settle(500);
        AppDriver.show("02-more-questions", chat, out);
        tapText(AppDriver.topView(chat), "Where to eat egg tarts?");
        AppDriver.settle(2000);
        AppDriver.show("03-answer", chat, out);
        EditText edit = chat.findViewById(R.id.edit_text);
        edit.setText("Is the light festival free?");
        chat.findViewById(R.id.send_img).performClick();
        AppDriver.settle(2000);
        AppDriver.show("04-second-answer", chat, out);
        return chat;
    }

    /** Taps the row or control that shows this text: its nearest clickable view. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new IllegalStateException("No view shows " + text + " in " + AppDriver.visibleTexts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppDriver.settle(300);
    }

    static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
