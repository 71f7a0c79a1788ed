/*
 * Connects a SocialLoginFragment's four social-login image buttons and its login-way text to the
 * fragment's fields, and sends every button click to the fragment's single onClick method. The
 * constructor looks up each view in the source view, casts it and stores it. It also keeps each
 * clickable view so that unbind can detach its listener later. unbind clears the fragment's view
 * fields and listeners, and a second call throws.
 */
package com.talvedor.findmacau.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class SocialLoginFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so this field also marks whether the bindings have already been
     * cleared.
     */
    private SocialLoginFragment target;
    /**
     * These four views are kept only so unbind can remove their click listeners after the
     * fragment's own fields have been nulled.
     */
    private View sinaButtonView;
    private View webChatButtonView;
    private View qqButtonView;
    private View facebookButtonView;

    @UiThread
    public SocialLoginFragment_ViewBinding(final SocialLoginFragment target, View source) {
        this.target = target;

        View view;
        // If the id is absent from source, findRequiredView throws, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.social_login_sina_button, "field 'mSinaButton' and method 'onClick'");
        target.mSinaButton = Utils.castView(view, R.id.social_login_sina_button, "field 'mSinaButton'", ImageView.class);
        sinaButtonView = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four buttons share this handler, so onClick must tell them apart by the view
                // it receives.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.social_login_webchat_button, "field 'mWebChatButton' and method 'onClick'");
        target.mWebChatButton = Utils.castView(view, R.id.social_login_webchat_button, "field 'mWebChatButton'", ImageView.class);
        webChatButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.social_login_qq_button, "field 'mQQButton' and method 'onClick'");
        target.mQQButton = Utils.castView(view, R.id.social_login_qq_button, "field 'mQQButton'", ImageView.class);
        qqButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.social_login_facebook_button, "field 'mFacebookButton' and method 'onClick'");
        target.mFacebookButton = Utils.castView(view, R.id.social_login_facebook_button, "field 'mFacebookButton'", ImageView.class);
        facebookButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text view has no click binding, so no view reference is kept for it.
        target.mLoginWayText = Utils.findRequiredViewAsType(source, R.id.social_login_way_text, "field 'mLoginWayText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field into a local first lets the null check catch a repeated call and still
        // clear the fragment's fields afterwards.
        SocialLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSinaButton = null;
        target.mWebChatButton = null;
        target.mQQButton = null;
        target.mFacebookButton = null;
        target.mLoginWayText = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment.
        sinaButtonView.setOnClickListener(null);
        sinaButtonView = null;
        webChatButtonView.setOnClickListener(null);
        webChatButtonView = null;
        qqButtonView.setOnClickListener(null);
        qqButtonView = null;
        facebookButtonView.setOnClickListener(null);
        facebookButtonView = null;
    }
}
