/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex digits.
 */
package com.melsalor.cloudphone.utils;

import java.security.MessageDigest;

public class MD5Tool {

    public static String md5(String input) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5")
                    .digest(input.getBytes("UTF-8"));
            StringBuilder md5 = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking turns a signed byte into 0..255. For example, -1 becomes 255 and prints
                // as "ff", while 10 becomes "0a" through the padding below.
                int value = b & 0xFF;
                if (value < 16) {
                    md5.append('0');
                }
                md5.append(Integer.toHexString(value));
            }
            return md5.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
