package com.dorrivik.jtk.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Phone-number check and the date strings of the top-placement calendar. Not the same class as
 * StringUtil.
 */
public class StringUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobile(String mobile) {
        if (mobile == null) {
            return false;
        }
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * The given number of days starting today, each as "yyyyMMdd". getDateList(30) gives today and
     * the 29 days after it.
     */
    public static List<String> getDateList(int days) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < days; i++) {
            list.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * The date one month after the given one, as "yyyyMMdd" (characters 0-3 year, 4-5 month).
     */
    public static String getMonthLater(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }
}
