/*
 * Checks an 18-character ID number by its format and by a weighted checksum over its first 17
 * digits.
 */
package com.welleren.utils;

/**
 * 身份证号校验（18位，含校验码）
 */
public class Identity {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 检查身份证号，号码有误时返回 true（ManagementProveActivity 在返回 true 时提示错误）
     */
    public static boolean checkIDCard(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[0-9Xx]$")) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        // Example: for 440305199001010050 the weighted sum is 188, and 188 % 11 = 1. CHECK_CODE[1]
        // is '0', so that number passes, and the same number ending in 1 fails. A lowercase x is
        // upper-cased before comparing.
        return CHECK_CODE[sum % 11] != Character.toUpperCase(idCard.charAt(17));
    }
}
