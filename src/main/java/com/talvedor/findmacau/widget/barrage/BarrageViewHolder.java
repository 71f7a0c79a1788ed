/*
 * Inflates the default barrage item view, applies the gravity given at construction, and binds
 * BarrageDto.BarrageBean data into it. Binding sets the text and loads the icon through Glide. For
 * clickable items it also installs a click handler that opens a screen chosen by barrage type and
 * reports a click event. initBarrageView must run before the getters or loadBarrageModelToView,
 * because it is the only place the view fields are assigned.
 */
package com.talvedor.findmacau.widget.barrage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.BarrageDto;
import com.talvedor.findmacau.data.remote.dto.FeatureDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;
import com.talvedor.findmacau.find.activity.FindDetailsActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.travelroute.activity.TravelRouteDetailActivity;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认样式
 */

public class BarrageViewHolder extends BaseBarrageViewHolder {

    /**
     * Root of the inflated layout; returned by getBarrageView, which the animations move.
     */
    private View rootView;

    private RelativeLayout barrageRoot;

    private ImageView headerIv;
    private TextView contentTv;

    /**
     * Applied to barrage_root's FrameLayout params in initBarrageView.
     */
    private int mLayoutGravity;

    public BarrageViewHolder(int gravity) {
        this.mLayoutGravity = gravity;
    }

    @Override
    public void initBarrageView(Context context) {
        // The cast below requires barrage_root's params to be FrameLayout.LayoutParams, so its
        // parent in the layout must be a FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_anim, null);
        barrageRoot = (RelativeLayout) rootView.findViewById(R.id.barrage_root);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) barrageRoot.getLayoutParams();
        layoutParams.gravity = mLayoutGravity;
        barrageRoot.setLayoutParams(layoutParams);
        headerIv = rootView.findViewById(R.id.head_iv);
        contentTv = rootView.findViewById(R.id.content_tv);
    }

    @Override
    public View getBarrageView() {
        return rootView;
    }

    @Override
    public ImageView getBarrageImageView() {
        return headerIv;
    }

    @Override
    public void loadBarrageModelToView(Context context, BaseBarrageBean barrageModel) {
        // Models of any other class leave the views unchanged.
        if (barrageModel instanceof BarrageDto.BarrageBean) {
            BarrageDto.BarrageBean model = (BarrageDto.BarrageBean) barrageModel;
            // null2Length0 turns a null content into an empty string.
            contentTv.setText(StringUtils.null2Length0(model.getContent()));
            GlideUtil.loadDefault(context, model.getIcon_url(), headerIv);
            // Type and sub-type are captured at bind time for the click handler.
            final int type = model.getBarrage_type();
            final int sub_type = model.getSub_type();
            // 不能点击
            if (model.getIs_can_click() == 0) {
                return;
            }
            // One map is created per bind and shared by every click. Each branch writes the same
            // key "type " (with a trailing space), so the map holds at most one entry.
            Map<String, String> eventMap = new HashMap<>();
            // click
            barrageRoot.setOnClickListener(v -> {
                switch (type) {
                    // Route: builds a TravelRouteDto from the H5 URL and share data. The share
                    // model is dereferenced directly, so it must be non-null for this type.
                    case 0:
                        // 路线
                        eventMap.put("type ", "路线");
                        TravelRouteDto routeDto = new TravelRouteDto();
                        routeDto.setH5_url(model.getH5_url());
                        ShareModelDto shareModel = model.getShare_model();
                        routeDto.setShare_url(shareModel.getShare_url());
                        routeDto.setDescription(shareModel.getShare_content());
                        routeDto.setTitle(shareModel.getShare_title());
                        routeDto.setShare_icon_url(shareModel.getShare_icon_url());
                        TravelRouteDetailActivity.launchActivity(context, model.getBarrage_id(), model.getBarrage_type(), routeDto);
                        break;
                    // Scenic spot: same as a route, except the share title goes into the DTO's
                    // content field.
                    case 1:
                        // 景点介绍
                        eventMap.put("type ", "景点");
                        TravelRouteScenicDto scenicDto = new TravelRouteScenicDto();
                        scenicDto.setH5_url(model.getH5_url());
                        ShareModelDto shareModel1 = model.getShare_model();
                        scenicDto.setShare_url(shareModel1.getShare_url());
                        scenicDto.setDescription(shareModel1.getShare_content());
                        scenicDto.setContent(shareModel1.getShare_title());
                        scenicDto.setShare_icon_url(shareModel1.getShare_icon_url());
                        TravelRouteDetailActivity.launchActivity(context, model.getBarrage_id(), model.getBarrage_type(), scenicDto);
                        break;
                    // Opens the find details screen using only the barrage id.
                    case 2:
                        // 发现澳门
                        eventMap.put("type ", "发现澳门");
                        FindDetailsActivity.launchActivity(context, model.getBarrage_id());
                        break;
                    // Types 3 and 6 only record the event and open nothing.
                    case 3:
                        // 问答
                        eventMap.put("type ", "问答");
                        break;
                    // With sub_type 2, the video screen opens. Otherwise an H5 URL containing
                    // "taobao" goes to openTaobao, any other non-blank URL opens the web view, and
                    // a blank URL opens nothing, though the event is still sent.
                    case 4:
                        // 最新发现
                        eventMap.put("type ", "最新发现");
                        FeatureDto.FeatureBean featureBean = new FeatureDto.FeatureBean();
                        featureBean.setFeature_id(model.getBarrage_id());
                        featureBean.setContent_url(model.getH5_url());
                        featureBean.setShare_model(model.getShare_model());
                        featureBean.setType(model.getBarrage_type());
                        featureBean.setTitle(model.getTitle());
                        if (sub_type == 2) {
                            VideoDetailActivty.launchActivity(context, featureBean);
                        } else if (!StringUtils.isTrimEmpty(model.getH5_url())) {
                            if (model.getH5_url().contains("taobao")) {
                                FMAppInfoUtils.openTaobao(context, model.getH5_url());
                            } else {
                                X5WebViewActivity.launchActivity(context, featureBean);
                            }
                        }
                        break;
                    // Always opens the video screen, whatever the sub-type.
                    case 5:
                        //推荐视频
                        eventMap.put("type ", "推荐视频");
                        FeatureDto.FeatureBean videoBean = new FeatureDto.FeatureBean();
                        videoBean.setFeature_id(model.getBarrage_id());
                        videoBean.setContent_url(model.getH5_url());
                        videoBean.setShare_model(model.getShare_model());
                        videoBean.setType(model.getBarrage_type());
                        videoBean.setTitle(model.getTitle());
                        VideoDetailActivty.launchActivity(context, videoBean);
                        break;
                    case 6:
                        // 附近惊喜
                        eventMap.put("type ", "附近惊喜");
                        break;
                    // Unknown types send the event with an empty map.
                    default:
                        break;
                }
                // Sent for every click, after any navigation the branch started.
                FMEventUtils.getInstance(context).onUMEvent("barrage_user_click", eventMap);
            });
        }
    }
}
