package com.dorrivik.jtk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * Format checks for e-mail addresses and 18-digit resident ID numbers.
 */
public class PhoneAndPwdUtil {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isEmail(String email) {
        if (email == null) {
            return false;
        }
        return Pattern.matches("^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email);
    }

    /**
     * 18 characters: 6-digit area code, a real birth date yyyyMMdd, 3-digit sequence and a check
     * character (digit or X) that must match the weighted sum of the first 17 digits mod 11.
     */
    public static boolean validateIdcard(String idCard) {
        if (idCard == null) {
            return false;
        }
        idCard = idCard.trim().toUpperCase();
        if (!Pattern.matches("^[1-9]\\d{16}[0-9X]$", idCard)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES[sum % 11] == idCard.charAt(17);
    }
}
