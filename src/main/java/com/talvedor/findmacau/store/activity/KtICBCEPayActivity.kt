/*
 * Shows a payment web page in an X5 WebView and watches each navigation for a success URL.
 * launchActivity starts the screen, for a result when the caller is an Activity. init reads the
 * bundle and loads guide_url, with a JsHook bridge and a loading animation. When a started page's
 * URL contains the success URL, PayResultActivity opens with the trade number. A returned end_pay
 * flag closes this screen, and finish always reports that flag back to the caller.
 */
package com.talvedor.findmacau.store.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.talvedor.findmacau.R
import com.talvedor.findmacau.base.BaseActivity
import com.talvedor.findmacau.data.remote.dto.ICBCPrepaymentDto
import com.talvedor.findmacau.h5.utils.JsHook
import com.talvedor.findmacau.h5.utils.JsHookCallBackListenerImp
import com.talvedor.findmacau.h5.utils.X5EventWebViewClient
import com.talvedor.findmacau.utils.FMAppInfoUtils
import com.talvedor.findmacau.utils.GlideUtil
import com.talvedor.fmcore.LanguageConfig
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebView

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import kotlinx.android.synthetic.main.activity_icbc_epay.*

class KtICBCEPayActivity : BaseActivity(), View.OnClickListener {
    // Read from the launch bundle and passed on to the result screen.
    private var trade_number: String? = null
    // First page the WebView loads; it stays null when the bundle lacks it.
    private var guide_url: String? = null
    // Filled by getExtras with the prepayment DTO serialized to JSON.
    private var icbc_prepay_info: String? = null


    // True until the first onPageFinished, so only the first load shows the loading GIF.
    private var is_loaded_first = true
    // Taken from string resources; any URL that contains it counts as a successful payment.
    private var icbc_pay_success_url: String? = null

    // False until a result from request code 100 sets it; finish returns it to the caller.
    private var  end_pay: Boolean = false


    override fun onClick(v: View?) {
        if (v?.id == R.id.back) {
            onBackPressedSupport()
        }
    }

    // The success URL and extras must be set before initWebView, which loads guide_url
    // immediately.
    override fun init(savedInstanceState: Bundle?) {
        back.setOnClickListener(this)
        icbc_pay_success_url = getString(R.string.icbc_pay_success_url)
        getExtras()
        initWebView()
    }

    private fun getExtras() {
        val intent = intent
        val bundle = intent.extras
        bundle?.let {
            trade_number = it.getString("trade_number")
            guide_url = it.getString("guide_url")
            (it.getParcelable("icbc_prepay_dto") as ICBCPrepaymentDto?)?.apply {
                try {
                    // Gson gives a JSON string; encoding it to UTF-8 and decoding it back yields
                    // the same text.
                    icbc_prepay_info = String(Gson().toJson(this).toByteArray(Charsets.UTF_8), Charset.forName("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
    }


    fun initWebView() {
        webview.x5WebViewExtension?.setScrollBarFadingEnabled(false)
        webview.webViewClient = object : X5EventWebViewClient() {

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)

            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // This is a substring test, so the success URL followed by a query string, such as
                // "?id=1", still matches.
                if (url != null && url.contains(icbc_pay_success_url.toString())) {
                    val bundle = Bundle()
                    bundle.putString("trade_number",trade_number)
                    // Status 0 and pay_icbc true go to PayResultActivity unchanged, and this
                    // screen stays open beneath it.
                    bundle.putInt("pay_result_status",0)
                    bundle.putBoolean("pay_icbc",true)
                    PayResultActivity.launchActivity(this@KtICBCEPayActivity,
                            bundle)
                }
                super.onPageStarted(view, url, favicon)
                if (is_loaded_first) {
                    GlideUtil.loadGif(this@KtICBCEPayActivity, R.drawable.h5_loading, load_iv)
                }
            }


            /***
             * 当前页面加载完毕时调用
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                // After any page loads, the page is told its script language: 's' for "cn", 't'
                // for "taiwan", and otherwise 't' or 's' from whether the device locale is
                // traditional.
                is_loaded_first = false
                load_iv.visibility = View.GONE
                when (LanguageConfig().getBaseUserLanguage()) {
                    "cn" -> {
                        view!!.loadUrl("javascript:settingLanguage('s')")
                        super.onPageFinished(view, url)
                        return
                    }
                    "taiwan" -> {
                        view!!.loadUrl("javascript:settingLanguage('t')")
                        super.onPageFinished(view, url)
                        return
                    }
                    else -> {
                        if (FMAppInfoUtils.localLanguageIsTraditional()) {
                            view!!.loadUrl("javascript:settingLanguage('t')")
                        } else {
                            view!!.loadUrl("javascript:settingLanguage('s')")
                        }
                        super.onPageFinished(view, url)
                    }

                }
            }
        }
        // Exposes JsHook to page scripts as "findmacau". It is registered before loadUrl, so the
        // first page can already call it.
        webview.addJavascriptInterface(JsHook(this, JsHookCallBackListenerImp(this)), "findmacau")
        webview.loadUrl(guide_url)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 200 for request 100 is read. If end_pay is true, this screen finishes
        // and passes the flag on.
        if (requestCode == 100 && resultCode == 200) {
            data?.apply {
                end_pay = this.getBooleanExtra("end_pay", false)
            }
            if (end_pay) finish()

        }
    }


    fun showEmptyViewLogic() {

        // A connected device gets the load-failed text, and an offline one gets the no-network
        // reminder.
        if (NetworkUtils.isConnected()) {
            no_net_layout.visibility = View.VISIBLE
            GlideUtil.loadDefault(this, R.mipmap.error_load, no_net_iv)
            no_net_content_tv.text = getText(R.string.load_failed)
        } else {
            no_net_layout.visibility = View.VISIBLE
            GlideUtil.loadDefault(this, R.mipmap.error_wifi, no_net_iv)
            no_net_content_tv.text = getText(R.string.no_network_remind)
        }
    }

    override fun onResume() {
        super.onResume()
        // Timers and cookie sync run only while the screen is in the foreground; onPause stops
        // both.
        webview.onResume()
        webview.resumeTimers()
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().startSync()

    }

    override fun onPause() {
        super.onPause()
        webview.onPause()
        webview.pauseTimers()
        CookieSyncManager.getInstance().stopSync()
    }

    companion object {
        fun launchActivity(context: Context, extras: Bundle) {
            val intent = Intent()
            intent.putExtras(extras)
            intent.setClass(context, KtICBCEPayActivity::class.java)
            // An Activity caller uses request code 100, so it gets end_pay back. Other contexts
            // start the screen with no result.
            if (context is Activity) {
                context.startActivityForResult(intent, 100)
            } else {
                context.startActivity(intent)
            }

        }
    }

    // Every exit, including back, sets result 200 with the current end_pay, which is false unless
    // a result changed it.
    override fun finish() {
        val intent = Intent()
        intent.putExtra("end_pay",end_pay)
        setResult(200, intent)
        super.finish()
    }


    override fun onDestroy() {
        // Child views are removed and the WebView is destroyed before the superclass teardown.
        if (webview != null) {
            webview.removeAllViews()
            webview.destroy()
        }
        super.onDestroy()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_icbc_epay
    }

}
