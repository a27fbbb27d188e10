package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.ZhidingFra;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** Job 48: pinning a position or a project to the top with points (ZhidingFra and its calendar). */
public class PinTest extends ShopTest {

    /** Opens the calendar popup of ZhidingFra and returns it. */
    static View calendar(Activity act) {
        waitFor(() -> text(act, R.id.tvJifen).equals("10积分"));
        return popup(act, R.id.tvRiqi);
    }

    /** Taps a day of the calendar as a finger would. */
    static void tapDay(View popup, LocalDate day) {
        CalendarView cal = popup.findViewById(R.id.calendarView);
        waitFor(cal::isAttachedToWindow);
        ViewGroup pager = (ViewGroup) cal.getChildAt(2);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View month = pager.getChildAt(i);
            if (field(month, "mYear") == day.getYear() && field(month, "mMonth") == day.getMonthValue()) {
                int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
                float x = (cell % 7 + 0.5f) * month.getWidth() / 7f, y = (cell / 7 + 0.5f) * month.getHeight() / 6f;
                long now = SystemClock.uptimeMillis();
                month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("month not shown: " + day);
    }

    static int field(View v, String name) {
        try {
            Field f = v.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(v);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void job48_pinningSpendsThePointsTheServerComputesAndSkipsTodayAndPinnedDays() {
        shop("13800048001", true);
        String id = post("置顶职位48", "1");
        LocalDate today = LocalDate.now();
        api("topPosition", "positionId", id, "days", "1", "topDates", today.plusDays(2).toString());
        MainActivity main = main();
        row(list(tab(main, 1), 1), R.id.tvTitle, "置顶职位48").findViewById(R.id.llZhiding).performClick();
        Activity act = next(main);
        assertEquals("置顶职位", text(act, R.id.navi_title));
        assertEquals("置顶职位48", text(act, R.id.tvZhiwei));
        act.findViewById(R.id.tvLijizhiding).performClick();
        toast("请选择置顶日期");

        View popup = calendar(act);
        for (LocalDate day : Arrays.asList(today, today.plusDays(1), today.plusDays(2), today.plusDays(3))) tapDay(popup, day);
        assertEquals("已选2天", text(popup, R.id.tvNumber));
        assertEquals("20积分", text(act, R.id.tvJifen));
        popup.findViewById(R.id.ll_all).performClick();
        assertEquals("2天", text(act, R.id.tvRiqi));
        act.findViewById(R.id.tvLijizhiding).performClick();
        toast("置顶成功，消耗20积分");
        waitFor(act::isFinishing);
        Map<String, Object> p = server.store.find("position", "id", id);
        assertEquals(Arrays.asList(today.plusDays(1).toString(), today.plusDays(2).toString(), today.plusDays(3).toString()), p.get("topDates"));
        assertEquals("60", company().get("integral"));
    }

    @Test
    public void job48_projectWithTooFewPointsIsRefusedByTheServer() {
        shop("13800048002", true);
        String id = (String) api("saveProject", "companyId", pref("companyId"), "projectTypeId", "1", "name", "置顶项目48",
                "minMoney", "100", "maxMoney", "200", "provinceCityDistrict", "山东省/潍坊市/奎文区").get("projectId");
        company().put("integral", "15");
        MainActivity main = main();
        Bundle args = new Bundle();
        args.putString("title", "置顶项目48");
        args.putString("site", "奎文区");
        args.putString("projectId", id);
        ActivitySwitcher.startFragment(main, ZhidingFra.class, args);
        Activity act = next(main);
        assertEquals("置顶项目", text(act, R.id.navi_title));
        View popup = calendar(act);
        tapDay(popup, LocalDate.now().plusDays(1));
        tapDay(popup, LocalDate.now().plusDays(2));
        popup.findViewById(R.id.ll_all).performClick();
        assertEquals("20积分", text(act, R.id.tvJifen));
        act.findViewById(R.id.tvLijizhiding).performClick();
        toast("积分不足，请充值！");
        assertFalse(act.isFinishing());
        assertEquals(Collections.emptyList(), server.store.find("project", "id", id).get("topDates"));
        assertEquals("15", company().get("integral"));
    }
}
