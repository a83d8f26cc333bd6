/*
 * Computes the MD5 of the file at the given path and returns it as lowercase hex, or null if the
 * file cannot be read.
 */
package com.melsalor.cloudphone.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String calculateMD5(String file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The digest stream updates the digest with every byte read, so the loop only drains
            // the file. Try-with-resources closes both streams before the digest is finished.
            try (FileInputStream fis = new FileInputStream(file);
                 DigestInputStream dis = new DigestInputStream(fis, digest)) {
                byte[] buffer = new byte[8192];
                while (dis.read(buffer) != -1) ;
            }
            byte[] md5 = digest.digest(); // 获取文件的MD5值
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // Masking and padding keep two digits per byte, which gives 32 characters.
                int value = b & 0xFF;
                if (value < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(value));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // The error is printed and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
