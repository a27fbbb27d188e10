/*
 * Robolectric tests of the wallet flow, driven through the real screens against the in-process
 * server store. The wallet() helper writes a balance into the member row and opens the wallet from
 * the mine tab. tixian() then opens the withdrawal screen from it, and submit() fills that
 * screen's form and types the password into the dialog that submit opens. The first withdrawal
 * test sets a withdrawal password through the SMS-code screen, then withdraws again and checks the
 * new balance and the stored record. The refusal test checks each client-side and server-side
 * rejection and that the balance stays the same.
 */
package com.dorrivik.jtk;

import static com.dorrivik.jtk.MessagesTest.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.TixianmimaFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;

/** Jobs 37-38: the wallet, its detail and withdrawing from it (TixianFra, PayFragment, TixianmimaFra). */
public class WalletTest extends AppTest {

    /** A signed-in seeker holding balance, with the wallet opened from the mine tab (kept under a controller to come back to). */
    private static ActivityController<TitleActivity> wallet(String phone, String balance) {
        String uid = seeker(phone);
        // The balance goes in as a string before any screen opens, so the wallet shows it on its
        // first setup.
        db(st -> st.find("member", "id", uid).put("balance", balance));
        MainActivity main = MessagesTest.mineTab();
        main.findViewById(R.id.llQianbao).performClick();
        // The wallet is built from the intent the mine tab started and stays under its controller,
        // so job38 can pause and resume it to reload the balance.
        return Robolectric.buildActivity(TitleActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static TitleActivity tixian(ActivityController<TitleActivity> wallet) {
        // The withdrawal screen is the activity the wallet starts on this click.
        wallet.get().findViewById(R.id.tvTixian).performClick();
        return next(wallet.get());
    }

    /** Submits and types the six digits into the password dialog that opens. */
    private static void submit(TitleActivity tixian, String money, String password) {
        type(tixian, R.id.ceZhanghao, "pay@example.com");
        type(tixian, R.id.ceName, "张三");
        type(tixian, R.id.tvMoney, money);
        // The dialog count is taken before the click so a new password dialog can be told apart
        // from earlier ones. When the form is refused on the client, only a toast appears and no
        // dialog. The method then returns without typing, and the caller checks that toast.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tixian.findViewById(R.id.tvTijiao).performClick();
        // Runs the posted main-looper work so that a dialog opened by the click is already shown
        // when counted.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getShownDialogs().size() == dialogs) return;
        View pwd = ShadowDialog.getLatestDialog().findViewById(R.id.payPwdView);
        // Each digit becomes a key code by its offset from KEYCODE_0: '7' gives KEYCODE_0 + 7,
        // that is KEYCODE_7. An empty password sends no keys.
        for (char c : password.toCharArray()) pwd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
    }

    @Test
    public void job37_walletShowsTheBalanceAndItsDetail() {
        ActivityController<TitleActivity> wallet = wallet("13800003701", "88.50");
        String uid = db(st -> (String) st.find("member", "phone", "13800003701").get("id"));
        // The record is inserted after the wallet opened but before the detail screen opens, so
        // the detail list fetches it.
        db(st -> st.insert("moneyRecord", Store.row("uid", uid, "title", "项目验收", "szType", "0", "money", "88.50",
                "createDate", Store.now(), "seq", Integer.parseInt(st.nextId("seq")))));
        assertEquals("88.50", text(wallet.get(), R.id.tvYue));
        wallet.get().right.performClick();
        RecyclerView rows = next(wallet.get()).findViewById(R.id.xRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("项目验收", MessagesTest.rowText(rows, 0, R.id.tvTitle));
        // A record with szType "0" shows with a plus sign, "+ 88.50".
        assertEquals("+ 88.50", MessagesTest.rowText(rows, 0, R.id.tvPrice));
    }

    @Test
    public void job38_firstWithdrawalAsksForAPasswordThenLowersTheBalance() {
        ActivityController<TitleActivity> wallet = wallet("13800003801", "100");
        TitleActivity tixian = tixian(wallet);
        // This member has no withdrawal password yet, so the submit leads to the password screen
        // rather than a deducted balance.
        submit(tixian, "30", "123456");
        // No withdrawal password yet: the server answers "2" and the password screen opens.
        waitFor(() -> shadowOf(tixian).peekNextStartedActivity() != null
                && TixianmimaFra.class == shadowOf(tixian).peekNextStartedActivity().getSerializableExtra(TitleActivity.FRAGMENT));
        TitleActivity mima = next(tixian);
        assertEquals("13800003801", text(mima, R.id.tvPhone));
        mima.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(mima, R.id.etCode, code("13800003801"));
        type(mima, R.id.etPassword, "123456");
        type(mima, R.id.etPasswordAgain, "123455");
        mima.findViewById(R.id.tvSubmit).performClick();
        // Checked without waiting: the mismatch is refused on the screen itself, before any
        // request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(mima, R.id.etPasswordAgain, "123456");
        mima.findViewById(R.id.tvSubmit).performClick();
        waitFor(mima::isFinishing);

        // The same withdrawal screen is submitted again; submit retypes its fields.
        submit(tixian, "30", "123456");
        waitFor(tixian::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming makes the wallet show the balance again: 100 - 30 gives "70".
        wallet.pause().resume();
        waitFor(() -> text(wallet.get(), R.id.tvYue).equals("70"));
        // The record is found by the account typed in submit(). Its szType "1" sets it apart from
        // the "0" income record of job37.
        Map<String, Object> record = db(st -> st.find("moneyRecord", "aliAccount", "pay@example.com"));
        assertEquals("1", record.get("szType"));
        assertEquals("30", record.get("money"));
    }

    @Test
    public void job38_withdrawalsTheCodeOrServerRefuse() {
        ActivityController<TitleActivity> wallet = wallet("13800003802", "50");
        String uid = db(st -> (String) st.find("member", "phone", "13800003802").get("id"));
        // The password is set on the server first, so each valid submit goes straight to the
        // password dialog.
        api("updatePayPassword", "uid", uid, "payPassword", "111111");
        TitleActivity tixian = tixian(wallet);

        tixian.findViewById(R.id.llWeixin).performClick();
        tixian.findViewById(R.id.tvTijiao).performClick();
        assertEquals("请授权微信", ShadowToast.getTextOfLatestToast());
        tixian.findViewById(R.id.tvAuthorization).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        tixian.findViewById(R.id.llYinhangka).performClick();
        // With no bank name the form is refused before any dialog, so the empty password is never
        // typed.
        submit(tixian, "20", "");
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());

        tixian.findViewById(R.id.llZhifubao).performClick();
        submit(tixian, "9.99", "111111");
        assertEquals("提现金额需大于10元", ShadowToast.getTextOfLatestToast());
        // A lone "." gets the same toast as 9.99.
        submit(tixian, ".", "111111");
        assertEquals("提现金额需大于10元", ShadowToast.getTextOfLatestToast());
        // 20 passes the client checks; the server refuses the wrong password.
        submit(tixian, "20", "222222");
        waitFor(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 60 is more than the balance of 50.
        submit(tixian, "60", "111111");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusals the screen stays open and the stored balance is still "50".
        assertFalse(tixian.isFinishing());
        assertEquals("50", db(st -> st.find("member", "id", uid).get("balance")));
    }
}
