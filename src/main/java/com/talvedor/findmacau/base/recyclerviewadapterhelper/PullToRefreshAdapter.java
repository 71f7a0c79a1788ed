/*
 * Binds Status items to rows of pulltorefresh_item_layout for a pull-to-refresh list. Each bind
 * registers child click listeners on the image, name and text views, so taps on them reach the
 * adapter's child-click callback. It then fills the row from its layout position with a repeating
 * icon, a numbered name and a numbered content line.
 */
package com.talvedor.findmacau.base.recyclerviewadapterhelper;

import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;

/**
 * 下拉刷新
 */
public class PullToRefreshAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
        }
        @Override
        public void onClick(View widget) {
        }
    };
    public PullToRefreshAdapter() {
        super(R.layout.pulltorefresh_item_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, Status item) {
        // Listeners are registered on every bind because view holders are recycled. These three
        // view ids are the ones this adapter passes to its child-click listener.
        helper.addOnClickListener(R.id.img)
                .addOnClickListener(R.id.tweetText)
                .addOnClickListener(R.id.tweetName);
        // The icon follows the same three-step cycle by position. For example, position 5 gives 5
        // % 3 = 2, so the row shows fm_entertainment_nor.
        switch (helper.getLayoutPosition() %
                3) {
            case 0:
                helper.setImageResource(R.id.img, R.mipmap.fm_like);
                break;
            case 1:
                helper.setImageResource(R.id.img, R.mipmap.fm_favorite);
                break;
            case 2:
                helper.setImageResource(R.id.img, R.mipmap.fm_entertainment_nor);
                break;
        }
        helper.setText(R.id.tweetName, "这是第" + helper.getLayoutPosition() + "个");
        ((TextView) helper.getView(R.id.tweetText)).setText("这是内容" + helper.getLayoutPosition());
        ((TextView) helper.getView(R.id.tweetText)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
