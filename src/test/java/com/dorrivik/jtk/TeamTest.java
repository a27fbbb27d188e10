package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/** Job 53: the enterprise browses teams (TimeListFra), a team's page and its reviews. */
public class TeamTest extends EnterpriseTest {

    /** The team did one project of the company, reviewed with the given score. */
    private static void reviewed(String companyId, String teamUid, String score) {
        String id = project(companyId, "评分项目", teamUid);
        running(id, teamUid);
        api("finishProject", "projectId", id);
        api("saveComment", "projectId", id, "score", score, "content", "评分" + score);
    }

    private static TitleActivity teamList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2).getView().findViewById(R.id.imTuandui).performClick();
        TitleActivity act = next(main);
        assertEquals(TimeListFra.class, screen(act).getClass());
        return act;
    }

    @Test
    public void job53_teamsOfTheCitySortedByScoreThenATeamAndItsReviews() {
        String companyId = enterprise("13800053001");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "city", "七号测试市");
        String[] low = team("13800053002", "低分队", "七号测试市"), high = team("13800053003", "高分队", "七号测试市");
        reviewed(companyId, low[0], "2");
        reviewed(companyId, high[0], "5");
        TitleActivity act = teamList();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("低分队", rowText(list, 0, R.id.tvShopName));
        assertEquals("七号测试市", rowText(list, 0, R.id.tvSite));

        act.findViewById(R.id.llGaofen).performClick();
        waitFor(() -> "高分队".equals(rowText(list, 0, R.id.tvShopName)));
        assertEquals("5.0分", rowText(list, 0, R.id.tvPingfen));
        clickRow(list, 0);
        TitleActivity team = next(act);
        assertEquals(ShopTeamFra.class, screen(team).getClass());
        waitText(team, R.id.tvShopName, "高分队");
        assertEquals("团队", text(team, R.id.tvState));
        assertEquals("5.0分", text(team, R.id.tvPingfen));
        assertEquals("服务1次", text(team, R.id.tvFuwuNumber));
        assertEquals(View.GONE, team.findViewById(R.id.tvQuedingjilu).getVisibility());

        team.findViewById(R.id.tvPinjia).performClick();
        TitleActivity reviews = next(team);
        assertEquals(ShopTeamPingjiaFra.class, screen(reviews).getClass());
        RecyclerView comments = reviews.findViewById(R.id.xRecyclerView);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("评分5", rowText(comments, 0, R.id.tvContent));
        assertEquals("七号公司13800053001", rowText(comments, 0, R.id.tvName));
    }

    @Test
    public void job53_pickingACityListsItsTeams() {
        enterprise("13800053004");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "city", "七号测试市");
        team("13800053005", "潍坊队", "潍坊市");
        String before = AppConsts.city;
        try {
            TitleActivity act = teamList();
            RecyclerView list = act.findViewById(R.id.recyclerView);
            act.findViewById(R.id.llSite).performClick();
            Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
            Activity cities = launch(pick);
            clickRow(cities.findViewById(R.id.recyclerView), 0);
            assertEquals(888, shadowOf(cities).getResultCode());
            shadowOf(act).receiveResult(pick, 888, shadowOf(cities).getResultIntent());
            waitFor(() -> list.getAdapter().getItemCount() > 0 && "潍坊市".equals(rowText(list, 0, R.id.tvSite)));
            assertEquals("潍坊市", text(act, R.id.tvSite));
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) assertEquals("潍坊市", rowText(list, i, R.id.tvSite));
            assertEquals("潍坊队", rowText(list, list.getAdapter().getItemCount() - 1, R.id.tvShopName));
        } finally {
            AppConsts.city = before;
        }
    }
}
