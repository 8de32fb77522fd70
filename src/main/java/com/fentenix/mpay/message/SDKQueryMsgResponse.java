/*
 * Reply to the SDK query. parseJson fills the header through BaseResponse. Only when RetCode is 0
 * does it require a Body and copy whichever of version, Md5, gprsurl, wifiurl, filesize and seq
 * are present. Any other RetCode leaves these fields null or 0.
 */
package com.fentenix.mpay.message;

public class SDKQueryMsgResponse extends BaseResponse {

	private static final long serialVersionUID = -2547903765236554992L;

	public String gprsurl;// 下载链接
	public String wifiurl;// 下载链接
	public String version;// 版本号
	public String Md5;// MD5校验值
	public String filesize;// 文件大小
	public int seq;// 协议sequence标识

	public SDKQueryMsgResponse() {
		super();
		CommandID = SDK_QUERY_RESP;
	}

	public void parseJson(String jStr) throws Exception {
		super.parseJson(jStr);

		if (0 == RetCode) {
			if (mBodyJsonObject == null) {
				// A RetCode of 0 without a Body throws instead of giving an empty result.
				throw new Exception("body is null");
			} else {
				if (!mBodyJsonObject.isNull("version"))
					version = mBodyJsonObject.getString("version");
				if (!mBodyJsonObject.isNull("Md5"))
					Md5 = mBodyJsonObject.getString("Md5");
				if (!mBodyJsonObject.isNull("gprsurl"))
					gprsurl = mBodyJsonObject.getString("gprsurl");
				if (!mBodyJsonObject.isNull("wifiurl"))
					wifiurl = mBodyJsonObject.getString("wifiurl");
				if (!mBodyJsonObject.isNull("filesize"))
					filesize = mBodyJsonObject.getString("filesize");
				if (!mBodyJsonObject.isNull("seq"))
					seq = mBodyJsonObject.getInt("seq");

			}
		}
	}

}
