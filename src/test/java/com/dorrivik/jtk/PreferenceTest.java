/*
 * Robolectric tests of the preference flow opened from the mine tab. The first screen picks the
 * job type and starts the second screen for a result. The second screen picks an industry and a
 * post, then saves or skips. returnTo hands its result back, after which the first screen is
 * expected to close. saved reads the member's preference map directly from the test server's
 * store, so the checks cover what was stored as well as the toasts.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** Job 32: 我的偏好, PianhaoFra (兼职/全职) → Pianhao1Fra (industry and post) → savePreference. */
public class PreferenceTest extends MinePages {

    /**
     * Seeds a seeker with this phone and opens the screen behind the mine tab's myLoveli row.
     */
    private static TitleActivity preference(String phone) {
        seeker(phone);
        return open(mine(), R.id.myLoveli);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> saved(String phone) {
        // Gives null when the member row has no preference key, which the skip test relies on.
        return (Map<String, Object>) server.store.find("member", "phone", phone).get("preference");
    }

    @Test
    public void job32PartTimePostIsSavedAndShownOnHome() {
        TitleActivity first = preference("13800003201");
        // jianzhiTV picks part-time, which is stored below as positionType "0".
        first.findViewById(R.id.jianzhiTV).performClick();
        first.findViewById(R.id.submitTV).performClick();
        TitleActivity second = launchForResult(first);
        // Industry row 0, then post row 1 from that industry's list. The test expects them stored
        // as oneIds "3" and twoIds "32".
        clickRow(second.findViewById(R.id.recyclerView), 0);
        RecyclerView posts = second.findViewById(R.id.recyclerView1);
        clickRow(posts, 1);
        second.findViewById(R.id.submitTV).performClick();
        settle();
        assertEquals("保存成功", toast());
        returnTo(first, second);
        assertTrue(first.isFinishing());

        Map<String, Object> p = saved("13800003201");
        assertEquals("0", p.get("positionType"));
        assertEquals("3", p.get("oneIds"));
        assertEquals("32", p.get("twoIds"));
        // A freshly built main screen is expected to load the saved preference and show its post
        // name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals("促销员", text(main, R.id.tuijianGangweiTV));
    }

    @Test
    public void postNeedsIndustryAndPostAndSkipSavesNothing() {
        TitleActivity first = preference("13800003202");
        // No type is tapped before 提交, yet the second screen still opens.
        first.findViewById(R.id.submitTV).performClick();
        TitleActivity second = launchForResult(first);
        second.findViewById(R.id.submitTV).performClick();
        assertEquals("请选择行业", toast());
        clickRow(second.findViewById(R.id.recyclerView), 0);
        second.findViewById(R.id.submitTV).performClick();
        assertEquals("请选择岗位", toast());
        // A post picked under one industry is dropped when another industry is picked.
        clickRow(second.findViewById(R.id.recyclerView1), 0);
        clickRow(second.findViewById(R.id.recyclerView), 1);
        // Clears earlier toasts so the next check can only match a toast raised by this submit.
        org.robolectric.shadows.ShadowToast.reset();
        second.findViewById(R.id.submitTV).performClick();
        settle();
        assertEquals("请选择岗位", toast());
        assertFalse(second.isFinishing());

        // Skipping returns to the first screen, which closes with no preference stored.
        second.findViewById(R.id.tiaoguoTV).performClick();
        returnTo(first, second);
        assertTrue(first.isFinishing());
        assertNull(saved("13800003202"));
    }
}
