/*
 * Checks which tabs MainActivity builds for each value of the "loginstate" pref, and that the
 * enterprise's two pager tabs keep their state. lastTab saves the pref, builds MainActivity,
 * selects every tab in turn with a short pause after each, and returns the fragment of the last
 * one. The pager test reuses the activity behind that fragment.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.main.HomeMineUserFra;
import com.dorrivik.jtk.ui.fragment.main.ShopHomeMineUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** MainActivity shows the job seeker's tabs, or the enterprise's when "loginstate" is "1". */
public class MainTabsTest extends AppTest {

    private static Fragment lastTab(String loginstate) {
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "loginstate", loginstate);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.tabBar);
        Fragment page = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            page = tab(main, i);
            long until = System.currentTimeMillis() + 300;
            // Busy-waits about 300 ms of wall-clock time after selecting each tab, by polling the
            // clock through waitFor.
            waitFor(() -> System.currentTimeMillis() > until);
        }
        return page;
    }

    @Test
    public void jobSeekerTabs() {
        assertEquals(HomeMineUserFra.class, lastTab("0").getClass());
    }

    @Test
    public void enterpriseTabs() {
        assertEquals(ShopHomeMineUserFra.class, lastTab("1").getClass());
    }

    // Jobs 45-53: 职位 and 项目 come back from 我的 as they were left, with their pages once.
    @Test
    public void enterprisePagerTabsComeBackAsLeft() {
        // The enterprise activity returned by lastTab has already visited every tab.
        MainActivity main = (MainActivity) lastTab("1").getActivity();
        for (int i = 1; i <= 2; i++) {
            ((ViewPager) tab(main, i).getView().findViewById(R.id.viewPager)).setCurrentItem(2);
            tab(main, 3);
            ViewPager pager = tab(main, i).getView().findViewById(R.id.viewPager);
            // Sets page 2, switches to the mine tab and back, and expects page 2 still shown with
            // i + 3 pages: 4 on tab 1 and 5 on tab 2, so no pages were added again on the way
            // back.
            assertEquals(List.of(2, i + 3), List.of(pager.getCurrentItem(), pager.getAdapter().getCount()));
        }
    }
}
