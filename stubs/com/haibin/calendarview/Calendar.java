// Stand-in for com.haibin.calendarview.Calendar of huanghaibin's CalendarView library (not served by
// any registry here): one day of the calendar with its scheme marks. Holds only the members the app
// calls (plus what CalendarView reads in this package). toString() is the library's yyyyMMdd-style
// key ("" + year + two-digit month + two-digit day), the key of CalendarView.setSchemeDate's map.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {

    int year;
    int month;
    int day;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    void setScheme(String scheme) {
        this.scheme = scheme;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    /** This day at the current time of day. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.YEAR, year);
        calendar.set(java.util.Calendar.MONTH, month - 1);
        calendar.set(java.util.Calendar.DATE, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + "" + (day < 10 ? "0" + day : day);
    }

    /** One mark on a day; the app keeps its own value in obj. */
    public static class Scheme {

        private Object obj;

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }
}
