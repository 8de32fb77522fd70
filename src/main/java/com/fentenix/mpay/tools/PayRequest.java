/*
 * Builds a signed tag=value&... string for a pay request. Callers add pairs with addParam, then
 * genSignedUrlParamString checks the external order number, remembers it and calls buildSignValue.
 * buildSignValue joins six fields, digests them through DesProxy and signs the digest with keys
 * split out of the private key. isLegalSign checks a returned signature against the remembered
 * order number. The keys and that order number are static, so every instance shares them and the
 * last call wins.
 */
package com.fentenix.mpay.tools;

import android.text.TextUtils;
import android.util.Log;

import com.fentenix.mpay.secmgr.DesProxy;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

public class PayRequest {
    static final String TAG_APP = "PayRequest";

    private final static String TAG_EXORDERNO = "exorderno"; // 外部订单号
    private final static String TAG_WARESID = "waresid"; // 商品ID
    private final static String TAG_PRICE = "price"; // 商品价格
    private final static String TAG_CPPRIVATEINFO = "cpprivateinfo"; // CP自定义字段
    private static final String TAG_QUALITY = "quantity";
    private final static String TAG_APPID = "appid"; // AppID
    private final static String TAG_SIGNVALUE = "signvalue"; //签名字段

    static final String EXORDERNO_ERRMSG = "exOrderNo can not longer than 50!";
    static final int EXORDER_MAX_LENGTH = 50; //外部订单号的最大长度

    private final static String EQUALS = "=";
    private final static String SEPORATOR = "&";
    private static String mExorderno; // 外部订单号

    /**
     * TreeMap sorts the tags, so pairs come out alphabetically whatever order addParam used.
     */
    private Map mParamMap = new TreeMap();

    private static String appPriKey;

    private static String appModKey;

    /**
     * Splits the decoded key on '+': a decoded "A+B" gives appPriKey "A" and appModKey "B". No
     * plus, or more than one, clears both to empty.
     */
    private static void Base64_decode(String privateKey) {
        String modinfo = "";
        try {
            modinfo = Base64.decode(privateKey);
        } catch (UnsupportedEncodingException e) {
            appPriKey = "";
            appModKey = "";
        }
        String[] keys = modinfo.split("\\+");
        if (keys.length != 2) {
            appPriKey = "";
            appModKey = "";
        } else {
            appPriKey = keys[0];
            appModKey = keys[1];
        }
    }

    private String buildSignValue(Map params, String privatekey) {
        StringBuilder build = new StringBuilder();
        // Concatenation turns a missing value into the text "null", hence the check below.
        String cpprivateinfo = "" + params.get(TAG_CPPRIVATEINFO);
        if (TextUtils.isEmpty(cpprivateinfo) || cpprivateinfo.equalsIgnoreCase("null")){
            cpprivateinfo = "";
        }
        //如果没有设置数量默认设置成1
        if (params.get(TAG_QUALITY) == null) {
            // params is mParamMap itself, so this default quantity also appears in the output
            // string.
            params.put(TAG_QUALITY, 1);
        }
        // Joined without separators in this fixed order. For example, waresid 1, empty
        // cpprivateinfo, exorderno A9, price 100, quantity 1 and appid 7 give "1A910017".
        build.append(params.get(TAG_WARESID)).append(cpprivateinfo)
                .append(params.get(TAG_EXORDERNO))
                .append(params.get(TAG_PRICE))
                .append(params.get(TAG_QUALITY))
                .append(params.get(TAG_APPID));
        String unsignValue = build.toString();
        String md5 = "";
        Log.e(TAG_APP, "unsignValue: " + unsignValue);
        md5 = DesProxy.md5Digest(unsignValue.trim());
        // Must run before encSignPay, which reads the static keys this fills.
        Base64_decode(privatekey);
        return DesProxy.encSignPay(md5, appPriKey, appModKey);
    }

    public static boolean isLegalSign(String signinfo, String privatekey) {
        boolean isLegal = false;

        if (TextUtils.isEmpty(privatekey)) {
            Log.e(TAG_APP, "商品私钥为空，请检查!!");
            return isLegal;
        }

        if (TextUtils.isEmpty(signinfo)) {
            Log.e(TAG_APP, "签名值为空，请检查!!");
            return isLegal;
        }

        Base64_decode(privatekey);
        signinfo = DesProxy.decSignPay(signinfo, appPriKey, appModKey);
        // mExorderno is only assigned in genSignedUrlParamString, so that call must come first.
        if (signinfo.startsWith(mExorderno)) {
            isLegal = true;
        }

        return isLegal;
    }
    /**
     * @param tag 字段名称只需要输入tag不需要输入"="和"&"
     */
    public void addParam(String tag, Object param) {
        // A null tag is ignored; repeating a tag replaces its earlier value.
        if (null != tag) {
            mParamMap.put(tag, param);
        }
    }

    public String genSignedUrlParamString(String privateKey) {

        String exOrderNo = (String) mParamMap.get(TAG_EXORDERNO);

        if (TextUtils.isEmpty(exOrderNo)) {
        	Log.e(TAG_APP, "外部订单号不能为空");
            return null;
        }

        // Each failed check returns null. '=' and '&' are refused because they would split the
        // tag=value&... output.
        if (exOrderNo.length() > EXORDER_MAX_LENGTH) {
            Log.e(TAG_APP, "外部订单号长度不能超过50位");
            return null;
        }

        if (exOrderNo.contains("=") || exOrderNo.contains("&")) {
            Log.e(TAG_APP, "外部订单号不能包含=和&");
            return null;
        }

        StringBuilder buider = new StringBuilder();
        // Stored before the key check, so a call rejected for an empty key still replaces it.
        mExorderno = exOrderNo;

        if (TextUtils.isEmpty(privateKey)) {
            Log.e(TAG_APP, "商品私钥为空，请检查!!");
            return null;
        }
        String signValue = buildSignValue(mParamMap, privateKey);

        // Values are not escaped. {appid=7, exorderno=A9, price=100} yields
        // "appid=7&exorderno=A9&price=100&quantity=1&signvalue=...", with the signature always
        // last.
        for (Object tag : mParamMap.keySet()) {
            buider.append(tag).append(EQUALS).append(""+mParamMap.get(tag))
                    .append(SEPORATOR);
        }
        buider.append(TAG_SIGNVALUE).append(EQUALS).append(signValue);
        return buider.toString();
    }

}
