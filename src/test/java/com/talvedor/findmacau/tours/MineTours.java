/*
 * Drives the signed-in user's own screens in Robolectric, each public tour starting from the main
 * screen, walking the app's navigation and handing every screen it reaches to AppDriver.show with
 * out before returning the last one. Tours build on each other: orderVoucher and scan start from
 * orderDetail, editAddress from address, the traveller tours from travellers. Person-tab rows are
 * found by openItem through their item type, not their place in the list. Rows are tapped through
 * tapPosition, which forces a layout so the wanted view holder exists.
 */
package com.talvedor.findmacau.tours;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.PersonalPageSectionMultiItem;
import com.talvedor.findmacau.main.activity.CustomScanActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The "mine" screens a signed-in user reaches from the person tab: order details, the personal
 * homepage, collection, points, reviews, addresses, travellers, invitation, advert contact, and
 * the return-account screen a cancelled account meets on sign-in.
 */
public final class MineTours {

    private MineTours() {
    }

    /** Signed in, My orders, the first order's row: its detail screen. */
    public static Activity orderDetail(Activity main, File out) throws IOException {
        // AccountTours.myOrders brings up the order list; position 0 is tapped as it stands,
        // without adding a header count the way openItem does.
        Activity orders = AccountTours.myOrders(main, out);
        // The list is taken through AppDriver.find from the view with the recycler_view id rather
        // than cast from findViewById directly.
        RecyclerView list = AppDriver.find(orders.getWindow().getDecorView().findViewById(R.id.recycler_view), RecyclerView.class);
        tapPosition(list, 0);
        // followNextStart takes the detail screen the row tap started; the 1500 ms pass gives it
        // time to load before the shot.
        Activity detail = AppDriver.followNextStart();
        AccountTours.pass(1500);
        AppDriver.show("order-detail", detail, out);
        return detail;
    }

    /** An order's detail, View voucher: the seller's PDF voucher screen. */
    public static Activity orderVoucher(Activity main, File out) throws IOException {
        // Builds on orderDetail, so an order-detail shot is also written to out before the voucher
        // one.
        Activity detail = orderDetail(main, out);
        AccountTours.tap(detail, R.id.look_voucher_btn);
        Activity pdf = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("order-voucher-pdf", pdf, out);
        return pdf;
    }

    /** The code zxing's capture hands back: a seller's QR with its merchant id and code type 8. */
    public static final String SCANNED = "findmacau://qrcode?findmacau_qrcode=88&code_type=8";

