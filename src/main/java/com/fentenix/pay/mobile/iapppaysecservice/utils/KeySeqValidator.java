package com.fentenix.pay.mobile.iapppaysecservice.utils;

/**
 * description:秘钥序号验证。
 */
public final class KeySeqValidator {

    public static boolean isLegalKeySeq() {
        boolean result = false;

        int localKeySeq = KeyConfig.getInstance().getKeySeq();
        if (localKeySeq != -1) {
            try {
                DesProxy.KeySeqRange keySeqRange = DesProxy.getKeySeqRange();
                int maxKeySeq = keySeqRange.getMax();
                if ((localKeySeq >= keySeqRange.getMin()) &&
                        (localKeySeq <= maxKeySeq)) {
                    result = true;
                }

            } catch (Exception e) {
                Logger.log("InitKeyTool", "isLelagalKeySeq()", e.toString());
            }
        }

        return result;
    }

}
