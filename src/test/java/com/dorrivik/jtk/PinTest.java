/*
 * Tests of pinning a position or a project to the top for points on ZhidingFra, built on the
 * ShopTest helpers. days drives the calendar popup with raw touch events: it finds each month view
 * by its reflected year and month fields and computes the cell to tap from the date. The first
 * test pins one day ahead through the API, then picks four days including today and that day, and
 * checks the charge, the stored dates and the balance. The second opens the screen for a project
 * on a balance of 15 and checks that the server's refusal leaves the dates and the balance
 * unchanged.
 */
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
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.ZhidingFra;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

/** Job 48: pinning a position or a project to the top with points (ZhidingFra and its calendar). */
public class PinTest extends ShopTest {

    /** Taps days on the calendar popup of ZhidingFra as a finger would, then closes the popup. */
    static void days(Activity act, LocalDate... days) throws ReflectiveOperationException {
        // The price per day must have loaded before the popup opens, so the test waits for "10积分".
        waitFor(() -> text(act, R.id.tvJifen).equals("10积分"));
        View popup = popup(act, R.id.tvRiqi);
        View calendar = popup.findViewById(R.id.calendarView);
        waitFor(calendar::isAttachedToWindow);
        // The third child of the calendar view holds the month views; each one carries mYear and
        // mMonth, and mMonth is compared with the 1-based getMonthValue.
        ViewGroup months = (ViewGroup) ((ViewGroup) calendar).getChildAt(2);
        for (LocalDate day : days) {
            for (int i = 0; i < months.getChildCount(); i++) {
                View month = months.getChildAt(i);
                Field year = month.getClass().getDeclaredField("mYear"), number = month.getClass().getDeclaredField("mMonth");
                year.setAccessible(true);
                number.setAccessible(true);
                if (year.getInt(month) != day.getYear() || number.getInt(month) != day.getMonthValue()) continue;
                // The grid starts on Sunday: getDayOfWeek runs from 1 for Monday to 7 for Sunday,
                // and % 7 turns Sunday into 0. For example, in a month that begins on a Wednesday
                // (3), day 10 falls in cell 3 + 9 = 12, which is row 1, column 5.
                int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
                // A month is taken as 7 columns by 6 rows, and the tap goes to the centre of its
                // cell; cell 12 gives x = 5.5 * width / 7 and y = 1.5 * height / 6.
                float x = (cell % 7 + 0.5f) * month.getWidth() / 7f, y = (cell / 7 + 0.5f) * month.getHeight() / 6f;
                long now = SystemClock.uptimeMillis();
                // A DOWN and an UP at the same point and the same time make a single tap.
                month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        popup.findViewById(R.id.ll_all).performClick();
    }

    @Test
    public void job48_pinningSpendsThePointsTheServerComputesAndSkipsTodayAndPinnedDays() throws Exception {
        shop("13800048001", true);
        String id = post("置顶48", "1");
        LocalDate today = LocalDate.now();
        // Pinning the day after tomorrow through the API gives the calendar an already pinned day
        // to skip.
        api("topPosition", "positionId", id, "topDates", today.plusDays(2).toString());
        MainActivity main = main();
        row(list(tab(main, 1), 1), R.id.tvTitle, "置顶48").findViewById(R.id.llZhiding).performClick();
        Activity act = next(main);
        assertEquals("置顶48", text(act, R.id.tvZhiwei));
        act.findViewById(R.id.tvLijizhiding).performClick();
        // Pressing pin before any date is chosen only brings up the prompt.
        toast("请选择置顶日期");
        // The calendar marks the days already pinned once the server has listed them.
        Field pinned = ZhidingFra.class.getDeclaredField("YizhidingtimeList");
        pinned.setAccessible(true);
        Object fragment = screen((TitleActivity) act);
        waitFor(() -> {
            try {
                return !((List<?>) pinned.get(fragment)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        days(act, today, today.plusDays(1), today.plusDays(2), today.plusDays(3));
        // Four days are tapped but only 2 are counted: today and the day already pinned are left
        // out, and 2 days at 10 points each make 20.
        assertEquals("2天 20积分", text(act, R.id.tvRiqi) + " " + text(act, R.id.tvJifen));
        act.findViewById(R.id.tvLijizhiding).performClick();
        toast("置顶成功，消耗20积分");
        waitFor(act::isFinishing);
        // The day already pinned appears only once among the stored dates, which are in date
        // order.
        assertEquals(List.of(today.plusDays(1).toString(), today.plusDays(2).toString(), today.plusDays(3).toString()),
                server.store.find("position", "id", id).get("topDates"));
        assertEquals("60", company().get("integral"));
    }

    @Test
    public void job48_projectWithTooFewPointsIsRefusedByTheServer() throws Exception {
        shop("13800048002", true);
        String id = (String) api("saveProject", "companyId", pref("companyId"), "projectTypeId", "1", "name", "置顶项目48",
                "provinceCityDistrict", "山东省/潍坊市/奎文区").get("projectId");
        // A balance of 15 is below the 20 points that two days cost.
        company().put("integral", "15");
        MainActivity main = main();
        Bundle args = new Bundle();
        args.putString("title", "置顶项目48");
        args.putString("projectId", id);
        // The screen is opened directly with a title and a projectId; with a projectId it is
        // titled 置顶项目.
        ActivitySwitcher.startFragment(main, ZhidingFra.class, args);
        Activity act = next(main);
        assertEquals("置顶项目", text(act, R.id.navi_title));
        days(act, LocalDate.now().plusDays(1), LocalDate.now().plusDays(2));
        assertEquals("20积分", text(act, R.id.tvJifen));
        act.findViewById(R.id.tvLijizhiding).performClick();
        toast("积分不足，请充值！");
        assertFalse(act.isFinishing());
        // Nothing is stored and no points are taken.
        assertEquals(List.of(), server.store.find("project", "id", id).get("topDates"));
        assertEquals("15", company().get("integral"));
    }
}
