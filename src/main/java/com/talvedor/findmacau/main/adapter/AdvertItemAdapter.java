/*
 * Binds advert rows of a multi-type RecyclerView list, using the chad quick-adapter base, which
 * picks a layout from each item's type code. The constructor registers three type codes with
 * layouts, but convert fills only codes 10001 (one image) and 10002 (two images). Both branches
 * read the advert from the shared data list at layout position minus one, not from the item
 * argument. They then decide whether a traffic badge shows, load photos through GlideUtil and open
 * X5WebViewActivity when an image is tapped.
 */
package com.talvedor.findmacau.main.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.utils.GlideUtil;

import java.util.List;

public class AdvertItemAdapter extends BaseMultiItemQuickAdapter<AdvertMultipleItem,BaseViewHolder> {

    /**
     * The same list object handed to the base class, kept so convert can index it by layout
     * position.
     */
    private List<AdvertMultipleItem> data;
    /**
     * Used to start the web page and to log click events; mContext from the base class is used for
     * resources and image loading.
     */
    private Activity mActivity;

    public AdvertItemAdapter(Activity activity,List data) {
        super(data);
        this.data=data;
        mActivity=activity;
        // Each code must match the type the item reports for this layout to be picked, and convert
        // switches on these same numbers.
        addItemType(10001, R.layout.adapter_item_advert_one);
        addItemType(10002, R.layout.adapter_item_advert_two);
        addItemType(10003,R.layout.adapter_item_member_card);

    }


    @Override
    protected void convert(BaseViewHolder helper, AdvertMultipleItem item) {

        // Type code of the row being bound; a code with no case here leaves the row as it was
        // inflated.
        switch (helper.getItemViewType()) {
            case 10001: {
                // Layout position is one ahead of the data index, so position 0 is skipped and
                // position n reads data[n-1]. With three adverts, positions 1 to 3 read indices 0
                // to 2 and position 4 returns early.
                if (helper.getLayoutPosition() <= 0 || helper.getLayoutPosition() > data.size())
                    return;
                ImageView item_advert_one_image = helper.getView(R.id.item_advert_one_image);
                ViewGroup.LayoutParams isParams = item_advert_one_image.getLayoutParams();
                // The image spans the screen less 36dp and keeps a 1110:650 shape. On a
                // 1080px-wide screen at density 3, the width is 1080 - 108 = 972 and the height is
                // 972 * 650 / 1110 = 569 after integer division.
                isParams.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(36);
                isParams.height = isParams.width * 650 / 1110;
                item_advert_one_image.setLayoutParams(isParams);
                // Declared final so the click listener below can capture it; the photo load below
                // reads index 0 of its photo list, so this type needs at least one photo.
                final AdvertDto advertDto = data.get(helper.getLayoutPosition() - 1).getAdvertDto();

                ImageView flow_logo = helper.getView(R.id.flow_logo);

                // The badge shows only when is_topup is 1 and is_get_flow is null or 0. Every
                // other combination sets it to GONE, which also hides a badge left on a recycled
                // row.
                if (advertDto.getIs_topup() != null && advertDto.getIs_topup() == 1) {
                    Integer is_get_flow = advertDto.getIs_get_flow();
                    Double free_traffic_mb = advertDto.getFree_traffic_mb();

                    if (is_get_flow == null || is_get_flow == 0) {
                        flow_logo.setVisibility(View.VISIBLE);
                        if (free_traffic_mb != null) {
                            Bitmap bitmap = null;
                            // The amount is truncated to an int, and only 50, 100, 200, 300, 400
                            // and 500 have an image. Any other value, such as 75.0, leaves bitmap
                            // null, so the visible badge gets no image. When the amount itself is
                            // null, the image is not set here at all.
                            switch (free_traffic_mb.intValue()) {
                                case 50:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add50);
                                    break;
                                case 100:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add100);
                                    break;
                                case 200:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add200);
                                    break;
                                case 300:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add300);
                                    break;
                                case 400:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add400);
                                    break;
                                case 500:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add500);
                                    break;

                            }
                            flow_logo.setImageBitmap(bitmap);
                        }
                    } else {
                        flow_logo.setVisibility(View.GONE);
                    }
                } else {
                    flow_logo.setVisibility(View.GONE);
                }



                //连接加载图片
                GlideUtil.loadDefault(mContext,advertDto.getAdvertPhotoDtoList().get(0).getUrl(),item_advert_one_image, R.drawable.ic_default_rectangle);
                // A tap first logs the click event for this advert, then opens its page in
                // X5WebViewActivity with the tag and number given.
                item_advert_one_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发送广告点击统计
                        FMEventUtils.onEvent(mActivity,advertDto, "discover_ad_user_click");
                        X5WebViewActivity.launchActivity(mActivity,advertDto, "LastFind",107);
                    }
                });
                //广告标题
                helper.setText(R.id.item_advert_one_title,advertDto.getTitle());
                break;
            }
            case 10002:
                // As in type 10001, the position is checked before the index is read, so a
                // position of 0 or beyond data.size() is skipped.
                if (helper.getLayoutPosition()<=0||helper.getLayoutPosition()>data.size())
                    return;
                // The two images load photo indices 0 and 1, so an advert of this type needs at
                // least two photos.
                final AdvertDto advertDto1 = data.get(helper.getLayoutPosition() - 1).getAdvertDto();
                ImageView item_advert_one_left_image=helper.getView(R.id.item_advert_one_left_image);
                ImageView item_advert_one_right_image=helper.getView(R.id.item_advert_one_right_image);

                // This badge view is hidden when is_topup is not 1, as in type 10001.
                if (advertDto1.getIs_topup() != null && advertDto1.getIs_topup() == 1) {
                    // This row's badge uses the id flow_logo_2 and is looked up inside the branch;
                    // the else branch fetches the same view to hide it.
                    ImageView flow_logo = helper.getView(R.id.flow_logo_2);

                    Integer is_get_flow = advertDto1.getIs_get_flow();
                    Double free_traffic_mb = advertDto1.getFree_traffic_mb();

                    if (is_get_flow == null || is_get_flow == 0) {
                        flow_logo.setVisibility(View.VISIBLE);
                        if (free_traffic_mb != null) {
                            Bitmap bitmap = null;
                            // Same amount-to-image mapping as in type 10001: only the six exact
                            // values get an image, and any other value sets null.
                            switch (free_traffic_mb.intValue()) {
                                case 50:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add50);
                                    break;
                                case 100:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add100);
                                    break;
                                case 200:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add200);
                                    break;
                                case 300:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add300);
                                    break;
                                case 400:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add400);
                                    break;
                                case 500:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add500);
                                    break;

                            }
                            flow_logo.setImageBitmap(bitmap);
                        }
                    } else {
                        flow_logo.setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.flow_logo_2).setVisibility(View.GONE);
                }

                //内嵌加载
                GlideUtil.loadDefault(mContext,advertDto1.getAdvertPhotoDtoList().get(0).getUrl(),item_advert_one_left_image);
                GlideUtil.loadDefault(mContext,advertDto1.getAdvertPhotoDtoList().get(1).getUrl(),item_advert_one_right_image);

                // Both images open the same advert page; unlike type 10001, no click event is
                // logged here.
                item_advert_one_left_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        X5WebViewActivity.launchActivity(mActivity,advertDto1, "LastFind",107);
                    }
                });
                item_advert_one_right_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        X5WebViewActivity.launchActivity(mActivity,advertDto1, "LastFind",107);
                    }
                });
                // The title of the two-image row goes to its own text view id.
                helper.setText(R.id.item_advert_two_title,advertDto1.getTitle());
                break;


        }
    }

}
