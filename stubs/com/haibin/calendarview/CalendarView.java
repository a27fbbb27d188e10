// Stand-in for com.haibin.calendarview.CalendarView of huanghaibin's CalendarView library (not served
// by any registry here). Holds only the members the app calls. It shows one month at a time (swipe
// for the other months of the range) under a week bar starting on Sunday; days outside setRange are
// grey. Days whose key (Calendar.toString()) is in the setSchemeDate map carry that entry's scheme
// (text "记" when the entry has none), colour and scheme list, drawn as a disc in the scheme colour.
// A tapped day in range becomes the selected day and goes to onCalendarSelect(day, true); a tapped
// day out of range goes to onCalendarOutOfRange. Setting the listener reports the selected day
// (today unless scrolled elsewhere) with isClick false, as the library does.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

public class CalendarView extends LinearLayout {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private final int mCellHeight;
    private final TextView mMonthTitle;
    private final ViewPager mPager;

    private int mMinYear = 1971;
    private int mMinYearMonth = 1;
    private int mMinYearDay = 1;
    private int mMaxYear = 2055;
    private int mMaxYearMonth = 12;
    private int mMaxYearDay = 31;

    private Calendar mSelectedCalendar;
    private Map<String, Calendar> mSchemeDatesMap;
    private OnCalendarSelectListener mCalendarSelectListener;

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // Only the plain LinearLayout attributes are used; none of the library's own calendar
        // attributes (item height, colours, week start, custom month views) are read here, whereas
        // the library's CalendarView takes them from the layout.
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // The day height is fixed at 48dp here instead of coming from a layout attribute as in the
        // library.
        mCellHeight = (int) (48 * density);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        mCurDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        mSelectedCalendar = day(mCurYear, mCurMonth, mCurDay);

