/*
 * Tests the home feed and the position lists it opens: the recommended feed filtered by the saved
 * preference, sorted by nearest or newest, and narrowed by city and district; the banner and
 * paging by ten; the all-positions screen with keyword search, type switch and city change; the
 * three curated shortcut lists; and the search screen with its history. Each test seeds its own
 * company, positions and seeker with distinct phone numbers and "t2" titles, opens the main
 * screen, and waits for asynchronous list loads.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.CitySelectActivity;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.QuanBuZhiWeiFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 12, 14, 15, 16 and the city choice: the home feed and the position lists it opens. */
public class HomeListsTest extends ListsBase {

    @Test
    public void job12_homeFeedFollowsPreferenceSortCityAndDistrict() {
        String c = company("13800001201", "t2一二公司");
        // The three 测试 positions carry categoryId 12, matching the seeker's preference twoIds;
        // t2测试近 is placed at the device location given to main below.
        position(c, "1", "t2测试近", "山东省/济南市/历下区", "categoryId", "12", "lon", "100.5", "lat", "20.5");
        position(c, "1", "t2测试远", "山东省/济南市/市中区", "categoryId", "12");
        position(c, "1", "t2测试潍坊", "山东省/潍坊市/奎文区", "categoryId", "12");
        position(c, "1", "t2开发", "山东省/济南市/历下区");
        api("savePreference", "uid", seeker("13800001202"), "positionType", "1", "oneIds", "1", "twoIds", "12");
        MainActivity main = main(null, "lat", "20.5", "lng", "100.5");
        View home = tab(main, 0).getView();
        RecyclerView list = home.findViewById(R.id.ryZhiwei);
        // No city is chosen yet, so the feed includes the 潍坊 position, while t2开发, which lacks
        // categoryId 12, is left out.
        waitFor(() -> texts(list, R.id.tvTitle).contains("t2测试潍坊"));
        assertEquals("测试", text(home, R.id.tuijianGangweiTV));
        assertTrue(texts(list, R.id.tvTitle).contains("t2测试近"));
        assertFalse(texts(list, R.id.tvTitle).contains("t2开发"));

        // 附近 sorts by distance, so t2测试近, at the device's own coordinates, comes first; 最新 puts
        // t2测试潍坊 first, the last posted of the matching positions.
        home.findViewById(R.id.fujinTV).performClick();
        waitFor(() -> texts(list, R.id.tvTitle).get(0).equals("t2测试近"));
        home.findViewById(R.id.zuixinTV).performClick();
        waitFor(() -> texts(list, R.id.tvTitle).get(0).equals("t2测试潍坊"));

        // City choice (666 → 888 "cityStr"); without a located city the picker offers 潍坊市.
        home.findViewById(R.id.chengshiTV).performClick();
        // forResult drives the city picker; with no located city it offers 潍坊市, and row 1 picks
        // 济南市.
        forResult(main, (CitySelectActivity city) -> {
            assertEquals("潍坊市", text(city.getWindow().getDecorView(), R.id.tvLocation));
            clickRow(city.findViewById(R.id.recyclerView), 1);
        });
        assertEquals("济南市", text(home, R.id.chengshiTV));
        // Choosing a city also sets the static AppConsts.site, besides the home's label.
        assertEquals("济南市", AppConsts.site);
        // Filtering by 济南市 drops the 潍坊 position but keeps t2测试远 in 市中区.
        waitFor(() -> !texts(list, R.id.tvTitle).contains("t2测试潍坊"));
        assertTrue(texts(list, R.id.tvTitle).contains("t2测试远"));

        // District popup of the chosen city: 历下区 is its first district.
        home.findViewById(R.id.quyuTV).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 0 of the district popup is 全部区域, as the popup test below shows, so row 1 is the
        // city's first district.
        clickRow(popup.findViewById(R.id.recyclerView), 1);
        assertEquals("历下区", text(home, R.id.quyuTV));
        waitFor(() -> !texts(list, R.id.tvTitle).contains("t2测试远"));
        assertTrue(texts(list, R.id.tvTitle).contains("t2测试近"));
    }

