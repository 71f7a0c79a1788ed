// Stand-in for skin.support.widget (not served by any registry): an ImageView whose layout image and background follow the current skin.
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatImageView extends AppCompatImageView implements SkinCompatSupportable {

    private static final int[] ATTRS = {android.R.attr.src};

    private final SkinCompatBackgroundHelper backgroundHelper;
    private int srcResId;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            srcResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        applySrc();
    }

    /**
     * setImageResource and setBackgroundResource are not overridden here, so ids given in code are
     * not re-skinned, whereas the library's view re-skins those as well.
     */
    @Override
    public void applySkin() {
        backgroundHelper.applySkin();
        applySrc();
    }

    /**
     * Only an image given in the layout is re-skinned; images set in code are left alone.
     */
    private void applySrc() {
        if (srcResId != 0 && SkinCompatResources.getInstance().getAppContext() != null) {
            setImageDrawable(SkinCompatResources.getInstance().getDrawable(srcResId));
        }
    }
}
