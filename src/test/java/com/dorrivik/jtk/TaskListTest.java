/*
 * Tests for browsing tasks, with projects published through the saveProject API by the project
 * helper. The app is then opened, and either the tasks tab or the home shortcuts are driven while
 * row texts are polled. The first test covers sorting, paging, the type menu and 综合, the second
 * the three-type limit of the type settings, and the third the split of hot, platform and nearby
 * lists. Rows the API cannot create are written straight into server.store, and the added project
 * type is removed in finally.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import java.util.List;
import java.util.Map;

/** Job 19: browsing tasks (TaskUserFra tab + TaskTypeFragment; the home's 热门/平台/附近项目 lists). */
public class TaskListTest extends ListsBase {

    /** Publishes a project of a type (1 设计, 2 软件开发, 3 装修) with its budget. */
    private static String project(String companyId, String type, String name, String place, String min, String max) {
        // The projectId from the API answer is returned so that callers can edit the stored
        // project row afterwards.
        return (String) api("saveProject", "companyId", companyId, "projectTypeId", type, "name", name, "content", "描述",
                "provinceCityDistrict", place, "minMoney", min, "maxMoney", max).get("projectId");
    }

    @Test
    public void job19_tasksTabSortsPagesAndFiltersByChosenTypes() {
        // All projects share one place, so they fall in the city the viewer opens with, t2城19.
        String c = company("13800001901", "t2一九公司"), at = "t2省/t2城19/t2区";
        // Nine fillers plus three named projects make twelve: the first page holds ten, and
        // pulling up adds the last two.
        for (int i = 1; i <= 9; i++) project(c, "1", "t2填充" + i, at, "150", "600");
        project(c, "2", "t2开发", at, "300", "2000");
        project(c, "3", "t2装修", at, "50", "80");
        project(c, "1", "t2设计", at, "100", "500");
        MainActivity main = main("13800001902", "city", "t2城19");
        View page = tab(main, 2).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);

        // Opens sorted by budget, highest first; ten a page.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // t2开发's maximum of 2000 is the highest budget, so it heads the budget-first list.
        assertEquals("t2开发", texts(list, R.id.tvTitle).get(0));
        pullUp(page.findViewById(R.id.smart));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // t2装修 at 50 to 80 is the lowest budget, so it ends the second page at position 11.
        assertEquals("t2装修", texts(list, R.id.tvTitle).get(11));
        // Leaving the tab and returning reloads it from the first page, so the count drops from
        // twelve back to ten.
        tab(main, 0);
        tab(main, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // After this tap the lowest budget, t2装修, is expected first.
        page.findViewById(R.id.llYusuan).performClick();
        waitFor(() -> texts(list, R.id.tvTitle).get(0).equals("t2装修"));
        page.findViewById(R.id.llZuixin).performClick();
        // t2设计 was published last, so it leads when sorted by newest.
        waitFor(() -> texts(list, R.id.tvTitle).get(0).equals("t2设计"));

        // The gear picks the types shown in the menu; a menu type narrows the list, 综合 clears it.
        page.findViewById(R.id.setIV).performClick();
        forResult(main, (TitleActivity types) -> {
            RecyclerView rows = types.findViewById(R.id.xRecyclerView);
            waitFor(() -> rows.getAdapter().getItemCount() > 0);
            // Rows 1 and 2 are ticked; the menu then reads 软件开发 and 装修, so those are their
            // positions.
            clickRow(rows, 1);
            clickRow(rows, 2);
            types.findViewById(R.id.tvQuding).performClick();
        });
        RecyclerView menu = page.findViewById(R.id.menuRecycler);
        assertEquals(List.of("软件开发", "装修"), texts(menu, R.id.itemText));
        // Menu row 1 is 装修, so the list narrows to its single project.
        clickRow(menu, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("t2装修"), texts(list, R.id.tvTitle));
        // 综合 drops the type filter and brings back the ten-row first page.
        page.findViewById(R.id.tvZonghe).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void job19_typeSettingsAllowAtMostThree() {
        // A fourth project type, so the settings list shows four rows to tick.
        Map<String, Object> extra = server.store.insert("projectType", Store.row("id", "t2x", "name", "t2运营"));
        try {
            MainActivity main = main("13800001903");
            tab(main, 2).getView().findViewById(R.id.setIV).performClick();
            TitleActivity types = next(main);
            RecyclerView rows = types.findViewById(R.id.xRecyclerView);
            waitFor(() -> rows.getAdapter().getItemCount() == 4);
            // Ticking all four goes over the limit of three; the toast appears and the screen
            // stays open.
            for (int i = 0; i < 4; i++) clickRow(rows, i);
            types.findViewById(R.id.tvQuding).performClick();
            assertEquals("只能选择3个选项", ShadowToast.getTextOfLatestToast());
            assertFalse(types.isFinishing());
            // Tapping row 3 again unticks it, leaving three, so the confirm now finishes the
            // screen with result code 102.
            clickRow(rows, 3);
            types.findViewById(R.id.tvQuding).performClick();
            assertTrue(types.isFinishing());
            assertEquals(102, shadowOf(types).getResultCode());
        } finally {
            // Done in finally so the added type is removed even when an assertion fails.
            server.store.table("projectType").remove(extra);
        }
    }

    @Test
    public void job19_homeShortcutsListHotPlatformAndNearbyTasks() {
        String c = company("13800001904", "t2一九平台"), at = "山东省/潍坊市/奎文区";
        project(c, "3", "t2热门装修", at, "50", "80");
        project(c, "1", "t2热门设计", at, "100", "500");
        // The platform's own project (no endpoint publishes one).
        String platform = project(c, "1", "t2平台设计", at, "100", "500");
        // Setting type to 1 on the stored row is what moves this project out of the hot list and
        // into the platform list, as the checks below assert.
        server.store.find("project", "id", platform).put("type", "1");
        MainActivity main = main("13800001905");
        View home = tab(main, 0).getView();

        home.findViewById(R.id.llRemenrenwu).performClick();
        // next takes the screen each shortcut started; each list loads after opening, so its rows
        // are waited for.
        RecyclerView hot = next(main).findViewById(R.id.xRecyclerView);
        waitFor(() -> texts(hot, R.id.tvTitle).contains("t2热门设计"));
        assertFalse(texts(hot, R.id.tvTitle).contains("t2平台设计"));

        home.findViewById(R.id.llPingtairenwu).performClick();
        RecyclerView platformList = next(main).findViewById(R.id.xRecyclerView);
        waitFor(() -> texts(platformList, R.id.tvTitle).contains("t2平台设计"));
        assertFalse(texts(platformList, R.id.tvTitle).contains("t2热门设计"));

        // 附近项目 with the type popup: 装修 only.
        home.findViewById(R.id.llFujinrenwu).performClick();
        TitleActivity near = next(main);
        RecyclerView nearList = near.findViewById(R.id.xRecyclerView);
        waitFor(() -> texts(nearList, R.id.tvTitle).contains("t2热门设计"));
        near.findViewById(R.id.llLeixing).performClick();
        // The popup comes from the application's latest popup window, not from the activity.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 2 confirmed with tvQuding keeps 装修 only: t2热门设计 must leave while t2热门装修 stays.
        clickRow(popup.findViewById(R.id.recyclerView), 2);
        popup.findViewById(R.id.tvQuding).performClick();
        waitFor(() -> !texts(nearList, R.id.tvTitle).contains("t2热门设计"));
        assertTrue(texts(nearList, R.id.tvTitle).contains("t2热门装修"));
    }
}
