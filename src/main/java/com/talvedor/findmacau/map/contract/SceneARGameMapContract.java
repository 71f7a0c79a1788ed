/*
 * Declares the MVP contract for the AR game scene map, plus two callbacks. The presenter styles
 * the map, adds markers for scene points, loads game status, downloads images, claims coupons,
 * shares and shows the task, mission, unlock and conversation dialogs. The view starts a single
 * location fix and receives the scene info. GetCouponCallback reports a boolean outcome from
 * getCoupon and share. LocationListener hands back the location, a bounds and the map's
 * location-changed listener.
 */
package com.talvedor.findmacau.map.contract;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.ARGameSceneInfoDto;

import java.util.List;

public interface SceneARGameMapContract {

    interface View extends BaseView<Presenter>{
        /**
         * The fix is not returned; it comes back later through the given listener's
         * onLocationResult.
         */
        void startOnceLocation(LocationListener locationListener);

        void getGameStatusInfoSuccess(ARGameSceneInfoDto gameStatusResultBean);
    }

    interface Presenter extends BasePresenter<View>{
        /**
         * 设置地图样式
         */
        void setupLocationStyle(AMap aMap, int locationType);

        void addMarker(List<Marker> markers, List<ARGameSceneInfoDto.ScenePointBean> scenePoints);

        /**
        * 清除之前步行路线  若是有的话
        * */
        void removeLastWalkPolyline();

        /**
         * 获取已点亮开放的场景
          */
        void getGameStatusInfo();

        /**
         *  下载图片
         */
        void downloadImg(List<String> urlPath);

        /**
         *  获取优惠券
         */
        void getCoupon(int promotionId, GetCouponCallback getCouponCallback);

        /**
         * 分享
         * @param getCouponCallback
         */
        void share(ARGameSceneInfoDto infoDto, GetCouponCallback getCouponCallback);

        /**
         * 显示分享对话框
         */
        void showShareDialog();

        /**
         * 任务说明
         */
        void showTaskSpecification(String memo);

        /**
         * 展示任务选择对话框
         */

        void showMissionDialog(ARGameSceneInfoDto gameSceneInfoDto);

        /**
         * 移除分享对话框
         */
        void dismissShareDialog();

        /**
         * 解锁AR界面对话框
          */
        void showUnlockARDialog(ARGameSceneInfoDto.ScenePointBean scenePointBean);

        void showConversationDialog(ARGameSceneInfoDto.ScenePointBean scenePointBean);
    }
    /**
     * 获取优惠券的回调
     */
    interface GetCouponCallback{
        void getCouponResult(boolean result);
    }

    interface LocationListener{
        /**
         * Carries LocationSource's OnLocationChangedListener next to the AMapLocation, so the
         * receiver can pass the fix to the map's location layer itself.
         */
        void onLocationResult(AMapLocation mAMapLocation, LatLngBounds bounds, LocationSource.OnLocationChangedListener mListener);
    }
}
