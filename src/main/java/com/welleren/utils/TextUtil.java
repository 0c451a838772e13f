/*
 * Accepts only 11 digits that start with 1 followed by 3 to 9.
 */
package com.welleren.utils;

/**
 * 文本校验
 */
public class TextUtil {

    /**
     * 11位手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
