/*
 * Tests switching a signed-in account between the job-seeker and the enterprise identity from the
 * mine tab. switchScreen opens the switch screen from whichever tab is last, and restarted checks
 * that the switch launched a fresh MainActivity task and then starts it. The first test chains
 * these twice to go to the enterprise and back, checking the saved loginstate, the IM login user,
 * AppConsts.sign and the tabs each time. The second test removes the account on the server after
 * the switch screen is open and checks that the tap is refused without a restart.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.QiehuashenfenFra;
import com.dorrivik.jtk.ui.fragment.main.HomeMineUserFra;
import com.dorrivik.jtk.ui.fragment.main.ShopHomeMineUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 7: switching between the job-seeker and the enterprise identity. */
public class IdentityTest extends AppTest {

    /** The switch screen as the mine tab (last tab) of the current identity opens it. */
    private static TitleActivity switchScreen(MainActivity main) {
        // The mine tab is the last child of tabBar: index 4 for the seeker's five tabs, and index
        // 3 for the enterprise's four.
        ViewGroup tabs = main.findViewById(R.id.tabBar);
        tab(main, tabs.getChildCount() - 1).getView().findViewById(R.id.llQiehuashenfen).performClick();
        TitleActivity act = next(main);
        assertTrue(screen(act) instanceof QiehuashenfenFra);
        return act;
    }

    private static MainActivity restarted(TitleActivity act) {
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The flags are compared exactly, so any flag besides NEW_TASK and CLEAR_TASK fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        return launch(intent);
    }

    // Job 7: seeker → enterprise (IM as tid) and back (IM as uid), the main screen restarted each time.
    @Test
    public void switchesToEnterpriseAndBack() {
        String uid = seeker("13800000701");
        Map<String, Object> member = server.store.find("member", "id", uid);
        // Seeds both IM signatures in prefs under the same keys a login saves them to, so each
        // direction of the switch can be checked against AppConsts.sign.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "TWOSIGN", (String) member.get("twoSign"));
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "userSign", (String) member.get("userSign"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        TitleActivity act = switchScreen(main);
        assertEquals("当前身份：求职者", text(act, R.id.tvTitle));
        assertEquals("切换为企业", text(act, R.id.tvQiehuan));
        act.findViewById(R.id.tvQiehuan).performClick();
        // loginstate is already "1" right after the tap, before the restarted activity is
        // inspected.
        assertEquals("1", SharePrefUtil.getString(act, "loginstate", ""));
        MainActivity shop = restarted(act);
        // As the enterprise, IM is signed in with the member's tid instead of its id.
        assertEquals(member.get("tid"), V2TIMManager.getInstance().getLoginUser());
        assertEquals(member.get("twoSign"), AppConsts.sign);
        assertEquals(4, ((ViewGroup) shop.findViewById(R.id.tabBar)).getChildCount());
        assertTrue(tab(shop, 3) instanceof ShopHomeMineUserFra);

        TitleActivity back = switchScreen(shop);
        assertEquals("当前身份：企业", text(back, R.id.tvTitle));
        assertEquals("切换为求职者", text(back, R.id.tvQiehuan));
        back.findViewById(R.id.tvQiehuan).performClick();
        assertEquals("0", SharePrefUtil.getString(back, "loginstate", ""));
        MainActivity user = restarted(back);
        // Back as the seeker, IM is signed in with the member id again, and the sign is the
        // userSign.
        assertEquals(uid, V2TIMManager.getInstance().getLoginUser());
        assertEquals(member.get("userSign"), AppConsts.sign);
        assertTrue(tab(user, 4) instanceof HomeMineUserFra);
    }

    // Job 7: an account the server no longer knows is refused; the main screen is not restarted.
    @Test
    public void aDeregisteredAccountCannotSwitch() {
        String uid = seeker("13800000702");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView nick = tab(main, 4).getView().findViewById(R.id.tvNickName);
        // The nickname shown is "用户" followed by the last four digits of the phone (13800000702
        // gives 0702). Waiting for it makes sure the mine tab's profile has loaded before the
        // switch screen is opened.
        waitFor(() -> "用户0702".contentEquals(nick.getText()));
        TitleActivity act = switchScreen(main);
        // Logging out on the server only after the switch screen is open makes the switch tap
        // itself the request that gets refused.
        api("logout", "uid", uid);
        act.findViewById(R.id.tvQiehuan).performClick();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());
        // The refused switch leaves loginstate at the seeker's "0".
        assertEquals("0", SharePrefUtil.getString(act, "loginstate", ""));
    }
}
