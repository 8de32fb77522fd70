/*
 * Holds a reply body and its Body-Sign value. checkBodySign parses the body again as
 * SDKQueryMsgResponse to get seq and decrypts the sign with DesProxy.decLocParam using seq + 1. It
 * accepts only when the result equals the MD5 of the body from DesProxy.md5Digest.
 */
package com.fentenix.mpay.message;

import android.text.TextUtils;

import com.fentenix.mpay.secmgr.DesProxy;
import com.fentenix.mpay.tools.LogUtil;

public class HttpPkg {
	private String mBodySign;
	private String mBody;
	private int mCommandID;

	public HttpPkg(String body) {
		mBody = body;
	}

	public HttpPkg(String bodySign, String body) {
		mBodySign = bodySign;
		mBody = body;
	}

	public boolean checkBodySign() {
		boolean bResult = false;
		// NACK packages always give false, and so does any parse or decrypt failure, because the
		// catch leaves bResult false.
		if (CommandID.NACK_RESP != mCommandID) {
			try {
				// 重新转换SDKQueryMsgResponse去得到seq
				final SDKQueryMsgResponse rspMsg = new SDKQueryMsgResponse();
				rspMsg.parseJson(mBody);
				int iSEQ = rspMsg.seq;
				// sign 字段用DesProxy解密, 参数加上消息序号.
				String clearText = DesProxy.decLocParam(mBodySign, iSEQ + 1);
				String md5ClearText = DesProxy.md5Digest(mBody);
				if (!TextUtils.isEmpty(md5ClearText)
						&& md5ClearText.equals(clearText)) {
					bResult = true;
				}
			} catch (Exception e) {
				LogUtil.e(e.toString(), e.toString());
			}
		}
		return bResult;
	}

	public String getBody() {
		return mBody;
	}

	public String getBodySign() {
		return mBodySign;
	}

	public void setCommandID(int commandID) {
		mCommandID = commandID;
	}
}
