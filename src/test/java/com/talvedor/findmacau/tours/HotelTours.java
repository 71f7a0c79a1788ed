package com.talvedor.findmacau.tours;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.widget.dropdownmenu.MultiDropDownMenu;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.dto.UserDto;

import java.io.File;

/** Tours through the hotel jobs, from the main screen's Hotels icon onwards. */
public final class HotelTours {

    /**
     * Home's Hotels icon, then the hotel search: the city, a stay picked on the date selection
     * (the first and third selectable days of next month), a keyword typed and picked from the
     * server's suggestions, then Search: the hotel list for them.
     */
    public static Activity query(Activity main, File out) throws Exception {
        Activity hotel = openHotels(main, out);
        hotel.findViewById(R.id.check_in_layout).performClick();
        AppDriver.settle(300);
        AppDriver.show("11-dates", hotel, out);
        View dialog = AppDriver.topView(hotel);
        RecyclerView months = dialog.findViewById(R.id.hotel_date_rcl);
        RecyclerView nextMonth = months.getChildAt(1).findViewById(R.id.rv_date);
        int first = -1;
        for (int i = 0; i < nextMonth.getChildCount() && first < 0; i++) {
            if (((TextView) nextMonth.getChildAt(i).findViewById(R.id.tv_date)).getText().length() > 0) first = i;
        }
        nextMonth.getChildAt(first).performClick();
        AppDriver.settle(300);
        nextMonth = months.getChildAt(1).findViewById(R.id.rv_date);
        nextMonth.getChildAt(first + 2).performClick();
        AppDriver.settle(1500);
        AppDriver.show("12-dates-picked", hotel, out);

        hotel.findViewById(R.id.keyword).performClick();
        Activity input = AppDriver.followNextStart();
        ((EditText) input.findViewById(R.id.keyword_et)).setText("Harbour");
        AppDriver.settle(1500);
        AppDriver.show("13-keyword", input, out);
        clickText(input.findViewById(R.id.hotel_query_rlv), "Harbour Promenade");
        deliverResult(hotel, input);
        AppDriver.show("14-query", hotel, out);

        hotel.findViewById(R.id.search).performClick();
        Activity list = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("15-list", list, out);
        return list;
    }

    /**
     * The hotel list from the search: sorted by price, filtered by stars and price on its
     * dropdown, and a second page loaded.
     */
    public static Activity list(Activity main, File out) throws Exception {
        Activity list = query(main, null);
        MultiDropDownMenu menu = list.findViewById(R.id.dropdown_menu);
        menu.getHeadTabText(0).performClick();
        AppDriver.settle(300);
        AppDriver.show("20-sort", list, out);
        ListView sorts = (ListView) AppDriver.find(menu, ListView.class);
        sorts.performItemClick(sorts.getChildAt(1), 1, sorts.getItemIdAtPosition(1));
        AppDriver.settle(1000);
        menu.getHeadTabText(2).performClick();
        AppDriver.settle(300);
        AppDriver.show("21-stars", list, out);
        TagFlowLayout stars = list.findViewById(R.id.star_tag_fl);
        stars.getChildAt(stars.getChildCount() - 1).performClick();
        list.findViewById(R.id.confirm_btn).performClick();
        AppDriver.settle(1500);
        AppDriver.show("22-filtered", list, out);
        SmartRefreshLayout refresh = AppDriver.find(menu, SmartRefreshLayout.class);
        RecyclerView hotels = AppDriver.find(refresh, RecyclerView.class);
        hotels.scrollToPosition(hotels.getAdapter().getItemCount() - 1);
        AppDriver.settle(300);
        pullUp(refresh);
        AppDriver.settle(1500);
        AppDriver.show("23-page-2", list, out);
        return list;
    }

    /**
     * The list's Map: the hotel map screen is started with the listed hotels and builds its
     * markers on the map host. The host here (the map SDK without its native renderer) hands
     * back no marker, so the screen stops at its first marker; returns the list.
     */
    public static Activity map(Activity main, File out) throws Exception {
        Activity list = query(main, null);
        list.findViewById(R.id.hotel_map_iv).performClick();
        Intent intent = shadowOf(list.getApplication()).peekNextStartedActivity();
        try {
            Activity map = AppDriver.followNextStart();
            AppDriver.show("30-map", map, out);
            return map;
        } catch (NullPointerException e) {
            if (out != null) System.out.println("== 30-map: " + intent.getComponent().getShortClassName() + " with "
                    + intent.getParcelableArrayListExtra("hotel_list_data").size() + " hotels; the map host gave no marker: " + e.getMessage());
            return list;
        }
    }

