// Stand-in for what the Kotlin Android Extensions plugin (gone from current Kotlin) generates from
// layout activity_icbc_pay: one property per view id that the screen uses.
package kotlinx.android.synthetic.main.activity_icbc_pay

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvedor.findmacau.R
import com.talvedor.findmacau.h5.utils.X5WebView

/**
 * Each access calls findViewById again, whereas the plugin's generated code caches found views per
 * activity.
 */
val Activity.back: ImageView get() = findViewById<ImageView>(R.id.back)
val Activity.webview: X5WebView get() = findViewById<X5WebView>(R.id.webview)
val Activity.load_iv: ImageView get() = findViewById<ImageView>(R.id.load_iv)
val Activity.no_net_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.no_net_layout)
val Activity.no_net_iv: ImageView get() = findViewById<ImageView>(R.id.no_net_iv)
val Activity.no_net_content_tv: TextView get() = findViewById<TextView>(R.id.no_net_content_tv)
