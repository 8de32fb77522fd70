/*
 * Exposes the inherited pay-plugin callback activity under this package's wxapi path and adds
 * nothing to it.
 */
package com.privirix.gg.selrovan.wxapi;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin.WXPayCallbackActivity;

public class WXPayEntryActivity extends WXPayCallbackActivity {

}
