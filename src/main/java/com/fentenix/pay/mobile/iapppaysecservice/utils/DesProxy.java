package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * description:调用JNI所提供的安全接口。
 */
public class DesProxy {

    static {
        System.loadLibrary("usedes");
    }

    private static native String EncLocParam(String enc_type_msg, int nIndex);

    private static native String SignBegMsg(String sign_seq,
                                            String list,
                                            String citime);

    private static native String DecLocParam(String dec_type_msg, int nIndex);

    private static native String DecSignBegMsg(String design_seq,
                                               String list,
                                               String citime);

    private static native String DecInitMsg(String design_seq, int nIndex);

    private static native String SignInitMsg(String sign_seq, int nIndex);

    private static native String DeSignMsg(String sign_seq, String list);

    private static native String DecTranceParam(String sign_seq, String list);

    private static native String EncTranceParam(String sign_seq, String list);

    private static native String rsaSign(String sign_seq);

    private static native String rsaDeSign(String design_seq);

    private static native String rsaEnc(String enc_type_msg);

    private static native String desDec(String sign_seq, int nIndex, String key);

    private static native String desEcb(String sign_seq, int nIndex, String key);

    private static native String getLocalKeyRange();

    private static native String createClientRsa();

    private static native int getInitEncIndex();

    public static KeySeqRange getKeySeqRange() {
        String localKeyRange = getLocalKeyRange();

        KeySeqRange keySeqRange = null;

        if ((null != localKeyRange) && !"".equals(localKeyRange)) {
            String[] components = localKeyRange.split("\\|");
            if ((null != components) && (2 == components.length)) {
                int minSeq = -1;
                int maxSeq = -1;

                try {
                    minSeq = Integer.parseInt(components[0]);
                    maxSeq = Integer.parseInt(components[1]);
                } catch (NumberFormatException e) {}
                keySeqRange = new KeySeqRange(minSeq, maxSeq);
            }
        }

        return keySeqRange;
    }

    public static final String md5Hex(String srcStr) {
        char[] hexDigits = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97,
                98, 99, 100, 101, 102 };// 16进制字元

        byte[] strTemp;
        try {
            strTemp = srcStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            Logger.log("DesProxy", "md5Digest()", "MD5 digest Error!");
            return null;
        }
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");// 使用指定MessageDigest对象——MD5
            mdTemp.update(strTemp);// 使用指定的字节数组更新摘要

            byte[] md = mdTemp.digest();// 获得摘要
            int size = md.length;
            char[] str = new char[size * 2];
            int k = 0;
            for (int i = 0; i < size; ++i) {
                byte byte0 = md[i];
                str[(k++)] = hexDigits[(byte0 >>> 4 & 0xF)];// 把密流文转化或16进制字串保存进str中
                str[(k++)] = hexDigits[(byte0 & 0xF)];
            }
            return new String(str);// 返回16进制字串
        } catch (Exception e) {
            Logger.log("DesProxy", "md5Digest()", "MD5 digest Error!");
        }
        return null;
    }

    public static String encLocParam(String enc_type_msg, int nIndex) {
        return EncLocParam(enc_type_msg, nIndex);
    }

    public static String desEncrypt(String srcMsg, String key) {

        String encMsg = null;
        try {
            encMsg = desEcb(srcMsg, srcMsg.length(), key);
        } catch (Exception e) {
            Logger.log("DesProxy",
                       "doDes()",
                       "encrypt failed!" + e.toString());
            return null;
        }
        if ((null == encMsg) || "".equals(encMsg)) {
            return null;
        }
        return encMsg;
    }

    public static String rsaSign2(String list, String citime, String timestamp) {
        String signValue = SignBegMsg(list, citime, timestamp);
        if ((null == signValue) || "".equals(signValue)) {
            Logger.log("DesProxy", "doRsaSign()", "rsa sign failed!");
            return null;
        }
        return signValue;
    }

    public static int getEncIndex() {
        return getInitEncIndex();
    }

    public static String decLocParam(String dec_type_msg, int nIndex) {
        return DecLocParam(dec_type_msg, nIndex);
    }

    public static String desDecrypt(String decMsg, String key) {
        String decryptMsg = null;

        decryptMsg = desDec(decMsg, decMsg.length(), key);

        if ((null == decryptMsg) || "".equals(decryptMsg)) {
            Logger.log("DesProxy",
                       "doDec()",
                       "decrypt failed!, in = " + decMsg);
            return null;
        }
        return decryptMsg.trim();
    }

    public static String rsaDeSignChecked(String decSign_seq,
                                          String list,
                                          String citime) {
        String rsaDecSign = DecSignBegMsg(decSign_seq, list, citime);
        if ((null == rsaDecSign) || "".equals(rsaDecSign)) {
            Logger.log("DesProxy", "doRsaDeSign()", "rsa design failed!");
            return null;
        }
        return rsaDecSign;
    }

    public static RsaKeyTriple createClientRsaKeys() {
        RsaKeyTriple rsaKeyTriple = null;

        String objValue = createClientRsa();
        if ((null != objValue) && !"".equals(objValue)) {
            String[] components = objValue.split("\\|");
            if ((null != components) && (3 == components.length)) {
                rsaKeyTriple = new RsaKeyTriple(components[0], components[1], components[2]);
            }
        }

        return rsaKeyTriple;
    }

    public static String signInitMessage(String sign_seq, int nIndex) {
        return SignInitMsg(sign_seq, nIndex);
    }

    public static String signBegMessage(String list, String nIndex, String str1) {
        return SignBegMsg(list, nIndex, str1);
    }

    public static String decInitMessage(String sign_seq, int nIndex) {
        return DecInitMsg(sign_seq, nIndex);
    }

    public static String decSignBegMessage(String desing_seq,
                                           String list,
                                           String citime) {
        return DecSignBegMsg(desing_seq, list, citime);
    }

    private static native int InitKey();

    public static int initKey() {
        return InitKey();
    }

    public static final class RsaKeyTriple {
        private final String first;
        private final String second;
        private final String third;

        public RsaKeyTriple(String first, String second, String third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        public final String getFirst() {
            return first;
        }

        public final String getSecond() {
            return second;
        }

        public final String getThird() {
            return third;
        }

    }
    public static final class KeySeqRange {
        private final int min;
        private final int max;

        public KeySeqRange(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public final int getMin() {
            return min;
        }

        public final int getMax() {
            return max;
        }

    }

}
