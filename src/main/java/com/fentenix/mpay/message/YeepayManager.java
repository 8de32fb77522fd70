/*
 * Entry point for the SDK query. sdkQuery stamps the request with the next message ID and sends it
 * to the "dyproxy" path. sendABSHttp serializes the request, signs the MD5 of its JSON text with
 * DesProxy.encLocParam keyed by seq + 1, posts it through a new HttpConnectWrapper, parses the
 * reply and discards it unless its Body-Sign checks out. Every failure yields null.
 */
package com.fentenix.mpay.message;

import android.content.Context;

import com.fentenix.mpay.secmgr.DesProxy;
import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.mpay.tools.LogUtil;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

public class YeepayManager {
	private static AtomicInteger mMsgId = new AtomicInteger(1);

	public static final String PROPERTYKEY = "Body-Sign";

	/**
	 * Hands out IDs from 1 to 10000. When get() is 10000, that value is returned and the counter
	 * becomes 10001; the next call sees a value above 10000, resets to 1 and returns 1.
	 * synchronized keeps the check and the increment together.
	 */
	public static synchronized int getIncrementMsgID() {
		if (mMsgId.get() > 10000 || mMsgId.get() <= 0) {
			mMsgId.set(1);
		}
		return mMsgId.getAndIncrement();
	}

	private static YeepayManager mMarketManager = new YeepayManager();

	public synchronized static YeepayManager getInstance() {
		return mMarketManager;
	}

	private SDKQueryMsgResponse sendABSHttp(Context c, String ADDR,
			BaseRequest request) {
		SDKQueryMsgResponse rsp = null;

		try {
			final HttpConnectWrapper wapper = new HttpConnectWrapper();
			String req = request.toJson();
			LogUtil.e("req=" + req, null);
			HttpPkg hp = null;
			Hashtable hs = new Hashtable();
			hs.put(PROPERTYKEY,
					DesProxy.encLocParam(EncTool.md5String(req),
							((SDKQueryMsgRequest) request).seq + 1));
			hp = wapper.httpPost(ADDR, req, hs, request.CommandID);
			if (hp != null) {
				String strResponse = hp.getBody();
				LogUtil.e("resp=" + strResponse, null);
				rsp = new SDKQueryMsgResponse();
				rsp.parseJson(strResponse);
				if (!hp.checkBodySign()) {// 判断回应内容是否合法
					rsp = null;
				}
			} else {
				LogUtil.e("no response!!", null);
			}
		} catch (Exception e) {
			rsp = null;
			LogUtil.e(e.toString(), e.toString());
		}

		return rsp;
	}

	// SDK查询
	public SDKQueryMsgResponse sdkQuery(Context c, SDKQueryMsgRequest req) {
		req.setMessageId(getIncrementMsgID());
		return sendABSHttp(c, "dyproxy", req);
	}
}
