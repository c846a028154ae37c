package com.dorvivex.business.application;

/**
 * Shows a coupon code in groups of four digits: "123456789012" becomes "1234 5678 9012".
 */
public class ApplyCodeFormat {
    public static String formatStr(String code) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(code.charAt(i));
        }
        return builder.toString();
    }
}
