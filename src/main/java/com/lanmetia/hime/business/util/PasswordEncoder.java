/*
 * Turns a password into the hex digest that is sent in its place.
 */
package com.lanmetia.hime.business.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class PasswordEncoder {
    /**
     * 密码加密: lower-case MD5 hex (32 chars) of the UTF-8 bytes.
     */
    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            // Sign 1 keeps the number positive, and %032x keeps the leading zero digits that
            // BigInteger would drop.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
