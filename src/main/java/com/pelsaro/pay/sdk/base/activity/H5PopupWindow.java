/*
 * Shows a full-screen popup whose WebView posts the request message to the payment page and
 * reports one PayResult to whichever of the two callback types the constructor received.
 * Navigation goes through PageViewClient: URLs containing "downMPay" go to an ACTION_VIEW intent,
 * URLs containing "alipay" run PayTask on a new thread whose result returns through resultHandler,
 * and the rest load in the same view. getPayState can also set payResult. dismiss reads the shared
 * payResult field, so whichever path wrote it last decides what the callback receives.
 */
package com.pelsaro.pay.sdk.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.alipay.sdk.app.PayTask;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.MPaySdkInterfaces;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;
import com.pelsaro.pay.sdk.interfaces.PayStateInterfaces;
import com.pelsaro.pay.sdk.util.JsInterface;
import com.pelsaro.pay.sdk.util.Logger;
import com.pelsaro.pay.sdk.util.MyHttpClient;
import com.pelsaro.pay.sdk.util.Str2Hex;
import com.pelsaro.pay.sdk.util.UrlConstants;
import com.pelsaro.pay.sdk.util.WebViewConfigurer;

import java.net.URL;

/**
 * 这是用来收银台支付页面的
 */
public class H5PopupWindow extends PopupWindow implements View.OnLongClickListener,
		PayStateInterfaces {
	private Activity activity;
	private WebView webView;
	private ProgressBar progressBar;
	private MacauPaySdkInterfaces payCallback;
	private MPaySdkInterfaces mPayCallback;
	private String requestMsg;
	private JsInterface jsInterface;
	private PayResult payResult;
	/**
	 * Built at field initialisation, so it runs on the thread that constructs the window. It
	 * parses the raw PayTask string and uses the memo as the result text. Any status other than
	 * 6001 closes the window, so dismiss forwards this result; with 6001 the window stays open and
	 * payResult keeps the parsed value.
	 */
	private Handler resultHandler = new Handler(new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			payResult = new PayResult((String) msg.obj);
			payResult.setResult(payResult.getMemo());

			if (!payResult.getResultStatus().equals("6001"))
				dismiss();

			return false;
		}

	});

	/**
	 * Only mPayCallback is set, so payCallback stays null and dismiss sends the result to this
	 * listener.
	 */
	public H5PopupWindow(Activity activity, String requestMsg,
			MPaySdkInterfaces localMPaySdkInterfaces) {
		super(activity);
		this.activity = activity;
		this.requestMsg = requestMsg;
		this.mPayCallback = localMPaySdkInterfaces;
		initView();
	}

	/**
	 * Sets payCallback, which dismiss prefers over mPayCallback.
	 */
	public H5PopupWindow(Activity activity, String requestMsg,
			MacauPaySdkInterfaces localMacauPaySdkInterfaces) {
		super(activity);
		this.activity = activity;
		this.requestMsg = requestMsg;
		this.payCallback = localMacauPaySdkInterfaces;
		initView();
	}

	/**
	 * 初始化 WebView
	 */
	private void initView() {
		// 初始化
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Dims the host activity's window to 40% opacity behind the popup.
		WindowManager.LayoutParams layoutParams = activity.getWindow()
				.getAttributes();
		layoutParams.alpha = 0.4f;
		activity.getWindow().setAttributes(layoutParams);

		// 设置显示
		setContentView(getView());

		// This must follow getView, which creates the webView and progressBar used here and by
		// both clients.
		WebViewConfigurer.configure(webView, activity);
		webView.setWebViewClient(new PageViewClient()); // 设置Web视图
		webView.setWebChromeClient(new ProgressChromeClient());
		jsInterface = new JsInterface(webView, activity, this, this);
		// Page script reaches jsInterface under the name macaupay; it was given this window both
		// as the popup and as the PayStateInterfaces listener.
		webView.addJavascriptInterface(jsInterface, "macaupay");
		webView.setOnLongClickListener(this);

		// The request message is appended unencoded after MSG= and turned into bytes with the
		// platform default charset before the POST.
		String url = MyHttpClient.paymentUrl + UrlConstants.payPath;
		byte[] postData = ("MSG=" + requestMsg).getBytes();
		webView.postUrl(url, postData);

		// 设置宽
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置高
		setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置可获取焦点
		setFocusable(true);
		// 设置背景
		setBackgroundDrawable(new BitmapDrawable());
		// Set Touch
		setTouchable(true);
	}

	/**
	 * 关闭窗口
	 */
	@Override
	public void dismiss() {
		// If nothing has set payResult, the close counts as a cancel, with status 6001 and the
		// cancel message. Only one callback runs, and payCallback wins when it is present.
		super.dismiss();
		if (payResult == null) {
			payResult = new PayResult();
			payResult.setResultStatus("6001");
			payResult.setResult(Str2Hex.payCancelMsg);
		}
		if (payCallback != null)
			payCallback.MPayInterfaces(payResult);
		else
			mPayCallback.MPayInterfaces(payResult);
	}

	class PageViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Resets and shows the bar at each page start; onPageFinished hides it again.
			progressBar.setProgress(0);
			progressBar.setVisibility(View.VISIBLE);
			Logger.d(url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			Logger.d(url);
			if (url.contains("downMPay")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				activity.startActivity(intent);
			} else if (url.contains("alipay")) {
				// PayTask.pay blocks, so it runs off the main thread. Only the URL's query is
				// passed as the order string: for ...?a=1&b=2 it passes a=1&b=2. An exception
				// sends no message, which leaves payResult unchanged.
				Runnable payRun = new Runnable() {
					@Override
					public void run() {
						try {
							PayTask payTask = new PayTask(activity);
							URL url2 = new URL(url);					
							String result = payTask.pay(url2.getQuery(), true);
							Logger.d(result);
							Message message = new Message();
							message.obj = result;
							resultHandler.sendMessage(message);
						} catch (Exception e) {}
					}
				};
				Thread newThread = new Thread(payRun);
				newThread.start();
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			System.out.println(url);
			progressBar.setVisibility(View.GONE);
		}
	}

	class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBar.setProgress(newProgress);
		}

	}

	/**
	 * 加载布局
	 */
	@SuppressLint("NewApi")
	private View getView() {
		// The WebView and the 10-pixel-high progress bar share one FrameLayout, so the bar
		// overlays the top edge of the page.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// 最底层布局
		LinearLayout rootLayout = new LinearLayout(activity);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(layoutParams);

		// 中间浮动
		FrameLayout frameLayout = new FrameLayout(activity);
		frameLayout.setLayoutParams(layoutParams);
		rootLayout.addView(frameLayout);

		// WebView
		webView = new WebView(activity);
		webView.setLayoutParams(layoutParams);
		frameLayout.addView(webView);

		// 设置进度条
		progressBar = new ProgressBar(activity, null,
				android.R.attr.progressBarStyleHorizontal);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, 10);
		progressBar.setLayoutParams(frameLayoutParams);
		// 进度条最大值 (0-100)
		progressBar.setMax(100);
		frameLayout.addView(progressBar);
		return rootLayout;
	}

	/**
	 * 支付以后的状态回调
	 */
	@Override
	public void getPayState(PayResult payResult) {
		// Only stores the state for dismiss to deliver and does not close the window.
		this.payResult = payResult;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false leaves long presses to the WebView's default handling.
		return false;
	}
}
