/*
 * Shows a web page under a title bar. The "url" and "title" extras, sent by SplashActivity's
 * clause links, are loaded into a WebView with JavaScript enabled and set on the title view, and
 * the back view finishes the activity.
 */
package com.talvedor.findmacau.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.findmacau.R;

public class SplashWebviewActivity extends AppCompatActivity {

    WebView webView;
    TextView mTitle;
    ImageView mBack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_x5webview);
        // The WebView id comes from the rxtools library's R class, so the layout must contain a
        // view with that id.
        webView = findViewById(com.vondear.rxtools.R.id.webview);
        mTitle = findViewById(R.id.title);
        mBack = findViewById(R.id.back);
        String url =  getIntent().getStringExtra("url");
        String  title  =  getIntent().getStringExtra("title");
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a client keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new MyClient());
        mTitle.setText(title);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The page start and finish callbacks only call super; the override of
     * shouldOverrideUrlLoading is what decides navigation.
     */
    class MyClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the view load every link navigation itself, redirects included.
            return false;
        }
    }
}
