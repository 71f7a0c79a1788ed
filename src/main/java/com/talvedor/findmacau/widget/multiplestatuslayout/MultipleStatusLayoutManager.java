/*
 * Puts one FrameLayout in place of a content view and shows one layer inside it at a time. That
 * layer is the content itself, a spinner page, or a single message page whose image, text and tap
 * target are swapped for the empty, error and no-network states. The spinner and message pages are
 * created on first use and then reused, so each is added to the frame at most once. Every show
 * method hides the other layers. showMessage records which listener the message page's single
 * click handler forwards to.
 */
package com.talvedor.findmacau.widget.multiplestatuslayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvedor.findmacau.R;

/**
 * Switches a content view between content, loading, empty, error and no-network states. The
 * content view is wrapped in a frame (which takes over its place, layout params and id in the
 * parent); the state pages are built in code on top of it. Tapping the empty, error or
 * no-network page calls the listener set for it.
 */
public class MultipleStatusLayoutManager {

    /**
     * Holds the content view and, once they are created, the loading and message pages. It takes
     * the content's place in the parent.
     */
    private final FrameLayout mRootLayout;
    private final View mContentView;
    private View mLoadingView;
    /**
     * mMessageIv and mMessageTv are the children of mMessageView and are set only in
     * createMessageView, so they stay null until the first showMessage.
     */
    private View mMessageView;
    private ImageView mMessageIv;
    private TextView mMessageTv;

    private View.OnClickListener mErrorListener;
    private View.OnClickListener mEmptyListener;
    private View.OnClickListener mNoNetworkListener;
    /** The listener of the page on show: one of the three above. */
    private View.OnClickListener mCurrentListener;

    private MultipleStatusLayoutManager(View contentView) {
        this.mContentView = contentView;
        Context context = contentView.getContext();
        mRootLayout = new FrameLayout(context);
        // The index and layout params are read before removeView, because they are needed to put
        // the frame into the same slot.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // The content must be detached before the frame can adopt it, since a view can have
            // only one parent.
            parent.removeView(contentView);
            mRootLayout.setId(contentView.getId());
            parent.addView(mRootLayout, index, params);
        }
        // The content fills the frame; the state pages are added later on top of it.
        mRootLayout.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Manages the states of the given content view.
     */
    public static MultipleStatusLayoutManager generate(View contentView) {
        return new MultipleStatusLayoutManager(contentView);
    }

    /**
     * Manages the states of the activity's whole content.
     */
    public static MultipleStatusLayoutManager generate(Activity activity) {
        // Wraps the first child of the content frame, i.e. the activity's own layout. When there
        // is no child, the content frame itself is wrapped.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        return new MultipleStatusLayoutManager(view);
    }

    public void setErrorListener(View.OnClickListener listener) {
        this.mErrorListener = listener;
    }

    public void setEmptyListener(View.OnClickListener listener) {
        this.mEmptyListener = listener;
    }

    public void setNoNetworkListener(View.OnClickListener listener) {
        this.mNoNetworkListener = listener;
    }

    /**
     * Only visibility changes here; hide skips pages that were never created.
     */
    public void showContent() {
        mContentView.setVisibility(View.VISIBLE);
        hide(mLoadingView);
        hide(mMessageView);
    }

    public void showLoading() {
        // Created on the first call and added above the content; later calls only change
        // visibility.
        if (mLoadingView == null) {
            mLoadingView = createLoadingView(mRootLayout.getContext());
            mRootLayout.addView(mLoadingView);
        }
        mContentView.setVisibility(View.GONE);
        hide(mMessageView);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        // The empty listener is read now, so a listener set after this call takes effect only on
        // the next show.
        showMessage(R.mipmap.null_data, mRootLayout.getContext().getString(R.string.null_data), mEmptyListener);
    }

    public void showEmpty(@DrawableRes int imageRes, CharSequence text) {
        showMessage(imageRes, text, mEmptyListener);
    }

    /**
     * Shows the page for a response code: 503 server error, 504 no network, 200 no data, 2702
     * taken off the shelf, anything else a load error.
     */
    public void showError(int code) {
        Context context = mRootLayout.getContext();
        switch (code) {
            case 503:
                showMessage(R.mipmap.error_server, context.getString(R.string.error_server_content), mErrorListener);
                break;
            case 504:
                showMessage(R.mipmap.error_wifi, context.getString(R.string.no_network_remind), mNoNetworkListener);
                break;
            // A 200 shows the no-data page, but a tap on it goes to the error listener, not the
            // empty one.
            case 200:
                showMessage(R.mipmap.null_data, context.getString(R.string.null_data), mErrorListener);
                break;
            case 2702:
                showMessage(R.mipmap.null_data, context.getString(R.string.down_shelve), mErrorListener);
                break;
            default:
                showMessage(R.mipmap.error_load, context.getString(R.string.error_load), mErrorListener);
                break;
        }
    }

    public void showError(@DrawableRes int imageRes, String text) {
        showMessage(imageRes, text, mErrorListener);
    }

    public void showNoNetwork() {
        showMessage(R.mipmap.error_wifi, mRootLayout.getContext().getString(R.string.no_network_remind), mNoNetworkListener);
    }

    private void showMessage(@DrawableRes int imageRes, CharSequence text, View.OnClickListener listener) {
        if (mMessageView == null) {
            mMessageView = createMessageView(mRootLayout.getContext());
            mRootLayout.addView(mMessageView);
        }
        mMessageIv.setImageResource(imageRes);
        // For plain text the movement method is set back to null, so link handling left over from
        // an earlier spanned message does not stay on.
        mMessageTv.setText(text);
        // Clickable spans in the text (e.g. a link to the home page) need a link movement method.
        mMessageTv.setMovementMethod(text instanceof Spanned ? LinkMovementMethod.getInstance() : null);
        // The page's click handler reads this at tap time, so a tap always goes to the listener of
        // the message now shown. A null listener means taps do nothing.
        mCurrentListener = listener;
        mContentView.setVisibility(View.GONE);
        hide(mLoadingView);
        mMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Accepts null because the pages are created only on first use.
     */
    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private View createLoadingView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clickable, so taps on the spinner page are consumed there.
        layout.setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    private View createMessageView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One handler serves the page for its whole lifetime and forwards to whatever
        // mCurrentListener holds when the tap happens.
        layout.setOnClickListener(v -> {
            if (mCurrentListener != null) {
                mCurrentListener.onClick(v);
            }
        });
        mMessageIv = new ImageView(context);
        mMessageIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The picture is a 150dp square, e.g. 450px at density 3. The text below it gets 16dp
        // padding on every side.
        int size = (int) (150 * density);
        layout.addView(mMessageIv, new LinearLayout.LayoutParams(size, size));
        mMessageTv = new TextView(context);
        mMessageTv.setGravity(Gravity.CENTER);
        mMessageTv.setTextColor(Color.parseColor("#999999"));
        mMessageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (16 * density);
        mMessageTv.setPadding(padding, padding, padding, padding);
        layout.addView(mMessageTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
