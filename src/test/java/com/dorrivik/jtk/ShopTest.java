package com.dorrivik.jtk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.app.Application;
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
import com.dorrivik.jtk.view.NormalDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Shared steps of the enterprise side's tests (jobs 42-50). */
public abstract class ShopTest extends AppTest {

    private static ActivityController<MainActivity> home;
    private static long lastGallery;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A member signed in as an enterprise, with a verified company when verified; returns the uid. */
    static String shop(String phone, boolean verified) {
        String uid = seeker(phone);
        SharePrefUtil.saveString(app(), "loginstate", "1");
        // Granted, so that the main screen starts no permission request among the screens followed.
        shadowOf(app()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        if (verified) {
            SharePrefUtil.saveString(app(), "companyId", (String) api("companyAuth", "uid", uid, "companyName", "公司" + phone,
                    "identity", "0", "provinceCityDistrict", "山东省/潍坊市/奎文区").get("companyId"));
        }
        return uid;
    }

    static String pref(String key) {
        return SharePrefUtil.getString(app(), key, "");
    }

    static Map<String, Object> company() {
        return server.store.find("company", "id", pref("companyId"));
    }

    static MainActivity main() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        return home.get();
    }

    /** Back on the main screen from another one: it pauses and resumes, and its pages reload. */
    static void reenter() {
        home.pause().resume();
    }

    /** A job seeker signed up on the server only, with a nickname and a resume; returns the uid. */
    static String candidate(String phone, String nickName, String... resume) {
        String uid = member(phone);
        api("updateMemberInfo", "uid", uid, "nickName", nickName, "birthday", "1995-05-05", "education", "4");
        List<Object> fields = new ArrayList<>(List.of("uid", uid));
        fields.addAll(List.of(resume));
        api("saveResume", fields.toArray());
        return uid;
    }

    /** A position posted by the signed-in company through the backend; returns its id. */
    static String post(String name, String positionType) {
        return (String) api("savePosition", "companyId", pref("companyId"), "positionType", positionType, "name", name,
                "content", "描述", "categoryId", "11", "salaryPackage", "2", "provinceCityDistrict", "山东省/潍坊市/奎文区",
                "detail", "一路", "experience", "5", "education", "7", "count", "1").get("positionId");
    }

    /** Taps a view that opens a popup and returns the new popup's content. */
    static View popup(Activity act, int viewId) {
        PopupWindow before = shadowOf(app()).getLatestPopupWindow();
        act.findViewById(viewId).performClick();
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != before);
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** The list of page i of a screen's ViewPager. */
    static RecyclerView list(Fragment screen, int i) {
        ViewPager pager = screen.getView().findViewById(R.id.viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.xRecyclerView);
    }

    /** The text of the view textId in every row of the list (all rows laid out). */
    static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(list.findViewHolderForAdapterPosition(i).itemView, textId));
        return out;
    }

    /** The row whose view textId shows text, once it is there. */
    static View row(RecyclerView list, int textId, String text) {
        waitFor(() -> rows(list, textId).contains(text));
        return list.findViewHolderForAdapterPosition(rows(list, textId).indexOf(text)).itemView;
    }

    /** Taps a view that opens a picker, then picks. */
    static void choose(Activity act, int viewId, int... indexes) {
        // A picker whose options have not loaded yet shows nothing: tap again until it offers them.
        waitFor(() -> {
            act.findViewById(viewId).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            List<View> views = new ArrayList<>();
            if (shown != null && shown.isShowing()) walk(shown.getWindow().getDecorView(), views);
            for (View v : views) {
                if (v instanceof NumberPicker) {
                    if (indexes.length == 0 || ((NumberPicker) v).getMaxValue() >= indexes[0]) return true;
                    shown.dismiss();
                    return false;
                }
            }
            return false;
        });
        pick(indexes);
    }

    /** Chooses the given index in each column of the picker dialog shown last, then taps 确定. */
    static void pick(int... indexes) {
        List<View> views = new ArrayList<>();
        walk(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        int column = 0;
        for (View v : views) if (v instanceof NumberPicker && column < indexes.length) ((NumberPicker) v).setValue(indexes[column++]);
        for (View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
    }

    static void walk(View v, List<View> into) {
        into.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), into);
    }

    /** The message of the NormalDialog shown now. */
    static String dialogText() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog && ShadowDialog.getLatestDialog().isShowing());
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvDialogMessage);
    }

    /** Hands the result the finished callee set back to the caller, as the system does. */
    static void back(Activity caller, int requestCode, Activity callee) {
        shadowOf(caller).callOnActivityResult(requestCode, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static void image(Activity act, int viewId) {
        image(act, () -> act.findViewById(viewId).performClick());
    }

    /** Picks a small picture in the gallery that open starts (request 188) and waits for its upload. */
    static void image(Activity act, Runnable open) {
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        try {
            // The gallery ignores an opening within 800 ms of the last one.
            Thread.sleep(Math.max(0, lastGallery + 850 - System.currentTimeMillis()));
            open.run();
            waitFor(() -> {
                Intent started = shadowOf(act).getNextStartedActivity();
                return started != null && String.valueOf(started.getComponent()).contains("PictureSelector");
            });
            lastGallery = System.currentTimeMillis();
            File file = File.createTempFile("pic", ".jpg", act.getCacheDir());
            Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setAndroidQToPath(file.getPath());
            shadowOf(act).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        } catch (Exception e) {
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
        type(picker, R.id.etDetail, detail);
        picker.findViewById(R.id.tvQueding).performClick();
        back(act, 222, picker);
    }
}
