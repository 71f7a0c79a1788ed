// Stand-in for com.ms.banner (not served by any registry): page transition animations for Banner.setBannerAnimation.
package com.ms.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** Plain sliding pages. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
    /** Pages turn around their vertical axis like the faces of a tablet. */
    public static final Class<? extends ViewPager.PageTransformer> Tablet = TabletTransformer.class;
    /** The next page stays in place and is uncovered by the current one sliding away. */
    public static final Class<? extends ViewPager.PageTransformer> Stack = StackTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0f);
            page.setRotationY(0f);
            page.setAlpha(1f);
        }
    }

    public static class TabletTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
            page.setTranslationX(0f);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(rotation);
        }
    }

    public static class StackTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
        }
    }
}
