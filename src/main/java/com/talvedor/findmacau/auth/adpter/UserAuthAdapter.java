/*
 * Binds the rows of a user account list, one row type at a time. The constructor maps each
 * UserAuthMultipleItem type code to a layout, and convert fills a recycled row's views from the
 * bean the item carries for that type: a review, message, collected item, points entry, currency
 * or order. Review rows and collect rows share the same source-type tag logic, and both pass
 * titles of source type 10 through formatDesc. Order rows build two gradient backgrounds once per
 * adapter and reuse them. Currency rows read their check state from a per-position Boolean list,
 * which setChecked rebuilds from the current data before redrawing every row.
 */
package com.talvedor.findmacau.auth.adpter;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.FMBaseMultiItemQuickAdapter;
import com.talvedor.findmacau.data.remote.dto.IntegralDto;
import com.talvedor.findmacau.data.remote.dto.MessagesDto;
import com.talvedor.findmacau.data.remote.dto.MyCollectDto;
import com.talvedor.findmacau.data.remote.dto.MyOrderDto;
import com.talvedor.findmacau.data.remote.dto.MyReviewDto;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserAuthAdapter extends FMBaseMultiItemQuickAdapter<UserAuthMultipleItem, BaseViewHolder> {
    /**
     * Each is built on first use by setWriteCommentBg or setLookVoucherBg and then shared by every
     * order row's button, so an adapter creates at most one of each.
     */
    private GradientDrawable writeCommentBg;
    private GradientDrawable lookVoucherBg;

    /**
     * Each type must be registered here before rows can be inflated. convert switches on the same
     * codes, so a new row type needs both a layout here and a case there.
     */
    public UserAuthAdapter(List<UserAuthMultipleItem> data) {
        super(data);
        addItemType(UserAuthMultipleItem.MY_REVIEW_DATA, R.layout.adapter_item_my_review);
        addItemType(UserAuthMultipleItem.MY_MESSAGE_DATA, R.layout.adapter_item_my_message);
        addItemType(UserAuthMultipleItem.MY_COLLECT_DATA, R.layout.adapter_item_my_collect);
        addItemType(UserAuthMultipleItem.MY_INTEGRAL_DATA, R.layout.adapter_item_my_integral);
        addItemType(UserAuthMultipleItem.MY_ORDER_TYPE, R.layout.adapter_item_my_order);
        addItemType(UserAuthMultipleItem.MY_CURRENCY_TYPE, R.layout.adapter_item_my_currency);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAuthMultipleItem item) {
        // Applied to every row before the type switch, so all row types get the same press
        // feedback from these two colour resources.
        FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
        switch (helper.getItemViewType()) {
            case UserAuthMultipleItem.MY_REVIEW_DATA: {
                TextView reviewContentTv = helper.getView(R.id.review_content_tv);
                ImageView reviewTargetIconIv = helper.getView(R.id.review_target_icon_iv);
                TextView reviewTargetTitleTv = helper.getView(R.id.review_target_title_tv);
                TextView tagTv = helper.getView(R.id.tag_tv);
                // Hidden first because rows are recycled and a tag shown for an earlier item would
                // otherwise stay; only source types 9 and 10 make it visible again below.
                tagTv.setVisibility(View.GONE);
                TextView reviewDateTv = helper.getView(R.id.review_date_tv);
                MyReviewDto.ReviewsBean reviewsBean = item.getReviewsBean();
                if (reviewsBean == null)
                    break;
                // A null content value is shown as empty text.
                String reviewContent = reviewsBean.getContent() == null ? "" : reviewsBean.getContent();
                reviewContentTv.setText(reviewContent);
                
                MyReviewDto.ReviewsBean.ReviewTargetBean reviewTargetBean = reviewsBean.getReview_target();
                if (reviewTargetBean != null) {
                    // A null photo URL is passed to the loader as an empty string.
                    String iconUrl = reviewTargetBean.getPhoto_url() == null ? "" : reviewTargetBean.getPhoto_url();
                    
                    GlideUtil.loadRoundResource(mContext, iconUrl, reviewTargetIconIv,
                            10, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_two);
                    // A missing source type falls back to 0, which matches neither 9 nor 10, so
                    // the title is shown as it is and no tag appears.
                    int sourceType = reviewTargetBean.getSource_type() == null ? 0 : reviewTargetBean.getSource_type();
                    String title = reviewTargetBean.getTitle() == null ? "" : reviewTargetBean.getTitle();
                    
                    // Only type 10 titles go through formatDesc. For example, "Go #Park[5]# now"
                    // is shown as "Go #Park now".
                    reviewTargetTitleTv.setText(sourceType == 10 ? formatDesc(title) : title);

                    // Stays null for any source type other than 9 or 10, so the tag background is
                    // then left as it is.
                    DrawableUtil.DrawableBuilder drawableBuilder = null;
                    if (sourceType == 9) {
                        tagTv.setVisibility(View.VISIBLE);
                        tagTv.setText(mContext.getString(R.string.strategy));
                        // Type 9 tags get a primary-colour gradient running diagonally, with
                        // rounded top-left and bottom-right corners of radius 20.
                        drawableBuilder = new DrawableUtil.DrawableBuilder(mContext)
                                .setGradientLTRoundRadius(20)
                                .setGradientRBRoundRadius(20)
                                .setGradientColors(new int[]{R.color.colorShallowPrimary, R.color.colorPrimary})
                                .setGradientOrientation(GradientDrawable.Orientation.TL_BR);
                    } else if (sourceType == 10) {
                        tagTv.setVisibility(View.VISIBLE);
                        tagTv.setText(mContext.getString(R.string.new_find));
                        // Type 10 uses the same shape and direction with the orange colours.
                        drawableBuilder = new DrawableUtil.DrawableBuilder(mContext)
                                .setGradientLTRoundRadius(20)
                                .setGradientRBRoundRadius(20)
                                .setGradientColors(new int[]{R.color.light_orange, R.color.find_details_orange})
                                .setGradientOrientation(GradientDrawable.Orientation.TL_BR);
                    }
                    if (drawableBuilder != null)
                        tagTv.setBackground(drawableBuilder.createGradientDrawable());
                }
                // A null creation time is passed on as an empty string.
                String gmtCreate = reviewsBean.getGmt_create() == null ? "" : reviewsBean.getGmt_create();
                reviewDateTv.setText(TimeUtils.getDatePoor(mContext, gmtCreate));
                break;
            }
            case UserAuthMultipleItem.MY_MESSAGE_DATA: {
                ImageView avatarIv = helper.getView(R.id.avatar_iv);
                TextView nameTv = helper.getView(R.id.name_tv);
                ImageView likeIv = helper.getView(R.id.like_iv);
                TextView replayTv = helper.getView(R.id.replay_tv);
                TextView timeTv = helper.getView(R.id.time_tv);
                ImageView sourceIv = helper.getView(R.id.source_iv);
                TextView reviewTv = helper.getView(R.id.review_tv);

                MessagesDto.MessageBean messageBean = item.getMessageBean();
                if (messageBean == null)
                    break;
                GlideUtil.loadCircleResource(mContext, messageBean.getReviewer_avatar_url(), avatarIv);
                nameTv.setText(messageBean.getReviewer_nick_name());
                String reviewerContent = messageBean.getReviewer_content();
                // The reply line is shown only when the reviewer content is non-empty; null or
                // empty content hides it.
                if (TextUtils.isEmpty(reviewerContent)) {
                    replayTv.setVisibility(View.GONE);
                } else {
                    replayTv.setVisibility(View.VISIBLE);
                    replayTv.setText(reviewerContent);
                }
                timeTv.setText(TimeUtils.getDatePoor(mContext, messageBean.getGmt_create()));
                // Operation types 1 and 3 both show the message content and fill the source image
                // with the window background colour, and type 3 also shows the like icon. Type 0
                // hides the icon and content and loads the source logo instead. Any other value
                // changes none of these three views.
                switch (messageBean.getOperation_type()) {
                    case 1://评论
                        likeIv.setVisibility(View.GONE);
                        reviewTv.setVisibility(View.VISIBLE);
                        reviewTv.setText(messageBean.getContent());
                        sourceIv.setImageResource(R.color.window_background);
                        break;
                    case 3://点赞
                        likeIv.setVisibility(View.VISIBLE);
                        reviewTv.setVisibility(View.VISIBLE);
                        reviewTv.setText(messageBean.getContent());
                        sourceIv.setImageResource(R.color.window_background);
                        break;
                    case 0:
                        likeIv.setVisibility(View.GONE);
                        reviewTv.setVisibility(View.GONE);
                        GlideUtil.loadDefault(mContext, messageBean.getSource_logo_url(), sourceIv, R.drawable.placeholder_adv_two);
                        break;
                    default:
                        break;
                }
                break;
            }
            case UserAuthMultipleItem.MY_COLLECT_DATA: {
                MyCollectDto.CollectBean collectBean = item.getCollectBean();
                // With no bean, the logo loader gets an empty URL and both texts are cleared.
                if (collectBean == null) {
                    ImageView collectTargetLogoIv = helper.getView(R.id.collect_target_logo_iv);
                    GlideUtil.loadDefault(mContext, "", collectTargetLogoIv);
                    helper.setText(R.id.collect_target_title_tv, "");
                    helper.setText(R.id.collect_target_date_tv, "");
                    break;
                }
                String photoUrl = collectBean.getPhoto_url() == null ? "" : collectBean.getPhoto_url();
                ImageView collectTargetLogoIv = helper.getView(R.id.collect_target_logo_iv);
                GlideUtil.loadRoundResource(mContext, photoUrl, collectTargetLogoIv,
                        10, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_two);
                // Follows the same source-type rules as the review row: types 9 and 10 get a tag,
                // and type 10 also has its title passed through formatDesc.
                int sourceType = collectBean.getSource_type() == null ? 0 : collectBean.getSource_type();
                String title = collectBean.getTitle() == null ? "" : collectBean.getTitle();
                helper.setText(R.id.collect_target_title_tv, sourceType == 10 ? formatDesc(title) : title);

                TextView tagTv = helper.getView(R.id.tag_tv);
                // Hidden before the source type is checked, for the same recycling reason as in
                // the review row.
                tagTv.setVisibility(View.GONE);

                DrawableUtil.DrawableBuilder drawableBuilder = null;
                if (sourceType == 9) {
                    tagTv.setVisibility(View.VISIBLE);
                    tagTv.setText(mContext.getString(R.string.strategy));
                    drawableBuilder = new DrawableUtil.DrawableBuilder(mContext)
                            .setGradientLTRoundRadius(20)
                            .setGradientRBRoundRadius(20)
                            .setGradientColors(new int[]{R.color.colorShallowPrimary, R.color.colorPrimary})
                            .setGradientOrientation(GradientDrawable.Orientation.TL_BR);
                } else if (sourceType == 10) {
                    tagTv.setVisibility(View.VISIBLE);
                    tagTv.setText(mContext.getString(R.string.new_find));
                    drawableBuilder = new DrawableUtil.DrawableBuilder(mContext)
                            .setGradientLTRoundRadius(20)
                            .setGradientRBRoundRadius(20)
                            .setGradientColors(new int[]{R.color.light_orange, R.color.find_details_orange})
                            .setGradientOrientation(GradientDrawable.Orientation.TL_BR);
                }
                if (drawableBuilder != null)
                    tagTv.setBackground(drawableBuilder.createGradientDrawable());

                String gmtCreat = collectBean.getGmt_create() == null ? "" : collectBean.getGmt_create();
                helper.setText(R.id.collect_target_date_tv, TimeUtils.getDatePoor(mContext, gmtCreat));
                break;
            }
            case UserAuthMultipleItem.MY_INTEGRAL_DATA: {
                IntegralDto.IntegralBean integralBean = item.getIntegralBean();
                TextView dateTv = helper.getView(R.id.date_tv);
                TextView contentTv = helper.getView(R.id.content_tv);
                TextView integralScoreTv = helper.getView(R.id.integral_score_tv);
                if (integralBean != null) {
                    String createTime = integralBean.getCreate_time();
                    String content = integralBean.getContent();
                    int type = integralBean.getType();
                    int integralScore = integralBean.getIntegral_score();

                    // The time and content are set before the type check, so they appear whatever
                    // the type is.
                    dateTv.setText(TimeUtils.getNormalTimes(createTime, "yyyy-MM-dd HH:mm:ss"));
                    contentTv.setText(content);
                    // Type 1 shows the score with a plus sign in orange, and type 2 shows it with
                    // a minus sign in the shallow text colour. For example, a score of 50 with
                    // type 2 displays "-50". For other types neither the score text nor its colour
                    // is set.
                    if (type == 1) {
                        integralScoreTv.setText("+" + integralScore);
                        integralScoreTv.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    } else if (type == 2) {
                        integralScoreTv.setText("-" + integralScore);
                        integralScoreTv.setTextColor(ContextCompat.getColor(mContext, R.color.shallow_text_color));
                    }
                } else {
                    // A null bean clears all three texts.
                    dateTv.setText("");
                    contentTv.setText("");
                    integralScoreTv.setText("");
                }
                break;
            }
            case UserAuthMultipleItem.MY_CURRENCY_TYPE: {
                helper.setText(R.id.currency_tv, item.getCurrencyBean().getName());

                // Once setChecked has built the list, this row's flag comes from it. The index
                // subtracts the header count because layout positions include header rows, so with
                // one header the row at layout position 3 reads entry 2. Before the first
                // setChecked call the list is null, isClick keeps its default false, and every row
                // shows unchecked.
                if (isClicks != null && isClicks.size() > 0)
                    isClick = isClicks.get(helper.getLayoutPosition() - getHeaderLayoutCount());
                ImageView imageView = helper.getView(R.id.currency_cb_iv);
                if (isClick) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check_on));
                } else {
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check_off));
                }
                break;
            }
            case UserAuthMultipleItem.MY_ORDER_TYPE: {
                MyOrderDto.OrderBean orderBean = item.getOrderBean();
                TextView orderNumberTv = helper.getView(R.id.order_number_tv);
                TextView orderStatusTv = helper.getView(R.id.status_tv);
                ImageView photoIv = helper.getView(R.id.photo_iv);
                TextView titleTv = helper.getView(R.id.title_tv);
                TextView detailsTv = helper.getView(R.id.options_desc_tv);
                TextView paymentAnnualTv = helper.getView(R.id.payment_annual_tv);
                TextView writeCommentTv = helper.getView(R.id.write_comment_tv);
                TextView lookVoucherTv = helper.getView(R.id.look_voucher_tv);

                // Without a bean, the title, details, price and status texts are cleared and the
                // voucher button is hidden.
                if (orderBean == null) {
                    titleTv.setText("");
                    detailsTv.setText("");
                    paymentAnnualTv.setText("");

                    orderStatusTv.setText("");
                    titleTv.setText("");
                    lookVoucherTv.setVisibility(View.GONE);
                    break;
                }

                int isComment = orderBean.getIs_reviewed();
                int status = orderBean.getStatus();
                // The comment button is shown only for orders that are not yet reviewed
                // (is_reviewed 0) and whose status is -1 or 9, which the switch below labels
                // completed and verified. Registering the child id routes its clicks to the
                // adapter's child-click listener.
                if (isComment == 0 && (status == -1 || status == 9)) {
                    setWriteCommentBg(writeCommentTv);
                    writeCommentTv.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.write_comment_tv);
                } else {
                    writeCommentTv.setVisibility(View.GONE);
                }
                // isTrimEmpty treats a null, empty or whitespace-only attachment URL alike, and
                // each of these hides the voucher button.
                if (StringUtils.isTrimEmpty(orderBean.getAttachment_url())) {
                    lookVoucherTv.setVisibility(View.GONE);
                } else {
                    setLookVoucherBg(lookVoucherTv);
                    lookVoucherTv.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.look_voucher_tv);
                }

                orderNumberTv.setText(mContext.getString(R.string.order_code, orderBean.getTrade_number()));
                MyOrderDto.OrderBean.SnapshootBean snapshoot = orderBean.getSnapshoot();
                if (snapshoot != null) {
                    titleTv.setText(snapshoot.getTitle());
                    detailsTv.setText(snapshoot.getOptions_desc());
                    GlideUtil.loadDefault(mContext, snapshoot.getPhoto_url(), photoIv, R.drawable.placeholder_adv_two);
                }

                // The price is rounded up (RoundingMode.UP) and then put into the payment_annual
                // string, after the currency and a leading tab.
                String paymentAnnual = FMStringUtls.formatPrice(orderBean.getPayment_annual(), RoundingMode.UP, false, false, true);
                String string = mContext.getString(R.string.payment_annual, orderBean.getPayment_currency(), "\t" + paymentAnnual);
                SpannableStringBuilder builder = new SpannableStringBuilder(string);
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.find_details_orange));
                // Only the text from index 3 to the end is coloured orange; the first three
                // characters keep the view's default colour.
                builder.setSpan(span, 3, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                paymentAnnualTv.setText(builder);

                // Maps the numeric order status to a label. Status codes not listed here set no
                // label.
                switch (status) {
                    case -3:
                        orderStatusTv.setText(mContext.getString(R.string.unpaid));
                        break;
                    case -2:
                        orderStatusTv.setText(mContext.getString(R.string.unconfirmed));
                        break;
                    case -1:
                        orderStatusTv.setText(mContext.getString(R.string.completed));
                        break;
                    case 1:
                        orderStatusTv.setText(mContext.getString(R.string.refun));
                        break;
                    case 2:
                        orderStatusTv.setText(mContext.getString(R.string.handling));
                        break;
                    case 5:
                        orderStatusTv.setText("退款中");
                        break;
                    case 7:
                        orderStatusTv.setText(mContext.getString(R.string.hold_send));
                        break;
                    case 8:
                        orderStatusTv.setText(mContext.getString(R.string.hold_verified));
                        break;
                    case 9:
                        orderStatusTv.setText(mContext.getString(R.string.verified));
                        break;
                    case 10:
                        orderStatusTv.setText(mContext.getString(R.string.overstay));
                        break;
                    case 11:
                        orderStatusTv.setText("部分退款");
                        break;
                }
                break;
            }
        }
    }

    /**
     * Pads the button by 10dp left and right and 5dp top and bottom on every bind. It then applies
     * one shared top-to-bottom primary gradient with corner radius 40, created on the first call
     * from mContext.
     */
    private void setLookVoucherBg(TextView tv) {
        tv.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(5), ConvertUtils.dp2px(10), ConvertUtils.dp2px(5));
        if (lookVoucherBg == null) {
            lookVoucherBg = new DrawableUtil.DrawableBuilder(mContext)
                    .setGradientColors(new int[]{R.color.colorPrimary, R.color.colorShallowPrimary})
                    .setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                    .setGradientRoundRadius(40)
                    .createGradientDrawable();
        }
        tv.setBackground(lookVoucherBg);
    }

    /**
     * Works the same way as setLookVoucherBg, with its own cached drawable and an orange gradient
     * instead of the primary one.
     */
    private void setWriteCommentBg(TextView tv) {
        tv.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(5), ConvertUtils.dp2px(10), ConvertUtils.dp2px(5));
        if (writeCommentBg == null) {
            writeCommentBg = new DrawableUtil.DrawableBuilder(mContext)
                    .setGradientColors(new int[]{R.color.find_details_orange, R.color.light_orange})
                    .setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                    .setGradientRoundRadius(40)
                    .createGradientDrawable();
        }
        tv.setBackground(writeCommentBg);
    }

    // Replaces each "#name[extra]#" marker with "#name"
    private CharSequence formatDesc(String str) {
        try {

            // Both the name and the bracket text must have at least one character and contain no
            // #, [ or ]. So "#[x]#" and "#a[]#" are left unchanged.
            String regex = "#[^#\\[\\]]{1,}(\\[[^#\\[\\]]{1,}\\])#";
            Pattern p = Pattern.compile(regex);
            Matcher matcher = p.matcher(str);
            StringBuffer a = new StringBuffer("");
            while (matcher.find()) {
                String group = matcher.group();

                // Applied to a single match, the lookbehind and the lazy group capture only the
                // text between the leading # and the bracket. For example, "#Park[5]#" yields
                // "Park".
                String regex2 = "(?<=#)(.*?)(?=\\[.*?\\]#)";   //(?<=#)(.*?)(?=\[.*?\]#)
                Pattern p2 = Pattern.compile(regex2);
                Matcher matcher2 = p2.matcher(group);
                StringBuffer a2 = new StringBuffer("");
                while (matcher2.find()) {
                    a2.append(matcher2.group(1));
                }
                // quoteReplacement stops a $ or backslash in the name from being read as a group
                // reference.
                matcher.appendReplacement(a, Matcher.quoteReplacement("#" + a2));
            }
            // Copies the text after the last marker; a title with no markers comes back unchanged.
            matcher.appendTail(a);
            return a;

        } catch (Exception e) {
            // Any exception thrown while matching makes the shown title empty.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Holds one entry per data item, true only at the checked position. It is null until
     * setChecked is first called.
     */
    private List<Boolean> isClicks;
    /**
     * Holds the flag read from isClicks for the currency row currently being bound.
     */
    private boolean isClick;

    /**
     * Gives single selection. It rebuilds the list at the current data size with every entry
     * false, sets the entry at itemPosition to click, and rebinds all rows. For example, with five
     * items, setChecked(true, 2) gives [false, false, true, false, false]; an itemPosition outside
     * 0 to 4 leaves every entry false.
     */
    public void setChecked(boolean click, int itemPosition) {
        if (isClicks == null)
            isClicks = new ArrayList<>();
        else
            isClicks.clear();

        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                isClicks.add(false);
            }
        }

        for (int i = 0; i < isClicks.size(); i++) {
            if (itemPosition == i) {
                isClicks.set(i, click);
            } else {
                isClicks.set(i, false);
            }
        }

        // Rebinding every row lets the previously checked row redraw as unchecked as well.
        notifyDataSetChanged();
    }


}