    /**
     * A hotel tapped on the list: its detail with photos, rooms (a room type opened to its rate
     * plans) and reviews.
     */
    public static Activity detail(Activity main, File out) throws Exception {
        Activity list = query(main, null);
        RecyclerView hotels = AppDriver.find(list.findViewById(R.id.dropdown_menu), RecyclerView.class);
        clickText(hotels, "Harbour View Hotel");
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("40-detail", detail, out);
        clickText(detail.findViewById(R.id.hotel_room_rlv), "Harbour King Room");
        AppDriver.settle(300);
        AppDriver.show("41-rooms", detail, out);
        return detail;
    }

    /**
     * Reserve on a rate plan (by a user who signed in earlier), the guest, phone and email
     * filled in, TFB Pay picked, the terms agreed, then Pay: the order goes to the server, the
     * payment answers unpaid and the pay result screen shows that.
     */
    public static Activity book(Activity main, File out) throws Exception {
        Activity pay = booking(main, out);
        fillAndPay(pay, "Chan", "Ana", "66123456", "ana@example.com");
        AppDriver.show("51-paid", pay, out);
        Activity result = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("52-pay-result", result, out);
        return result;
    }

    /** Reserve on the first rate plan, by a user who signed in earlier: the booking screen. */
    public static Activity booking(Activity main, File out) throws Exception {
        UserDto user = new UserDto();
        user.setUserId("8");
        user.setNickName("Ana");
        new AppData().saveOrUpdateUser(user, main);
        Activity detail = detail(main, null);
        View room = findText(detail.findViewById(R.id.hotel_room_rlv), "Room only");
        ((View) room.getParent().getParent()).findViewById(R.id.reserve_tv).performClick();
        AppDriver.settle(300);
        Activity pay = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("50-book", pay, out);
        return pay;
    }

    /** The booking's pay result screen, then its Back: the booking screen again. */
    public static Activity payResult(Activity main, File out) throws Exception {
        Activity result = book(main, null);
        AppDriver.show("60-pay-result", result, out);
        result.findViewById(R.id.back).performClick();
        AppDriver.settle(300);
        if (out != null) System.out.println("== 61-back: result screen finishing=" + result.isFinishing());
        return result;
    }

    /** Fills the booking form (an empty value is left empty), picks TFB Pay, agrees and pays. */
    public static void fillAndPay(Activity pay, String lastName, String firstName, String phone, String email) {
        View guest = pay.findViewById(R.id.reserve_people_info_rlv);
        ((EditText) guest.findViewById(R.id.last_name_et)).setText(lastName);
        ((EditText) guest.findViewById(R.id.first_name_et)).setText(firstName);
        ((EditText) pay.findViewById(R.id.user_phone_et)).setText(phone);
        ((EditText) pay.findViewById(R.id.email_et)).setText(email);
        clickText(pay.findViewById(R.id.pay_way_rlv), pay.getString(R.string.ftb_pay));
        ((CheckBox) pay.findViewById(R.id.check_cb)).setChecked(true);
        pay.findViewById(R.id.pay_btn).performClick();
        AppDriver.settle(2000);
    }

    static Activity openHotels(Activity main, File out) throws Exception {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(300);
        RecyclerView icons = main.findViewById(R.id.title_recycler_view);
        clickText(icons, "Hotels");
        Activity hotel = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("10-hotel", hotel, out);
        return hotel;
    }

    /** Taps the view under root whose text is text (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        TextView view = findText(root, text);
        if (view == null) throw new AssertionError("No \"" + text + "\" in " + AppDriver.visibleTexts(root));
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        AppDriver.settle(300);
    }

    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger pulling the view's content up from near its bottom to near its top. */
    public static void pullUp(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, from = view.getHeight() * 0.9f, to = view.getHeight() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, to, 0));
        AppDriver.settle(500);
    }

    /** Hands child's result back to caller, as the system does when child finishes. */
    static void deliverResult(Activity caller, Activity child) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle(300);
    }
}
