package com.dorrivik.jtk.utils;

import java.util.Calendar;

/**
 * Age text from a birthday such as "1995-06-18" or "1995-06": "25岁". The month and day, when
 * present, decide whether this year's birthday has passed.
 */
public class BirthdayToAgeUtil {

    public static String BirthdayToAge(String birthday) {
        String[] parts = birthday.trim().split("[^0-9]+");
        int year = Integer.parseInt(parts[0]);
        int month = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        int day = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;

        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        if (age < 0) {
            age = 0;
        }
        return age + "岁";
    }
}
