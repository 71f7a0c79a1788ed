/*
 * Hosts an X5 WebView that loads a bundled HTML template and posts ICBC prepayment data into it,
 * then watches page navigation for the success URL. init reads the intent extras before building
 * the web view, so the JSON payload exists by the time the first page finishes loading.
 * is_loaded_first makes the JavaScript form submission and the loading gif happen only around that
 * first load. end_pay travels both ways: it is read from a child's result and handed back to this
 * screen's caller by finish().
 */
package com.talvedor.findmacau.store.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.talvedor.findmacau.R
import com.talvedor.findmacau.base.BaseActivity
import com.talvedor.findmacau.data.remote.dto.ICBCPrepaymentDto
import com.talvedor.findmacau.h5.utils.JsHook
import com.talvedor.findmacau.h5.utils.JsHookCallBackListenerImp
import com.talvedor.findmacau.h5.utils.X5EventWebViewClient
import com.talvedor.findmacau.h5.utils.X5WebView
import com.talvedor.findmacau.utils.FMAppInfoUtils
import com.talvedor.findmacau.utils.GlideUtil
import com.talvedor.fmcore.LanguageConfig
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebView
import kotlinx.android.synthetic.main.activity_icbc_pay.*

import java.io.UnsupportedEncodingException

class KtICBCPayActivity : BaseActivity(), View.OnClickListener {

    /**
     * Only forwarded to PayResultActivity when the success URL is reached.
     */
    private var trade_number: String? = null
    private var icbc_prepay_info: String? = null
    private var icbc_pay_success_url: String? = null
    /**
     * Stays false unless a child started with request code 100 returns end_pay set to true.
     */
    private var end_pay = false
    /**
     * Cleared once submitForm has been sent, after which later page loads reveal the page instead
     * of submitting again.
     */
    private var is_loaded_first = true

    override fun getLayoutId(): Int {
        return R.layout.activity_icbc_pay
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        // Read before the web view loads, so onPageStarted has it to match against.
        icbc_pay_success_url = getString(R.string.icbc_pay_success_url)

        getExtras()
        initWebView()
    }

    private fun getExtras() {
        val intent = intent
        // With no extras, both fields stay null, so onPageFinished skips the submission and just
        // shows the page.
        val extras = intent.extras ?: return
        trade_number = extras.getString("trade_number")
        val payTypeDto = extras.getParcelable<ICBCPrepaymentDto?>("icbc_prepay_dto") ?: return
        try {
            val json = Gson().toJson(payTypeDto)
            // This JSON text is placed as-is between single quotes in the submitForm call in
            // onPageFinished.
            icbc_prepay_info = json.toByteArray().toString(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    fun initWebView() {
        webview.x5WebViewExtension?.setScrollBarFadingEnabled(false)
        webview.setWebViewClient(object : X5EventWebViewClient() {
            override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
                showEmptyViewLogic()
                super.onReceivedError(webView, webResourceRequest, webResourceError)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                showEmptyViewLogic()
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // This is a substring test, so a URL that has the success URL followed by a query
                // string still matches. Status 0 and pay_icbc true go to the result screen.
                if (url != null
                        && url.contains(icbc_pay_success_url.toString())) {
                    val bundle = Bundle()
                    bundle.putString("trade_number", trade_number)
                    bundle.putInt("pay_result_status", 0)
                    bundle.putBoolean("pay_icbc", true)
                    PayResultActivity.launchActivity(this@KtICBCPayActivity, bundle)
                }
                super.onPageStarted(view, url, favicon)
                // The gif shows only while the first load is pending and is cleared in
                // onPageFinished once a later load completes.
                if (is_loaded_first) {
                    GlideUtil.loadGif(this@KtICBCPayActivity, R.drawable.h5_loading, findViewById(R.id.load_iv))
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                val language = LanguageConfig().baseUserLanguage
                // An app language of "cn" maps to 's' and "taiwan" maps to 't'. Any other value
                // falls back to whether the device locale is traditional Chinese.
                when (language) {
                    "cn" -> view!!.loadUrl("javascript:settingLanguage('s')")
                    "taiwan" -> view!!.loadUrl("javascript:settingLanguage('t')")
                    else ->
                        if (FMAppInfoUtils.localLanguageIsTraditional()) {
                            view!!.loadUrl("javascript:settingLanguage('t')")
                        } else {
                            view!!.loadUrl("javascript:settingLanguage('s')")
                        }
                }

                // The first finished load with non-blank data submits the form and leaves the gif
                // running. The page that the submission loads then takes the else branch, which
                // makes the view visible and clears the gif.
                if (is_loaded_first && !StringUtils.isTrimEmpty(icbc_prepay_info)) {
                    view?.loadUrl("javascript:submitForm('$icbc_prepay_info')")
                    is_loaded_first = false
                } else {
                    if (view?.visibility == View.INVISIBLE) {
                        view.visibility = View.VISIBLE
                    }

                    load_iv?.setImageDrawable(null)

                }
                super.onPageFinished(view, url)
            }
        })

        // JsHook is reachable from page scripts under the name findmacau.
        findViewById<X5WebView>(R.id.webview).addJavascriptInterface(JsHook(this, JsHookCallBackListenerImp(this)), "findmacau")
        findViewById<X5WebView>(R.id.webview).loadUrl("file:///android_asset/icbc_template.html")
    }

    /**
     * 回调方法
     * @param requestCode int
     * @param resultCode int
     * @param data Intent?
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a child result carrying end_pay true closes this screen, and finish() then passes
        // the flag upward.
        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                end_pay = data.getBooleanExtra("end_pay", false)
            }
            if (end_pay) {
                finish()
            }
        }
    }

    /**
     * Both branches show the same error layout. The connection state only picks the icon and the
     * message.
     */
    fun showEmptyViewLogic() {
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
        findViewById<X5WebView>(R.id.webview).onResume()
        findViewById<X5WebView>(R.id.webview).resumeTimers()

        // Cookie sync starts here and is stopped in onPause, so it runs only while the screen is
        // in front.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().startSync()
    }

    override fun onPause() {
        super.onPause()
        findViewById<X5WebView>(R.id.webview).onPause()
        findViewById<X5WebView>(R.id.webview).pauseTimers()

        CookieSyncManager.getInstance().stopSync()
    }

    /**
     * Every exit, including the back button, returns code 200 with the current end_pay value to
     * the caller.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("end_pay", end_pay)
        setResult(200, intent)
        super.finish()
    }

    override fun onDestroy() {
        // Child views are removed before the WebView is destroyed, and this happens before
        // super.onDestroy().
        findViewById<X5WebView>(R.id.webview)?.let {
            it.removeAllViews()
            it.destroy()
        }
        super.onDestroy()
    }


    companion object {

        fun launchActivity(context: Context, extras: Bundle) {

            val i = Intent()
            i.putExtras(extras)
            i.setClass(context, KtICBCPayActivity::class.java)

            // Only an Activity context gets a result back, with request code 100. Any other
            // context starts the screen without a result.
            when (context) {
                is Activity -> context.startActivityForResult(i, 100)

                else -> context.startActivity(i)
            }
        }
    }

    /**
     * 设置点击事件
     */
    override fun onClick(view: View?) {
        // The back icon takes the same onBackPressedSupport path, so it also ends in finish() and
        // reports end_pay.
        if (view?.id == R.id.back) {
            onBackPressedSupport()
        }
    }


}
