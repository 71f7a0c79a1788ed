/*
 * Builds and shows the app's dialogs: confirm and reminder boxes through the MaterialDialog
 * builder, permission prompts, a square loading box, a coupon and prize box, a bottom-sheet prefix
 * picker, a map-app chooser and a coupon list. Each static method creates its own dialog from the
 * given Context and keeps no state between calls. Choices flow back to callers through the two
 * callback interfaces. DialogClickCallback reports yes or no. DialogCheckCallBack reports an int
 * that is a tag, a list position or a fixed row code, depending on the method. Every method but
 * creatLoadingDialog shows its dialog itself, and permissionTipDialog also returns it for the
 * caller to dismiss later.
 */
package com.talvedor.findmacau.utils;

import static android.support.constraint.ConstraintSet.BOTTOM;
import static android.support.constraint.ConstraintSet.END;
import static android.support.constraint.ConstraintSet.START;
import static android.support.constraint.ConstraintSet.TOP;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.coupon.activity.CouponPackageActivity;
import com.talvedor.findmacau.coupon.adapter.CouponAdater;
import com.talvedor.findmacau.coupon.adapter.CouponMultipleItem;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;

import java.util.List;

/**
 * Dialog Tools
 */
public class DialogUtil {

    /**
     * Confirmation dialog whose positive button uses the save_sure label. Unlike normalDialog it
     * is built non-cancelable, so neither the back key nor a tap outside closes it, and a shown
     * button is the way out. With both flags false no button is added.
     */
    public static void normalHtmlDialog(final Context context, String title, String content, boolean isShowYesBtn, boolean isShowNoBtn, final DialogClickCallback callback) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // A null title or content is skipped rather than passed to the builder, so the dialog
        // simply has no title or body.
        if (title != null) {
            builder.title(title);
        }
        if (content != null) {
            builder.content(content);
        }
        if (isShowYesBtn) {
            builder.positiveText(R.string.save_sure);
            // The dialog is dismissed before the callback runs; a null callback only closes it.
            builder.onPositive((dialog, which) -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.onYes();
                }
            });
        }
        if (isShowNoBtn) {
            builder.negativeText(R.string.cancel);
            builder.onNegative((dialog, which) -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.onNo();
                }
            });
        }
        builder.titleColorRes(R.color.text_color);
        builder.contentColorRes(R.color.text_color_black);
        builder.positiveColorRes(R.color.colorPrimary);
        builder.negativeColorRes(R.color.text_color_hint);
        builder.backgroundColorRes(R.color.background);
        // cancelable(false) blocks the back key, and the next line blocks outside taps, so closing
        // goes through the buttons added above.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.show();
    }

    /**
     * Same flow as normalHtmlDialog with the confirm label, but cancelable. The back key therefore
     * closes it without calling onNo, and only the buttons reach the callback.
     */
    public static void normalDialog(final Context context, String title, String content, boolean isShowYesBtn, boolean isShowNoBtn, final DialogClickCallback callback) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (title != null) {
            builder.title(title);
        }
        if (content != null) {
            builder.content(content);
        }
        if (isShowYesBtn) {
            builder.positiveText(R.string.confirm);
            builder.onPositive((dialog, which) -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.onYes();
                }
            });
        }
        if (isShowNoBtn) {
            builder.negativeText(R.string.cancel);
            builder.onNegative((dialog, which) -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.onNo();
                }
            });
        }
        builder.titleColorRes(R.color.text_color);
        builder.contentColorRes(R.color.text_color_black);
        builder.positiveColorRes(R.color.colorPrimary);
        builder.negativeColorRes(R.color.text_color_hint);
        builder.backgroundColorRes(R.color.background);
        builder.cancelable(true);
        builder.canceledOnTouchOutside(false);
        builder.show();
    }

    /**
     * Coupon variant of normalDialog: coupon-specific button labels and a red positive button,
     * with the same callback and cancel rules.
     */
    public static void normalCouponDialog(final Context context, String title, String content, boolean isShowYesBtn, boolean isShowNoBtn, final DialogClickCallback callback) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (title != null) {
            builder.title(title);
        }
        if (content != null) {
            builder.content(content);
        }
        if (isShowYesBtn) {
            builder.positiveText(R.string.confirm_coupon);
            builder.onPositive((dialog, which) -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.onYes();
                }
            });
        }
        if (isShowNoBtn) {
            builder.negativeText(R.string.cancel_coupon);
            builder.onNegative((dialog, which) -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.onNo();
                }
            });
        }
        builder.titleColorRes(R.color.text_color);
        builder.contentColorRes(R.color.text_color_black);
        builder.positiveColorRes(R.color.red);
        builder.negativeColorRes(R.color.text_color_hint);
        builder.backgroundColorRes(R.color.background);
        builder.cancelable(true);
        builder.canceledOnTouchOutside(false);
        builder.show();
    }

    /**
     * Informational box with the fixed system title and a single confirm button that only
     * dismisses. There is no callback, so the caller is not told when it closes. Tapping outside
     * does not close it.
     */
    public static void remindDialog(final Context context, String content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.system_title);
        if (content != null) {
            builder.content(content);
        }
        builder.positiveText(R.string.confirm);
        builder.onPositive((dialog, which) -> dialog.dismiss());
        builder.titleColorRes(R.color.text_color);
        builder.contentColorRes(R.color.text_color_black);
        builder.positiveColorRes(R.color.colorPrimary);
        builder.backgroundColorRes(R.color.background);
        builder.canceledOnTouchOutside(false);
        builder.show();

    }

    /**
     * Overload of remindDialog that takes the button label as text instead of the confirm
     * resource; everything else is the same.
     */
    public static void remindDialog(final Context context, String content, String okBtnString) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.system_title);
        if (content != null) {
            builder.content(content);
        }
        builder.positiveText(okBtnString);
        builder.onPositive((dialog, which) -> dialog.dismiss());
        builder.titleColorRes(R.color.text_color);
        builder.contentColorRes(R.color.text_color_black);
        builder.positiveColorRes(R.color.colorPrimary);
        builder.backgroundColorRes(R.color.background);
        builder.canceledOnTouchOutside(false);
        builder.show();

    }

    /**
     * Shows the tips layout as a banner at the top of the screen and returns the dialog so the
     * caller can dismiss it.
     */
    public static AlertDialog permissionTipDialog(final Context context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permissions_tips, null);
        TextView contentTv = view.findViewById(R.id.content);
        contentTv.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        // Removing the window background and the dim flag leaves only the inflated layout visible,
        // without darkening the screen behind it.
        dialogWindow.setBackgroundDrawable(null);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // MATCH_PARENT width stretches the banner edge to edge, and its height follows the
        // content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    /**
     * Reuses the tips layout as an ordinary centered dialog with a fixed width of 300dp, for
     * example 900px at a density of 3. The dialog is not returned to the caller.
     */
    public static void showTipsDialg(Context context, String content) {
        // The content argument is shown in the layout's content view.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_permissions_tips, null);
        TextView contentTv = dialogView.findViewById(R.id.content);
        contentTv.setText(content);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(SizeUtils.dp2px(300.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Prompt whose positive button sends the user to the settings page through
     * PermissionPageUtils, while cancel just dismisses. PermissionPageUtils is built inside the
     * click handler, so it is created only when the user picks that button.
     */
    public static void permissionDialog(final Context context, String content) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.permisson_title);
        if (content != null) {
            builder.content(content);
        }
        builder.positiveText(R.string.go_setting);
        builder.onPositive((dialog, which) -> {
            dialog.dismiss();
            PermissionPageUtils permissionPageUtils = new PermissionPageUtils(context);
            permissionPageUtils.jumpPermissionPage();
        });
        builder.negativeText(R.string.cancel);
        builder.onNegative((dialog, which) -> {
            dialog.dismiss();
        });
        builder.titleColorRes(R.color.text_color);
        builder.contentColorRes(R.color.text_color_black);
        builder.positiveColorRes(R.color.colorPrimary);
        builder.negativeColorRes(R.color.text_color_hint);
        builder.backgroundColorRes(R.color.background);
        builder.cancelable(true);
        builder.canceledOnTouchOutside(false);
        builder.show();
    }

    /**
     * Builds, but does not show, a rounded white loading box: an 80dp GIF from imageId above an
     * optional text line, laid out in code with a ConstraintLayout. The caller must call show()
     * and dismiss() on the returned Dialog.
     */
    public static Dialog creatLoadingDialog(Context context, @DrawableRes int imageId, String msg) {
        Dialog dia = new Dialog(context, R.style.dialogTips);
        ConstraintLayout constraintLayout = new ConstraintLayout(context);

        // The 10dp padding on every side is part of the measured height used below to make the box
        // square.
        constraintLayout.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
        GradientDrawable drawable = new DrawableUtil.DrawableBuilder(context)
                .setGradientRoundRadius(ConvertUtils.dp2px(18))
                .setColor(R.color.white)
                .createGradientDrawable();
        constraintLayout.setBackground(drawable);
        // Starts as WRAP_CONTENT, but both dimensions are replaced by the measured height before
        // these params are applied.
        FrameLayout.LayoutParams constraLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        ImageView first = new ImageView(context);
        // Fixed resource ids are needed because ConstraintSet refers to children by id, and views
        // created in code have no id by default.
        first.setId(R.id.iv1);
        first.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.loadGif(context, imageId, first);
        constraintLayout.addView(first);

        TextView second = new TextView(context);
        second.setId(R.id.tv1);
        second.setGravity(Gravity.CENTER);
        second.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        second.setText(msg);
        second.setTextColor(ContextCompat.getColor(context, R.color.shallow_text_color));
        constraintLayout.addView(second);

        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the children's current params into the set, so the constraints below add to
        // them; applyTo later writes them back.
        constraintSet.clone(constraintLayout);

        constraintSet.constrainWidth(first.getId(), ConvertUtils.dp2px(80));
        constraintSet.constrainHeight(first.getId(), ConvertUtils.dp2px(80));
        constraintSet.connect(first.getId(), TOP, ConstraintSet.PARENT_ID, TOP);
        constraintSet.connect(first.getId(), START, ConstraintSet.PARENT_ID, START);
        constraintSet.connect(first.getId(), END, ConstraintSet.PARENT_ID, END);

        // The text sits 10dp below the image and is pinned to the parent's bottom, so the layout's
        // height is padding plus image plus gap plus text.
        constraintSet.connect(second.getId(), TOP, first.getId(), BOTTOM, ConvertUtils.dp2px(10));
        constraintSet.connect(second.getId(), START, ConstraintSet.PARENT_ID, START);
        constraintSet.connect(second.getId(), END, ConstraintSet.PARENT_ID, END);
        constraintSet.connect(second.getId(), BOTTOM, ConstraintSet.PARENT_ID, BOTTOM);

        // A null, empty or whitespace-only msg hides the text with GONE. A gone widget takes no
        // space and its margins count as zero, so the box shrinks to the image alone.
        if (!com.blankj.utilcode.util.StringUtils.isTrimEmpty(msg)) {
            constraintSet.setVisibility(second.getId(), View.VISIBLE);
        } else {
            constraintSet.setVisibility(second.getId(), View.GONE);
        }

        constraintSet.applyTo(constraintLayout);
        dia.setContentView(constraintLayout);
        dia.setCancelable(true);
        dia.setCanceledOnTouchOutside(false);
        // make the loading box square, sized by its measured height
        constraintLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: at a density of 3 with a blank msg, the height is 30 + 240 + 30 = 300px, so the
        // box becomes 300 by 300px. A visible text line adds its gap and line height. Measuring
        // must follow applyTo, or the constraints and visibility would not be counted.
        int height = constraintLayout.getMeasuredHeight();
        constraLayoutParams.width = height;
        constraLayoutParams.height = height;
        // Set after setContentView, so these square params replace the ones the window assigned
        // when attaching the layout.
        constraintLayout.setLayoutParams(constraLayoutParams);

        return dia;
    }

    /**
     * 优惠券弹窗
     *
     * @param msg        文案
     * @param tag        弹窗类型
     * @param callBack   按钮回调
     */
    public static void getCouponDialog(Context context, String msg, int tag, String boxPrizeType, DialogCheckCallBack callBack) {
        // The dialog is shown before setContentView because this platform AlertDialog installs its
        // own alert layout when show() creates it. Setting the custom layout afterwards keeps it,
        // and the lookups below find their views only once it is in place.
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context, R.style.dialogTips).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(R.layout.layout_get_dialog);
        TextView titleTv = dialog.findViewById(R.id.title_tv);
        TextView msgTv = dialog.findViewById(R.id.msg_tv);
        ImageView iconIv = dialog.findViewById(R.id.icon_iv);
        Button confirmBtn = dialog.findViewById(R.id.confirm_btn);
        ImageView closeIv = dialog.findViewById(R.id.close_iv);

        msgTv.setText(msg);

        // tag selects the title, icon and button text. Tags 1 and 2 set the same values, and 3 and
        // 5 also pick the icon from boxPrizeType. Any other tag leaves those views as the layout
        // defines them.
        switch (tag) {
            case 1:
                titleTv.setText(context.getString(R.string.congratulations));
                GlideUtil.loadCircleResource(context, R.drawable.popup_coupon, iconIv);

                confirmBtn.setText(context.getString(R.string.immediately_see));
                break;
            case 2:
                titleTv.setText(context.getString(R.string.congratulations));
                GlideUtil.loadCircleResource(context, R.drawable.popup_coupon, iconIv);

                confirmBtn.setText(context.getString(R.string.immediately_see));
                break;
            case 3:
                // boxPrizeType must not be null when tag is 3 or 5, since switching on a null
                // String throws NullPointerException. Values other than the three listed load no
                // icon.
                switch (boxPrizeType) {
                    case "Map":
                        GlideUtil.loadCircleResource(context, R.drawable.treasure_box, iconIv);
                        break;
                    case "H5":
                        GlideUtil.loadCircleResource(context, R.drawable.luckybag_null, iconIv);

                        break;
                    case "Video":
                        GlideUtil.loadCircleResource(context, R.drawable.luckybag_null, iconIv);
                        break;
                }

                titleTv.setText(context.getString(R.string.tip));
                confirmBtn.setText(context.getString(R.string.okay));
                break;
            case 4:
                titleTv.setText(R.string.sorry);
                GlideUtil.loadCircleResource(context, R.drawable.far_treasure_box, iconIv);

                confirmBtn.setText(R.string.immediately_to);
                break;
            case 5:
                titleTv.setText(context.getString(R.string.congratulations));
                switch (boxPrizeType) {
                    case "Map":
                        GlideUtil.loadCircleResource(context, R.drawable.treasure_box, iconIv);

                        break;
                    case "H5":
                        GlideUtil.loadCircleResource(context, R.drawable.luckybag_exist, iconIv);
                        break;
                    case "Video":
                        GlideUtil.loadCircleResource(context, R.drawable.luckybag_exist, iconIv);
                        break;
                }
                confirmBtn.setText(context.getString(R.string.devanning));
                break;
            case 6:
                titleTv.setText(context.getString(R.string.tip));
                GlideUtil.loadCircleResource(context, R.drawable.popup_share, iconIv);

                confirmBtn.setText(context.getString(R.string.share_immediately));
                break;
        }

        // The confirm button reports the same tag back, so one callback can tell which kind of box
        // was confirmed. Closing with the icon reports nothing.
        confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            callBack.dialogChecked(tag);
        });

        closeIv.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Returning true consumes every key event, including back. With outside taps also
        // disabled, only the two buttons close the dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> true);
    }

    /**
     * 添加 zone 弹窗
     */
    public static void showPrefixDialog(Context context, List<String> prefixList, DialogCheckCallBack checkCallBack) {
        // A null or empty list returns without showing anything, so the callback is never called.
        if (prefixList == null || prefixList.size() <= 0) {
            return;
        }

        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View prefixDialog = LayoutInflater.from(context).inflate(R.layout.prefix_layout, null);
        ListView prefixlv = prefixDialog.findViewById(R.id.prefix_list);
        Button cancelBtn = prefixDialog.findViewById(R.id.cancel_btn);

        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        setPrefixListData(context, prefixList, dialog, prefixlv, checkCallBack);

        dialog.setContentView(prefixDialog);
        // getLayoutParams is non-null only after setContentView has attached the view to the
        // window's content frame, which gives it MarginLayoutParams. Inflating with a null root
        // gives the view none, so this must follow setContentView.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) prefixDialog.getLayoutParams();
        // Full screen width, so the sheet spans edge to edge at the bottom.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        prefixDialog.setLayoutParams(params);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Each string of prefixList fills the item_prefix_tv text view of one item_prefix_layout row.
     * A tap dismisses the dialog and reports the row position, which is also the string's index in
     * prefixList; a null callback only dismisses.
     */
    private static void setPrefixListData(Context context, List<String> prefixList, Dialog dialog, ListView prefixlv, DialogCheckCallBack checkCallBack) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_prefix_layout, R.id.item_prefix_tv, prefixList);
        prefixlv.setAdapter(adapter);

        prefixlv.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (checkCallBack != null) {
                checkCallBack.dialogChecked(position);
            }
        });
    }

    /**
     * 地图检查dialog
     */
    public static void showMapAppsDialog(Context context, DialogCheckCallBack checkCallBack) {
        // Bottom sheet offering installed map apps plus a web option. The callback receives 1, 2
        // or 3 for the three app rows and 4 for the web row; it is called without a null check.
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_map_apps_dialog, null);

        LinearLayout autonaviLl = view.findViewById(R.id.autonavi_ll);
        LinearLayout tecentLl = view.findViewById(R.id.tecent_ll);
        LinearLayout baiduLl = view.findViewById(R.id.baidu_ll);
        LinearLayout baiduWebLl = view.findViewById(R.id.baiduWeb_ll);

        // A row is made visible and clickable only if its package is installed. Rows for missing
        // apps keep the layout's visibility and get no click listener.
        boolean isAutonaviInstalled = FMAppInfoUtils.isAppInstalled(context, "com.autonavi.minimap", false);
        boolean isTecentInstalled = FMAppInfoUtils.isAppInstalled(context, "com.tencent.map", false);
        boolean isBaiduInstalled = FMAppInfoUtils.isAppInstalled(context, "com.baidu.BaiduMap", false);

        if (isAutonaviInstalled) {
            FMUiUtils.setVisibility(autonaviLl, View.VISIBLE);
            autonaviLl.setOnClickListener(v -> {
                dialog.dismiss();
                checkCallBack.dialogChecked(1);
            });
        }

        if (isTecentInstalled) {
            FMUiUtils.setVisibility(tecentLl, View.VISIBLE);
            tecentLl.setOnClickListener(v -> {
                dialog.dismiss();
                checkCallBack.dialogChecked(2);
            });
        }

        if (isBaiduInstalled) {
            FMUiUtils.setVisibility(baiduLl, View.VISIBLE);
            baiduLl.setOnClickListener(v -> {
                dialog.dismiss();
                checkCallBack.dialogChecked(3);
            });
        }

        // The web row's listener does not depend on any installed app.
        baiduWebLl.setOnClickListener(v -> {
            dialog.dismiss();
            checkCallBack.dialogChecked(4);
        });

        dialog.setContentView(view);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        // The width ends up as screen width minus 16dp, with an 8dp bottom margin. At 1080px and a
        // density of 3 that is 1080 − 48 = 1032px wide, sitting 24px above the edge.
        params.width = context.getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(16);
        params.bottomMargin = ConvertUtils.dp2px(8);
        view.setLayoutParams(params);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 监听回调
     */
    public interface DialogClickCallback {
        /**
         * 点击 是
         */
        void onYes();

        /**
         * 点击 否
         */
        void onNo();

    }

    /**
     * 监听回调
     */
    public interface DialogCheckCallBack {

        /**
         * The int's meaning depends on the caller: the tag given to getCouponDialog, the list
         * position in showPrefixDialog, or the 1–4 row code in showMapAppsDialog.
         */
        void dialogChecked(int postion);
    }

    /**
     * 用户领取优惠券dialog
     *
     * @param activity
     * @param type     标题类型：0 注册新会员，1 绑定卡会员，2 分享
     */
    public static void couponDialog(Activity activity, List<CouponMultipleItem> couponList, int type) {
        // A null or empty list returns without showing a dialog.
        if (couponList == null || couponList.size() <= 0) {
            return;
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_coupon_dialog, null);
        builder.setView(view);

        // create() rather than show(), so the title, list and window settings below are applied
        // before the dialog appears.
        android.app.AlertDialog dialog = builder.create();

        TextView titleTv = view.findViewById(R.id.fg_coupon_dialog_title_tv);
        RecyclerView rlv = view.findViewById(R.id.fg_coupon_dialog_rlv);
        ImageView closeIv = view.findViewById(R.id.fg_coupon_dialog_close_iv);
        Button viewBtn = view.findViewById(R.id.fg_coupon_dialog_view_btn);

        closeIv.setOnClickListener(v -> {
            dialog.dismiss();
        });

        viewBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // Dismisses first, then starts the coupon package screen from the given activity.
            new CouponPackageActivity().launchActivity(activity);
        });

        // Any type other than 0, 1 or 2 keeps the title text from the layout.
        if (type == 0) {
            titleTv.setText(activity.getString(R.string.regist_new_vip));
        } else if (type == 1) {
            titleTv.setText(activity.getString(R.string.bind_netcard_vip));
        } else if (type == 2) {
            titleTv.setText(R.string.share_vip);
        }

        initRecyclerview(activity, rlv, couponList);

        // requestWindowFeature must come before show(), since a window refuses feature requests
        // once its content is installed. The transparent background removes the default dialog
        // frame around the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // cap the dialog height so it stays within the screen
        view.addOnLayoutChangeListener((view1, i, i1, i2, i3, i4, i5, i6, i7) -> {
            // Runs after every layout. Example: on a 1920px screen at density 3, maxH = 1920 − 300
            // = 1620px, so an 1800px view gets a fixed 1620px height. The next layout finds currH
            // equal to maxH and changes nothing.
            int currH = view.getHeight();
            int maxH = ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(100);
            if (currH > maxH) {
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxH));
            }
        });
    }

    /**
     * Binds the coupon adapter to the list with a scale-in load animation and a one-column grid
     * whose span sizes come from each item's getSpanSize.
     */
    private static void initRecyclerview(Activity activity, RecyclerView rlv, List<CouponMultipleItem> mVouchersByChildList) {
        CouponAdater couponAdater = new CouponAdater(mVouchersByChildList);
        couponAdater.bindToRecyclerView(rlv);
        couponAdater.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        GridLayoutManager gridLayoutManager = new CustomGridLayoutManager(activity, 1);
        // The lookup indexes the same list handed to the adapter, so each position maps to the
        // item shown in that row.
        couponAdater.setSpanSizeLookup((gridLayoutManager1, position) -> mVouchersByChildList.get(position).getSpanSize());
        rlv.setLayoutManager(gridLayoutManager);
    }
}
