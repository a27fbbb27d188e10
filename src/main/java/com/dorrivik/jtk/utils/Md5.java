/*
 * Hashes a string with MD5 and returns the digest as hex text.
 */
package com.dorrivik.jtk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String encode(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // b & 0xFF turns the signed byte into 0..255. Values below 16 get a leading zero
                // so every byte yields two digits, e.g. 0x0A becomes "0a".
                if ((b & 0xFF) < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so this wrap only keeps the
            // signature free of checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
