// Stand-in for com.qiyukf.nim.uikit.session.activity.CaptureVideoActivity (not served by any registry): the video recorder screen; this stand-in has no recorder and answers cancelled.
package com.qiyukf.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class CaptureVideoActivity extends Activity {

    /** the path the recording is to be written to */
    public static final String EXTRA_DATA_FILE_NAME = "EXTRA_DATA_FILE_NAME";

    public static void start(Fragment fragment, String videoFilePath, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CaptureVideoActivity.class);
        intent.putExtra(EXTRA_DATA_FILE_NAME, videoFilePath);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, String videoFilePath, int requestCode) {
        Intent intent = new Intent(activity, CaptureVideoActivity.class);
        intent.putExtra(EXTRA_DATA_FILE_NAME, videoFilePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
