package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.SetFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TixianmimaFra;
import com.dorrivik.jtk.ui.fragment.login.ForgetFra;
import com.dorrivik.jtk.ui.fragment.login.LoginEnterpriseFra;
import com.dorrivik.jtk.utils.Md5;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 6: a forgotten login password, and the withdrawal password of the settings page. */
public class PasswordTest extends AppTest {

    private static void type(TitleActivity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String code(String phone) {
        return (String) server.store.find("smsCode", "phone", phone).get("code");
    }

    private static String wrong(String code) {
        return code.equals("123456") ? "654321" : "123456";
    }

    private static TitleActivity settings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 4).getView().findViewById(R.id.imSet).performClick();
        TitleActivity set = next(main);
        assertTrue(screen(set) instanceof SetFra);
        return set;
    }

    // Job 6: forgotten password from the enterprise login's password mode; the new one logs in.
    @Test
    public void forgottenPasswordIsResetByCode() {
        String phone = "13800000601";
        seeker(phone);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", "");
        TitleActivity from = Robolectric.buildActivity(TitleActivity.class,
                new android.content.Intent().putExtra(TitleActivity.FRAGMENT, LoginEnterpriseFra.class)).setup().get();
        from.findViewById(R.id.tvLoginType).performClick();
        from.findViewById(R.id.tvForget).performClick();
        TitleActivity forget = next(from);
        assertTrue(screen(forget) instanceof ForgetFra);

        forget.findViewById(R.id.tvGetCode).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.etPhone, phone);
        forget.findViewById(R.id.tvGetCode).performClick();
        toast("验证码已发送，请注意查收");
        type(forget, R.id.etCode, wrong(code(phone)));
        type(forget, R.id.etPassword, "newpw1");
        type(forget, R.id.etPasswordAgain, "newpw2");
        forget.findViewById(R.id.tvSubmit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.etPasswordAgain, "newpw1");
        forget.findViewById(R.id.tvSubmit).performClick();
        toast("验证码错误");
        assertFalse(forget.isFinishing());

        type(forget, R.id.etCode, code(phone));
        forget.findViewById(R.id.tvSubmit).performClick();
        toast("密码设置成功");
        assertTrue(forget.isFinishing());
        assertEquals(Md5.encode("newpw1"), server.store.find("member", "phone", phone).get("password"));

        type(from, R.id.etPhone, phone);
        type(from, R.id.etPassword, "newpw1");
        from.findViewById(R.id.ckXieyi).performClick();
        from.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> !SharePrefUtil.getString(from, "uid", "").isEmpty());
    }

    // Job 6: the withdrawal password needs a company; without one the company-auth popup shows.
    @Test
    public void withdrawalPasswordIsSetOnceACompanyExists() {
        String phone = "13800000602";
        String uid = seeker(phone);
        TitleActivity set = settings();
        set.findViewById(R.id.llTianxianmima).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow auth = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("请您完成企业认证，需要填写公司及负责人相关信息",
                ((TextView) auth.getContentView().findViewById(R.id.tvContent)).getText().toString());
        auth.getContentView().findViewById(R.id.tvQuxiao).performClick();
        assertEquals("", SharePrefUtil.getString(set, "companyId", ""));

        Map<String, Object> company = api("companyAuth", "uid", uid, "companyName", "六号公司");
        set.findViewById(R.id.llTianxianmima).performClick();
        waitFor(() -> !SharePrefUtil.getString(set, "companyId", "").isEmpty());
        assertEquals(company.get("companyId"), SharePrefUtil.getString(set, "companyId", ""));
        set.findViewById(R.id.llTianxianmima).performClick();
        TitleActivity pay = next(set);
        assertTrue(screen(pay) instanceof TixianmimaFra);
        assertEquals(phone, ((TextView) pay.findViewById(R.id.tvPhone)).getText().toString());

        pay.findViewById(R.id.tvGetCode).performClick();
        toast("验证码已发送，请注意查收");
        type(pay, R.id.etCode, code(phone));
        type(pay, R.id.etPassword, "246810");
        type(pay, R.id.etPasswordAgain, "246811");
        pay.findViewById(R.id.tvSubmit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.etPasswordAgain, "246810");
        pay.findViewById(R.id.tvSubmit).performClick();
        toast("支付密码设置成功");
        assertTrue(pay.isFinishing());
        assertEquals("246810", server.store.find("member", "phone", phone).get("payPassword"));
    }
}
