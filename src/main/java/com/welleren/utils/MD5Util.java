/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes. A null input throws NullPointerException,
 * and a missing algorithm or charset is rethrown unchecked.
 */
package com.welleren.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5
 */
public class MD5Util {

    /**
     * 32位小写MD5
     */
    public static String md5Decode32(String content) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            // Masking gives a value from 0 to 255, and %02x pads it to two digits, so 0x0a becomes
            // "0a" and the result is always 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
