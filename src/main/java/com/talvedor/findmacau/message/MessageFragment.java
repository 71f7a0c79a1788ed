/*
 * Fragment whose only view is an empty FrameLayout, shown or hidden according to the isShow
 * argument stored by newInstance.
 */
package com.talvedor.findmacau.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The panel MessageActivity puts into message_frame when a message row is tapped; isShow decides
 * whether the panel is visible, so create the fragment through this factory.
 */
public class MessageFragment extends Fragment {

    public static MessageFragment newInstance(boolean isShow) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Public no-argument constructor the framework uses to recreate the fragment; the saved
     * arguments, and so isShow, come back with it.
     */
    public MessageFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // No arguments, for example when the fragment is built through the empty constructor,
        // means hidden.
        boolean isShow = getArguments() != null && getArguments().getBoolean("isShow");
        // GONE rather than INVISIBLE, so a hidden panel takes no room in its container.
        layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return layout;
    }
}
