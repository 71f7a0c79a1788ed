// Stand-in for skin.support.widget (not served by any registry): re-applies a view's layout background from the current skin.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper {

    private static final int[] ATTRS = {android.R.attr.background};

    private final View view;
    private int backgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    /**
     * Remembers the background resource the layout gives the view and applies it from the skin.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            backgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        applySkin();
    }

    /**
     * Sets the remembered background again, from the skin when it has one of the same name.
     */
    public void applySkin() {
        SkinCompatResources resources = SkinCompatResources.getInstance();
        if (backgroundResId == 0 || resources.getAppContext() == null) {
            return;
        }
        if ("color".equals(view.getResources().getResourceTypeName(backgroundResId))) {
            view.setBackgroundColor(resources.getColor(backgroundResId));
        } else {
            view.setBackgroundDrawable(resources.getDrawable(backgroundResId));
        }
    }
}
