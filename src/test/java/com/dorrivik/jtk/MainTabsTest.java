package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorrivik.jtk.bean.SendmessageBean;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.main.HomeMineUserFra;
import com.dorrivik.jtk.ui.fragment.main.ShopHomeMineUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
            waitFor(() -> System.currentTimeMillis() > until);
        }
        return page;
    }

    @Test
    public void theDeviceLocationIsStoredAndAnnounced() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(36.7);
        here.setLongitude(119.1);
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(here);
        Listener listener = new Listener();
        org.greenrobot.eventbus.EventBus.getDefault().register(listener);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(listener);
        }
        assertEquals("36.7", SharePrefUtil.getString(app, "lat", ""));
        assertEquals("119.1", SharePrefUtil.getString(app, "lng", ""));
        assertEquals("location", listener.heard.get(0).type);
    }

    public static class Listener {
        final java.util.List<SendmessageBean> heard = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(SendmessageBean bean) {
            heard.add(bean);
        }
    }

    @Test
    public void jobSeekerTabs() {
        assertEquals(HomeMineUserFra.class, lastTab("0").getClass());
    }

    @Test
    public void enterpriseTabs() {
        assertEquals(ShopHomeMineUserFra.class, lastTab("1").getClass());
    }
}