    @Test
    public void job12_homeFeedShowsTheBannerAndAppendsLaterPages() {
        // A banner with an empty city is inserted straight into the store so the banner pager has
        // at least one page.
        server.store.insert("banner", new java.util.HashMap<>(java.util.Map.of("id", "t2b12", "image", "http://127.0.0.1/b.png", "city", "")));
        String c = company("13800001203", "t2一二乙公司");
        // Fourteen matching positions with a page size of ten give 10 rows on the first load and
        // 14 after one pull-up.
        for (int i = 1; i <= 14; i++) position(c, "1", "t2销售" + i, "t2省/t2城12/t2区", "categoryId", "21");
        api("savePreference", "uid", seeker("13800001204"), "positionType", "1", "oneIds", "2", "twoIds", "21");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View home = tab(main, 0).getView();
        RecyclerView list = home.findViewById(R.id.ryZhiwei);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        androidx.viewpager.widget.ViewPager banner = (androidx.viewpager.widget.ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(banner.getAdapter().getCount() > 0);
        pullUp(home.findViewById(R.id.smart));
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        // Back on the home from another screen: the list reloads page 1 only.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(home.findViewById(R.id.smart));
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        // A city picked after loading more starts again at page 1 of that city.
        position(c, "1", "t2苏州销售", "江苏省/苏州市/姑苏区", "categoryId", "21");
        home.findViewById(R.id.chengshiTV).performClick();
        forResult(main, (CitySelectActivity city) -> clickRow(city.findViewById(R.id.recyclerView), 5));
        // The list must equal exactly the single Suzhou position, so the new city replaced the
        // rows loaded before rather than being appended after them.
        waitFor(() -> texts(list, R.id.tvTitle).equals(List.of("t2苏州销售")));
    }

    @Test
    public void job14_allPositionsPagesThenSwitchesType() {
        String c = company("13800001401", "t2一四公司");
        // Twelve part-time positions (type "0") and one full-time position (type "1") share one
        // city.
        for (int i = 1; i <= 12; i++) position(c, "0", "t2全部兼职" + i, "t2省/t2城14/t2区");
        position(c, "1", "t2全部全职", "t2省/t2城14/t2区");
        MainActivity main = main("13800001402", "city", "t2城14");
        Bundle args = new Bundle();
        args.putString("site", "t2城14");
        ActivitySwitcher.startFragment(main, QuanBuZhiWeiFra.class, args);
        TitleActivity all = next(main);
        RecyclerView list = all.findViewById(R.id.ryZhiwei);
        // The screen opens on part-time: 10 rows, then 12 after a pull-up, and never 13.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(all.findViewById(R.id.smart));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // A typed keyword, by the search box and by the keyboard's search action, reloads page 1.
        EditText search = all.findViewById(R.id.searchET);
        search.setText("t2全部兼职1");
        all.findViewById(R.id.llSeach).performClick();
        // The keyword t2全部兼职1 matches titles 1, 10, 11 and 12, so page 1 holds 4 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        search.setText("");
        // Clearing the keyword and using the keyboard's search action reloads page 1 with no
        // filter, giving 10 rows again.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // The full-time tab lists only the one full-time position, and the no-data view stays
        // hidden because the list is not empty.
        all.findViewById(R.id.llQuanzhiTV).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("t2全部全职"), texts(list, R.id.tvTitle));
        assertEquals(View.GONE, all.findViewById(R.id.llNoData).getVisibility());

        // Another city (999 → 888).
        all.findViewById(R.id.llSite).performClick();
        // Row 4 of the city picker is 南京市, which becomes the screen's site label.
        forResult(all, (CitySelectActivity city) -> clickRow(city.findViewById(R.id.recyclerView), 4));
        assertEquals("南京市", text(all.getWindow().getDecorView(), R.id.tvSite));
        waitFor(() -> !texts(list, R.id.tvTitle).contains("t2全部全职"));
        // The district popup offers the new city's districts.
        all.findViewById(R.id.tvQuyu).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The district popup starts with 全部区域, followed by 南京市's districts.
        assertEquals(List.of("全部区域", "玄武区", "秦淮区", "鼓楼区", "建邺区"), texts(popup.findViewById(R.id.recyclerView), R.id.tvTitle));
    }

