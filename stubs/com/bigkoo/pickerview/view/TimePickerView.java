// Stand-in for com.bigkoo.pickerview.view.TimePickerView of Android-PickerView 4.x (not served by
// any registry here). Holds only the members the app calls: shows one column for each field the
// builder's setType enabled (year, month, day, hour, minute, second), keeps every column inside the
// range given to setRangDate, starts at the current time (moved into the range) and keeps the last
// choice between shows; on submit the chosen date goes to the app's OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    /** Year, month (1-12), day, hour, minute, second of the range ends and of the choice. */
    private final int[] mStart = new int[6];
    private final int[] mEnd = new int[6];
    private final int[] mValues = new int[6];
    private final NumberPicker[] mColumns = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar start = pickerOptions.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = pickerOptions.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        read(start, mStart);
        read(end, mEnd);
        Calendar now = Calendar.getInstance();
        if (now.before(start)) {
            now = start;
        } else if (now.after(end)) {
            now = end;
        }
        read(now, mValues);
        clampValues();
    }

    private static void read(Calendar calendar, int[] into) {
        for (int i = 0; i < 6; i++) {
            into[i] = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
    }

    @Override
    protected void addColumns() {
        for (int i = 0; i < 6; i++) {
            mColumns[i] = null;
            if (mPickerOptions.type.length > i && mPickerOptions.type[i]) {
                final int index = i;
                final NumberPicker column = addColumn();
                column.setWrapSelectorWheel(false);
                column.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return (index == 0 ? String.valueOf(value)
                                : String.format(Locale.ROOT, "%02d", value)) + LABELS[index];
                    }
                });
                column.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        mValues[index] = newVal;
                        clampValues();
                    }
                });
                mColumns[i] = column;
            }
        }
        clampValues();
    }

    /**
     * Keeps each field between its lowest and highest value given the fields above it: the range
     * ends bound a field only while all fields above it sit on that same end.
     */
    private void clampValues() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? mStart[0] : (i == 1 || i == 2 ? 1 : 0);
            int max;
            if (i == 0) {
                max = mEnd[0];
            } else if (i == 1) {
                max = 12;
            } else if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(mValues[0], mValues[1] - 1, 1);
                max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                max = i == 3 ? 23 : 59;
            }
            if (atStart) {
                min = Math.max(min, mStart[i]);
            }
            if (atEnd) {
                max = Math.min(max, mEnd[i]);
            }
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            atStart = atStart && mValues[i] == mStart[i];
            atEnd = atEnd && mValues[i] == mEnd[i];
            NumberPicker column = mColumns[i];
            if (column != null) {
                if (min > column.getMaxValue()) {
                    column.setMaxValue(max);
                    column.setMinValue(min);
                } else {
                    column.setMinValue(min);
                    column.setMaxValue(max);
                }
                column.setValue(mValues[i]);
            }
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), null);
        }
    }
}
