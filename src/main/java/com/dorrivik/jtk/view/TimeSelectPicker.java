package com.dorrivik.jtk.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.jaaksi.pickerview.picker.BasePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Time-range picker over the jaaksi pickerview base: a start column and an end column in the
 * picker dialog, each offering the times from the start of the range given to setRangDate, one
 * every setTimeMinuteOffset minutes (type 2, shown "HH:mm") or one a day (any other type, shown
 * "yyyy-MM-dd"), up to the end of the range (the end itself only with setContainsEndDate(true)).
 * Confirm reports the two chosen times to the OnTimeSelectListener. The caller shows the dialog
 * from getPickerDialog() and may set the title on getTopBar().
 */
public class TimeSelectPicker extends BasePicker {

    /** Hours and minutes, stepped by the minute offset. */
    public static final int TYPE_TIME = 2;

    private final OnTimeSelectListener mListener;
    private final List<Date> mDates = new ArrayList<>();
    private final NumberPicker mStartPicker;
    private final NumberPicker mEndPicker;

    public interface OnTimeSelectListener {
        void onTimeSelect(TimeSelectPicker picker, Date start, Date end);
    }

    private TimeSelectPicker(Builder builder) {
        super(builder.mContext);
        mListener = builder.mListener;

        long step = builder.mType == TYPE_TIME ? builder.mTimeMinuteOffset * 60000L : 24 * 3600000L;
        SimpleDateFormat format = new SimpleDateFormat(builder.mType == TYPE_TIME ? "HH:mm" : "yyyy-MM-dd");
        List<String> labels = new ArrayList<>();
        for (long t = builder.mStartDate; t < builder.mEndDate || (builder.mContainsEndDate && t == builder.mEndDate); t += step) {
            mDates.add(new Date(t));
            labels.add(format.format(new Date(t)));
        }
        String[] values = labels.toArray(new String[0]);

        mStartPicker = createColumn(values, 0);
        mEndPicker = createColumn(values, Math.min(1, values.length - 1));
        TextView to = new TextView(mContext);
        to.setText("至");
        to.setGravity(Gravity.CENTER);
        addPicker(mStartPicker, 1);
        addPicker(to, 0);
        addPicker(mEndPicker, 1);
    }

    private NumberPicker createColumn(String[] values, int value) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (values.length > 0) {
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            picker.setDisplayedValues(values);
            picker.setWrapSelectorWheel(false);
            picker.setValue(value);
        }
        return picker;
    }

    @Override
    protected void onConfirm() {
        // With an empty range there is no time to report.
        if (mListener != null && !mDates.isEmpty()) {
            mListener.onTimeSelect(this, mDates.get(mStartPicker.getValue()), mDates.get(mEndPicker.getValue()));
        }
    }

    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        private boolean mContainsEndDate = true;
        private int mTimeMinuteOffset = 1;
        private long mStartDate;
        private long mEndDate;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mListener = listener;
        }

        public Builder setContainsEndDate(boolean containsEndDate) {
            mContainsEndDate = containsEndDate;
            return this;
        }

        public Builder setTimeMinuteOffset(int timeMinuteOffset) {
            mTimeMinuteOffset = timeMinuteOffset;
            return this;
        }

        public Builder setRangDate(long startDate, long endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        public TimeSelectPicker create() {
            return new TimeSelectPicker(this);
        }
    }
}
