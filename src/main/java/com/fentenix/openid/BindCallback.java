/*
 * Callback that reports only a result code, using the same RETCODE values as the others.
 */
package com.fentenix.openid;

public interface BindCallback {
	// 返回码
    public static final int RETCODE_SUCCESS = 34950;
    public static final int RETCODE_FAIL=2183;
    public static final int RETCODE_CANCEL=2184;
    void onCallBack(int retCode);
}
