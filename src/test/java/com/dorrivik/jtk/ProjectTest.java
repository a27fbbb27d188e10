package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.FaburenwuFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopJifenChongzhiFra;
import com.dorrivik.jtk.ui.fragment.main.HomeShopFra;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Job 50: publishing a project requirement (FaburenwuFra, from the projects tab's 发布). */
public class ProjectTest extends ShopTest {

    /** Fills the form: type, budget, place, title and description. */
    static void fill(Activity act, String min, String max, String name) {
        waitFor(() -> text(act, R.id.tvTitle).equals("（本地发布将扣除10积分或一次发布职位机会）"));
        act.findViewById(R.id.tvLiexing).performClick();
        pick(1);
        type(act, R.id.etMinMoney, min);
        type(act, R.id.etMaxMoney, max);
        address(act, R.id.tvSite, 3, "胜利东街50号");
        type(act, R.id.etXuqiu, name);
        type(act, R.id.etMiaoshu, "做一个官网");
    }

    @Test
    public void job50_projectIsPublishedAndABudgetWhoseMaximumIsBelowTheMinimumIsRefused() {
        shop("13800050001", true);
        MainActivity main = main();
        HomeShopFra page = tab(main, 2);
        main.findViewById(R.id.imFabu).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity act = next(main);
        act.findViewById(R.id.llFabu).performClick();
        toast("请选择项目类型");
        fill(act, "5000", "3000", "官网开发50");
        act.findViewById(R.id.llFabu).performClick();
        toast("最多金额少于最少金额");
        assertNull(server.store.find("project", "name", "官网开发50"));
        type(act, R.id.etMinMoney, "0");
        act.findViewById(R.id.llFabu).performClick();
        toast("最少金额不能为0");

        type(act, R.id.etMinMoney, "1000");
        assertEquals("山东省潍坊市奎文区", text(act, R.id.tvSite));
        act.findViewById(R.id.llFabu).performClick();
        toast("发布成功");
        waitFor(act::isFinishing);
        Map<String, Object> p = server.store.find("project", "name", "官网开发50");
        assertEquals(Arrays.asList("2", "软件开发", "1000", "3000", "山东省/潍坊市/奎文区", "做一个官网", "1", "1"),
                Arrays.asList(p.get("projectTypeId"), p.get("projectTypeName"), p.get("minMoney"), p.get("maxMoney"),
                        p.get("provinceCityDistrict"), p.get("content"), p.get("checkStatus"), p.get("status")));
        assertEquals("90", company().get("integral"));
        reenter();
        row(list(page, 1), R.id.tvTitle, "官网开发50");
    }

    @Test
    public void job50_withoutPointsTheServerAnswersTwoAndRechargeIsOffered() {
        shop("13800050002", true);
        company().put("integral", "0");
        MainActivity main = main();
        ActivitySwitcher.startFragment(main, FaburenwuFra.class);
        Activity act = next(main);
        fill(act, "100", "200", "没钱的项目50");
        act.findViewById(R.id.llFabu).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.dorrivik.jtk.view.NormalDialog);
        assertEquals("积分不足，请充值！", dialogText());
        confirm();
        assertEquals(ShopJifenChongzhiFra.class, shadowOf(act).getNextStartedActivity().getSerializableExtra(TitleActivity.FRAGMENT));
        assertNull(server.store.find("project", "name", "没钱的项目50"));
    }
}
