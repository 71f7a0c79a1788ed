/*
 * Binds each CommonIconDto to an icon-and-title cell, and on click turns its jump_url into a
 * navigation action. convert fills the cell's views and hands clicks to startForActivity. That
 * method reads the type, subtype, typeId and typeParentId query parameters from the URL. It then
 * chooses by type: open a screen, log an analytics event, run a login-gated action or post a
 * tab-switch event. The adapter holds the host fragment's Activity, which case 7, case 8 and the
 * QA title string use in place of mContext.
 */
package com.talvedor.findmacau.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveActivity;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.data.remote.dto.CommonIconDto;
import com.talvedor.findmacau.h5.activity.QAActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.CityActivity;
import com.talvedor.findmacau.main.activity.HotelActivity;
import com.talvedor.findmacau.main.fragment.HomeNewFragment;
import com.talvedor.findmacau.overseastrip.DestinationCitysActivity;
import com.talvedor.findmacau.shortvideo.NoveltyHotVideoActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.store.activity.StrategyActivity;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.fmcore.helper.rxbus.RxBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNewTitleAdapter extends BaseQuickAdapter<CommonIconDto, BaseViewHolder> {
    private Context activity;
    public HomeNewTitleAdapter(HomeNewFragment fragment, List<CommonIconDto> data) {
        super(R.layout.adapter_home_new_title, data);
        // getActivity() is read once here, so the fragment should be attached when the adapter is
        // built; otherwise the stored context stays null for every later click.
        this.activity=fragment.getActivity();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonIconDto bean) {
        ImageView imageView = helper.getView(R.id.image);
        helper.setText(R.id.text,bean.getTitle());
        GlideUtil.loadDefault(mContext,bean.getIcon(),imageView);
        // A new listener is set on every bind, so a recycled cell always opens the item it
        // currently shows, not the one it held before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForActivity(bean);
            }
        });
    }

    /**
     * 根据URL启动Activity
     * @param sectionBean
     */
    private void startForActivity(CommonIconDto sectionBean) {
        String linkUrl=sectionBean.getJump_url();
        String type=FMStringUtls.getParmFromUrl(linkUrl,"type");
        String subtype=FMStringUtls.getParmFromUrl(linkUrl,"subtype");
        String typeId=FMStringUtls.getParmFromUrl(linkUrl,"typeId");
        String typeParentId=FMStringUtls.getParmFromUrl(linkUrl,"typeParentId");
        Map<String, String> params = new HashMap<>();
        // The switch needs type to be non-null, because switching on a null String throws
        // NullPointerException; a URL without a type parameter therefore can't reach default.
        switch (type){
            case "1":
                //城事攻略
                params.put( "title", "城事熱帖");
                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyTravelGuideUserClick");
                StrategyActivity.launchActivity(mContext,sectionBean.getCommodity_type_id());
                break;
            case "3":
                //探索世界
                params.put( "title", "探索世界");
                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyOverSeaUserClick");
                DestinationCitysActivity.launchActivity(mContext);
                break;
            case "4":
                //问答
                params.put( "title", "问答");
                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyQaUserClick");
                // The action is registered first, then a LoginValid check is added, and doCall
                // runs them. The QA event and the QA page launch sit inside the action so they go
                // through that check, while the event just above fires on every click.
                SingleCall.getInstance().setAction(()->{
                    FMEventUtils.getInstance(mContext).onUMEvent("qa_user_click");
                    QAActivity.launchActivity(mContext,activity.getString(R.string.qa_url),0);
                }).addValid(new LoginValid(mContext)).doCall();
                break;
            case "5":
                //新发现
                params.put( "title", "新发现");
                NoveltyHotVideoActivity.launchActivity(mContext);
                break;
            case "6":
                //城事活动
                params.put( "title", "城事活动");
                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyActivityEnterUserClick");
                ActiveActivity.launchActivity(mContext);
                break;
            case "7":
                // Unlike the other cases, this one builds the Intent directly with the stored
                // Activity rather than calling a launchActivity helper.
                Intent intent = new Intent(activity, CityActivity.class);
                activity.startActivity(intent);
                break;
            case "8":
                //酒店
                params.put( "title", "酒店");
                HotelActivity.launchActivity(activity);
                break;
            case "2":
            case "9":
                // subtype picks the LocalActivity category: "1" gives 1, "2" gives 2, and any
                // other value, including a missing one, gives 5.
                if("1".equals(subtype)){
                    //旅游服务美食
                    params.put( "title", "旅游服务美食");
                    FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyShopUserClick");
                    LocalActivity.launchActivity(mContext,1,0);
                }else if("2".equals(subtype)){
                    //旅游服务购物
                    params.put( "title", "旅游服务购物");
                    FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyShopUserClick");
                    LocalActivity.launchActivity(mContext,2,0);
                }else{
                    //旅游服务景点
                    params.put( "title", "旅游服务景点");
                    FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyShopUserClick");
                    LocalActivity.launchActivity(mContext,5,0);
                }
                break;
            case "10":
                //攻略地图
                FMEventUtils.getInstance(mContext).onUMEvent("kShopEventKeyMap");
                // No screen opens here. A Bundle with switch_tab_position 3 is posted on RxBus
                // under the tag "EVENT_HOME_PAGE" for whichever subscriber listens on that tag.
                Bundle bundle = new Bundle();
                bundle.putInt("switch_tab_position", 3);
                RxBus.getDefault().post(bundle, "EVENT_HOME_PAGE");
                break;
            case "11":
                //外链
                String subString = linkUrl.split("url=")[1];
                X5WebViewActivity.launchActivity(mContext,subString);
                break;
            case "12":
                //查看某个分类的商品列表
                StoreListActivity.launchActivity(mContext,
                        Integer.parseInt(typeId)
                        ,Integer.parseInt(typeParentId),2);
                break;
            case "13":
                //商品详情
                CommodityDetailActivity.launchActivity(mContext,Integer.parseInt(typeId));
                break;
            case "14":
                //查看酒店
                HotelDetailActivity.launchActivity(mContext,Integer.parseInt(typeId),null,null,null,null);
                break;

            // Unknown type values, for example "99", do nothing on click.
            default:
                break;
        }
    }
}
