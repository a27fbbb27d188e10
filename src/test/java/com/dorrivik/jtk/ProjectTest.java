/*
 * A Robolectric test of publishing a project from the projects tab. The form opens from the main
 * screen's imFabu and then the next screen's llFabu. The test walks through the form's checks in
 * order, then a points shortage that offers a recharge screen, then a successful publish. Points
 * are set directly in the company row from the store. Worked through: with 100 points, publishing
 * leaves 90, which matches the 10 points the form's notice says will be taken.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopJifenChongzhiFra;
import com.dorrivik.jtk.ui.fragment.main.HomeShopFra;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Job 50: publishing a project requirement (FaburenwuFra, from the projects tab's 发布). */
public class ProjectTest extends ShopTest {

    @Test
    public void job50_projectIsPublishedAfterBudgetChecksAndAPointsShortage() {
        shop("13800050001", true);
        MainActivity main = main();
        HomeShopFra page = tab(main, 2);
        main.findViewById(R.id.imFabu).performClick();
        // Waits until imFabu has started the next screen, because next reads that intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity act = next(main);
        act.findViewById(R.id.llFabu).performClick();
        toast("请选择项目类型");
        // The notice text comes from the server, so the test waits for it before filling the form.
        waitFor(() -> text(act, R.id.tvTitle).equals("（本地发布将扣除10积分或一次发布职位机会）"));
        // Type row 1 is stored below as projectTypeName 软件开发.
        choose(act, R.id.tvLiexing, 1);
        type(act, R.id.etMinMoney, "5000");
        // A maximum of 3000 below the minimum of 5000 is refused first. A minimum of 0 is then
        // refused on its own.
        type(act, R.id.etMaxMoney, "3000");
        address(act, R.id.tvSite, 3, "胜利东街50号");
        type(act, R.id.etXuqiu, "官网50");
        type(act, R.id.etMiaoshu, "做一个官网");
        act.findViewById(R.id.llFabu).performClick();
        toast("最多金额少于最少金额");
        type(act, R.id.etMinMoney, "0");
        act.findViewById(R.id.llFabu).performClick();
        toast("最少金额不能为0");
        // No project row exists while any check fails.
        assertNull(server.store.find("project", "name", "官网50"));

        type(act, R.id.etMinMoney, "1000");
        // Without points the server answers "2" and the form offers recharge.
        company().put("integral", "0");
        act.findViewById(R.id.llFabu).performClick();
        assertEquals("积分不足，请充值！", dialogText());
        confirm();
        assertEquals(ShopJifenChongzhiFra.class, shadowOf(act).getNextStartedActivity().getSerializableExtra(TitleActivity.FRAGMENT));
        assertNull(server.store.find("project", "name", "官网50"));
        company().put("integral", "100");
        act.findViewById(R.id.llFabu).performClick();
        toast("发布成功");
        waitFor(act::isFinishing);
        Map<String, Object> p = server.store.find("project", "name", "官网50");
        // Address row 3 is stored as 山东省/潍坊市/奎文区. The budget keeps the corrected minimum of 1000
        // and the maximum of 3000.
        assertEquals(List.of("软件开发", "1000", "3000", "山东省/潍坊市/奎文区", "1"), List.of(p.get("projectTypeName"), p.get("minMoney"),
                p.get("maxMoney"), p.get("provinceCityDistrict"), p.get("checkStatus")));
        assertEquals("90", company().get("integral"));
        // After the main screen is re-entered, the new project is looked for by title in tab 1's
        // list.
        reenter();
        row(list(page, 1), R.id.tvTitle, "官网50");
    }
}
