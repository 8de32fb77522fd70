package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

/**
 * The order as an outside pay app takes it: goods, amount in yuan ("12.50"), and ext (order id
 * and fee id).
 */
public class PayInfo {
	public String goodsName;
	public String goodsDesc;
	public String amount;
	public String ext;
}
