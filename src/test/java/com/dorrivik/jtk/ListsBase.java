package com.dorrivik.jtk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shared setup of the job seeker's list screens (jobs 12-16, 19, 21-23): companies, posts, gestures. */
abstract class ListsBase extends AppTest {

    /** A certified company of a new member, with points for many posts; returns the company id. */
    static String company(String phone, String name) {
        String code = (String) api("sendSms", "phone", phone).get("code");
        String uid = (String) api("smsLogin", "phone", phone, "code", code).get("uid");
        String id = (String) api("companyAuth", "uid", uid, "companyName", name, "provinceCityDistrict", "山东省/潍坊市/奎文区").get("companyId");
        server.store.find("company", "id", id).put("integral", "1000");
        return id;
    }

    /** Publishes a position ("0" part-time, "1" full-time) in a place "province/city/district"; returns its id. */
    static String position(String companyId, String type, String name, String place, Object... more) {
        List<Object> kv = new ArrayList<>(List.of("companyId", companyId, "positionType", type, "name", name,
                "provinceCityDistrict", place, "categoryId", "0".equals(type) ? "31" : "11", "content", "工作内容",
                "education", "7", "experience", "5", "sex", "2", "settlement", "4", "salaryPackage", "0".equals(type) ? "1" : "2",
                "lon", "119.1", "lat", "36.7"));
        for (int i = 0; i < more.length; i += 2) {
            int at = kv.indexOf(more[i]);
            if (at >= 0) kv.set(at + 1, more[i + 1]);
            else kv.addAll(List.of(more[i], more[i + 1]));
        }
        Map<String, Object> answer = api("savePosition", kv.toArray());
        return (String) answer.get("positionId");
    }

    /** The texts of one view id in each row the list holds (laid out tall enough to show them all). */
    static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 200000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            out.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Pulls a refresh layout up from its bottom edge (load more) or down (refresh), by touch. */
    static void pull(View smart, boolean up) {
        RecyclerView list = (RecyclerView) smart.findViewById(R.id.ryZhiwei) != null ? smart.findViewById(R.id.ryZhiwei) : smart.findViewById(R.id.recyclerView);
        if (up && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        float x = smart.getWidth() / 2f, y = smart.getHeight() / 2f, d = up ? -1 : 1;
        long t = SystemClock.uptimeMillis();
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + d * 100, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + d * 900, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + d * 900, 0));
    }

    /** Launches the screen the caller started last, runs it with the given action, and hands its result back. */
    static <T extends Activity> T forResult(Activity caller, java.util.function.Consumer<T> use) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        T screen = launch(started);
        use.accept(screen);
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }
}
