package com.dorrivik.jtk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Shared steps of the enterprise side's tests (jobs 42-50). */
public abstract class ShopTest extends AppTest {

    /** A member signed in as an enterprise; with a verified company when verified. Returns the uid. */
    static String shop(String phone, boolean verified) {
        String uid = seeker(phone);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "loginstate", "1");
        // Granted, so that the main screen starts no permission request among the screens the tests follow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        if (verified) {
            Map<String, Object> c = api("companyAuth", "uid", uid, "companyName", "公司" + phone, "identity", "0",
                    "provinceCityDistrict", "山东省/潍坊市/奎文区", "companyScaleId", "1", "companyTypeId", "1");
            SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "companyId", (String) c.get("companyId"));
        }
        return uid;
    }

    static String pref(String key) {
        return SharePrefUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    static Map<String, Object> company() {
        return server.store.find("company", "id", pref("companyId"));
    }

    private static ActivityController<MainActivity> home;

    static MainActivity main() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        return home.get();
    }

    /** Back on the main screen from another one: it pauses and resumes, and its pages reload. */
    static void reenter() {
        home.pause().resume();
    }

    /** A job seeker (signed up on the server only) with a nickname and a resume; returns the uid. */
    static String candidate(String phone, String nickName, String... resume) {
        String code = (String) api("sendSms", "phone", phone).get("code");
        String uid = (String) api("smsLogin", "phone", phone, "code", code).get("uid");
        api("updateMemberInfo", "uid", uid, "nickName", nickName, "sex", "0", "birthday", "1995-05-05", "education", "4");
        Object[] fields = new Object[resume.length + 2];
        fields[0] = "uid";
        fields[1] = uid;
        System.arraycopy(resume, 0, fields, 2, resume.length);
        api("saveResume", fields);
        return uid;
    }

    /** A position posted by the signed-in company through the backend; returns its id. */
    static String post(String name, String positionType) {
        return (String) api("savePosition", "companyId", pref("companyId"), "positionType", positionType, "name", name,
                "content", name + "的描述", "categoryId", "11", "salaryPackage", "2", "salaryId", "1", "provinceCityDistrict", "山东省/潍坊市/奎文区", "detail", "胜利东街1号",
                "experience", "5", "education", "7", "count", "1", "welfares", "包吃").get("positionId");
    }

    /** Taps a view of the main screen that opens a popup, and returns that (new) popup's content. */
    static View popup(Activity main, int viewId) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        main.findViewById(viewId).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    static void type(Activity act, int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
    }

    /** The list of page i of a tab page's ViewPager. */
    static RecyclerView list(Fragment tabPage, int i) {
        ViewPager pager = tabPage.getView().findViewById(R.id.viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.xRecyclerView);
    }

    /** The texts of the view textId in every row of the list (all rows laid out). */
    static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(list.findViewHolderForAdapterPosition(i).itemView, textId));
        }
        return out;
    }

    /** The row of the list whose view textId shows text, once it is there. */
    static View row(RecyclerView list, int textId, String text) {
        waitFor(() -> rows(list, textId).contains(text));
        return list.findViewHolderForAdapterPosition(rows(list, textId).indexOf(text)).itemView;
    }

    /** The last toast, once one with this text has been shown. */
    static void toast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast was " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Chooses the given index in each column of the picker dialog shown last, then confirms it. */
    static void pick(int... indexes) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] column = {0};
        walk(root, v -> {
            if (v instanceof NumberPicker && column[0] < indexes.length) ((NumberPicker) v).setValue(indexes[column[0]++]);
        });
        tap(root, "确定");
    }

    /** Taps the right button ("确定") of the NormalDialog shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDialogRight).performClick();
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage)).getText().toString();
    }

    /** Taps the first view under root showing exactly this text. */
    static void tap(View root, String text) {
        View[] hit = {null};
        walk(root, v -> {
            if (hit[0] == null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) hit[0] = v;
        });
        if (hit[0] == null) throw new AssertionError("no view shows " + text);
        hit[0].performClick();
    }

    static void walk(View v, java.util.function.Consumer<View> visit) {
        visit.accept(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), visit);
        }
    }

    /** Hands the result the finished callee set back to the caller, as the system does. */
    static void back(Activity caller, int requestCode, Activity callee) {
        shadowOf(caller).callOnActivityResult(requestCode, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Picks a small picture in the gallery for the view that opens it (request 188) and waits for its upload. */
    static void image(Activity act, int viewId) {
        image(act, () -> act.findViewById(viewId).performClick());
    }

    private static long lastGallery;

    static void image(Activity act, Runnable open) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // The gallery ignores an opening within 800 ms of the last one.
        while (System.currentTimeMillis() < lastGallery + 850) idle(50);
        open.run();
        waitFor(() -> {
            Intent started = shadowOf(act).getNextStartedActivity();
            return started != null && String.valueOf(started.getComponent()).contains("PictureSelector");
        });
        lastGallery = System.currentTimeMillis();
        try {
            File file = File.createTempFile("pic", ".jpg", act.getCacheDir());
            Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setAndroidQToPath(file.getPath());
            shadowOf(act).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /** Picks a district of 潍坊市 and a detail address in SelectAddressFra, opened by the view (request 222). */
    static void address(Activity act, int viewId, int town, String detail) {
        SharePrefUtil.saveString(act, "city", "潍坊市");
        act.findViewById(viewId).performClick();
        Activity picker = next(act);
        picker.findViewById(R.id.tvTown).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(town);
        ((TextView) picker.findViewById(R.id.etDetail)).setText(detail);
        picker.findViewById(R.id.tvQueding).performClick();
        back(act, 222, picker);
    }

    /** Lets the main looper run for the given time (animations, delayed posts). */
    static void idle(long millis) {
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > until);
    }
}
