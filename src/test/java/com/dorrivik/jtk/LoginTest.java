/*
 * Drives the login screens through Robolectric and checks what a successful login leaves behind.
 * loginScreen reaches the seeker login by tapping the mine tab's settings icon while signed out,
 * and enterpriseLogin goes on from there to the enterprise login. mainStarted checks that a login
 * ended by starting MainActivity as a new, cleared task. Each test first triggers the screen's
 * checks one after another (empty fields, the agreement box, a wrong code or password). It then
 * logs in and compares prefs, the server's member row and the IM login user. Passwords and
 * accounts are prepared through api calls before the screen is opened.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.login.AmendPhoneFra;
import com.dorrivik.jtk.ui.fragment.login.ForgetFra;
import com.dorrivik.jtk.ui.fragment.login.GetCodeFra;
import com.dorrivik.jtk.ui.fragment.login.LoginEnterpriseFra;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.ui.fragment.main.HomeMineUserFra;
import com.dorrivik.jtk.ui.fragment.main.ShopHomeMineUserFra;
import com.dorrivik.jtk.utils.Md5;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 2-6: logging in as job seeker or enterprise, by SMS code, password or WeChat; a forgotten password. */
public class LoginTest extends AppTest {

    /** The login screen as a signed-out job seeker reaches it: the mine tab's settings icon. */
    private static TitleActivity loginScreen() {
        // Location is granted before MainActivity is built, in the same way the other tests that
        // build the main screen do.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeMineUserFra mine = tab(main, 4);
        mine.getView().findViewById(R.id.imSet).performClick();
        // The toast confirms that no one is signed in; only then does the settings tap lead to the
        // login screen instead of settings.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        TitleActivity login = next(main);
        assertTrue(screen(login) instanceof LoginUserFra);
        return login;
    }

    private static TitleActivity enterpriseLogin() {
        TitleActivity user = loginScreen();
        user.findViewById(R.id.tvMynote).performClick();
        // The seeker login finishes as the enterprise login opens, so going back from the
        // enterprise login does not return to it.
        assertTrue(user.isFinishing());
        TitleActivity login = next(user);
        assertTrue(screen(login) instanceof LoginEnterpriseFra);
        return login;
    }

    /** The main screen a login started: a new task with the old ones cleared. */
    private static Intent mainStarted(TitleActivity act) {
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent main = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        return main;
    }

    private static String pref(String key) {
        return SharePrefUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    // Job 2: a new job seeker signs up by SMS code; a code that does not match is refused.
    @Test
    public void seekerLogsInBySmsCode() {
        String phone = "13800000201";
        TitleActivity login = loginScreen();
        // The checks run in order: an empty phone is reported first, then an unticked agreement,
        // and only then is the code sent.
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPhone, phone);
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请阅读并同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.ckXieyi).performClick();
        login.findViewById(R.id.tvLogin).performClick();
        toast("验证码已发送，请注意查收");

        TitleActivity codeScreen = next(login);
        assertTrue(screen(codeScreen) instanceof GetCodeFra);
        String code = code(phone);
        // Picks a code that cannot match: if the real code is 123456 it types 654321, otherwise
        // 123456.
        type(codeScreen, R.id.etCode, code.equals("123456") ? "654321" : "123456");
        codeScreen.findViewById(R.id.tvLogin).performClick();
        toast("验证码错误");
        // A refused code starts no activity, so the code screen stays open for the retry.
        assertNull(shadowOf(codeScreen).getNextStartedActivity());

