/*
 * Contract for a barrage item view: create it from a context, expose its root and image view, and
 * bind a model into it.
 */
package com.talvedor.findmacau.widget.barrage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 布局需要的层级布局通过此类来显示
 * <p>
 * 方便拓展不同类型的弹幕样式
 */

public abstract class BaseBarrageViewHolder {

    public abstract void initBarrageView(Context context);

    public abstract View getBarrageView();

    public abstract ImageView getBarrageImageView();

    public abstract void loadBarrageModelToView(Context context, BaseBarrageBean barrageModel);

}
