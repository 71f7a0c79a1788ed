/*
 * Declares the main screen's presenter, which loads public configuration, checks for upgrades and
 * supplies an image-viewer helper for String sources. The view interface adds nothing beyond
 * BaseView.
 */
package com.talvedor.findmacau.main.contract;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;

public interface MainContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取公共配置信息
         */
        void getPublicConfigure();

        /**
         * 检查更新
         */
        void checkUpgrade();

        /**
         * 初始化图片查看器
         */
        ImageWatcherHelper<String> getImageWatcher();
    }
}
