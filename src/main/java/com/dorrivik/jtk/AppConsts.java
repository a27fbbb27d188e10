package com.dorrivik.jtk;

/**
 * Values shared between screens while the app runs.
 */
public class AppConsts {
    /** The city the lists are filtered by (located, or picked in CitySelectActivity). */
    public static String site = "";
    /** The located city, or the one last picked in CitySelectActivity. */
    public static String city = "";
    /** Chat login of the current identity: user id and signature. */
    public static String userId;
    public static String sign;
    /** What the share sheet shares: link, text, cover image and description. */
    public static String SHAREURL;
    public static String SHAREDES;
    public static String FENGMIAN;
    public static String miaoshu;
}
