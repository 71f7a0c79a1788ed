/*
 * Empty subclass of the Umeng Weibo share callback activity; it adds no behavior of its own.
 */
package com.talvedor.findmacau;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
