package com.talvedor.findmacau.tours;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import java.io.File;

/** Novelty, short video, travel route and map jobs from the main screen. */
public final class NoveltyTours {

    private NoveltyTours() {
    }

    /** Map tab → novelty: the hot and nearby novelty feeds. */
    public static Activity feed(Activity main, File out) throws Exception {
        main.findViewById(R.id.tab3).performClick();
        AppDriver.settle(1000);
        AppDriver.show("01-map", main, out);
        main.findViewById(R.id.novelty_tourism_iv).performClick();
        AppDriver.settle(300);
        Activity novelty = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("02-novelty-hot", novelty, out);
        return novelty;
    }

    /** The feed's first post → its detail with comments; comment (signing in first) and like it. */
    public static Activity detail(Activity main, File out) throws Exception {
        Activity novelty = feed(main, out);
        tapItem(AppDriver.find(novelty.findViewById(R.id.view_pager), RecyclerView.class), 0);
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("03-detail", detail, out);
        detail.findViewById(R.id.review).performClick();
        AppDriver.settle(300);
        signIn(out);
        detail.findViewById(R.id.review).performClick();
        AppDriver.settle(300);
        View dialog = AppDriver.topView(detail);
        ((EditText) dialog.findViewById(R.id.review_content_et)).setText("Went there today, lovely");
        AppDriver.show("05-comment", detail, out);
        dialog.findViewById(R.id.send_btn).performClick();
        AppDriver.settle(1000);
        detail.findViewById(R.id.like_sb).performClick();
        AppDriver.settle(1000);
        AppDriver.show("06-commented-liked", detail, out);
        return detail;
    }

    /** The app's own login screen, started by a screen that needs a user: phone and password. */
    public static Activity signIn(File out) throws Exception {
        Activity login = AppDriver.followNextStart();
        ((EditText) login.findViewById(R.id.login_mobile_edittext)).setText("66123456");
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText("secret88");
        AppDriver.show("04-login", login, out);
        login.findViewById(R.id.login_submit_button).performClick();
        AppDriver.settle(1500);
        return login;
    }

    static void tapItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.settle(300);
    }
}
