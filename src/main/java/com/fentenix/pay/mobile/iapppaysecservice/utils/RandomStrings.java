package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.util.Random;

/**
 * description: 字符串随机处理。
 */
public final class RandomStrings {
    protected static String excludedChars = "Mm";//需要去除的字符
    private static String charset = "ABcdEeFfGHhJKkiLMmNnpQqRrSsTtUuVvWwXxYyZ2345678";

    public static String randomString(int lengthMin, int lengthMax) {
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        StringBuilder charSetBuilder = new StringBuilder(charset);

        int randomLength = lengthMin + ((lengthMax > lengthMin) ? generator
                .nextInt(lengthMax - lengthMin) : 0);
        for (int i = 0; i < randomLength; i++) {
            char tc = charSetBuilder.charAt(generator.nextInt(charSetBuilder
                    .length()));
            if (excludedChars.indexOf(tc) != -1) {
                for (int j = 0; j < excludedChars.length(); j++) {
                    int delIndex = charSetBuilder.indexOf(excludedChars
                            .charAt(j)
                            + "");
                    if (delIndex != -1) {
                        charSetBuilder =
                                charSetBuilder.deleteCharAt(delIndex);
                    }
                }
            }
            randomStringBuilder.append(tc);
        }
        return randomStringBuilder.toString();
    }

}
