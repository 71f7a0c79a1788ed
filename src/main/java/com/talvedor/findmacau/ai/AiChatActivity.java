/*
 * Runs a chat screen in which the user asks questions by typing, by holding a record button, or by
 * tapping suggested questions, and sees streamed answers. Every send goes through sentMessage. It
 * appends the user's row and an empty loading reply row to ChatAdapter, streams the answer through
 * ChatApi into that reply, and also asks AdvertService for recommendations, which are attached
 * when the stream completes. The currentMessage field links these steps, and only one reply can be
 * in progress at a time. Recorded audio is uploaded for speech-to-text and the returned text is
 * sent like typed input.
 */
package com.talvedor.findmacau.ai;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognizerIntent;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.AiQuestionDto;
import com.talvedor.findmacau.data.remote.dto.AiRecommendDto;
import com.talvedor.findmacau.data.remote.dto.SpeechTextDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.widget.RecordButton;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AiChatActivity extends BaseActivity {
    /**
     * Request code that onActivityResult must see, together with RESULT_OK, before it sends the
     * first recognized phrase.
     */
    private static final int REQUEST_SPEECH_INPUT = 100;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.record_text)
    RecordButton recordText;
    @BindView(R.id.record_img)
    ImageView recordImg;
    @BindView(R.id.send_img)
    ImageView sendImg;
    @BindView(R.id.stop)
    ImageView stop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.welcome_layout)
    LinearLayout welcomeLayout;
    @BindView(R.id.question0)
    TextView question0;
    @BindView(R.id.question1)
    TextView question1;
    @BindView(R.id.question2)
    TextView question2;

    private AdvertService mAdvertService;
    private ChatApi chatApi;

    ChatAdapter chatAdapter;
    /**
     * Reply row that is still streaming. While it is non-null sentMessage refuses new input, and
     * onComplete sets it back to null.
     */
    ChatMessage currentMessage;
    /**
     * Written by getAiRecommend's response and read by onComplete, so it holds the latest
     * successful recommendation list at the moment a stream ends.
     */
    List<AiRecommendDto> recommendDto;
    /**
     * Filled by getAiQuestion (an empty list when the server returns null) and shown by
     * showQuestion's bottom sheet, whose positions index into it.
     */
    private List<AiQuestionDto> questionDtos;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both services must exist before getAiQuestion runs and before any click can reach
        // sentMessage or the stop button.
        mAdvertService = new AdvertService();
        chatApi = new ChatApi();
        initView();
        getAiQuestion();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_chat;
    }

    /**
     * One handler for every clickable view, told apart by view id.
     */
    @OnClick({R.id.back_iv, R.id.record_img, R.id.send_img, R.id.stop, R.id.question, R.id.question0, R.id.question1, R.id.question2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.record_img:
                // Toggles between voice mode (record button shown, keyboard hidden, keyboard icon)
                // and text mode (input shown, keyboard opened, microphone icon).
                if (recordText.getVisibility() == View.GONE) {
                    recordText.setVisibility(View.VISIBLE);
                    editText.setVisibility(View.GONE);
                    recordImg.setImageResource(R.drawable.ic_keyboard);
                    KeyboardUtils.hideSoftInput(editText);
                    // Microphone permission is asked for only when switching into voice mode.
                    requestPermission();
                } else {
                    recordText.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    recordImg.setImageResource(R.drawable.ic_sound_recording);
                    KeyboardUtils.showSoftInput(editText);
                }
                break;
            case R.id.send_img:
                // Trimmed, so surrounding whitespace never reaches the chat.
                sentMessage(editText.getText().toString().trim());
                break;
            case R.id.question:
                showQuestion();
                break;
            // quick questions are shown with a leading bullet, which is dropped before sending
            case R.id.question0:
                sentMessage(question0.getText().toString().substring(1));
                break;
            case R.id.question1:
                sentMessage(question1.getText().toString().substring(1));
                break;
            case R.id.question2:
                sentMessage(question2.getText().toString().substring(1));
                break;
            case R.id.stop:
                // Ends the running stream. Clean-up of the reply row is left to the callback's
                // onComplete.
                chatApi.stopMessage();
                break;
        }
    }

    private void initView() {
        chatAdapter = new ChatAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(chatAdapter);

        // Swaps the record icon for the send icon as soon as the input has any text, and swaps
        // back when it is emptied.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    recordImg.setVisibility(View.VISIBLE);
                    sendImg.setVisibility(View.GONE);
                } else {
                    recordImg.setVisibility(View.GONE);
                    sendImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The mode-toggle icon is hidden for the length of a recording and shown again when it
        // ends.
        recordText.setOnRecordListener(new RecordButton.OnRecordListener() {
            @Override
            public void onStart() {
                recordImg.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(String audio_name, Boolean success) {
                recordImg.setVisibility(View.VISIBLE);
                recordText.setText(getString(R.string.hold_talk));
                recordText.setTextColor(getResources().getColor(R.color.text_color));
                recordText.setBackgroundColor(getResources().getColor(R.color.white));
                // The button is reset whatever the result, but audio is uploaded only when
                // recording succeeded.
                if (success) {
                    uploadSpeech(audio_name);
                }
            }
        });
    }

    /**
     * Sends and clears the input field. Every caller in this class uses this form.
     */
    public void sentMessage(String text) {
        sentMessage(text, true);
    }

    public void sentMessage(String text, boolean clearText) {
        // The first send replaces the welcome panel and its quick questions with the chat list for
        // the rest of the screen's life.
        if (welcomeLayout.getVisibility() == View.VISIBLE) {
            welcomeLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Runs after the welcome swap, so a refused send still leaves the chat list showing.
        if (currentMessage != null) {
            RxToast.normal(getString(R.string.message_tips));
            return;
        }
        if (clearText) {
            editText.setText("");
        }
        // Focus and keyboard are dropped even when clearText is false.
        editText.clearFocus();
        KeyboardUtils.hideSoftInput(editText);
        ChatMessage message = new ChatMessage(text, true);
        chatAdapter.addMessage(message);
        // Notifies at the position of the new item; the user message and the placeholder are both
        // appended before the request starts.
        chatAdapter.notifyItemInserted(chatAdapter.getItemCount() - 1);
        // Scrolls toward the end of the list right after the user's row is added.
        recyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
        // Empty loading placeholder that the stream fills in. It stays the last item, which is why
        // later updates target getItemCount() - 1.
        currentMessage = new ChatMessage("", false);
        currentMessage.setLoading(true);
        chatAdapter.addMessage(currentMessage);
        chatAdapter.notifyItemInserted(chatAdapter.getItemCount() - 1);

        // Each callback's content replaces the displayed text rather than adding to it. The
        // "typing" payload reaches the adapter as a partial rebind of the last row.
        chatApi.sendMessage(text, new ChatApi.StreamCallback() {
            private StringBuilder messageBuffer = new StringBuilder();
            @Override
            public void onMessage(String content, String taskId) {
                stop.setVisibility(View.VISIBLE);
                // Cleared before each append, so the reply shows only the latest content string
                // received.
                messageBuffer.setLength(0);
                messageBuffer.append(content);
                currentMessage.setContent(messageBuffer.toString());
                // Only the adapter notification is posted to the UI thread.
                runOnUiThread(() -> {
                    if (chatAdapter != null) {
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount()-1, "typing");
                    }
                });
            }

            @Override
            public void onComplete(Boolean isManualStop) {
                stop.setVisibility(View.GONE);
                currentMessage.setLoading(false);
                // A manually stopped answer never gets recommendations; others take whatever
                // recommendDto holds now, which may be null if the request has not returned.
                currentMessage.setRecommendDto(isManualStop ? null : recommendDto);
                chatAdapter.notifyItemChanged(chatAdapter.getItemCount()-1, "typing");
                // Clearing this field is what lets the next sentMessage call through.
                currentMessage = null;
            }

            @Override
            public void onError(String message) {
                // Only shows the error as a short toast.
                ToastUtils.showShort(message);
            }
        });

        // Started after the stream request, so the two run side by side.
        getAiRecommend(text);
    }

    /**
     * Stores the list for onComplete to attach. Errors are ignored and leave recommendDto
     * unchanged.
     */
    private void getAiRecommend(String text) {
        mRxManager.add(mAdvertService.getAiRecommend(text)
                .subscribe(new ResponseSubscriber<List<AiRecommendDto>>() {
                    @Override
                    protected void resonpseOnNext(List<AiRecommendDto> res) {
                        recommendDto = res;
                    }

                    @Override
                    protected void resonpseOnError(int code, String error) {

                    }
                }));
    }

    /**
     * Uploads the recorded file as a multipart "audio/wav" part named "upfile". Non-empty
     * recognized text is sent as a message, otherwise a failure toast is shown.
     */
    private void uploadSpeech(String fileName) {
        File file = new File(fileName);
        RequestBody body = RequestBody.create(MediaType.parse("audio/wav"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upfile", file.getName(), body);
        mRxManager.add(mAdvertService.uploadSpeech(part)
                .subscribe(new ResponseSubscriber<SpeechTextDto>() {
                    @Override
                    protected void resonpseOnNext(SpeechTextDto res) {
                        if (!TextUtils.isEmpty(res.getText())) {
                            sentMessage(res.getText());
                        } else {
                            RxToast.showToast(getString(R.string.identification_failed));
                        }
                        // The recording is deleted after the upload whether recognition worked or
                        // failed, as the error branch does too.
                        File f = new File(fileName);
                        if (f.exists()) {
                            f.delete();
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String error) {
                        RxToast.showToast(error);
                        File f = new File(fileName);
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                }));
    }

    /**
     * Opens a bottom sheet listing every loaded question. Tapping one sends its question_name and
     * closes the sheet.
     */
    private void showQuestion() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_ai_chat, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ChatQuestionAdapter chatQuestionAdapter = new ChatQuestionAdapter(questionDtos);
        chatQuestionAdapter.bindToRecyclerView(recyclerView);
        chatQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sentMessage(questionDtos.get(position).getQuestion_name());
                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Loads the suggested questions once, from init. Errors are ignored, which leaves questionDtos
     * unset and the welcome slots unchanged.
     */
    private void getAiQuestion() {
        mRxManager.add(mAdvertService.getAiQuestion()
                .subscribe(new ResponseSubscriber<List<AiQuestionDto>>() {
                    @Override
                    protected void resonpseOnNext(List<AiQuestionDto> res) {
                        if (res == null) {
                            questionDtos = new ArrayList<>();
                        } else {
                            questionDtos = res;
                            // Fills as many slots as there are questions; the rest keep their
                            // welcome texts.
                            if (res.size() > 0) {
                                // The "・" prefix is a single character, which is what the
                                // substring(1) calls in onViewClicked remove. "・Hours?" is sent as
                                // "Hours?".
                                question0.setText("・" + res.get(0).getQuestion_name());
                            }
                            if (res.size() > 1) {
                                question1.setText("・" + res.get(1).getQuestion_name());
                            }
                            if (res.size() > 2) {
                                question2.setText("・" + res.get(2).getQuestion_name());
                            }
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String error) {

                    }
                }));
    }

    /**
     * Sends only the first, top-ranked recognition result, and only when it exists and is
     * non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPEECH_INPUT && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (null != results && !results.isEmpty()) {
                sentMessage(results.get(0));
            }
        }
    }

    /**
     * Closes the keyboard and clears focus when a press begins outside the focused EditText. The
     * event is still passed on, so the touched view receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                IBinder token = v.getWindowToken();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch falls outside its window
     * bounds. An EditText at (0, 1800) sized 900×120 gives the rect (0, 1800, 900, 1920), so a
     * touch at (450, 1000) returns true. A null view is not an EditText, so the method returns
     * false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            Rect rect = new Rect(left, top, right, bottom);
            return !rect.contains((int)event.getX(), (int)event.getY());
        }
        return false;
    }

    /**
     * Returns true at once if RECORD_AUDIO is already granted. Otherwise it shows a tip dialog,
     * starts the system request and returns false before the user answers.
     */
    private boolean requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        AlertDialog dialog = DialogUtil.permissionTipDialog(this, getString(R.string.permissions_tips4));
        Activity activity = this;
        // The tip dialog closes once an answer arrives, and a refusal opens a second dialog about
        // the denied permission.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
            dialog.dismiss();
            if (!aBoolean) {
                DialogUtil.permissionDialog(activity, getString(R.string.permission_read_audio));
            }
        });
        return false;
    }

}