    /**
     * An order's detail with tickets, Use scan with the camera allowed: the capture screen; the
     * seller's code it returns is looked up, and Confirm in the dialog uses one ticket.
     */
    public static Activity scan(Activity main, File out) throws IOException {
        Activity detail = orderDetail(main, out);
        // openScan grants the camera and registers a back camera before tapping, so the capture
        // screen can start.
        Activity capture = openScan(detail);
        AppDriver.show("order-scan", capture, out);
        // The capture screen is finished by hand since nothing is scanned; the result it would
        // hand back is delivered by returnScan instead.
        capture.finish();
        returnScan(detail, SCANNED);
        AppDriver.show("order-scan-found", detail, out);
        // Confirm lives in the dialog over the detail, so it is looked up in topView rather than
        // in the activity's own views.
        AppDriver.topView(detail).findViewById(R.id.sure).performClick();
        AppDriver.settle(1500);
        // Every dialog shown so far is checked; if more than one showing dialog has a headline,
        // the last one in the list becomes the dialog Robolectric reports as latest.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.headline) != null) { // the result, on top once loading is gone
                org.robolectric.shadows.ShadowDialog.setLatestDialog(org.robolectric.Shadows.shadowOf(dialog));
            }
        }
        AppDriver.show("order-scan-used", detail, out);
        return detail;
    }

    /** Use scan tapped with the camera permission granted as a user would: the capture screen. */
    public static Activity openScan(Activity detail) {
        // Granted on the application's shadow, so the permission check reports CAMERA granted and
        // the tap goes on with no system dialog.
        org.robolectric.Shadows.shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric reports no cameras until one is added, so camera id 0 is registered facing
        // back before the tap.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back); // the phone's back camera
        AccountTours.tap(detail, R.id.use_scan);
        // Returns the capture screen the tap started; the caller is the one that finishes it.
        return AppDriver.followNextStart();
    }

    /** Hands the detail what zxing's capture returns for a scanned text, as the capture screen would. */
    public static void returnScan(Activity detail, String text) {
        // The action and extra keys follow the result zxing's capture hands back, which is where
        // the detail reads the scanned text from.
        Intent result = new Intent("com.google.zxing.client.android.SCAN")
                .putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // Robolectric matches this intent against the detail's earlier start for a result to find
        // the request code, so it must name CustomScanActivity; with no such start there is
        // nothing to match and the call fails.
        org.robolectric.Shadows.shadowOf(detail).receiveResult(new Intent(detail, CustomScanActivity.class), Activity.RESULT_OK, result);
        AppDriver.settle(1500);
    }

    /** Signed in, the person tab's My homepage: the user's own novelty posts. */
    public static Activity homepage(Activity main, File out) throws IOException {
        // Sign-in comes first because the homepage row is only reached through the signed-in
        // person tab.
        AccountTours.signIn(main, out);
        AccountTours.personList(main).findViewById(R.id.my_homepage_tip).performClick();
        // The short settle lets the click start the screen; the longer one after it lets the
        // homepage load its posts before the shot.
        AppDriver.settle(300);
        Activity home = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("homepage", home, out);
        return home;
    }

    /**
     * Each item tour passes a PersonalPageSectionMultiItem type constant and names the shot after
     * the screen.
     */
    public static Activity collection(Activity main, File out) throws IOException {
        return openItem(main, out, PersonalPageSectionMultiItem.MY_MENU_COLLECT, "collection");
    }

    public static Activity points(Activity main, File out) throws IOException {
        return openItem(main, out, PersonalPageSectionMultiItem.CARD_VOUCHER_INTEGRAL, "points");
    }

    public static Activity reviews(Activity main, File out) throws IOException {
        return openItem(main, out, PersonalPageSectionMultiItem.MY_MENU_REVIEW, "reviews");
    }

    public static Activity invitation(Activity main, File out) throws IOException {
        return openItem(main, out, PersonalPageSectionMultiItem.INVITE, "invitation");
    }

    /** Signed in, My address: the stored address is shown to be edited. */
    public static Activity address(Activity main, File out) throws IOException {
        // 403 and 404 are passed as item types directly; they must equal a row's getItem_type or
        // openItem ends in an AssertionError.
        return openItem(main, out, 403, "address");
    }

    /** Signed in, the travellers row: the list of saved travellers. */
    public static Activity travellers(Activity main, File out) throws IOException {
        return openItem(main, out, 404, "travellers");
    }

    /** The person tab's Advertise with us row (no sign-in needed). */
    public static Activity advertContact(Activity main, File out) throws IOException {
        // AccountTours.person opens the person tab without signing in; the row is found by its
        // label read from the app's resources, so it matches the text the row shows.
        AccountTours.person(main, out);
        AccountTours.tapRow(AccountTours.personList(main), main.getString(R.string.ad_contact));
        Activity contact = AppDriver.followNextStart();
        AppDriver.show("advert-contact", contact, out);
        return contact;
    }

    /** My address: the stored address edited (name, phone, city picked, street) and saved. */
    public static Activity editAddress(Activity main, File out) throws IOException {
        Activity address = address(main, out);
        AccountTours.type(address, R.id.name, "Ana Lopes");
        AccountTours.type(address, R.id.phone, "66123456");
        AccountTours.type(address, R.id.desc, "8 Rua da Praia");
        // The city is picked by tapping the field, then the Confirm text in the view on top of the
        // address screen.
        AccountTours.tap(address, R.id.city);
        AccountTours.tapText(AppDriver.topView(address), address.getString(R.string.confirm));
        // Shot before Save, so out holds the form both filled and after the save's answer.
        AppDriver.show("address-filled", address, out);
        AccountTours.tap(address, R.id.save);
        AppDriver.settle(1500);
        AppDriver.show("address-saved", address, out);
        return address;
    }

    /** Travellers, Edit on the first one: the form with the saved values; the phone changed and saved. */
    public static Activity editTraveller(Activity main, File out) throws IOException {
        Activity travellers = travellers(main, out);
        // Unlike tapPosition no layout is forced here: row 0 must already have a holder, since
        // findViewHolderForAdapterPosition returns null otherwise.
        RecyclerView list = travellers.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        AppDriver.settle(300);
        Activity form = AppDriver.followNextStart();
        AppDriver.show("traveller-form", form, out);
        // Only the phone is typed; the other fields keep the values the form opened with.
        AccountTours.type(form, R.id.phone, "66998877");
        AccountTours.tap(form, R.id.save);
        AppDriver.settle(1500);
        AppDriver.show("traveller-saved", form, out);
        return form;
    }

    /** Travellers, Add traveller: the empty form. */
    public static Activity addTraveller(Activity main, File out) throws IOException {
        Activity travellers = travellers(main, out);
        // No values are typed: the form is shot as it opens.
        AccountTours.tap(travellers, R.id.add_travel_layout);
        Activity form = AppDriver.followNextStart();
        AppDriver.show("traveller-new", form, out);
        return form;
    }

    /**
     * Sign in with an account the server reports as cancelled: the app signs it out again and asks
     * whether to restore it; Restore my account posts the request and keeps the user signed in.
     */
    public static Activity returnAccount(Activity main, File out) throws IOException {
        // Typed with AccountTours' shared phone and password; nothing in this tour marks the
        // account as cancelled.
        Activity login = AccountTours.openLogin(main, out);
        AccountTours.type(login, R.id.login_mobile_edittext, AccountTours.PHONE);
        AccountTours.type(login, R.id.login_password_edittext, AccountTours.PASSWORD);
        AccountTours.tap(login, R.id.login_submit_button);
        AppDriver.settle(1500);
        // After the login the next start is the return-account screen, which followNextStart
        // takes.
        Activity restore = AppDriver.followNextStart();
        AppDriver.show("return-account", restore, out);
        AccountTours.tap(restore, R.id.return_account);
        AppDriver.settle(1500);
        // Back on main so the person tab is shot signed in after the restore; the restore screen
        // is still what is returned.
        AccountTours.backTo(main);
        AppDriver.show("person-restored", main, out);
        return restore;
    }

    // ---- helpers

    /** Signs in, then taps the person tab's item of that type and shows what it opened. */
    static Activity openItem(Activity main, File out, int type, String name) throws IOException {
        // Signs in on every call, so each item tour stands alone from the main screen.
        AccountTours.signIn(main, out);
        RecyclerView list = AccountTours.personList(main);
        // BaseQuickAdapter's getData holds only data rows, not header views, so data index i sits
        // at adapter position i plus getHeaderLayoutCount.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Every data row is cast to PersonalPageSectionMultiItem; rows with no dto are skipped
            // by the null check.
            PersonalPageSectionMultiItem item = (PersonalPageSectionMultiItem) data.get(i);
            if (item.getPersonalPageDto() != null && item.getPersonalPageDto().getItem_type() == type) {
                // Example: with one header view and the wanted item at data index 3, adapter
                // position 4 is tapped.
                tapPosition(list, i + adapter.getHeaderLayoutCount());
                // Only the first row with that type is opened; later rows with the same type are
                // never reached.
                Activity opened = AppDriver.followNextStart();
                AccountTours.pass(1500);
                AppDriver.show(name, opened, out);
                return opened;
            }
        }
        // Reached when no row of the signed-in list carries the type.
        throw new AssertionError("No person item " + type);
    }

    /** Scrolls the list to the adapter position and taps that row. */
    public static void tapPosition(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout later; the measure and layout below run it now
        // so the row's holder exists before it is looked up.
        list.scrollToPosition(position);
        // Measured EXACTLY at its current size so the list keeps its bounds; a list of 0 by 0
        // would bind no rows and the holder would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with the position rather than a NullPointerException when the row was not bound.
        if (holder == null) throw new AssertionError("No row at " + position);
        holder.itemView.performClick();
        // 500 ms lets the click's start or dialog happen before the caller follows it.
        AppDriver.settle(500);
    }
}
