package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Shared steps of the tests of the job seeker's mine tab (jobs 28-34). */
abstract class MinePages extends AppTest {

    /** The mine tab (index 4) of a fresh MainActivity, loaded. */
    static Fragment mine() {
        Fragment page = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 4);
        settle();
        return page;
    }

    /** Taps the view with the id on the page and launches the screen it opened. */
    static TitleActivity open(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        TitleActivity act = next(page.getActivity());
        settle();
        return act;
    }

    /** Launches the screen that from started for a result. */
    static TitleActivity launchForResult(Activity from) {
        TitleActivity act = launch(shadowOf(from).getNextStartedActivityForResult().intent);
        settle();
        return act;
    }

    /** Hands the result of the finished screen done back to from. */
    static void returnTo(Activity from, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** Waits until the app's HTTP client has no call running and its answers are handled. */
    static void settle() {
        Dispatcher calls = ((OkHttpClient) field(OkHttpHelper.getInstance(), "mHttpClient")).dispatcher();
        do {
            waitFor(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
    }

    /** Turns the columns of the picker on screen to the values, as a user scrolls them, and submits. */
    static void pick(int... values) {
        List<NumberPicker> columns = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), columns);
        try {
            Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            for (int i = 0; i < values.length; i++) turn.invoke(columns.get(i), values[i], true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ((ViewGroup) ((ViewGroup) columns.get(0).getParent().getParent()).getChildAt(0)).getChildAt(2).performClick();
        settle();
    }

    /** Taps 确定 on the confirmation dialog on screen, checking its message. */
    static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.findViewById(R.id.tvDialogMessage)));
        dialog.findViewById(R.id.tvDialogRight).performClick();
        settle();
    }

    /** The list of the tab page whose "seach" argument is seach, laid out. */
    static RecyclerView tabList(TitleActivity act, String seach) {
        for (Fragment f : screen(act).getChildFragmentManager().getFragments()) {
            if (seach.equals(f.getArguments().getString("seach")) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.xRecyclerView);
                list.measure(0, 0);
                list.layout(0, 0, 720, 1280);
                return list;
            }
        }
        throw new AssertionError("no tab " + seach);
    }

    static View inRow(RecyclerView list, int i, int id) {
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static Map<String, Object> row(String table, Object id) {
        return server.store.find(table, "id", id);
    }

    /** A certified company signed up with the phone; returns its companyId. */
    static String company(String phone) {
        String uid = member(phone);
        return (String) api("companyAuth", "uid", uid, "companyName", "公司" + phone, "provinceCityDistrict", "山东省/潍坊市/奎文区").get("companyId");
    }

    private static void collect(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) into.add((NumberPicker) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
    }

    private static Object field(Object of, String name) {
        try {
            Field f = of.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
