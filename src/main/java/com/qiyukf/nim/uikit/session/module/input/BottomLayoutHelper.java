/*
 * Controls the bottom of the chat input area by switching between the soft keyboard, the emoji
 * picker, an action panel that is inflated on first use, and an audio record button. Each show
 * method first hides the other views. Each hide method can reopen the keyboard when its delay flag
 * is true. The keyboard height is clamped to 200–380dp, cached in a static field shared by all
 * instances, and persisted through UnicornPreferences. Three boolean flags record what is visible
 * so that onConfigurationChanged can restore it. callbackToHideAction is called without a null
 * check, so setHideActionListener must run before the action panel is shown.
 */
package com.qiyukf.nim.uikit.session.module.input;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.basesdk.log.NimLog;
import com.qiyukf.basesdk.utils.system.ScreenUtils;
import com.qiyukf.basesdk.utils.system.ToastUtil;
import com.qiyukf.nim.uikit.session.emoji.EmoticonPickerView;
import com.qiyukf.nim.uikit.session.emoji.IEmoticonSelectedListener;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornImpl;
import com.qiyukf.unicorn.api.customization.action.BaseAction;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.RequestPermissionEventEntry;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.cache.UnicornPreferences;
import com.qiyukf.unicorn.uicustom.UIConfigManager;
import com.qiyukf.unicorn.util.KeyboardUtils;
import com.qiyukf.unicorn.util.PermissionReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomLayoutHelper {
    /**
     * Bounds for the bottom panel height. Both getValidBottomHeight and setKeyboardHeight clamp to
     * the range between this and minBottomHeight.
     */
    private final static int maxBottomHeight = ScreenUtils.dp2px(380f);
    private final static int minBottomHeight = ScreenUtils.dp2px(200f);

    private Fragment fragment;
    private LinearLayout messageActivityBottomLayout;
    private MessageBottomContainer emoticonContainer;
    private View actionPanelBottomLayout;
    private EmoticonPickerView emoticonPickerView;
    private View messageInputLayout;
    private EditText messageEditText;
    private LinearLayout ysfFlEditAndEmojiParent;
    private View audioSwitchButton;
    private View textSwitchButton;
    private TextView audioRecordBtn;
    private IEmoticonSelectedListener listener;

    private List<BaseAction> actions = new ArrayList<>();

    private int bgColor;
    /**
     * Cached keyboard height shared by every instance. A value of 0 means it has not been loaded
     * from preferences yet.
     */
    private static int lastKeyboardHeight;

    /**
     * Clamps the cached keyboard height into the allowed range. For example, a stored 150dp gives
     * 200dp, 300dp is kept as 300dp, and 500dp gives 380dp.
     */
    static int getValidBottomHeight() {
        int keyboardHeight = getKeyboardHeight();
        int val = Math.max(minBottomHeight, keyboardHeight);
        val = Math.min(maxBottomHeight, val);
        NimLog.ui("getValidBottomHeight:" + val);
        return val;
    }

    private static int getKeyboardHeight() {
        // The cache is filled from preferences on first use, with minBottomHeight as the default.
        // Later calls only read the field.
        if (lastKeyboardHeight == 0) {
            lastKeyboardHeight = UnicornPreferences.getKeyboardHeight(minBottomHeight);
        }
        return lastKeyboardHeight;
    }

    /**
     * Clamps the height, then compares it with the persisted value rather than the cache. The
     * cache and the preference are updated only when they differ, and the method returns true in
     * that case. For example, a measured 420dp becomes 380dp, and it returns false if 380dp was
     * already stored.
     */
    static boolean setKeyboardHeight(int height) {
        height = Math.min(height, maxBottomHeight);
        height = Math.max(height, minBottomHeight);

        int old = UnicornPreferences.getKeyboardHeight(minBottomHeight);
        if (old != height) {
            lastKeyboardHeight = height;
            UnicornPreferences.setKeyboardHeight(height);
        }
        return old != height;
    }

    /**
     * Reads the static field directly with no lazy load, so the result depends on an earlier
     * getKeyboardHeight or setKeyboardHeight call. For example, a cached 300dp yields a pager
     * height of 260dp.
     */
    public static int getEmotionPagerHeight() {
        return lastKeyboardHeight - ScreenUtils.dp2px(40f);
    }

    public BottomLayoutHelper(Fragment fragment, LinearLayout messageActivityBottomLayout, IEmoticonSelectedListener listener, List<BaseAction> actions, int bgColor) {
        this.fragment = fragment;
        this.listener = listener;
        // With UI customization on, the caller's list is kept by reference, so
        // notifyActionListModify clears and refills that same list. Otherwise the items are copied
        // into the field's own list, and a null list leaves it empty.
        if (UIConfigManager.getInstance().isOpenUICustom()) {
            this.actions = actions;
        } else {
            if (actions != null) {
                this.actions.addAll(actions);
            }
        }
        this.bgColor = bgColor;

        this.messageActivityBottomLayout = messageActivityBottomLayout;
        // Every child view is looked up once here from the bottom layout. The show and hide
        // methods below use these references.
        emoticonContainer = messageActivityBottomLayout.findViewById(R.id.nim_message_emoticon_container);
        emoticonPickerView = messageActivityBottomLayout.findViewById(R.id.emoticon_picker_view);
        messageInputLayout = messageActivityBottomLayout.findViewById(R.id.textMessageLayout);
        messageEditText = messageActivityBottomLayout.findViewById(R.id.editTextMessage);
        ysfFlEditAndEmojiParent = messageActivityBottomLayout.findViewById(R.id.ysf_fl_edit_and_emoji_parent);
        audioSwitchButton = messageActivityBottomLayout.findViewById(R.id.buttonAudioMessage);
        textSwitchButton = messageActivityBottomLayout.findViewById(R.id.buttonTextMessage);
        audioRecordBtn = messageActivityBottomLayout.findViewById(R.id.audioRecord);
    }

    public void toggleEmojiLayout() {
        // A missing picker counts as hidden and goes to showEmojiLayout. Hiding passes true, so
        // the keyboard comes back up.
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmojiLayout();
        } else {
            hideEmojiLayout(true);
        }
    }

    /**
     * Visibility flags read by onConfigurationChanged. The show and hide methods keep them up to
     * date.
     */
    private boolean isEmojiShow = false;
    private boolean isKeyboardShow = false;
    private boolean isActionPanelShow = false;

    /**
     * Restores the layout after a configuration change, in priority order: emoji picker, then
     * action panel, then keyboard. Otherwise everything is hidden without reopening the keyboard.
     */
    public void onConfigurationChanged() {
        if (isEmojiShow) {
            showEmojiLayout();
        } else if (isActionPanelShow) {
            showActionPanelLayout();
        } else if (isKeyboardShow) {
            hideEmojiLayout(true);
            hideActionPanelLayout(true);
        } else {
            hideEmojiLayout(false);
            hideActionPanelLayout(false);
        }
    }

    public void hideAll() {
        hideKeyboard();
        hideEmojiLayout(false);
        hideActionPanelLayout(false);
    }

    public void showAudioRecordView() {
        hideKeyboard();
        // Only when the host registered an event factory and RECORD_AUDIO is missing does this ask
        // the factory for event 5 with scene type 8. Every callback outcome except interception
        // continues to the normal permission request. Interception only shows the no-permission
        // toast.
        if (UnicornImpl.getOptions().sdkEvents != null && UnicornImpl.getOptions().sdkEvents.eventProcessFactory != null &&
                !PermissionReq.hasPermissions(fragment.getContext(), Manifest.permission.RECORD_AUDIO)) {
            UnicornEventBase eventBase = UnicornImpl.getOptions().sdkEvents.eventProcessFactory.eventOf(5);
            if (eventBase != null) {
                List<String> list = Arrays.asList(Manifest.permission.RECORD_AUDIO);
                RequestPermissionEventEntry entry = new RequestPermissionEventEntry();
                entry.setScenesType(8);
                entry.setPermissionList(list);
                eventBase.onEvent(entry, fragment.getContext(), new EventCallback() {
                    @Override
                    public void onProcessEventSuccess(Object result) {
                        checkPermissionAndRecord();
                    }

                    @Override
                    public void onPorcessEventError() {
                        checkPermissionAndRecord();
                    }

                    @Override
                    public void onNotPorcessEvent() {
                        checkPermissionAndRecord();
                    }

                    @Override
                    public void onInterceptEvent() {
                        ToastUtil.showToast(R.string.ysf_no_permission_send_audio);
                    }
                });
            } else {
                checkPermissionAndRecord();
            }
        } else {
            checkPermissionAndRecord();
        }
    }

    /**
     * Asks for RECORD_AUDIO. On grant it closes the emoji and action panels without reopening the
     * keyboard, then swaps the text input for the record button.
     */
    private void checkPermissionAndRecord() {
        PermissionReq.with(fragment).permissions(Manifest.permission.RECORD_AUDIO)
                .result(new PermissionReq.Result() {
                    @Override
                    public void onGranted() {
                        hideEmojiLayout(false);
                        hideActionPanelLayout(false);
                        showAudioLayout(true);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(R.string.ysf_no_permission_send_audio);
                    }
                }).request();
    }

    /**
     * With delay true, each hide call may already open the keyboard. The final showKeyboard still
     * covers the case where the picker or the panel does not exist and the hide returned early.
     */
    public void showEditor(boolean delay) {
        showAudioLayout(false);
        hideEmojiLayout(delay);
        hideActionPanelLayout(delay);
        messageInputLayout.setVisibility(View.VISIBLE);
        if (delay) {
            showKeyboard();
        }
    }

    /**
     * Replaces the action list in place. If the panel has never been inflated, it is inflated here
     * with the new list. Otherwise the existing panel is rebuilt through ActionsPanel.init.
     */
    public void notifyActionListModify(List<BaseAction> actions) {
        this.actions.clear();
        this.actions.addAll(actions);
        if (actionPanelBottomLayout == null) {
            addActionPanelLayout();
        } else {
            ActionsPanel.init(actionPanelBottomLayout, this.actions);
        }
    }

    private void showKeyboard() {
        isKeyboardShow = true;
        KeyboardUtils.showKeyboard(messageEditText);
    }

    private void hideKeyboard() {
        isKeyboardShow = false;
        KeyboardUtils.hideKeyboard(messageEditText);
    }

    public void toggleActionPanelLayout() {
        if (actionPanelBottomLayout == null || actionPanelBottomLayout.getVisibility() == View.GONE) {
            showActionPanelLayout();
        } else {
            hideActionPanelLayout(true);
        }
    }

    public View getActionPanelLayout() {
        return actionPanelBottomLayout;
    }

    /**
     * The callback is told first. The panel is inflated only on first show, and the emoji picker
     * is hidden with false so that it does not reopen the keyboard that is hidden next.
     */
    private void showActionPanelLayout() {
        isActionPanelShow = true;
        callbackToHideAction.callback(true);
        if (actionPanelBottomLayout == null) {
            addActionPanelLayout();
        }
        hideEmojiLayout(false);
        hideKeyboard();
        actionPanelBottomLayout.setVisibility(View.VISIBLE);
    }

    private void hideActionPanelLayout(boolean delay) {
        if (actionPanelBottomLayout == null) {
            return;
        }
        // The callback fires only on a real shown-to-hidden change, so repeated hide calls do not
        // notify it again.
        if (isActionPanelShow) {
            callbackToHideAction.callback(false);
        }
        isActionPanelShow = false;
        actionPanelBottomLayout.setVisibility(View.GONE);
        if (delay) {
            showKeyboard();
        }
    }

    private void addActionPanelLayout() {
        // Inflation attaches the actions layout as a child of the bottom layout, which is why it
        // can be found right after by its id.
        View.inflate(fragment.getContext(), R.layout.ysf_message_activity_actions_layout, messageActivityBottomLayout);
        actionPanelBottomLayout = messageActivityBottomLayout.findViewById(R.id.actionsLayout);
        actionPanelBottomLayout.setBackgroundColor(bgColor);
        ActionsPanel.init(actionPanelBottomLayout, actions);
    }

    private void showEmojiLayout() {
        isEmojiShow = true;
        // The audio view is switched off and the keyboard and action panel are closed before the
        // picker and its container become visible.
        showAudioLayout(false);
        hideKeyboard();
        hideActionPanelLayout(false);

        messageEditText.requestFocus();
        emoticonPickerView.setVisibility(View.VISIBLE);
        emoticonContainer.setVisibility(View.VISIBLE);
        emoticonPickerView.show(listener);
    }

    private void hideEmojiLayout(boolean delay) {
        if (emoticonPickerView == null) {
            return;
        }
        isEmojiShow = false;
        emoticonPickerView.setVisibility(View.GONE);
        emoticonContainer.setVisibility(View.GONE);
        if (delay) {
            showKeyboard();
        }
    }

    private void showAudioLayout(boolean show) {
        // Swaps four views together. Audio mode shows the record button and the text-switch
        // button, and hides the edit-and-emoji area and the audio-switch button. Passing false
        // reverses all four.
        audioRecordBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        ysfFlEditAndEmojiParent.setVisibility(show ? View.GONE : View.VISIBLE);
        textSwitchButton.setVisibility(show ? View.VISIBLE : View.GONE);
        audioSwitchButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Must be set before any action panel show or hide, because both call the listener directly.
     */
    public void setHideActionListener(CallbackToHideAction callbackToHideAction) {
        this.callbackToHideAction = callbackToHideAction;
    }

    /**
     * 回调函数，让Fragment隐藏更多布局
     */
    interface CallbackToHideAction{
        void callback(boolean isShow);
    }

    private CallbackToHideAction callbackToHideAction;
}