    @Test
    public void job15_curatedListsFromTheHomeShortcuts() {
        String c = company("13800001501", "t2一五公司");
        position(c, "1", "t2热门全职", "t2省/t2城15/t2区");
        position(c, "0", "t2精选兼职", "t2省/t2城15/t2区");
        // This position is placed at the device location passed to main, so distance sorting puts
        // it first.
        position(c, "0", "t2附近兼职", "t2省/t2城15/t2区", "lon", "101.25", "lat", "21.25");
        MainActivity main = main("13800001502", "city", "t2城15", "lat", "21.25", "lng", "101.25");
        View home = tab(main, 0).getView();
        int[] shortcuts = {R.id.llRemenQuanzhi, R.id.llJingxuanjianzhi, R.id.llFujinzhiwei};
        String[] titles = {"热门全职", "精选兼职", "附近职位"};
        // Each entry holds the leading titles expected on one shortcut screen; for 精选兼职 the two
        // part-time positions run newest first.
        List<?>[] firsts = {List.of("t2热门全职"), List.of("t2附近兼职", "t2精选兼职"), List.of("t2附近兼职")};
        for (int i = 0; i < 3; i++) {
            home.findViewById(shortcuts[i]).performClick();
            TitleActivity screen = next(main);
            RecyclerView list = screen.findViewById(R.id.ryZhiwei);
            // Only the first n rows are compared, so the test waits until at least n rows have
            // loaded.
            int n = firsts[i].size();
            // 附近职位 lists every place and both types; its 附近 tab sorts nearest first.
            if (i == 2) screen.findViewById(R.id.tvFujin).performClick();
            waitFor(() -> list.getAdapter().getItemCount() >= n);
            assertEquals(titles[i], screen.titleTv.getText().toString());
            assertEquals(firsts[i], texts(list, R.id.tvTitle).subList(0, n));
        }
    }

    @Test
    public void job15_curatedListsReloadFromPageOneAndSortNewest() {
        String c = company("13800001503", "t2一五乙公司");
        // Twelve positions give 10 on the first page and 12 after a pull-up; tapping 最新 reloads
        // from page 1, back to 10.
        for (int i = 1; i <= 12; i++) position(c, "1", "t2热门" + i, "t2省/t2城15b/t2区");
        MainActivity main = main("13800001504", "city", "t2城15b");
        View home = tab(main, 0).getView();
        home.findViewById(R.id.llRemenQuanzhi).performClick();
        TitleActivity hot = next(main);
        RecyclerView list = hot.findViewById(R.id.ryZhiwei);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(hot.findViewById(R.id.smart));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        hot.findViewById(R.id.tvZuixin).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // The home's views stay usable after another screen opened, so its shortcut starts the
        // 附近职位 screen from main.
        home.findViewById(R.id.llFujinzhiwei).performClick();
        TitleActivity near = next(main);
        RecyclerView nearList = near.findViewById(R.id.ryZhiwei);
        waitFor(() -> nearList.getAdapter().getItemCount() > 0);
        // The position is posted after the list loaded; tapping 最新 refetches, and the new position
        // comes first.
        position(c, "0", "t2最新岗", "t2省/t2城15b/t2区");
        near.findViewById(R.id.tvZuixin).performClick();
        waitFor(() -> texts(nearList, R.id.tvTitle).indexOf("t2最新岗") == 0);
    }

    @Test
    public void job16_searchKeepsHistoryAndOpensAllPositionsForTheKeyword() {
        String c = company("13800001601", "t2一六公司");
        position(c, "0", "t2搜索兼职", "山东省/潍坊市/奎文区");
        position(c, "0", "t2其它兼职", "山东省/潍坊市/奎文区");
        MainActivity main = main("13800001602");
        View home = tab(main, 0).getView();
        home.findViewById(R.id.searchIV).performClick();
        TitleActivity search = next(main);
        // Searching with an empty box shows a toast and does not open the results.
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.etSearch)).setText("t2搜索");
        search.findViewById(R.id.tvSearch).performClick();
        // The search opens an all-positions screen for the keyword, where only t2搜索兼职 matches
        // t2搜索.
        RecyclerView list = next(search).findViewById(R.id.ryZhiwei);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("t2搜索兼职"), texts(list, R.id.tvTitle));

        // The next search screen offers the keyword again.
        home.findViewById(R.id.searchIV).performClick();
        // Each history entry is a ViewGroup whose first child is the TextView holding the keyword.
        ViewGroup history = next(main).findViewById(R.id.flowHistory);
        assertEquals("t2搜索", ((TextView) ((ViewGroup) history.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
