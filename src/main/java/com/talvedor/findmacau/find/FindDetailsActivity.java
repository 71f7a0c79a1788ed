/*
 * Shows one shop's detail page, fills it from a server request and lets the user like, share, call
 * or open a map for the shop. The caller passes a ShopDetailDto whose category id and shop id are
 * read first, and the category decides the title and which sections start visible. getShopDetail
 * then loads the full record and setShopData fills text, rating stars, payment icons, the image
 * banner and, for hotels, shuttle-bus stops. A like toggle sends a request and adjusts the shown
 * count from the current text, and on leaving, the new like state and the list position go back to
 * the caller as the result code.
 */
package com.talvedor.findmacau.find;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.GlideImageLoader;
import com.talvedor.fmcore.image.GlideUtil;
import com.talvedor.fmcore.net.ResponseSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Detail screen whose layout fields are bound by ButterKnife and whose FindService is injected in
 * init, so neither can be used before init has run.
 */
public class FindDetailsActivity extends BaseActivity {

    @BindView(R.id.finddetails_title)
    TextView         finddetails_title;
    @BindView(R.id.finddetails_nodata_iv)
    ImageView        finddetails_nodata_iv;
    @BindView(R.id.finddetails_convenientBanner)
    Banner           finddetails_convenientBanner;
    @BindView(R.id.finddetails_like_peoplenumber_tv)
    TextView         finddetails_like_peoplenumber_tv;
    @BindView(R.id.finddetails_shopname_tv)
    TextView         finddetails_shopname_tv;
    @BindView(R.id.finddetails_description_tv2)
    ExpandableTextView expandableTextView;
    @BindView(R.id.finddetails_address_title_tv)
    TextView         finddetails_address_title_tv;
    @BindView(R.id.finddetails_address_tv)
    TextView         finddetails_address_tv;
    @BindView(R.id.finddetails_ticket_tv)
    TextView         finddetails_ticket_tv;
    @BindView(R.id.finddetails_phone_title_tv)
    TextView         finddetails_phone_title_tv;
    @BindView(R.id.finddetails_tel_tv)
    TextView         finddetails_tel_tv;
    @BindView(R.id.finddetails_opentime_content_tv)
    TextView         finddetails_opentime_content_tv;
    @BindView(R.id.finddetails_opentime_title_tv)
    TextView         finddetails_opentime_title_tv;
    @BindView(R.id.finddetails_ticket_title_tv)
    TextView         finddetails_ticket_title_tv;               //门票标题
    @BindView(R.id.finddetails_bus_title_tv)
    TextView         finddetails_bus_title_tv;
    @BindView(R.id.finddetails_warning_ll)
    LinearLayout     finddetails_warning_ll;                   //警告
    @BindView(R.id.finddetails_ticket_ll)
    LinearLayout     finddetails_ticket_ll;                //门票布局
    @BindView(R.id.fooddetails_shuttle_bus_ll)
    LinearLayout     fooddetails_shuttle_bus_ll;               //接驳车点
    @BindView(R.id.finddetails_address_ll)
    LinearLayout     finddetails_address_ll;       //地址
    @BindView(R.id.finddetails_opentime_ll)
    LinearLayout     finddetails_opentime_ll;       //工作时间
    @BindView(R.id.finddetails_tel_ll)
    LinearLayout     finddetails_tel_ll;       //电话
    @BindView(R.id.no_net_iv)
    ImageView        no_net_iv;
    @BindView(R.id.no_net_status_tv)
    TextView         no_net_status_tv;
    @BindView(R.id.no_net_content_tv)
    TextView         no_net_content_tv;
    @BindView(R.id.finddetails_bus_flexlayout)
    FlexboxLayout    finddetails_bus_flexlayout;
    @BindView(R.id.hotel_rb)
    RatingBar        hotel_rb;
    /**
     * Category id from the passed dto; 0 if no bundle came, and it selects the title, the sections
     * shown and hotel-only steps such as stars and bus stops.
     */
    private int      type;           //传递过来详情的内容相关形式
    /**
     * Id sent with both the detail request and the like request.
     */
    private int      shop_id;        //传递过来详情的内容相关id
    /**
     * Whether the shop counts as liked now: first set from shop_like_id in setShopData, then
     * flipped after each successful like request, and used to choose +1 or -1 and the result code.
     */
    private boolean  isSaveShopLike = false;
    /**
     * Becomes true once any like response arrives, even one with a non-200 status; while false, no
     * result is set on back.
     */
    private boolean  isOperation    = false; //是否进行过点赞操作
    @BindView(R.id.finddetails_pay_way_ll)
    LinearLayout     finddetails_pay_way_ll;       //支付方式标题
    @BindView(R.id.finddetails_pay_way_tv)
    TextView         finddetails_pay_way_tv;
    @BindView(R.id.finddetails_share_tv)
    TextView         finddetails_share_tv;
    @BindView(R.id.finddetails_favorite_sb)
    ShineButton      finddetails_favorite_sb;
    @BindView(R.id.finddetails_like_sb)
    ShineButton      finddetails_like_sb;
    @BindView(R.id.findetails_scrollview)
    ScrollView       findetails_scrollview;
    @BindView(R.id.finddetails_pay_way_fl)
    FlexboxLayout    finddetails_pay_way_fl;
    @BindView(R.id.no_net_layout)
    RelativeLayout   no_net_layout;
    /**
     * List position of this shop in the calling screen, sent back in the result intent, or -1 when
     * opened without one.
     */
    private int              position;
    /**
     * Last loaded record, null until the first successful load; share and map checks rely on this
     * null state.
     */
    private ShopDetailDto    shopDetailDto;         //数据实体
    /**
     * Supplies the shop_detail and save_shop_like observables used by both network calls.
     */
    @Inject
    FindService              findService;
    @BindView(R.id.finddetails_comment_tv)
    TextView                 finddetails_comment_tv;

