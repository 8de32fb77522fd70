package com.dallanex.quickpay;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's help texts (OptionItems); the last is the service agreement, whose text the gateway
 * gives.
 */
final class HelpContentRegistry {
    static final List entries = new ArrayList();

    static {
        String[][] texts = {
            {"使用说明", "说明：首次支付需填写银行卡信息。"},
            {"短信验证码", "收不到短信验证码时，请稍候重新获取。"},
            {"预留手机号", "银行预留手机号码错误，应致电发卡银行修改。"},
            {"支付限额", "单笔支付限额以发卡行规定限额为准。"},
            {"信息安全", "银行卡遗失或密码泄露，请致电发卡行冻结。"},
            {"服务协议", ""}};
        for (int i = 0; i < texts.length; i++) {
            OptionItem item = new OptionItem();
            item.setIndex(i);
            item.setTitle(texts[i][0]);
            item.setHint(texts[i][1]);
            entries.add(item);
        }
    }
}
