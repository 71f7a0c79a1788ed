/*
 * Sends a page's file-input request to the system content picker and hands the page's pending
 * callback to the registered screen. Both entry points, the single-file openFileChooser and the
 * multi-file onShowFileChooser, go through openPicker. If openPicker cannot start a picker,
 * because the context is not an Activity or no app handles the intent, the callback gets null
 * right away.
 */
package com.talvedor.findmacau.h5.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client shared by the app's web pages. A page's file input opens the system picker with
 * request code 0; the screen that registered a FileChooseCallBack gets the page's callbacks and
 * answers them from its onActivityResult. Without a registered callback the picker is not
 * opened and the page gets an empty answer at once.
 */
public class CustomWebChromeClient extends WebChromeClient {

    /**
     * Request code of the file picker started for a page.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 0;

    /**
     * Hands the page's pending callbacks to the screen; one of them is null.
     */
    public interface FileChooseCallBack {
        void onFileChoose(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> uploadFiles);
    }

    private final Context mContext;
    /**
     * Can be replaced or cleared with the setter at any time. Whatever it holds when the page asks
     * decides the outcome.
     */
    private FileChooseCallBack mFileChooseCallBack;

    public CustomWebChromeClient(Context context) {
        this.mContext = context;
    }

    public void setmFileChooseCallBack(FileChooseCallBack fileChooseCallBack) {
        this.mFileChooseCallBack = fileChooseCallBack;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        // The picker is started before the callback is handed over, so the screen only receives a
        // callback once a result can actually arrive.
        if (mFileChooseCallBack == null || !openPicker(acceptType)) {
            uploadFile.onReceiveValue(null);
            return;
        }
        mFileChooseCallBack.onFileChoose(uploadFile, null);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFiles,
                                     FileChooserParams fileChooserParams) {
        String acceptType = null;
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0) {
            acceptType = fileChooserParams.getAcceptTypes()[0];
        }
        if (mFileChooseCallBack == null || !openPicker(acceptType)) {
            uploadFiles.onReceiveValue(null);
            // True tells the web view that this client handled the request, even in the failed
            // case where null has already been delivered.
            return true;
        }
        mFileChooseCallBack.onFileChoose(null, uploadFiles);
        return true;
    }

    private boolean openPicker(String acceptType) {
        // startActivityForResult needs an Activity. With an application or other context no picker
        // is tried, and the caller answers with null.
        if (!(mContext instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.trim().isEmpty() ? "*/*" : acceptType);
        try {
            ((Activity) mContext).startActivityForResult(Intent.createChooser(intent, null),
                    FILE_CHOOSER_REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
