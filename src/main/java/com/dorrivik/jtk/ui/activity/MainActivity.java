/*
 * Hosts the app's bottom tabs and finds the device's city. onCreate restores the last stored city
 * into AppConsts, builds one tab-bar label and one FragmentTabHost page for each entry of the
 * chosen arrays, then calls locate. locate either reuses a last known fix or asks for one network
 * update. Every fix reaches onLocationChanged, which stores the coordinates, tries to update the
 * city and posts the event. Results of screens started from a tab page are forwarded to the
 * current page.
 */
package com.dorrivik.jtk.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.dorrivik.jtk.AppConsts;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.SendmessageBean;
import com.dorrivik.jtk.ui.fragment.main.HomeMineUserFra;
import com.dorrivik.jtk.ui.fragment.main.HomeShopFra;
import com.dorrivik.jtk.ui.fragment.main.HomeShopNewFra;
import com.dorrivik.jtk.ui.fragment.main.HomeUserFra1;
import com.dorrivik.jtk.ui.fragment.main.QuanziFra;
import com.dorrivik.jtk.ui.fragment.main.RecruitmentUserFra;
import com.dorrivik.jtk.ui.fragment.main.ShopHomeMineUserFra;
import com.dorrivik.jtk.ui.fragment.main.ShopPositionFra;
import com.dorrivik.jtk.ui.fragment.main.TaskUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * The main screen: the job seeker's tabs, or the enterprise's when "loginstate" is "1". It also
 * locates the device: "city", "lat" and "lng" are stored and a "location" event is posted.
 */
public class MainActivity extends BaseFragAct implements LocationListener {

    public FragmentTabHost mTabHost;

    /**
     * Labels and pages pair by index, so each name array must stay as long as its page array,
     * because the loop reads names by the pages' index.
     */
    private static final String[] USER_TABS = {"首页", "职位", "任务", "圈子", "我的"};
    private static final Class<?>[] USER_PAGES = {HomeUserFra1.class, RecruitmentUserFra.class, TaskUserFra.class, QuanziFra.class, HomeMineUserFra.class};
    private static final String[] SHOP_TABS = {"人才", "职位", "项目", "我的"};
    private static final Class<?>[] SHOP_PAGES = {HomeShopNewFra.class, ShopPositionFra.class, HomeShopFra.class, ShopHomeMineUserFra.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppConsts.city = SharePrefUtil.getString(this, "city", "");
        // In this class site follows city both here and in onLocationChanged.
        AppConsts.site = AppConsts.city;
        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Any other value, including empty, gives the job seeker's five tabs.
        boolean shop = "1".equals(SharePrefUtil.getString(this, "loginstate", ""));
        String[] names = shop ? SHOP_TABS : USER_TABS;
        Class<?>[] pages = shop ? SHOP_PAGES : USER_PAGES;
        // The tab bar is drawn by tabBar; the TabHost only switches the pages.
        final LinearLayout tabBar = findViewById(R.id.tabBar);
        for (int i = 0; i < pages.length; i++) {
            final int index = i;
            // Inflated with the bar as parent but not attached, so its layout params fit the bar
            // and the addView call below places it.
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.item_main_tab, tabBar, false);
            tab.setText(names[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTabHost.setCurrentTab(index);
                }
            });
            tabBar.addView(tab);
            // The tab tag is the label, and onActivityResult uses that tag to find the current
            // page's fragment.
            mTabHost.addTab(mTabHost.newTabSpec(names[i]).setIndicator(names[i]), pages[i].asSubclass(Fragment.class), null);
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                for (int i = 0; i < tabBar.getChildCount(); i++) {
                    tabBar.getChildAt(i).setSelected(i == mTabHost.getCurrentTab());
                }
            }
        });
        // The first addTab already made tab 0 current before the listener was set, so that label
        // is selected here by hand.
        tabBar.getChildAt(mTabHost.getCurrentTab()).setSelected(true);
        locate();
    }

    private void locate() {
        // Without the coarse permission, both location permissions are requested and this returns.
        // onRequestPermissionsResult calls locate again once the first result, coarse, is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The first enabled provider with a cached fix wins, and then no fresh update is
        // requested.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
                return;
            }
        }
        // With no cached fix and the network provider off, nothing is requested and no "location"
        // event is posted.
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // A null looper delivers the single update on the calling thread's looper, the main
            // thread here; onDestroy removes it if it has not arrived.
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tab pages start screens on this activity and read the result themselves; codes the
        // fragment registry made (above 16 bits) reached them already.
        Fragment page = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
        if ((requestCode & 0xffff0000) == 0 && page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        }
    }

    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        SharePrefUtil.saveString(this, "lat", String.valueOf(location.getLatitude()));
        SharePrefUtil.saveString(this, "lng", String.valueOf(location.getLongitude()));
        try {
            // The geocoder looks up one address. getLocality, the city name, can be null, and then
            // the stored city is kept.
            List<Address> found = new Geocoder(this, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                AppConsts.city = found.get(0).getLocality();
                AppConsts.site = AppConsts.city;
                SharePrefUtil.saveString(this, "city", AppConsts.city);
            }
        } catch (Exception e) {
            // no geocoder answer: the city stays as it was
        }
        // Posted whether or not the city changed, with the raw coordinates.
        SendmessageBean bean = new SendmessageBean();
        bean.type = "location";
        bean.lat = location.getLatitude();
        bean.lng = location.getLongitude();
        EventBus.getDefault().post(bean);
    }
}