        mMonthTitle = new TextView(context);
        mMonthTitle.setGravity(Gravity.CENTER);
        mMonthTitle.setTextColor(Color.BLACK);
        mMonthTitle.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        addView(mMonthTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (String week : WEEKS) {
            TextView tv = new TextView(context);
            tv.setText(week);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF333333);
            weekBar.addView(tv, new LayoutParams(0, (int) (32 * density), 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mPager = new ViewPager(context);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMonthTitle(position);
            }
        });
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellHeight * 6));
        resetPager();
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        mMinYear = minYear;
        mMinYearMonth = minYearMonth;
        mMinYearDay = minYearDay;
        mMaxYear = maxYear;
        mMaxYearMonth = maxYearMonth;
        mMaxYearDay = maxYearDay;
        resetPager();
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = day(year, month, day);
        if (!isInRange(calendar)) {
            return;
        }
        mSelectedCalendar = calendar;
        mPager.setCurrentItem(monthIndex(year, month), false);
        update();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(merged(mSelectedCalendar), false);
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDatesMap = schemeDates;
        update();
    }

    /** Redraws the months, picking up changes made to the scheme map since. */
    public void update() {
        for (int i = 0; i < mPager.getChildCount(); i++) {
            mPager.getChildAt(i).invalidate();
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
        if (listener != null && isInRange(mSelectedCalendar)) {
            listener.onCalendarSelect(merged(mSelectedCalendar), false);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        return calendar;
    }

    /** Copies the scheme of the day's entry in the scheme map onto the day, or clears it. */
    private Calendar merged(Calendar calendar) {
        Calendar entry = mSchemeDatesMap == null ? null : mSchemeDatesMap.get(calendar.toString());
        if (entry != null) {
            calendar.setScheme(TextUtils.isEmpty(entry.getScheme()) ? "记" : entry.getScheme());
            calendar.setSchemeColor(entry.getSchemeColor());
            calendar.setSchemes(entry.getSchemes());
        } else {
            calendar.setScheme("");
            calendar.setSchemeColor(0);
            calendar.setSchemes(null);
        }
        return calendar;
    }

    private boolean isInRange(Calendar calendar) {
        int key = calendar.year * 10000 + calendar.month * 100 + calendar.day;
        return key >= mMinYear * 10000 + mMinYearMonth * 100 + mMinYearDay
                && key <= mMaxYear * 10000 + mMaxYearMonth * 100 + mMaxYearDay;
    }

    private int monthIndex(int year, int month) {
        return (year - mMinYear) * 12 + month - mMinYearMonth;
    }

    private int monthCount() {
        return Math.max(0, monthIndex(mMaxYear, mMaxYearMonth) + 1);
    }

    private void resetPager() {
        mPager.setAdapter(new MonthAdapter());
        int index = Math.max(0, Math.min(monthCount() - 1,
                monthIndex(mSelectedCalendar.year, mSelectedCalendar.month)));
        mPager.setCurrentItem(index, false);
        showMonthTitle(index);
    }

    private void showMonthTitle(int position) {
        int months = mMinYear * 12 + mMinYearMonth - 1 + position;
        mMonthTitle.setText(months / 12 + "年" + (months % 12 + 1) + "月");
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return monthCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int months = mMinYear * 12 + mMinYearMonth - 1 + position;
            MonthView view = new MonthView(getContext(), months / 12, months % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** One month as a 7-column grid of days. */
    private class MonthView extends View {

        private final int mYear;
        private final int mMonth;
        private final int mFirstWeekday;
        private final int mDays;
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDiscPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;

        MonthView(Context context, int year, int month) {
            super(context);
            mYear = year;
            mMonth = month;
            java.util.Calendar first = java.util.Calendar.getInstance();
            first.clear();
            first.set(year, month - 1, 1);
            mFirstWeekday = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            mDays = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * Days are drawn in one fixed style here (blue disc for the selected day, scheme-coloured
         * disc otherwise), while the library draws them through the month view class the app
         * configures.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            for (int d = 1; d <= mDays; d++) {
                int cell = mFirstWeekday + d - 1;
                float cx = (cell % 7 + 0.5f) * cellWidth;
                float cy = (cell / 7 + 0.5f) * mCellHeight;
                Calendar calendar = merged(day(mYear, mMonth, d));
                boolean selected = calendar.toString().equals(mSelectedCalendar.toString());
                float radius = Math.min(cellWidth, mCellHeight) * 0.4f;
                if (selected) {
                    mDiscPaint.setColor(0xFF046CEA);
                    canvas.drawCircle(cx, cy, radius, mDiscPaint);
                } else if (!TextUtils.isEmpty(calendar.getScheme())) {
                    mDiscPaint.setColor(calendar.getSchemeColor());
                    canvas.drawCircle(cx, cy, radius, mDiscPaint);
                }
                if (selected) {
                    mTextPaint.setColor(Color.WHITE);
                } else if (!isInRange(calendar)) {
                    mTextPaint.setColor(0xFFCCCCCC);
                } else if (mYear == mCurYear && mMonth == mCurMonth && d == mCurDay) {
                    mTextPaint.setColor(0xFF046CEA);
                } else {
                    mTextPaint.setColor(0xFF333333);
                }
                canvas.drawText(String.valueOf(d), cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                        onDayClick(event.getX(), event.getY());
                    }
                    return true;
            }
            return true;
        }

        private void onDayClick(float x, float y) {
            int column = (int) (x / (getWidth() / 7f));
            int row = (int) (y / mCellHeight);
            int d = row * 7 + column - mFirstWeekday + 1;
            if (column < 0 || column > 6 || d < 1 || d > mDays) {
                return;
            }
            Calendar calendar = merged(day(mYear, mMonth, d));
            if (!isInRange(calendar)) {
                if (mCalendarSelectListener != null) {
                    mCalendarSelectListener.onCalendarOutOfRange(calendar);
                }
                return;
            }
            mSelectedCalendar = calendar;
            update();
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarSelect(calendar, true);
            }
        }
    }
}
