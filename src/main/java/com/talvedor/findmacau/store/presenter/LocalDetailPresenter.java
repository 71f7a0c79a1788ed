/*
 * Serves a shop-detail screen in two ways: it fetches shop detail and recommendation data through
 * FindService and hands the results to an attached view, and it builds labelled rows into a
 * FlexboxLayout the caller supplies. Every network subscription is kept in an RxManager so that
 * detachView can dispose of them together, and each view callback checks mView so that a response
 * arriving after detach is dropped. The expected order is construct, attchView, then requests or
 * row builders, then detachView, which nulls every field. Each row builder makes the same shape: a
 * bold label with weight 2, a thin bar as tall as the label, and a content area with weight 3.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.DetailRecommendDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.store.contract.LocalDetailContract;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.util.List;

public class LocalDetailPresenter implements LocalDetailContract.Presenter {
    /**
     * Builds every view below and serves as the Activity for the image watcher; it is null after
     * detachView.
     */
    private Context mContext;

    private LocalDetailContract.View mView;

    /**
     * Collects the subscriptions from getShopDetail and getDetailRecommend so detachView can clear
     * them in one call.
     */
    private RxManager mRxManager;

    private FindService mFindService;

    /**
     * Each presenter creates its own RxManager and FindService here; the view is supplied later
     * through attchView, so results are dropped until then.
     */
    public LocalDetailPresenter(Context context) {
        this.mContext = context;

        this.mRxManager = new RxManager();
        this.mFindService = new FindService();
    }

    @Override
    public void attchView(LocalDetailContract.View mView) {
        this.mView = mView;
    }

    /**
     * Clears the subscriptions before nulling the manager, so pending requests stop delivering.
     * Afterwards every field is null, so the presenter cannot be reused and no other method may be
     * called on it.
     */
    @Override
    public void detachView() {
        mRxManager.clear();
        mRxManager = null;

        mFindService = null;

        mView = null;
        mContext = null;
    }

    /**
     * Returns null when the context is not an Activity, so callers must check the result.
     * Otherwise the loader lambda passes each uri to Glide and relays the three Glide callbacks
     * one-to-one to ImageWatcher's loadCallback.
     */
    @Override
    public ImageWatcherHelper<String> getImageWatcher() {
        ImageWatcherHelper<String> iwHelper = null;
        if (mContext instanceof Activity) {
            iwHelper = ImageWatcherHelper.with((Activity) mContext, (context, uri, loadCallback) -> {
                SimpleTarget<Drawable> imageTarget = GlideApp.with(context)
                        .load(uri)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                loadCallback.onResourceReady(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                loadCallback.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                loadCallback.onLoadStarted(placeholder);
                            }

                        });
            });
        }

        return iwHelper;
    }

    /**
     * On success the dto reaches getShopDetailSuccess only while a view is attached. On failure
     * the message is shown as a warning toast whether or not a view is attached.
     */
    @Override
    public void getShopDetail(int id) {
        mRxManager.add(mFindService
                .shop_detail(id)
                .subscribe(new ResponseSubscriber<ShopDetailDto>(mContext) {
                    @Override
                    protected void resonpseOnNext(ShopDetailDto items) {
                        if (mView != null)
                            mView.getShopDetailSuccess(items);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                    }
                }));
    }

    /**
     * Unlike getShopDetail, this subscriber gets no context, and only success reaches the view;
     * the second argument is passed through as given.
     */
    @Override
    public void getDetailRecommend(int id) {
        mRxManager.add(mFindService.getDetailRecommend(id,2)
                .subscribe(new ResponseSubscriber<DetailRecommendDto>() {
                    @Override
                    protected void resonpseOnNext(DetailRecommendDto items) {
                        if (mView != null)
                            mView.getDetailRecommendSuccess(items);
                    }

                    // A failure gives no toast and no view callback, so the view simply never
                    // receives recommendations for this request.
                    @Override
                    protected void resonpseOnError(int code, String msg) {

                    }
                }));
    }

    /**
     * Adds nothing when tagName is null or empty, so a missing value produces no row; attriTag is
     * not checked. A non-null listener makes the value clickable and colours it colorPrimary,
     * otherwise the shallow text colour is used.
     */
    @Override
    public void addAttributeView(FlexboxLayout flexboxLayout, String attriTag, String tagName, View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(tagName))
            return;
        LinearLayout mLinelayout = new LinearLayout(mContext);
        mLinelayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView tagView = new TextView(mContext);
        // Width 0 with weight 2 gives the label two fifths of the row, against weight 3 on the
        // value: with 500px to share, the label gets 200px and the value 300px.
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
        tagView.setLayoutParams(tagParams);
        tagView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagView.setGravity(Gravity.CENTER_VERTICAL);
        tagView.getPaint().setFakeBoldText(true);
        tagView.setText(attriTag);

        View view = new View(mContext);
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.window_background));

        // The label is measured with no width or height limit so its height is known before
        // layout; its text and size are set above, so the height reflects 14sp text on a single
        // line rather than an empty view.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tagView.measure(w, h);
        int height = tagView.getMeasuredHeight();

        // The bar is 5dp wide with 10dp on each side, taking 25dp of the row before the weights
        // share the rest. Its height is the measured label height, so if the label measures 50px
        // the bar is 5dp by 50px.
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(5), height);
        viewParams.setMargins(ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10), 0);
        view.setLayoutParams(viewParams);

        TextView nameTv = new TextView(mContext);
        nameTv.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams nameTvParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
        nameTv.setLayoutParams(nameTvParams);

        // The listener and the colour are chosen together, so a coloured value always means a
        // tappable one.
        if (onClickListener != null){
            nameTv.setOnClickListener(onClickListener);
            nameTv.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        }else{
            nameTv.setTextColor(ContextCompat.getColor(mContext,R.color.shallow_text_color));
        }
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        nameTv.setText(tagName);

        // Child order sets the left-to-right layout: label, bar, value.
        mLinelayout.addView(tagView);
        mLinelayout.addView(view);
        mLinelayout.addView(nameTv);

        // Each row asks for the parent's full width and has a 10dp margin on every side.
        FlexboxLayout.LayoutParams parentParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parentParams.setMargins(
                ConvertUtils.dp2px(10),
                ConvertUtils.dp2px(10),
                ConvertUtils.dp2px(10),
                ConvertUtils.dp2px(10));
        flexboxLayout.addView(mLinelayout, parentParams);
        // Invalidate and requestLayout are called on the label once the row is attached to the
        // container.
        tagView.invalidate();
        tagView.requestLayout();
    }

    /**
     * Adds nothing when bus is null or empty. The value side is a nested FlexboxLayout holding one
     * icon-prefixed TextView for each entry, in list order.
     */
    @Override
    public void addShuttleBus(FlexboxLayout flexboxLayout, String tag, List<String> bus) {
        if (bus == null || bus.isEmpty())
            return;

        LinearLayout mLinelayout = new LinearLayout(mContext);
        mLinelayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView tagView = new TextView(mContext);
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
        tagView.setLayoutParams(tagParams);
        tagView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        tagView.setGravity(Gravity.CENTER_VERTICAL);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagView.getPaint().setFakeBoldText(true);
        // The label text is set here, before the measure below, so the bar height matches this
        // text.
        tagView.setText(tag);

        View view = new View(mContext);
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.window_background));
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tagView.measure(w, h);
        int height = tagView.getMeasuredHeight();
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(5), height);

        viewParams.setMargins(ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10), 0);
        view.setLayoutParams(viewParams);

        // This nested flexbox fills the weight-3 slot; its direction, wrap and alignment are not
        // set here.
        FlexboxLayout nameTvLayout = new FlexboxLayout(mContext);
        LinearLayout.LayoutParams nameTvParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
        nameTvLayout.setLayoutParams(nameTvParams);

        // These calls change the container passed in by the caller, not nameTvLayout, and they
        // stay in force for rows that any builder adds later.
        flexboxLayout.setAlignItems(AlignItems.FLEX_START);
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        flexboxLayout.setJustifyContent(JustifyContent.FLEX_START);
        // One LayoutParams instance, with 8dp right and bottom margins, is shared by every entry
        // view in this row.
        FlexboxLayout.LayoutParams nameParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
        // The drawable is loaded once, and the same instance is set on each TextView in the loop.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.nav_unbook_nor);
        for (String s : bus) {
            TextView nameTv = new TextView(mContext);
            nameTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // This padding is 10 raw pixels, while the margins nearby are converted from dp.
            nameTv.setCompoundDrawablePadding(10);

            nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            nameTv.setText(s);
            nameTv.setLayoutParams(nameParams);
            nameTvLayout.addView(nameTv, nameParams);
        }
        // Same order as the other builders, so the label and value columns line up across rows.
        mLinelayout.addView(tagView);
        mLinelayout.addView(view);
        mLinelayout.addView(nameTvLayout);

        // Row margins match addAttributeView, giving 10dp on every side.
        FlexboxLayout.LayoutParams parentParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parentParams.setMargins(
                ConvertUtils.dp2px(10),
                ConvertUtils.dp2px(10),
                ConvertUtils.dp2px(10),
                ConvertUtils.dp2px(10));
        flexboxLayout.addView(mLinelayout, parentParams);
    }

    /**
     * Adds nothing when payWay is null or empty. Each recognised code adds one icon in list order,
     * and unrecognised codes add nothing. A list holding only unrecognised codes still adds a row
     * with a label and an empty content area.
     */
    @Override
    public void addPayWay(FlexboxLayout flexboxLayout, String tag, List<Integer> payWay) {
        if (payWay == null || payWay.isEmpty())
            return;

        LinearLayout mLinelayout = new LinearLayout(mContext);
        mLinelayout.setOrientation(LinearLayout.HORIZONTAL);

        // This label has no vertical gravity set, unlike the labels in the other two builders.
        TextView tagView = new TextView(mContext);
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
        tagView.setLayoutParams(tagParams);
        tagView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagView.getPaint().setFakeBoldText(true);

        // Set before the measure below, so the bar height follows this label.
        tagView.setText(tag);

        View view = new View(mContext);
        view.setBackgroundColor(ContextCompat.getColor(mContext,R.color.window_background));
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tagView.measure(w, h);

        int height = tagView.getMeasuredHeight();
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(5), height);
        viewParams.setMargins(ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10), 0);
        view.setLayoutParams(viewParams);

        FlexboxLayout nameTvLayout = new FlexboxLayout(mContext);
        LinearLayout.LayoutParams nameTvParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
        nameTvLayout.setLayoutParams(nameTvParams);

        // As in addShuttleBus, these settings change the outer container and remain for later
        // rows.
        flexboxLayout.setAlignItems(AlignItems.FLEX_START);
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        flexboxLayout.setJustifyContent(JustifyContent.FLEX_START);
        // All icon views in this row share this one LayoutParams instance, with 8dp right and
        // bottom margins.
        FlexboxLayout.LayoutParams nameParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
        // Pay way codes: 0 cash, 1 Macau POS, 2 Alipay, 3 Visa, 4 Mastercard, 5 UnionPay, 6 WeChat Pay
        for (Integer integer : payWay) {
            // For example, a list of 2, 9, 6 adds two icons: the one for code 2, then the one for
            // code 6, while 9 falls to default. Duplicate codes add duplicate icons.
            ImageView imageView = null;
            switch (integer) {
                case 0:
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(nameParams);
                    imageView.setImageResource(R.drawable.cash);
                    nameTvLayout.addView(imageView);
                    break;
                case 1:
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(nameParams);
                    imageView.setImageResource(R.drawable.macauposs);
                    nameTvLayout.addView(imageView);
                    break;
                case 2:
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(nameParams);
                    imageView.setImageResource(R.drawable.ali);
                    nameTvLayout.addView(imageView);
                    break;
                case 3:
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(nameParams);
                    imageView.setImageResource(R.drawable.visa);
                    nameTvLayout.addView(imageView);
                    break;
                case 4:
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(nameParams);
                    imageView.setImageResource(R.drawable.mastercard);
                    nameTvLayout.addView(imageView);
                    break;
                case 5:
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(nameParams);
                    imageView.setImageResource(R.drawable.unionpay);
                    nameTvLayout.addView(imageView);
                    break;
                case 6:
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(nameParams);
                    imageView.setImageResource(R.drawable.wechatpay);
                    nameTvLayout.addView(imageView);
                    break;
                default:{
                    //Nothing
                }
            }
        }
        // Icons are added to nameTvLayout before it joins the row, so the row is complete when it
        // reaches the container.
        mLinelayout.addView(tagView);
        mLinelayout.addView(view);
        mLinelayout.addView(nameTvLayout);

        FlexboxLayout.LayoutParams parentParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parentParams.setMargins(
                ConvertUtils.dp2px(10),
                ConvertUtils.dp2px(10),
                ConvertUtils.dp2px(10),
                ConvertUtils.dp2px(10));
        // The row takes full width with 10dp margins, like the rows from the other builders.
        flexboxLayout.addView(mLinelayout, parentParams);
    }

}
