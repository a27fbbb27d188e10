// Stand-in for com.bigkoo.pickerview.configure.PickerOptions of Android-PickerView 4.x (not served
// by any registry here): the settings a builder collects and its picker view reads. Defaults are
// the library's (取消 / 确定, year-month-day, 18dp text).
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public int textColorCenter = 0xFF2A2A2A;
    public int textSizeContent = 18;

    /** Year, month, day, hour, minute, second: which columns a time picker shows. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
}
