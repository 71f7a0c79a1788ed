package com.talvedor.findmacau.novelty.contract;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.DragAndSwipeAdapter;
import com.talvedor.findmacau.data.remote.dto.NoveltyTagDto;
import com.talvedor.findmacau.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * View and presenter contract for composing and posting a novelty.
 */
public interface PublishNoveltyContract {
    interface View extends BaseView<Presenter> {
        void updateLocationText(String locationText);

        void postNovelty();

        void referenceResult(Bundle data);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Every argument may be null, so a post can be text-only, pictures-only or tags-only.
         */
        void postNovelty(@Nullable String content, @Nullable String locationName, @Nullable List<NoveltyTagDto> tagDtos);

        /**
         * Pulls the tag entries out of the styled editor text.
         */
        List<NoveltyTagDto> parseRichText(CharSequence richText);

        void showChooseDialog();

        ArrayList<String> extractPicPath(DragAndSwipeAdapter dragAndSwipeAdapter);

        /**
         * The picked location's coordinates go into a recreated screen's saved state and back.
         */
        void saveLocation(Bundle outState);

        void restoreLocation(Bundle savedState);

        /**
         * Uploads the paths one after another, each step starting the next; isFirst marks the
         * first call, which clears earlier results, and isVideo selects the video upload.
         */
        void ossRecursionUpload(List<String> list, boolean isFirst, boolean isVideo);

        void openPicSelectPage(DialogUtil.DialogClickCallback dialogClickCallback);

        void openTakePicPage(DialogUtil.DialogClickCallback dialogClickCallback);

        void loadFragment(int idx);

        void showLoadingDialog(boolean isShow);
    }

}