    /**
     * 不需要返回值的打开界面
     *
     * @param activity
     */
    public static void launchActivity(Activity activity, ShopDetailDto shop_id_send) {
        // Wraps the dto in a nested bundle under "bundle", which getIntentData reads back under
        // the same keys; no position is put, so it reads as -1.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", shop_id_send);
        intent.putExtra("bundle", bundle);
        intent.setClass(activity, FindDetailsActivity.class);
        activity.startActivity(intent);

    }

    /**
     * 需要返回值的打开界面
     *
     * @param activity
     */
    public static void launchActivityForResult(Activity activity, ShopDetailDto shop_id_send, int position) {
        // Same nested bundle as launchActivity plus the list position, so the caller can find
        // which row changed.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", shop_id_send);
        bundle.putInt("position", position);
        intent.putExtra("bundle", bundle);
        intent.setClass(activity, FindDetailsActivity.class);
        // Request code 100; the result code set in onBackPressedSupport (200 or 201) tells the
        // caller whether the shop ended liked or unliked.
        activity.startActivityForResult(intent, 100);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finddetails;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection must come before getShopDetail, because findService is null until then;
        // getIntentData must also run first so shop_id and type are set for the request.
        getActivityComponent().inject(this);
        getIntentData();
        initShineButton();
        getShopDetail();
    }

