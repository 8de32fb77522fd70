/*
 * Callback that receives a result code, one of the RETCODE constants, and a data string.
 */
package com.fentenix.openid;

public interface AffictCallback {
    //返回码
    public static final int RETCODE_SUCCESS = 34950;
    public static final int RETCODE_FAIL=2183;
    public static final int RETCODE_CANCEL=2184;
    /**
     * @param code 请参照上面RETCODE_开头常量
     * @param data 回调数据
     */
    void onCallBack(int code, String data);
}
