/*
 * Declares the splash screen's view and presenter. The presenter runs the start animation and
 * advert using the banner, skip button and logo it is given, and handles skips and advert clicks.
 * It shows the guide pages and starts startup work: environment setup, loading city and hotel
 * location data, uploading statistics and first-download handling. The view shows the advert as an
 * image or a video and can cancel the countdown.
 */
package com.talvedor.findmacau.main.contract;

import android.widget.Button;
import android.widget.ImageView;

import com.ms.banner.Banner;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.SplashDto;

/**
 * 启动页 Contract
 */
public interface SplashContract {
    interface View extends BaseView<Presenter> {
        void loadPhotoFormPath(SplashDto splashDto);

        /**
         * 播放广告视频
         *
         */

        void playAdvVideo(SplashDto splashDto);

         /**
         * 取消倒计时
         *
         */
        void cancelCountDown();

    }

    interface Presenter extends BasePresenter<View> {
        void startAnimationAndAdv(Banner banner, Button tvSkip, ImageView ivLogo);

        void doSkip();

        void showGuidePage(Banner banner, Button btnInto);
        void initApiEnvironment();

        /**
         * 获取启动页广告
         */
        void getSplashAdv();

        /**
         * 开屏广告点击
         * @param splashTypeDto
         */
        void splashClick(SplashDto splashTypeDto);

        void getCityData();

        void getHotelLocations();
        /**
         * 统计老数据定时上传
         *
         */
        void uploadStatisticalData();

        /**
         * 首次下载执行maran命令
         */
        void downloadAppFirst();
    }
}
