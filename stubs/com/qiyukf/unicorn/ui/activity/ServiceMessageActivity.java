// Stand-in for com.qiyukf.unicorn.ui.activity.ServiceMessageActivity (not served by any registry): the chat screen, which here only says that customer service is offline.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class ServiceMessageActivity extends Activity {

    public static final String EXTRA_TITLE = "title";

    static final String OFFLINE_MESSAGE = "Customer service is offline.";

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        // Unlike the SDK's chat screen, this stub shows only a fixed offline notice and never
        // connects to the service.
        message.setText(OFFLINE_MESSAGE);
        setContentView(message);
    }
}
