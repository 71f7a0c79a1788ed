/*
 * Binds each full-screen short-video page from a NoveltyDto: the cover image, author, like and
 * comment counts, an expandable rich-text description, an optional location link and an optional
 * linked product. Hash tags in the description open product, hotel, guide, local or location
 * screens through a parser registered on a shared RichParserManager at bind time. Per-page state,
 * such as the expand flag and the coordinates, sits in one-element arrays that the listeners
 * created in convert capture. Likes go through reviewTargetLike, which flips the item's is_like
 * and like_count in place on success. setCommentNum lets the host push a new comment count into a
 * page, and sharing runs through UMUtils while a lazily created loading dialog is shown.
 */
package com.talvedor.findmacau.shortvideo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.auth.activity.PersonalHomepageActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyShortVideoDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyTagDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.novelty.activity.LabelLocationNoveltyActivity;
import com.talvedor.findmacau.shortvideo.CommentVideoDialogActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.CustomLinkMovementMethod;
import com.talvedor.findmacau.widget.richedittext.RichParserManager;
import com.talvedor.findmacau.widget.richedittext.RichTextView;
import com.talvedor.findmacau.widget.richedittext.base.RichItemBean;
import com.talvedor.findmacau.widget.richedittext.strategy.NormalRichParser;
import com.talvedor.fmcore.helper.RxManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoAdapter extends BaseQuickAdapter<NoveltyDto, BaseViewHolder> {
    private final SparseBooleanArray mCollapsedStatus;
    /**
     * Only the value 1 hides the back button. convert never makes it visible again, so the setting
     * affects the pages bound after it is set.
     */
    private Integer isHideBack = 0;
    /**
     * Used to finish the page, show toasts, open login or profile screens and host the share and
     * loading dialogs.
     */
    private Activity activity;
    /**
     * 分享的对话框
     */
    private Dialog mShareDialog;

    public ShortVideoAdapter(Activity activity, @Nullable List<NoveltyDto> data, View rootView) {
        super(R.layout.adapter_short_video, data);
        this.activity = activity;
        mCollapsedStatus = new SparseBooleanArray();
    }

    /**
     * 设置是否隐藏返回键
     *
     * @param isHideBack 1为隐藏
     */
    public void setIsHideBack(Integer isHideBack) {
        this.isHideBack = isHideBack;
    }

    /**
     * /创建富文本
     *
     * @param data 数据
     */
    public List<RichItemBean> createRichItemList(List<NoveltyTagDto> data) {

        // A null or empty tag list yields null rather than an empty list, and that null is passed
        // straight to setRichItems in convert.
        if (data == null || data.isEmpty()) {
            return null;
        }
        List<RichItemBean> datas = new ArrayList<>();
        for (NoveltyTagDto noveltyTagDto : data) {
            // Each tag name becomes one rich item under the "NormalRichParser" key, in the order
            // of the tag list.
            datas.add(RichItemBean.
                    createRichItem("NormalRichParser"
                            , noveltyTagDto.getName()));
        }

        return datas;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, NoveltyDto item) {
        TextView message_count = helper.getView(R.id.comment_num);
        TextView like_count = helper.getView(R.id.like_num);

        like_count.setText("" + item.getLike_count());
        message_count.setText("" + item.getReview_count());


        ImageView imageView = helper.getView(R.id.cover);
        imageView.setVisibility(View.VISIBLE);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The cover comes from the first photo, so the photo list must hold at least one entry.
        Glide.with(mContext).load(item.getPhotos().get(0).getUrl()).into(imageView);

        ImageView like_img = helper.getView(R.id.like_img);
        // Values other than 0 or 1 leave the icon the recycled view already showed.
        if (item.getIs_like() == 0){
            like_img.setImageResource(R.drawable.ic_home_unlike);
        }else if(item.getIs_like() == 1){
            like_img.setImageResource(R.drawable.ic_home_like);
        }


        //富文本方法

        List<NoveltyTagDto> hash_tag = item.getHash_tag();
        //清除之前的 parser
        RichParserManager.getManager().clearParser();
        RichTextView expandableTextView = helper.getView(R.id.expandable_text);

        // The manager is fetched through getManager and cleared just above, so after this bind it
        // holds only this page's parser and callback. The callback receives the tapped tag text
        // and a bundle carrying "source_type".
        RichParserManager.getManager().registerParser(new NormalRichParser(mContext,
                (bean, content, tag, childPos, bundle) -> {
                    // A tap whose bundle is null carries no source type, so it is ignored.
                    if (bundle == null) {
                        return;
                    }
                    int sourceType = bundle.getInt("source_type");
                    // The guard reads item.getHash_tag() again, while the loop walks the hash_tag
                    // list taken at bind time.
                    if (item.getHash_tag() != null && !item.getHash_tag().isEmpty()) {
                        for (NoveltyTagDto noveltyTagDto : hash_tag
                        ) {
                            // A tag matches only when both its source type and its name equal the
                            // tapped span's, so two tags with the same name but different types
                            // stay distinct.
                            if (noveltyTagDto.getSource_type() == sourceType && TextUtils.equals(tag, noveltyTagDto.getName())) {
                                int sourceId = noveltyTagDto.getSource_id();
                                // Types 1 to 5 open product detail, hotel detail, a guide web
                                // page, local detail and location novelties by tag name. Type 0
                                // and any unlisted type do nothing.
                                switch (sourceType) {
                                    case 0:
                                        break;
                                    case 1:
                                        //商品
                                        CommodityDetailActivity.launchActivity(mContext, sourceId);
                                        break;
                                    case 2:
                                        HotelDetailActivity.launchActivity(mContext, sourceId, null, null);
                                        break;

                                    case 3:
                                        // The guide page is opened from a StrategyDto built here
                                        // with source type 9, the tag's source id as guide id and
                                        // the tag's content URL.
                                        StrategyDto strategy = new StrategyDto();
                                        strategy.setSource_type(9);
                                        strategy.setTravel_guide_id(sourceId);
                                        strategy.setContent_url(noveltyTagDto.getContent_url());

                                        X5WebViewActivity.launchActivity(mContext, strategy);
                                        break;
                                    case 4:
                                        LocalDetailActivity.launchActivity(mContext, sourceId);
                                        break;
                                    case 5:
                                        LabelLocationNoveltyActivity.launchActivity(mContext, noveltyTagDto.getName());
                                        break;
                                }
                                // This break leaves the for loop after the first match, so
                                // duplicate matching tags open only one screen.
                                break;
                            }
                        }
                    }
                }).setRichItems(createRichItemList(hash_tag)));

        // The movement method lets the tag spans receive taps, and the transparent highlight color
        // stops Android from tinting a tapped span.
        expandableTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        expandableTextView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        //需要解析的文本内容
        String text = item.getDescription();
        // A null or empty description is rendered as empty text, so no earlier page's text stays
        // on a recycled view.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        expandableTextView.setNewRichText(new SpannableStringBuilder(text));


        ImageView expandCollapse = helper.getView(R.id.expand_collapse);
        RelativeLayout richTextLayout = helper.getView(R.id.richText_layout);
        // The flag is false when collapsed and is shared by both click listeners below, so the
        // arrow and the text area toggle the same state.
        final boolean[] isShowArrow = {false};//是否已展开


        // The line count is only known after layout, so the check waits for a global layout pass.
        // For example, a 5-line description is cut to 2 lines and shows the arrow, while 2 lines
        // or fewer hide the arrow.
        expandableTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (expandableTextView.getLineCount() <= 2) {
                    expandCollapse.setVisibility(View.GONE);
                } else {
                    // Below Lollipop the arrow keeps the image from the layout, because the
                    // down-arrow drawable is only set on API 21 and up.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        expandCollapse.setImageResource(R.drawable.sv_arrow_down);
                    }
                    expandableTextView.setMaxLines(2);
                    expandCollapse.setVisibility(View.VISIBLE);
                }
                // Detaching after the first pass keeps the later setMaxLines changes from running
                // this check again.
                expandableTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (expandableTextView.getLineCount() > 0) {
                    expandableTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        expandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag: expanded lifts the line limit and shows the up arrow,
                // and collapsed returns to 2 lines with the down arrow.
                isShowArrow[0] = !isShowArrow[0];

                if (isShowArrow[0]) {
                    expandableTextView.setMaxLines(Integer.MAX_VALUE);
                    expandCollapse.setImageResource(R.drawable.sv_arrow_up);
                } else {
                    expandableTextView.setMaxLines(2);
                    expandCollapse.setImageResource(R.drawable.sv_arrow_down);
                }
            }
        });
        // A tap anywhere in the description block toggles the same flag as the arrow, so the two
        // stay in step.
        richTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowArrow[0] = !isShowArrow[0];
                if (isShowArrow[0]) {
                    expandableTextView.setMaxLines(Integer.MAX_VALUE);
                    expandCollapse.setImageResource(R.drawable.sv_arrow_up);
                } else {
                    expandableTextView.setMaxLines(2);
                    expandCollapse.setImageResource(R.drawable.sv_arrow_down);
                }
            }
        });

        CircleImageView userImage = helper.getView(R.id.user_image);
        // The item must carry a non-null user, because its nickname and icon are read without a
        // check.
        helper.setText(R.id.user_name, item.getUser().getNickname());
        Glide.with(mContext).load(item.getUser().getIcon_url()).into(userImage);

        helper.setText(R.id.time_tv, TimeUtils.getDatePoor(activity, item.getCreate_time()));

        TextView address_tv = helper.getView(R.id.address_tv);
        // setCompoundDrawables draws nothing without bounds, so the white-tinted pin gets a fixed
        // 50 by 50 pixel box.
        Drawable drawable = DrawableUtil.tintDrawable(activity, R.drawable.commodity_detail_location, R.color.white);
        drawable.setBounds(0, 0, 50, 50);
        address_tv.setCompoundDrawables(drawable, null, null, null);
        // The coordinates stay null when the location text is empty, and the click handler then
        // returns without opening anything.
        final Double[] m_lat = {null};
        final Double[] m_lon = {null};
        View addressLayout = helper.getView(R.id.address_layout);
        String location = item.getMap_location();
        if (TextUtils.isEmpty(location)) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            address_tv.setText(location);
            m_lat[0] = item.getLat();
            m_lon[0] = item.getLon();
        }
        // Copies into effectively final locals so the anonymous listener can capture them.
        Double mLat = m_lat[0];
        Double mLon = m_lon[0];

        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This also covers a page whose location text is set but whose lat or lon is null.
                if (mLat == null || mLon == null) {
                    return;
                }
                // Opens location novelties using the displayed address text and the captured
                // coordinates.
                LabelLocationNoveltyActivity.launchActivity(mContext, address_tv.getText().toString(), mLat, mLon);
            }
        });

        ImageView commdoity_img_iv = helper.getView(R.id.commdoity_img_iv);
        TextView commodityTitleTV = helper.getView(R.id.commodity_title_tv);
        TextView commdotyInfoTV = helper.getView(R.id.commodity_info_tv);
        View commodityLayout = helper.getView(R.id.commodity_layout);
        List<NoveltyShortVideoDto> video_commoditys = item.getVideo_commoditys();
        // Only the first linked commodity is shown. Its source id is kept for the click handler,
        // and 0 stays when no commodity exists, in which case the layout is hidden.
        int commodity_id = 0;
        if (video_commoditys != null && video_commoditys.size() > 0) {
            commodityTitleTV.setText(video_commoditys.get(0).getTitle());

            Glide.with(mContext).load(video_commoditys.get(0).getUrl()).into(commdoity_img_iv);
            commodity_id = video_commoditys.get(0).getSource_id();
            commodityLayout.setVisibility(View.VISIBLE);
        } else {
            commodityLayout.setVisibility(View.GONE);
        }

        // Any value other than 1 leaves the back button as the recycled view already had it.
        if (isHideBack == 1) {
            helper.getView(R.id.back).setVisibility(View.GONE);
        }


        helper.getView(R.id.seek_bar).setPadding(0, 0, 0, 0);
        // Touches on the parent are retargeted to the seek bar so it can be dragged from a wider
        // strip. Touches more than 500 pixels above or below the bar's hit rect are left
        // unhandled.
        helper.getView(R.id.seek_bar_parent).setOnTouchListener(new View.OnTouchListener() {
            @Override
            //防止乱滑动
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                helper.getView(R.id.seek_bar).getHitRect(rect);
                if (event.getY() < rect.top - 500 || event.getY() > rect.bottom + 500) {
                    return false;
                }//用兄弟View的Y坐标
                // Y is pinned to the bar's vertical middle from its hit rect, and x is shifted by
                // rect.left and clamped to the bar's width. For example, with left 40 and width
                // 600, a touch at x 700 becomes 660 and is clamped to 600.
                float y = (float) rect.top + rect.height() / 2;
                float x = event.getX() - rect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > rect.width()) {
                    x = rect.width();
                }
                MotionEvent phantom = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                        event.getAction(), x, y, event.getMetaState());
                return helper.getView(R.id.seek_bar).onTouchEvent(phantom);
            }
        });
        // Effectively final copy of the first commodity's source id for the click listener below.
        int finalCommodity_id = commodity_id;
        commodityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time. Source type 1 opens product detail with
                // the saved source id, and any other type opens hotel detail with the entry's
                // hotel id.
                List<NoveltyShortVideoDto> videoCommoditys = item.getVideo_commoditys();
                if (videoCommoditys != null && videoCommoditys.size() > 0) {
                    NoveltyShortVideoDto noveltyShortVideoDto = videoCommoditys.get(0);
                    if (noveltyShortVideoDto.getSource_type() == 1) {
                        //商品
                        CommodityDetailActivity.launchActivity(activity, finalCommodity_id);
                    } else {
                        //酒店之类
                        HotelDetailActivity.launchActivity(mContext, noveltyShortVideoDto.getHotel_id(), null, null);
                    }
                }
            }
        });
        // Type 10 marks a video like. The current is_like and like_count are read at tap time, not
        // at bind time.
        helper.getView(R.id.like_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点赞或者取消点赞
                reviewTargetLike(item.getNovelty_id(), 10, item.getIs_like(), like_img, like_count, item.getLike_count(), item);
            }
        });

        //评论弹窗
        helper.getView(R.id.comment_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting activity must be a BaseActivity, since it is cast here to open the
                // comment dialog for this novelty id.
                CommentVideoDialogActivity.showDialog((BaseActivity) activity, item.getNovelty_id(), 99);
            }
        });
        //返回
        helper.getView(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes the whole hosting activity, not just this page.
                activity.finish();
            }
        });
        //点击头像
        helper.getView(R.id.user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalHomepageActivity.launchActivity(activity, item.getUser().getUserid());
            }
        });

        //分享
        helper.getView(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareModelDto shareModelDto = item.getShare_model();
                // A page without a share model ignores the share tap.
                if (shareModelDto != null) {
                    share(shareModelDto);
                }
            }
        });
    }

    /**
     * 设置评论数量
     *
     * @param position     位置
     * @param oriCommentCount  数量
     */
    public void setCommentNum(int position, int oriCommentCount) {
        // Updates the stored count so a later rebind shows it, then writes the visible TextView
        // directly without rebinding the row.
        List<NoveltyDto> noveltyDtoList = this.getData();
        NoveltyDto noveltyDto = noveltyDtoList.get(position);
        noveltyDto.setReview_count(oriCommentCount);
        TextView message_count = (TextView) getViewByPosition(position,R.id.comment_num);
        message_count.setText("" + oriCommentCount);
    }

    /**
     * 点赞或取消点赞
     *
     * @param target_id 目标id
     * @param type_id   点赞类型 10.视频点赞
     * @param item      the liked page, whose like state and count are updated on success
     */
    public void reviewTargetLike(int target_id, int type_id, int isLike, ImageView likeImgIv, TextView likeNumTv, int likeCount, NoveltyDto item) {
        RxManager mRxManager = new RxManager();
        AppData appData = new AppData();
        ReviewService reviewService = new ReviewService();

        // A logged-out user gets a warning and the login screen, no request is sent, and the icon
        // is reset from the isLike passed in at tap time.
        if (appData.getLoginUser(activity) == null) {
            RxToast.warning(activity.getString(R.string.login_first));
            new LoginActivity().launchActivity(activity, true);
            if (isLike == 0) {
                likeImgIv.setImageResource(R.drawable.ic_home_unlike);
            } else if (isLike == 1) {
                likeImgIv.setImageResource(R.drawable.ic_home_like);
            }
            return;
        }

        // The response body is ignored. Success only toggles the local state, so the same call
        // serves both like and unlike.
        ResponseSubscriber subscriber = new ResponseSubscriber<Object>() {
            @Override
            protected void resonpseOnNext(Object o) {
                // Success toggles the tapped item's own like state and count.
                if (item.getIs_like() == 0) {
                    // For example, is_like 0 with like_count 7 becomes is_like 1, count 8 and text
                    // "8"; a second successful tap returns it to 0 and 7.
                    likeImgIv.setImageResource(R.drawable.ic_home_like);
                    item.setLike_count(item.getLike_count() + 1);
                    likeNumTv.setText(String.valueOf(item.getLike_count()));
                    item.setIs_like(1);
                } else if (item.getIs_like() == 1) {
                    likeImgIv.setImageResource(R.drawable.ic_home_unlike);
                    item.setLike_count(item.getLike_count() - 1);
                    likeNumTv.setText(String.valueOf(item.getLike_count()));
                    item.setIs_like(0);
                }
            }

            @Override
            protected void resonpseOnError(int msgCode, String msgError) {
                // On failure the icon shows the tapped item's unchanged state.
                if (item.getIs_like() == 0) {
                    likeImgIv.setImageResource(R.drawable.ic_home_unlike);
                } else if (item.getIs_like() == 1) {
                    likeImgIv.setImageResource(R.drawable.ic_home_like);
                }
            }
        };

        // The request carries only the target id and type, with null as the third argument. The
        // item's current is_like decides in the callback which way the local state flips.
        mRxManager.add(reviewService.reviewTargetLike(target_id, type_id, null).subscribe(subscriber));
    }

    /**
     * 开始分享
     *
     * @param shareModelVO 内容数据
     */
    private void share(ShareModelDto shareModelVO) {
        String mShareUrl = shareModelVO.getShare_url();
        String mShareContent = shareModelVO.getShare_content();
        String mSharePicUrl = shareModelVO.getShare_icon_url();
        // share_content and share_title go to UMUtils.share in its content, title order.
        String mShareTitle = shareModelVO.getShare_title();

        UMUtils umUtils = new UMUtils();
        // onStart shows the loading dialog, and result, error and cancel each dismiss it. Result
        // also shows a success toast and error a failure toast.
        umUtils.share(activity, mShareUrl, mShareContent, mShareTitle, mSharePicUrl, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                showShareDialog(true);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                RxToast.success(activity.getString(R.string.share_success));
                showShareDialog(false);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                RxToast.error(activity.getString(R.string.share_fail));
                showShareDialog(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                showShareDialog(false);
            }
        });

    }


    /**
     * 显示分享等待
     *
     * @param show true 为显示
     */
    public void showShareDialog(boolean show) {
        // The dialog is created on first use and reused after that. Show runs only when the dialog
        // is not already showing, and dismiss only when it is, so repeated calls do not stack
        // dialogs.
        if (show) {
            if (mShareDialog == null) {
                mShareDialog = DialogUtil.creatLoadingDialog(activity, R.drawable.dialog_loading, null);
            }
            if (mShareDialog != null && !mShareDialog.isShowing()) {
                mShareDialog.show();
            }
        } else {
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
        }
    }
}
