/*
 * Builds a request signature. Every parameter except sign is copied into Properties, the keys are
 * sorted and joined as key=value pairs with &, and billno is appended before the text is passed to
 * Md5Encrypt.
 */
package com.elnovex.payment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 数字签名。
 */
public class ElnovexSign {
	public static String getSignatureContent(Properties properties) {
		StringBuffer content = new StringBuffer();
		// Sorting makes the content independent of map order, so {b=2, a=1} always gives a=1&b=2.
		List<String> keys = new ArrayList(properties.keySet());
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = properties.getProperty(key);
			content.append((i == 0 ? "" : "&") + key + "=" + value);
		}

		return content.toString();
	}
	
	/**
     * 数字签名，此方法返回 Md5Encrypt 处理后的字符串。
     */
    public static String sign(Map params, String billno) {
        Properties properties = new Properties();

        // 收集除 sign 以外的所有参数。
        for (String key : (Set<String>) params.keySet()) {
            Object value = params.get(key);
            // Matching ignores case, so SIGN and Sign are excluded as well.
            if (key != null && !key.equalsIgnoreCase("sign"))
                properties.setProperty(key, value.toString());
        }

        // 签名-数字摘要的内容字符串
        String content = getSignatureContent(properties);
        // A null billno returns null instead of a digest.
        return (billno == null) ? null : Md5Encrypt.encrypt(content + billno);
    }
}
