/*
 * Shared static helpers for the detail-screen tests. They create members, companies, teams,
 * positions and projects through server api calls, and they open and inspect screens the way the
 * app does. company() builds on member(), and position() and project() need the id that company()
 * returns. open() starts a screen through ActivitySwitcher from a bare activity, and started() and
 * arg() read the intents a screen sends on.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.stream.Stream;

/** Shared setup of the detail-screen tests (jobs 17, 18, 20, 24-27): employers, posts, screens. */
public abstract class WorkTest extends AppTest {

    /** A member with a verified company (signed up on the server only); returns the company id. */
    static String company(String phone) {
        String uid = member(phone);
        // The company id comes from the companyAuth response, so the member exists on the server
        // but is not signed in on the device.
        return (String) api("companyAuth", "uid", uid, "companyName", "企业" + phone, "provinceCityDistrict", "北京市/北京市/朝阳区",
                "detail", "建国路1号", "lon", "116.40", "lat", "39.90").get("companyId");
    }

    /** A published part-time position of the company, accepting calls; more key/values override. */
    static String position(String companyId, String name, Object... more) {
        Object[] base = {"companyId", companyId, "positionType", "0", "categoryId", "31", "name", name, "content", name + "的工作内容",
                "experience", "5", "education", "7", "settlement", "0", "salaryId", "1", "salaryPackage", "0", "sex", "2",
                "provinceCityDistrict", "北京市/北京市/朝阳区", "detail", "建国路1号", "lon", "116.40", "lat", "39.90",
                "phone", "13900000017", "isAccept", "1", "welfares", "包吃,包住", "workTime", "9:00-12:00"};
        // The extra pairs are appended after the base pairs in one flat key/value array sent to
        // savePosition.
        return (String) api("savePosition", Stream.concat(Arrays.stream(base), Arrays.stream(more)).toArray()).get("positionId");
    }

    static String project(String companyId, String name) {
        return (String) api("saveProject", "companyId", companyId, "projectTypeId", "1", "minMoney", "100", "maxMoney", "200",
                "provinceCityDistrict", "北京市/北京市/朝阳区", "lon", "116.40", "lat", "39.90", "name", name, "content", name + "详情").get("projectId");
    }

    /** Opens a screen as its callers do (ActivitySwitcher with their args), keeping the controller. */
    static ActivityController<TitleActivity> open(Class<? extends TitleFragment> screen, String... keyValues) {
        // A bare activity is the starting context, so its shadow records the intent that
        // startFragment sends.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        // Only whole pairs are taken: with three strings the third has no value and is dropped.
        for (int i = 0; i + 1 < keyValues.length; i += 2) args.putString(keyValues[i], keyValues[i + 1]);
        ActivitySwitcher.startFragment(from, screen, args);
        // The intent ActivitySwitcher started is run as a real TitleActivity. The controller is
        // returned so tests can drive its lifecycle.
        return Robolectric.buildActivity(TitleActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    static void shows(Activity act, int id, String text) {
        // Polls until the view shows the expected text, which covers values filled in after a
        // background load.
        waitFor(() -> text.equals(text(act, id)));
    }

    static String arg(Intent screen, String key) {
        return screen.getBundleExtra(TitleActivity.ARGS).getString(key);
    }

    static void team(String uid, String phone) {
        // The sendSms response carries the code, so teamAuth can be verified without a phone.
        String code = (String) api("sendSms", "phone", phone).get("code");
        api("teamAuth", "uid", uid, "principalPhone", phone, "code", code, "name", "团队" + phone, "type", "0");
    }

    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails fast if the latest popup was already dismissed, before its content is handed back.
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** The next screen started (waiting for it), passing over other intents such as permission requests. */
    static Intent started(Activity act, Class<?> screen) {
        // One-element array, because the polling lambda may capture only effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so intents without a FRAGMENT
            // extra are used up and skipped.
            Intent i = shadowOf(act).getNextStartedActivity();
            if (i != null && i.hasExtra(TitleActivity.FRAGMENT)) next[0] = i;
            return next[0] != null;
        });
        // Checks that the screen found is the expected fragment class, then returns its intent for
        // arg() and the like.
        assertEquals(screen, next[0].getSerializableExtra(TitleActivity.FRAGMENT));
        return next[0];
    }
}