    private void initShineButton() {
        // Any check change, both on and off, sends the same like request; the server toggles and
        // the reply decides whether the count goes up or down.
        finddetails_like_sb.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                saveShopLike();

            }
        });
        // The favourite button only shows a toast and keeps no state and sends no request.
        finddetails_favorite_sb.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                if (checked) {
                    Toast.makeText(FindDetailsActivity.this,
                                   "已收藏", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FindDetailsActivity.this,
                                   "取消收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * 获取上一个界面的数据
     */
    public void getIntentData() {
        // Reads the nested bundle written by the launch methods; with no bundle, type and shop_id
        // stay 0 and the title becomes the case-0 text.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            ShopDetailDto shopDetaildto = bundle.getParcelable("data");
            // Defaults to -1 when the caller used launchActivity, which puts no position.
            position = bundle.getInt("position", -1);
            // The category id drives the switch below; values 4 and any other not listed fall to
            // default, leaving the title and sections untouched.
            type = shopDetaildto.getShop_category_id();
            shop_id = shopDetaildto.getShop_id();
        }
        // Only turns sections on; setShopData later may hide them again when the record has no
        // data for them.
        switch (type) {
            case 0:
                finddetails_title.setText("最新发现");
                break;
            case 1:
                finddetails_title.setText("美食");
                finddetails_pay_way_tv.setVisibility(View.VISIBLE);
                finddetails_pay_way_fl.setVisibility(View.VISIBLE);
                break;
            case 2:
                finddetails_title.setText("消费购物");
                break;
            case 3:
                finddetails_title.setText("酒店");
                fooddetails_shuttle_bus_ll.setVisibility(View.VISIBLE);
                break;
            case 5:
                finddetails_title.setText("旅游热点");
                finddetails_ticket_ll.setVisibility(View.VISIBLE);
                break;
            case 6:
                finddetails_title.setText("娱乐");
                finddetails_ticket_ll.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initAdBanner(List<String> images) {
        // 设置图片集合
        ViewGroup.LayoutParams linearParams =
                (ViewGroup.LayoutParams) finddetails_convenientBanner.getLayoutParams(); //取轮播控件当前的布局参数
        // Banner width is the screen width less 20dp; for example a 1080px screen at density 3
        // gives 1080 - 60 = 1020px.
        linearParams.width = ScreenUtils.getScreenWidth() - (ConvertUtils.dp2px(20));//宽为屏幕宽减去20dp
        // Keeps a 1175:770 shape with integer division; for 1020px wide this is 1020 * 770 / 1175
        // = 668px high (668.4 truncated).
        linearParams.height = (linearParams.width * 770) / 1175;// 高按1175:770的比例计算

        finddetails_convenientBanner.setLayoutParams(linearParams);//使设置好的布局参数应用到轮播控件
        finddetails_convenientBanner.setImages(images);
        //图片加载
        finddetails_convenientBanner.setImageLoader(new GlideImageLoader());
        //指标指示器
        finddetails_convenientBanner.setIndicatorGravity(BannerConfig.RIGHT);
        //广告样式
        finddetails_convenientBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //点击广告栏的事件
        finddetails_convenientBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click handler ignores which page was tapped and opens the whole image list;
                // the cast holds because setShopData always passes an ArrayList.
                ArrayList<String> bannerlist = (ArrayList<String>) images;
                //跳转Activity
                ImageDetailsActivity.launchActivity(FindDetailsActivity.this, bannerlist);

            }
        });
        //开始滚动
        finddetails_convenientBanner.startAutoPlay();
        // start() builds the pages from the images and loader set above, so those setters must
        // come before it.
        finddetails_convenientBanner.start();
    }

    @OnClick({
            R.id.finddetails_back,
            R.id.finddetails_comment_tv,
            R.id.finddetails_share_tv,
            R.id.finddetails_address_tv,
            R.id.finddetails_tel_tv,
            R.id.no_net_layout
    })
    public void onViewClicked(View view) {
        // Each bound view id maps to one action; the no-network overlay works as a retry button.
        switch (view.getId()) {
            case R.id.finddetails_back:     //点击后退
                onBackPressed();
                break;
            case R.id.finddetails_comment_tv:
                // Passes the category id to the comment screen, not the shop id.
                CommentActivity.launchActivity(this, type);
                break;
            case R.id.finddetails_share_tv:
                dialogShare();

                break;
            case R.id.finddetails_address_tv:
                // Map search needs a loaded record and coordinates that are not both 0; otherwise
                // the tap does nothing.
                if (shopDetailDto != null && !(shopDetailDto.getLon() == 0 && shopDetailDto.getLat() == 0)) {
                    //经纬度不全为0 才能跳转地图
                    PoiAroundSearchActivity.launchActivity(this, shopDetailDto, type);

                }

                break;
            case R.id.finddetails_tel_tv:
                //打电话 权限请求
                checkTelPermisson();

                break;
            case R.id.no_net_layout:
                // Reloads the record; on success the overlay is hidden again in resonpseOnNext.
                getShopDetail();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so that its success, error and cancel callbacks can
        // fire after returning from a share target.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 加载界面的信息数据
     */
    private void setShopData(ShopDetailDto shopDetaildto) {
        // A null record leaves the page as it is; otherwise the record is stored first so share
        // and map actions can use it.
        if (shopDetaildto != null) {
            shopDetailDto = shopDetaildto;
            //赋值 用于分享
            Integer shopdetailsSubCategoryId = shopDetaildto.getShop_sub_category_id();
            if (shopdetailsSubCategoryId != null) {
                int shop_sub_category_id = shopdetailsSubCategoryId.intValue();
                // Only sub-category 65 shows the warning bar, and the scroll view gets a 30dp
                // bottom margin so the bar does not cover its end.
                if (shop_sub_category_id == 65) {       //该子分类显示警告栏
                    finddetails_warning_ll.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    linearParams.setMargins(0, 0, 0, ConvertUtils.dp2px(30));
                    findetails_scrollview.setLayoutParams(linearParams);
                }
            } else {
                // With no sub-category, the scroll view margin is reset to 0; a non-null
                // sub-category other than 65 leaves the layout params as they were.
                FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(0, 0, 0, 0);
                findetails_scrollview.setLayoutParams(linearParams);
            }
            //点击喜欢的图标判断
            String shop_like_id = shopDetaildto.getShop_like_id();
            // A blank id or the string "0" means not liked; any other value sets the like button
            // and isSaveShopLike to liked.
            if (StringUtils.isTrimEmpty(shop_like_id) || shop_like_id.equals("0")) {
                finddetails_like_sb.setChecked(false);
                isSaveShopLike = false;

            } else {
                finddetails_like_sb.setChecked(true);
                isSaveShopLike = true;
            }
            //店铺名称
            finddetails_shopname_tv.setText(shopDetaildto.getShop_name());
            //描述
            expandableTextView.setText(shopDetaildto.getDescription());
            //展开全文
            expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {

                }
            });
            //地址信息
            if (StringUtils.isTrimEmpty(shopDetaildto.getAddress())) {
                // Hides the whole address row when the address is blank; the row is never turned
                // back on here.
                finddetails_address_ll.setVisibility(View.GONE);
            } else {
                finddetails_address_tv.setText(shopDetaildto.getAddress());
            }
            //门票费用
            String travel_ticket = shopDetaildto.getTravel_ticket();
            // Ticket row visibility comes from data alone, so it can hide the row that
            // getIntentData showed for categories 5 and 6, or show it for others.
            if (!StringUtils.isTrimEmpty(travel_ticket)) {
                finddetails_ticket_ll.setVisibility(View.VISIBLE);
                finddetails_ticket_tv.setText(travel_ticket + "");
            } else {
                finddetails_ticket_ll.setVisibility(View.GONE);
            }
            //电话
            if (StringUtils.isTrimEmpty(shopDetaildto.getTel())) {
                finddetails_tel_ll.setVisibility(View.GONE);
            } else {
                finddetails_tel_ll.setVisibility(View.VISIBLE);
                finddetails_tel_tv.setText(shopDetaildto.getTel());
            }
            //星星
            if (type == 3) {
                // Stars are only handled for category 3; null or 0 hides the rating bar.
                Integer starLevel = shopDetaildto.getStar_level();
                if (starLevel != null) {
                    if (starLevel.intValue() == 0) {
                        hotel_rb.setVisibility(View.GONE);
                    } else {
                        // Clamps to five; for example a star level of 7 shows 5 of 5 stars.
                        if (starLevel > 5) {
                            starLevel = 5;
                        }
                        hotel_rb.setNumStars(starLevel);
                        hotel_rb.setRating(starLevel.floatValue());
                        hotel_rb.setVisibility(View.VISIBLE);
                    }
                } else {
                    hotel_rb.setVisibility(View.GONE);
                }
            }
            //开放时间
            if (type == 5 || type == 6) {
                // Categories 5 and 6 change only the heading text of the hours row; its content
                // and visibility come from business_hours below for every category.
                finddetails_opentime_title_tv.setText(getText(R.string.open_hours));
            }
            // Blank hours hide the hours row; otherwise it shows the text as given.
            String business_hours = shopDetaildto.getBusiness_hours();
            if (!StringUtils.isTrimEmpty(business_hours)) {
                finddetails_opentime_ll.setVisibility(View.VISIBLE);
                finddetails_opentime_content_tv.setText(business_hours);
            } else {
                finddetails_opentime_ll.setVisibility(View.GONE);
            }


            //喜欢人数
            if (shopDetaildto.getLike_total() != null) {
                // The count shown here is the base that saveShopLike parses and adds to or
                // subtracts from; when like_total is null the text keeps whatever the layout had.
                finddetails_like_peoplenumber_tv.setText(shopDetaildto.getLike_total() + "");
            }
            //支付方式 shop_payment_list
           List<Integer> integerList= shopDetaildto.getShop_payment_list();
            // One params object with 8dp left and right margins is shared by every payment icon
            // added in the loop below.
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = ConvertUtils.dp2px(8);
            params.setMargins(margin, 0, margin, 0);
            // A non-empty list shows the title, icon strip and label; an empty or null list hides
            // all three.
            if (integerList!=null&&integerList.size()>0) {
                finddetails_pay_way_fl.setVisibility(View.VISIBLE);
                finddetails_pay_way_ll.setVisibility(View.VISIBLE);
                finddetails_pay_way_tv.setVisibility(View.VISIBLE);
                // Each entry adds one icon in list order, so repeated values give repeated icons;
                // the icons are appended to what the strip already holds.
                for (int i :
                        integerList) {
                    // Codes 0 to 5 each map to one icon resource; any other code adds nothing.
                    switch (i) {
                        case 0: //现金
                            ImageView imageView = new ImageView(this);
                            //设置view的布局，宽高之类

                            imageView.setLayoutParams(params);
                            imageView.setImageResource(R.mipmap.cash);

                            finddetails_pay_way_fl.addView(imageView);

                            break;
                        case 1:    //澳门易盈宝
                            ImageView imageView2 = new ImageView(this);
                            //设置view的布局，宽高之类
                            imageView2.setLayoutParams(params);
                            imageView2.setImageResource(R.mipmap.macauposs);
                            finddetails_pay_way_fl.addView(imageView2);
                            break;
                        case 2:       //支付宝
                            ImageView imageView3 = new ImageView(this);
                            //设置view的布局，宽高之类

                            imageView3.setLayoutParams(params);
                            imageView3.setImageResource(R.mipmap.alipay);
                            finddetails_pay_way_fl.addView(imageView3);
                            break;
                        case 3:        //VISA
                            ImageView imageView4 = new ImageView(this);
                            //设置view的布局，宽高之类

                            imageView4.setLayoutParams(params);
                            imageView4.setImageResource(R.mipmap.visa);
                            finddetails_pay_way_fl.addView(imageView4);
                            break;
                        case 4:            //万事达
                            ImageView imageView5 = new ImageView(this);
                            //设置view的布局，宽高之类

                            imageView5.setLayoutParams(params);
                            imageView5.setImageResource(R.mipmap.mastercard);

                            finddetails_pay_way_fl.addView(imageView5);
                            break;
                        case 5:   //银联
                            ImageView imageView6 = new ImageView(this);
                            //设置view的布局，宽高之类

                            imageView6.setLayoutParams(params);
                            imageView6.setImageResource(R.mipmap.unionpay);
                            finddetails_pay_way_fl.addView(imageView6);

                            break;
                        default:
                            break;
                    }
                }

            } else {
                finddetails_pay_way_fl.setVisibility(View.GONE);
                finddetails_pay_way_ll.setVisibility(View.GONE);
                finddetails_pay_way_tv.setVisibility(View.GONE);
            }
            //轮播数据
            List<String> images = new ArrayList<>();
            // With no image ids, a placeholder image replaces the banner; otherwise the ids are
            // copied into a new list for the banner.
            if (shopDetaildto.getImageids() == null || shopDetaildto.getImageids().size() == 0) {
                finddetails_nodata_iv.setVisibility(View.VISIBLE);
                finddetails_convenientBanner.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < shopDetaildto.getImageids().size(); i++) {
                    images.add(shopDetaildto.getImageids().get(i));
                }
                initAdBanner(images);
            }
            if (type == 3) {
                // The bus stops get their own params, so the payment icons keep theirs.
                params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Bus-stop boxes get 8dp on the left and bottom and one third of the screen width
                // each, so about three fit per row.
                params.setMargins(margin, 0, 0, margin);
                params.width = ScreenUtils.getScreenWidth() / 3;
                //接驳车点
                List<String> hotel_bus_location_list = shopDetaildto.getHotel_bus_location_list();
                // Bus stops are shown only for hotels with a non-empty list; otherwise the
                // section, strip and title are all hidden.
                if (hotel_bus_location_list != null && hotel_bus_location_list.size() > 0) {
                    fooddetails_shuttle_bus_ll.setVisibility(View.VISIBLE);
                    finddetails_bus_flexlayout.setVisibility(View.VISIBLE);
                    finddetails_bus_title_tv.setVisibility(View.VISIBLE);
                    // The same drawable instance is set as the left icon of every stop label.
                    Drawable nav_unbook_nor = getResources().getDrawable(R.mipmap.nav_unbook_nor);
                    if (hotel_bus_location_list != null) {
                        for (int i = 0; i < hotel_bus_location_list.size(); i++) {
                            TextView textView1 = new TextView(this);
                            textView1.setCompoundDrawablesWithIntrinsicBounds(
                                    nav_unbook_nor, null, null, null);
                            textView1.setCompoundDrawablePadding(10);
                            textView1.setTextColor(getResources().getColor(R.color.text_color));
                            textView1.setText(hotel_bus_location_list.get(i));
                            textView1.setLayoutParams(params);

                            // Stop labels are added after any already in the strip, one per list
                            // entry, in list order.
                            finddetails_bus_flexlayout.addView(textView1, params);
                        }
                    }
                } else {
                    fooddetails_shuttle_bus_ll.setVisibility(View.GONE);
                    finddetails_bus_flexlayout.setVisibility(View.GONE);
                    finddetails_bus_title_tv.setVisibility(View.GONE);
                }


            }

        }
    }

    /**
     * 根据id 获取商铺详细信息
     */
    private void getShopDetail() {
        // The subscription is added to mRxManager; both callbacks touch the views of this
        // activity.
        mRxManager.add(findService.shop_detail(shop_id)
                               .subscribe(new ResponseSubscriber<ShopDetailDto>() {
                                   @Override
                                   protected void resonpseOnNext(ShopDetailDto data) {
                                       // Hides the error overlay, which a previous failed attempt
                                       // may have shown, before filling the page.
                                       no_net_layout.setVisibility(View.GONE);
                                       setShopData(data);
                                   }

                                   @Override
                                   protected void resonpseOnError(int code, String msg) {
                                       // Code -200 shows the network-error picture and text, -201
                                       // the data-error picture and text, and any other code a
                                       // third picture with the data-error text.
                                       if (code == -200) { //网络错误
                                           no_net_layout.setVisibility(View.VISIBLE);
                                           GlideUtil.loadResource(FindDetailsActivity.this,
                                                                  R.mipmap.error_wifi, no_net_iv);
                                           no_net_status_tv.setText(
                                                   getText(R.string.error_wifi));
                                           no_net_content_tv
                                                   .setText(getText(R.string.error_wifi_content));

                                       } else if (code == -201) {

                                           //数据错误
                                           no_net_layout.setVisibility(View.VISIBLE);
                                           GlideUtil.loadResource(FindDetailsActivity.this,
                                                                  R.mipmap.error_data, no_net_iv);
                                           no_net_status_tv.setText(
                                                   getText(R.string.error_data));
                                           no_net_content_tv
                                                   .setText(getText(R.string.error_data_content));

                                       } else { //不可预期的错误
                                           no_net_layout.setVisibility(View.VISIBLE);
                                           GlideUtil.loadResource(FindDetailsActivity.this,
                                                                  R.mipmap.error_load, no_net_iv);
                                           no_net_status_tv.setText(
                                                   getText(R.string.error_data));
                                           no_net_content_tv
                                                   .setText(getText(R.string.error_data_content));
                                       }
                                   }
                               }));
    }

    /**
     * 点赞功能
     */
    private void saveShopLike() {
        // The count is read from the label before the request is sent, so the reply adds to or
        // subtracts from the value shown at that time.
        int like_people_number = Integer.parseInt(finddetails_like_peoplenumber_tv.getText().toString());

        mRxManager.add(findService.save_shop_like(shop_id)
                               .subscribe(new ResponseSubscriber<Object>() {
                                   @Override
                                   protected void resonpseOnNext(Object object) {
                                       // Set before the status is checked, so a non-200 reply also
                                       // makes onBackPressedSupport set a result.
                                       isOperation = true;
                                       // Slashes are removed from the reply text before parsing it
                                       // as JSON, and the status is read from header.status.
                                       String jsonstring =
                                               object.toString().replace("/", "");
                                       // Starts at 200, so if the JSON cannot be parsed the status
                                       // stays 200 and the reply is treated as a success.
                                       int status = 200;
                                       String msg = null;
                                       try {
                                           JSONObject            jsonObject = new JSONObject(jsonstring);
                                           JSONObject header = jsonObject.getJSONObject("header");
                                           // The status is read as a double and cast to int, so
                                           // 200.0 becomes 200.
                                           status = (int) (header.getDouble("status"));
                                           msg = header.getString("msg");
                                       } catch (JSONException e) {
                                           e.printStackTrace();
                                       }

                                       //取消 或者 增加
                                       if (status == 200) {
                                           // Not liked before means this call added a like: the
                                           // count goes up by one; for example 12 becomes 13 and
                                           // the flag turns true, while a liked shop goes from 12
                                           // to 11 and the flag turns false.
                                           if (!isSaveShopLike) {

                                               finddetails_like_peoplenumber_tv.setText(
                                                       (like_people_number + 1) + "");
                                               isSaveShopLike = true;
                                           } else {
                                               //取消之前喜欢 则减少
                                               finddetails_like_peoplenumber_tv.setText(
                                                       (like_people_number - 1) + "");
                                               isSaveShopLike = false;

                                           }
                                       } else {    //期间出现未知错误
                                           // On a non-200 status the server message is shown and
                                           // the like button is cancelled and set unchecked,
                                           // whatever its state before, while the count and
                                           // isSaveShopLike stay unchanged.
                                           ToastUtils.showShort(msg);
                                           finddetails_like_sb.enableFlashing(true);
                                           finddetails_like_sb.setCancel();
                                           finddetails_like_sb.setChecked(false);
                                       }

                                   }

                                   @Override
                                   protected void resonpseOnError(int code, String msg) {
                                       // A failed request undoes the toggle the same way as a
                                       // non-200 status: message toast, cancel, set unchecked;
                                       // isOperation stays as it was.
                                       ToastUtils.showShort(msg);
                                       finddetails_like_sb.enableFlashing(true);
                                       finddetails_like_sb.setCancel();
                                       finddetails_like_sb.setChecked(false);

                                   }
                               }));

    }

    /**
     * android M 以上的时候     电话权限请求
     */
    private void checkTelPermisson() {
        // Asks for CALL_PHONE at run time; the subscription result decides between dialing and a
        // dialog explaining why the permission is needed.
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions.request(android.Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Granted goes straight to callAction; denied shows a dialog and dials
                        // nothing.
                        if (aBoolean) {
                            callAction();
                        } else {
                            DialogUtil.permissionDialog(FindDetailsActivity.this,
                                                        "拨打电话需要开启通话权限");
                        }
                    }
                });
    }

    /**
     * 系统  拨打电话
     * <uses-permission android:name="android.permission.CALL_PHONE"/>
     */
    private void callAction() {
        Intent call_intent;
        // Dials the number text as displayed, prefixed with tel:, so the number is whatever
        // setShopData put in the label.
        call_intent = new Intent(Intent.ACTION_CALL,
                                 Uri.parse("tel:" + finddetails_tel_tv.getText().toString()));
        // The permission is checked again before ACTION_CALL; without it the method returns
        // without dialing.
        if (ActivityCompat.checkSelfPermission(this,
                                               android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(call_intent);
    }


    @Override
    public void onBackPressedSupport() {
        // The position is always put in the intent, but the intent is only returned when a like
        // reply was received.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // After a like reply, result 200 means the shop ended liked and 201 unliked; with no
        // reply, no result is set here.
        if (isOperation) {
            if (isSaveShopLike) {
                setResult(200, intent);
            } else {
                setResult(201, intent);

            }
        }
        super.onBackPressedSupport();
    }

    /**
     * 分享
     */

    private void dialogShare() {
        // Sharing needs a loaded record; before the first successful load only a toast is shown.
        if (shopDetailDto != null) {
            UMShareListener umShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA shareMedia) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    ToastUtils.showShort("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtils.showShort("分享失败");

                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {

                }
            };
            // The shared link is the same fixed page for every shop; title, description and
            // thumbnail carry the shop-specific content.
            String shareUrl = "http://file.shareapp.example/share/shareapp.html";  //分享链接
            UMWeb web = new UMWeb(shareUrl);
            // Title and description are set only when not blank, so blank fields are left unset on
            // the share card.
            if (!StringUtils.isTrimEmpty(shopDetailDto.getShop_name())) {
                String shopName = shopDetailDto.getShop_name();
                web.setTitle(shopName);//标题
            }

            if (!StringUtils.isTrimEmpty(shopDetailDto.getDescription())) {
                String description = shopDetailDto.getDescription();
                web.setDescription(description);
            }


            // The first image id, used as an image URL, becomes the share thumbnail; with no
            // images no thumbnail is set.
            if (shopDetailDto.getImageids() != null && shopDetailDto.getImageids().size() > 0) {
                String shareImgUrl = shopDetailDto.getImageids().get(0);
                UMImage image = new UMImage(this, shareImgUrl);
                web.setThumb(image);  //缩略图
            }
            // Opens the share panel with the listed targets; its results come back through
            // umShareListener, which needs the onActivityResult forwarding above.
            ShareAction shareAction = new ShareAction(this);
            shareAction.withMedia(web)
                    .setDisplayList(
                            SHARE_MEDIA.SINA,
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.FACEBOOK,
                            SHARE_MEDIA.SMS,
                            SHARE_MEDIA.EMAIL)
                    .setCallback(umShareListener)
                    .open();
        } else {
            // Shown when share is tapped before any record has loaded.
            ToastUtils.showShort("没有可分享内容");

        }
    }


}
