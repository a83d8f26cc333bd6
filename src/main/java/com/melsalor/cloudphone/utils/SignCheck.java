/*
 * Computes the SHA-1 fingerprint of this app's signing certificate as uppercase hex bytes joined
 * by colons, for use as a request header value. A missing signature or any thrown error yields an
 * empty string instead of null.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 签名校验：取本应用签名证书的 SHA1 指纹（请求头 appSign）
 */
public class SignCheck {

    private Context context;

    public SignCheck(Context context) {
        this.context = context;
    }

    /**
     * SHA1 指纹，形如 "AB:CD:..."；取不到签名时返回空字符串（请求头不能为 null）
     */
    public String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first entry of the signatures array is hashed. SHA-1 gives 20 bytes, so the
            // result has 20 hex pairs and 19 colons.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) hex.append(':');
                // Masking with 0xFF turns a negative byte into 0 to 255, e.g. (byte) -1 becomes
                // 255 and then "FF". A one-digit value gets a leading zero, so every byte takes
                // two characters.
                String h = Integer.toHexString(digest[i] & 0xFF).toUpperCase();
                if (h.length() == 1) hex.append('0');
                hex.append(h);
            }
            return hex.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