        type(codeScreen, R.id.etCode, code);
        codeScreen.findViewById(R.id.tvLogin).performClick();
        mainStarted(codeScreen);
        Map<String, Object> member = server.store.find("member", "phone", phone);
        assertEquals(member.get("id"), pref("uid"));
        assertEquals(phone, pref("phone"));
        // A seeker login saves loginstate "0", and IM is signed in with the member id.
        assertEquals("0", pref("loginstate"));
        assertEquals(member.get("userSign"), pref("userSign"));
        assertEquals(member.get("id"), V2TIMManager.getInstance().getLoginUser());
    }

    // Job 2: password login sends the password's Md5; a wrong one is answered "2" and shown.
    @Test
    public void seekerLogsInByPassword() {
        String phone = "13800000202";
        api("sendSms", "phone", phone);
        // Gives the account a known password on the server by resetting it with the SMS code; the
        // password is sent as the Md5 of "abc123", just as the screen sends it.
        api("forgetPassword", "phone", phone, "code", code(phone), "password", Md5.encode("abc123"));
        TitleActivity login = loginScreen();
        // tvLoginType switches the screen from SMS code to password mode.
        login.findViewById(R.id.tvLoginType).performClick();
        login.findViewById(R.id.ckXieyi).performClick();
        type(login, R.id.etPhone, phone);
        login.findViewById(R.id.tvLogin).performClick();
        // The agreement is already ticked here, so the empty password is the check that fires.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // "abc124" differs from the real password by one character, which is enough to be refused.
        type(login, R.id.etPassword, "abc124");
        login.findViewById(R.id.tvLogin).performClick();
        toast("手机号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.etPassword, "abc123");
        login.findViewById(R.id.tvLogin).performClick();
        mainStarted(login);
        assertEquals(server.store.find("member", "phone", phone).get("id"), pref("uid"));
        assertEquals("0", pref("loginstate"));
    }

    // Job 3: an enterprise logs in by SMS code and gets the enterprise tabs and its IM id.
    @Test
    public void enterpriseLogsInBySmsCode() {
        String phone = "13800000301";
        TitleActivity login = enterpriseLogin();
        login.findViewById(R.id.ckXieyi).performClick();
        type(login, R.id.etPhone, phone);
        login.findViewById(R.id.tvLogin).performClick();
        toast("验证码已发送，请注意查收");
        // loginstate "1" is saved as soon as the code is requested, before the code is entered.
        assertEquals("1", pref("loginstate"));

        TitleActivity codeScreen = next(login);
        // The code screen receives the identity in its arguments, so it completes an enterprise
        // login.
        assertEquals("1", screen(codeScreen).getArguments().getString("loginstate"));
        type(codeScreen, R.id.etCode, code(phone));
        codeScreen.findViewById(R.id.tvLogin).performClick();
        MainActivity main = launch(mainStarted(codeScreen));
        Map<String, Object> member = server.store.find("member", "phone", phone);
        assertEquals(member.get("id"), pref("uid"));
        assertEquals(member.get("tid"), pref("tid"));
        assertEquals(member.get("twoSign"), pref("TWOSIGN"));
        // An enterprise login signs IM in with the tid, and the enterprise tabs put the mine
        // screen at index 3.
        assertEquals(member.get("tid"), V2TIMManager.getInstance().getLoginUser());
        assertTrue(tab(main, 3) instanceof ShopHomeMineUserFra);
    }

    // Job 4: enterprise password login (Md5); a wrong password is answered "2" and shown.
    @Test
    public void enterpriseLogsInByPassword() {
        String phone = "13800000401";
        api("sendSms", "phone", phone);
        api("forgetPassword", "phone", phone, "code", code(phone), "password", Md5.encode("qiye888"));
        TitleActivity login = enterpriseLogin();
        login.findViewById(R.id.tvLoginType).performClick();
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, "qiye889");
        login.findViewById(R.id.tvLogin).performClick();
        // In this mode the agreement check fires only after the phone and password are filled in.
        assertEquals("请阅读并同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.ckXieyi).performClick();
        login.findViewById(R.id.tvLogin).performClick();
        toast("手机号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.etPassword, "qiye888");
        login.findViewById(R.id.tvLogin).performClick();
        mainStarted(login);
        Map<String, Object> member = server.store.find("member", "phone", phone);
        assertEquals(member.get("id"), pref("uid"));
        assertEquals(member.get("tid"), pref("tid"));
        assertEquals("1", pref("loginstate"));
        // Kept for the identity switch, which signs IM in as the job seeker with it.
        assertEquals(member.get("userSign"), pref("userSign"));
        assertEquals(member.get("tid"), V2TIMManager.getInstance().getLoginUser());
    }

    // Job 5: WeChat login needs the WeChat app; an unbound account binds a phone, later logins go straight in.
    @Test
    public void weChatLoginBindsAPhoneOnce() {
        String phone = "13800000501";
        // Clears "openid_weixin" from every member, so the first WeChat tap finds no bound
        // account, whatever rows are already in the store.
        for (Map<String, Object> m : server.store.where("member", m -> "openid_weixin".equals(m.get("thirdUid")))) m.put("thirdUid", "");
        TitleActivity login = enterpriseLogin();
        login.findViewById(R.id.imWeChat).performClick();
        assertEquals("请阅读并同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.ckXieyi).performClick();
        login.findViewById(R.id.imWeChat).performClick();
        // Without a package named com.tencent.mm, the tap stops at this toast.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a PackageInfo with that name in the shadow package manager is enough for the
        // install check to pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        login.findViewById(R.id.imWeChat).performClick();
        assertEquals("正在跳转微信登录...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        TitleActivity bind = next(login);
        assertTrue(screen(bind) instanceof AmendPhoneFra);
        // The bind screen carries the third-party id in its arguments; after the phone is bound,
        // the member row holds it as thirdUid.
        assertEquals("openid_weixin", screen(bind).getArguments().getString("thirdid"));

        type(bind, R.id.etPhone, phone);
        bind.findViewById(R.id.tvGetCode).performClick();
        toast("验证码已发送，请注意查收");
        type(bind, R.id.etCode, code(phone));
        bind.findViewById(R.id.tvSubmit).performClick();
        mainStarted(bind);
        Map<String, Object> member = server.store.find("member", "phone", phone);
        assertEquals("openid_weixin", member.get("thirdUid"));
        assertEquals(member.get("id"), pref("uid"));
        assertEquals("1", pref("loginstate"));

        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", "");
        // Signs out locally by clearing uid and resetting loginstate, so the settings tap leads to
        // the login screen again.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "loginstate", "0");
        TitleActivity again = enterpriseLogin();
        again.findViewById(R.id.ckXieyi).performClick();
        again.findViewById(R.id.imWeChat).performClick();
        // The second WeChat tap finds the bound member and goes straight to the main screen
        // without the bind screen.
        mainStarted(again);
        assertEquals(member.get("id"), pref("uid"));
        assertEquals(member.get("tid"), V2TIMManager.getInstance().getLoginUser());
    }

    // Job 6: forgotten password from the enterprise login's password mode; the new one logs in.
    @Test
    public void forgottenPasswordIsResetByCode() {
        String phone = "13800000601";
        api("sendSms", "phone", phone);
        // The SMS login creates the member first, so the forgotten-password flow has an account to
        // reset.
        api("smsLogin", "phone", phone, "code", code(phone));
        TitleActivity from = enterpriseLogin();
        from.findViewById(R.id.tvLoginType).performClick();
        from.findViewById(R.id.tvForget).performClick();
        TitleActivity forget = next(from);
        assertTrue(screen(forget) instanceof ForgetFra);

        type(forget, R.id.etPhone, phone);
        forget.findViewById(R.id.tvGetCode).performClick();
        toast("验证码已发送，请注意查收");
        type(forget, R.id.etCode, code(phone).equals("123456") ? "654321" : "123456");
        type(forget, R.id.etPassword, "newpw1");
        type(forget, R.id.etPasswordAgain, "newpw2");
        forget.findViewById(R.id.tvSubmit).performClick();
        // The two new passwords are compared on the screen before any request, so the wrong code
        // is not reported yet.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.etPasswordAgain, "newpw1");
        forget.findViewById(R.id.tvSubmit).performClick();
        toast("验证码错误");
        // A wrong code keeps the reset screen open.
        assertFalse(forget.isFinishing());

        type(forget, R.id.etCode, code(phone));
        forget.findViewById(R.id.tvSubmit).performClick();
        toast("密码设置成功");
        assertTrue(forget.isFinishing());
        // The server stores the Md5 of the new password, not the plain text.
        assertEquals(Md5.encode("newpw1"), server.store.find("member", "phone", phone).get("password"));

        // The original enterprise login screen, still in password mode, logs in with the new
        // password.
        type(from, R.id.etPhone, phone);
        type(from, R.id.etPassword, "newpw1");
        from.findViewById(R.id.ckXieyi).performClick();
        from.findViewById(R.id.tvLogin).performClick();
        mainStarted(from);
    }
}
