package com.dorrivik.jtk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import server.ApiServer;

/**
 * Base of the app's tests: the backend replacement runs in-process on 127.0.0.1 and Url.IP points
 * at it (the "jtk.api" setting, read when Url loads).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("jtk.api", server.base());
        }
    }

    /** The gallery ignores an opening within 800 ms of the last one, kept in a static: a new test starts afresh. */
    @Before
    public void freshGallery() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /**
     * Runs the main looper until done holds with no request of the app in flight (OkHttp answers
     * arrive from other threads; a screen may have several requests out, and the last answer wins).
     */
    public static void waitFor(BooleanSupplier done) {
        okhttp3.Dispatcher calls;
        try {
            java.lang.reflect.Field client = com.dorrivik.jtk.http.OkHttpHelper.class.getDeclaredField("mHttpClient");
            client.setAccessible(true);
            calls = ((OkHttpClient) client.get(com.dorrivik.jtk.http.OkHttpHelper.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (calls.runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (calls.runningCallsCount() == 0 && done.getAsBoolean()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity the intent names, as the system would after startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the given one started last, launched. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        return launch(intent);
    }

    /** Calls the backend replacement directly (not through the app): name, then key/value pairs. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> api(String name, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) params.put((String) keyValues[i], keyValues[i + 1]);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        try {
            okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(server.base() + name).post(body).build()).execute();
            return new Gson().fromJson(response.body().string(), Map.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A member signed up by SMS code on the server only; returns the uid. */
    public static String member(String phone) {
        String code = (String) api("sendSms", "phone", phone).get("code");
        return (String) api("smsLogin", "phone", phone, "code", code).get("uid");
    }

    /** A job seeker signed up by SMS code on the server and signed in on the device; returns the uid. */
    public static String seeker(String phone) {
        String uid = member(phone);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", uid);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "phone", phone);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "loginstate", "0");
        return uid;
    }

    /** The main screen with the given tab (index into the tab bar) tapped; returns that tab's page. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity main, int index) {
        ((android.view.ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
    }

    /** The screen a TitleActivity hosts. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(TitleActivity act) {
        return (T) act.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The text of the text view with the id under root. */
    public static String text(android.view.View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the text view with the id in the activity. */
    public static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /** Taps 确定 on the NormalDialog shown now. */
    public static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
    }

    /** Types text into the text view with the id. */
    public static void type(Activity act, int id, String text) {
        ((android.widget.TextView) act.findViewById(id)).setText(text);
    }

    /** The latest toast's text. */
    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast shows text. */
    public static void toast(String text) {
        try {
            waitFor(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast was " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** The SMS code the backend replacement sent to phone. */
    public static String code(String phone) {
        return (String) server.store.find("smsCode", "phone", phone).get("code");
    }

    /** Taps the row at position of a list, laying the list out first. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Pulls a refresh layout up from the end of its list (load more), by touch. */
    public static void pullUp(ViewGroup smart) {
        RecyclerView list = (RecyclerView) smart.getChildAt(2);
        // Jumping to the last row may leave it at the top after a reload: scrolling on reaches the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        float x = smart.getWidth() / 2f, y = smart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y - 100, y - 900, y - 900};
        for (int i = 0; i < 4; i++) smart.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, ys[i], 0));
    }

    /** Launches the screen the caller started last, uses it, and hands its result back to the caller. */
    public static <T extends Activity> T forResult(Activity caller, Consumer<T> use) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        T screen = launch(started);
        use.accept(screen);
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }
}
