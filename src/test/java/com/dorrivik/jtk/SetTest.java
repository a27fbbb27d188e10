/*
 * Robolectric tests of the settings page reached from the mine tab: log out, deregistering, the
 * update check with its download, clearing the cache, the agreement and about web pages, and the
 * withdrawal password. Each test signs in a seeker, builds MainActivity with main(), then opens
 * the page with settings(), which checks that the page hosts SetFra. confirm() drives the app's
 * shared confirmation dialog, and pref() reads SharedPreferences with an empty default, so a
 * removed key reads as "". Server-side effects are checked directly in server.store.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.SetFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TixianmimaFra;
import com.dorrivik.jtk.ui.fragment.login.LoginEnterpriseFra;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.king.app.updater.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import server.Store;

/** Jobs 6, 8-11 on the settings page: the withdrawal password, log out, deregister, update check, cache, agreements and about. */
public class SetTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen of the stored identity. */
    private static MainActivity main() {
        // Coarse location is granted before setup, so the main screen finds the permission already
        // held when it starts.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The settings page as the mine tab (the last tab) opens it. */
    private static TitleActivity settings(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.tabBar);
        // The mine tab is the last one, so its index is the child count minus one; with five tabs
        // that is index 4. Its imSet view opens the settings page.
        tab(main, tabs.getChildCount() - 1).getView().findViewById(R.id.imSet).performClick();
        TitleActivity set = next(main);
        assertTrue(screen(set) instanceof SetFra);
        return set;
    }

    /** Taps the right ("确定") or left button of the confirmation dialog showing the message. */
    private static void confirm(String message, boolean ok) {
        // Uses the most recent dialog. The message is compared before the tap, so a different
        // dialog fails the test instead of being clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        dialog.findViewById(ok ? R.id.tvDialogRight : R.id.tvDialogLeft).performClick();
    }

    private static String pref(String key) {
        // The empty default lets the tests assert that a cleared key is "" whether it was removed
        // or blanked.
        return SharePrefUtil.getString(app(), key, "");
    }

    // Job 8: "退出登录" clears the session on the device only and opens the seeker's login.
    @Test
    public void logOutClearsTheSession() {
        String uid = seeker("13800000801");
        // tid and userSign are seeded only so that the test can check that logging out clears
        // them.
        SharePrefUtil.saveString(app(), "tid", "t");
        SharePrefUtil.saveString(app(), "userSign", "s");
        TitleActivity set = settings(main());
        set.findViewById(R.id.tvLogout).performClick();
        confirm("退出登录", true);
        assertEquals("", pref("uid"));
        assertEquals("", pref("tid"));
        assertEquals("", pref("userSign"));
        assertTrue(screen(next(set)) instanceof LoginUserFra);
        // The member row is still not deleted on the server, which shows that logging out only
        // touches the device.
        assertEquals("0", server.store.find("member", "id", uid).get("deleted"));
    }

    // Job 8: deregistering (after a cancelled first try) deletes the account and opens the enterprise login.
    @Test
    public void deregisterDeletesTheAccount() {
        String uid = seeker("13800000802");
        // loginstate "1" is seeded so the test can check that deregistering keeps it, while uid
        // and tid are cleared.
        SharePrefUtil.saveString(app(), "loginstate", "1");
        SharePrefUtil.saveString(app(), "tid", "t");
        TitleActivity set = settings(main());
        set.findViewById(R.id.llZhuxiao).performClick();
        // The first try is cancelled with the left button, and the second tap must show the same
        // dialog again.
        confirm("确定要注销账号吗？", false);
        set.findViewById(R.id.llZhuxiao).performClick();
        confirm("确定要注销账号吗？", true);
        // Deregistering clears uid only after the server answers, so the test polls instead of
        // checking at once.
        waitFor(() -> pref("uid").isEmpty());
        assertEquals("1", server.store.find("member", "id", uid).get("deleted"));
        assertEquals("1", pref("loginstate"));
        assertEquals("", pref("tid"));
        assertTrue(screen(next(set)) instanceof LoginEnterpriseFra);
    }

    // Job 9: the installed version is the latest; a newer one is offered, downloaded and handed to the installer.
    @Test
    public void updateCheckOffersANewerVersion() {
        seeker("13800000901");
        TitleActivity set = settings(main());
        set.findViewById(R.id.llUpdate).performClick();
        // With no newer row in the version table, the check ends in the "already latest" toast.
        waitFor(() -> "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

        // A 4096-byte package is served from the files path. Its URL is the API base with "/api/"
        // replaced by "/files/", followed by the file name.
        server.store.files.put("jtk-2.apk", new byte[4096]);
        String url = server.base().replace("/api/", "/files/") + "jtk-2.apk";
        // versionNumber 2 makes this row newer than the installed app. The finally block removes
        // it, so tests that run later find no update.
        Map<String, Object> version = Store.row("versionNumber", "2", "versionName", "2.0", "updesc", "修复问题", "updataAddress", url);
        server.store.table("version").add(version);
        try {
            // The download service is built by hand and registered for bindService, because
            // Robolectric does not start a bound service on its own.
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownloadService.class), service.onBind(new Intent()));
            // Storage permissions are granted up front, so the download runs without a permission
            // prompt.
            shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            set.findViewById(R.id.llUpdate).performClick();
            waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null);
            PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            // The dialog shown before agreeing is captured, so the wait below can tell when a new
            // one, the progress dialog, has replaced it.
            Dialog loading = ShadowDialog.getLatestDialog();
            popup.getContentView().findViewById(R.id.tv_agree).performClick();
            assertFalse(popup.isShowing());
            waitFor(() -> ShadowDialog.getLatestDialog() != loading);
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            // The progress dialog's title is the version's updesc text.
            assertEquals("修复问题", String.valueOf(shadowOf(progress).getTitle()));
            waitFor(() -> !progress.isShowing());
            // The dialog closes once the download completes, at progress 100. The installer is
            // then started with the package-archive MIME type.
            assertEquals(100, progress.getProgress());
            Intent install = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.store.table("version").remove(version);
        }
    }

    // Job 10: the cache size is shown and clearing it empties the cache directory.
    @Test
    public void clearCache() throws IOException {
        seeker("13800001001");
        // The 2048-byte file is expected to be the only content of the cache directory: 2048 /
        // 1024 shows as 2.0KB, and 0.0KB once cleared.
        File junk = new File(app().getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        TitleActivity set = settings(main());
        TextView size = set.findViewById(R.id.tvCacheData);
        assertEquals("2.0KB", size.getText().toString());
        set.findViewById(R.id.llClear).performClick();
        confirm("您确定要清理缓存吗？", true);
        assertEquals("清空缓存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0KB", size.getText().toString());
        assertFalse(junk.exists());
    }

    // Job 11: agreements open WebFra with their title and address, as does the mine page's about.
    @Test
    public void agreementsAndAboutOpenTheWebPage() {
        seeker("13800001101");
        MainActivity main = main();
        TitleActivity set = settings(main);
        set.findViewById(R.id.llYinsi).performClick();
        TitleActivity web = next(set);
        assertTrue(screen(web) instanceof WebFra);
        // The privacy entry opens WebFra titled with its name and loads the agreement with id=2.
        assertEquals("隐私协议", web.titleTv.getText().toString());
        assertEquals("http://www.app.example/api/display/agreement?id=2",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // settings() left the mine tab current, so the current tab's fragment holds the about
        // entry.
        main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag())
                .getView().findViewById(R.id.llGuanyuwomen).performClick();
        TitleActivity about = next(main);
        assertEquals("关于我们", about.titleTv.getText().toString());
        assertEquals("http://www.portal.example/api/display/agreement?id=4",
                shadowOf((android.webkit.WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // Job 6/38: a signed-in job seeker sets the withdrawal password from 设置, with no company needed.
    @Test
    public void withdrawalPasswordIsSetBySignedInSeeker() {
        String phone = "13800000602";
        seeker(phone);
        TitleActivity set = settings(main());
        set.findViewById(R.id.llTianxianmima).performClick();
        TitleActivity pay = next(set);
        assertTrue(screen(pay) instanceof TixianmimaFra);
        // The page shows the signed-in seeker's phone, which the verification code is sent to.
        assertEquals(phone, ((TextView) pay.findViewById(R.id.tvPhone)).getText().toString());

        pay.findViewById(R.id.tvGetCode).performClick();
        toast("验证码已发送，请注意查收");
        // code(phone) supplies the verification code issued for this phone, so the submit passes
        // the code check.
        type(pay, R.id.etCode, code(phone));
        type(pay, R.id.etPassword, "246810");
        type(pay, R.id.etPasswordAgain, "246810");
        pay.findViewById(R.id.tvSubmit).performClick();
        toast("支付密码设置成功");
        assertTrue(pay.isFinishing());
        // The value typed twice is what the member row stores as payPassword.
        assertEquals("246810", server.store.find("member", "phone", phone).get("payPassword"));
    }
}
