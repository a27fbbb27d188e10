/*
 * Tests the enterprise's team list for a city, sorting by score, a team's page, its reviews, and
 * paging with the city picker. teamList() signs in an enterprise and stores the city before
 * MainActivity is built, so the list opens filtered to that city. reviewed() drives one project
 * through the backend, from creation through running and finishing to a scored comment, so teams
 * have scores to sort by. The second test writes the static AppConsts.city and restores it in
 * finally, so the value does not leak into other tests.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopTeamFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopTeamPingjiaFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.TimeListFra;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 53: the enterprise browses the teams of its city (TimeListFra), a team's page and its reviews. */
public class ShopTeamTest extends EnterpriseTest {

    /** The team list from the projects tab, for an enterprise located in the given city. */
    private static TitleActivity teamList(String phone, String city) {
        enterprise(phone);
        // The city preference is written before MainActivity is built, so the team list it opens
        // is already filtered to that city.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "city", city);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 holds the imTuandui entry that opens the team list.
        tab(main, 2).getView().findViewById(R.id.imTuandui).performClick();
        TitleActivity act = next(main);
        assertEquals(TimeListFra.class, screen(act).getClass());
        return act;
    }

    /** The team did one project of the company, reviewed with the given score. */
    private static void reviewed(String companyId, String teamUid, String score) {
        // The calls must run in this order: the project is created for the team, set running,
        // finished, and only then given a comment. The comment's content is "评分" plus the score,
        // for example 评分5.
        String id = project(companyId, "评分项目", teamUid);
        running(id, teamUid);
        api("finishProject", "projectId", id);
        api("saveComment", "projectId", id, "score", score, "content", "评分" + score);
    }

    @Test
    public void job53_teamsSortedByScoreThenATeamAndItsReviews() {
        // Both teams are in the same city, so both appear in one list; the low one gets score 2
        // and the high one score 5.
        String[] low = team("13800053002", "低分队", "七号测试市"), high = team("13800053003", "高分队", "七号测试市");
        String companyId = (String) api("companyAuth", "uid", member("13800053004"), "companyName", "评分公司").get("companyId");
        reviewed(companyId, low[0], "2");
        reviewed(companyId, high[0], "5");
        TitleActivity act = teamList("13800053001", "七号测试市");
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // In the default order the low-score team comes first, so the score sort below shows up as
        // a real change of order.
        assertEquals("低分队", rowText(list, 0, R.id.tvShopName));
        assertEquals("七号测试市", rowText(list, 0, R.id.tvSite));
        click(act, R.id.llGaofen);
        // After the score sort, the team with score 5 leads and its score reads 5.0分.
        waitFor(() -> "高分队".equals(rowText(list, 0, R.id.tvShopName)));
        assertEquals("5.0分", rowText(list, 0, R.id.tvPingfen));

        clickRow(list, 0);
        TitleActivity team = next(act);
        assertEquals(ShopTeamFra.class, screen(team).getClass());
        waitText(team, R.id.tvShopName, "高分队");
        // The single finished project shows as 服务1次.
        assertEquals("服务1次", text(team, R.id.tvFuwuNumber));
        assertEquals(View.GONE, team.findViewById(R.id.tvQuedingjilu).getVisibility());
        click(team, R.id.tvPinjia);
        TitleActivity reviews = next(team);
        assertEquals(ShopTeamPingjiaFra.class, screen(reviews).getClass());
        RecyclerView comments = reviews.findViewById(R.id.xRecyclerView);
        // Only the score-5 review belongs to this team, so exactly one comment row is expected,
        // named after the reviewing company.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("评分5", rowText(comments, 0, R.id.tvContent));
        assertEquals("评分公司", rowText(comments, 0, R.id.tvName));
    }

    @Test
    public void job53_pickingACityListsItsTeams() {
        team("13800053005", "潍坊队", "潍坊市");
        // i runs from 10 to 20, which makes 11 teams with phones 13800053110 to 13800053120. That
        // is one more than a page of 10, so pulling up must load more.
        for (int i = 10; i <= 20; i++) team("138000531" + i, "八号队" + i, "八号测试市");
        // The test writes the static AppConsts.city, so its old value is saved here and restored
        // in finally.
        String before = AppConsts.city;
        try {
            TitleActivity act = teamList("13800053006", "八号测试市");
            RecyclerView list = act.findViewById(R.id.recyclerView);
            // More than a page: pulling up appends the next one, and a picked city starts again at page 1.
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            pullUp(act.findViewById(R.id.smart));
            waitFor(() -> list.getAdapter().getItemCount() > 10);
            // A sort tap starts again at page 1 too.
            click(act, R.id.llGaofen);
            // The sort tap reloads from page 1, so the count returns to exactly 10 before the next
            // pull.
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            pullUp(act.findViewById(R.id.smart));
            waitFor(() -> list.getAdapter().getItemCount() > 10);
            // Cancelled: a city picked earlier elsewhere (AppConsts.city) does not change the list.
            click(act, R.id.llSite);
            // Changing AppConsts.city inside the picker without choosing a row returns no city, so
            // the shown site stays 八号测试市.
            forResult(act, (Activity cities) -> AppConsts.city = "潍坊市");
            assertEquals("八号测试市", text(act, R.id.tvSite));
            click(act, R.id.llSite);
            forResult(act, (Activity cities) -> clickRow(cities.findViewById(R.id.recyclerView), 0));
            assertEquals("潍坊市", text(act, R.id.tvSite));
            // Old rows stay until the reload lands, so the wait needs both a non-empty list and
            // 潍坊市 in the first row.
            waitFor(() -> list.getAdapter().getItemCount() > 0 && "潍坊市".equals(rowText(list, 0, R.id.tvSite)));
            int n = list.getAdapter().getItemCount();
            for (int i = 0; i < n; i++) assertEquals("潍坊市", rowText(list, i, R.id.tvSite));
            // Only the last row is checked by name, so the test does not rely on how many teams of
            // 潍坊市 come before it.
            assertEquals("潍坊队", rowText(list, n - 1, R.id.tvShopName));
        } finally {
            AppConsts.city = before;
        }
    }
}
