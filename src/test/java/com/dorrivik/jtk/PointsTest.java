/*
 * Tests of a company's points and package screens, each reached from the mine tab through fromMine
 * on a fresh enterprise account. Job 54 posts a project, then checks the balance and its single
 * detail row. It then checks on the recharge screen that the price follows the option tapped last,
 * that the cashier receives type and comboId, and that a payment that does not complete leaves the
 * balances unchanged. Job 55 buys combo 1 straight through the API, posts a project, and then
 * checks the quota counts and the progress bar. It also checks the package detail list and where
 * the 购买 button leads.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.JifenchongzhiFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.JifenmingxiFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopJifenChongzhiFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopJifenFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TaocanMingxiFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TaocanMingxiListFra;

import org.junit.Test;

/** Jobs 54 and 55: the company's points (balance, detail, recharge) and its package quota. */
public class PointsTest extends EnterpriseTest {

    // Job 54: balance and detail after a project post, then a recharge that the cashier leaves unpaid.
    @Test
    public void job54_pointsDetailAndRechargeLeftUnpaid() {
        String companyId = enterprise("13800054001");
        project(companyId, "积分项目");
        TitleActivity points = fromMine("13800054001", R.id.llJifen);
        assertEquals(ShopJifenFra.class, screen(points).getClass());
        // The balance reads 90 after the project post, and the detail row shows the 10 points that
        // post cost.
        waitText(points, R.id.tvJifen, "90");
        click(points, R.id.navi_right);
        TitleActivity detail = next(points);
        assertEquals(JifenmingxiFra.class, screen(detail).getClass());
        RecyclerView rows = detail.findViewById(R.id.xRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("发布项目", rowText(rows, 0, R.id.tvTitle));
        assertEquals("- 10", rowText(rows, 0, R.id.tvPrice));
        assertEquals("余额：90", rowText(rows, 0, R.id.tvYue));

        click(points, R.id.tvChongzhi);
        TitleActivity recharge = next(points);
        assertEquals(ShopJifenChongzhiFra.class, screen(recharge).getClass());
        // Recharging before any option is chosen only brings up a toast.
        click(recharge, R.id.tvLijichongzhi);
        assertEquals("请选择充值积分", toast());
        RecyclerView combos = recharge.findViewById(R.id.ryTaocan), amounts = recharge.findViewById(R.id.ryJifen);
        // The amounts list needs at least two rows, because row 1 is tapped next.
        waitFor(() -> combos.getAdapter().getItemCount() > 0 && amounts.getAdapter().getItemCount() > 1);
        clickRow(amounts, 1);
        assertEquals("50元", text(recharge, R.id.tvJiage));
        clickRow(combos, 0);
        // A combo tapped after an amount replaces the price, so 50元 becomes 99元.
        assertEquals("99元", text(recharge, R.id.tvJiage));
        click(recharge, R.id.tvLijichongzhi);
        TitleActivity cashier = next(recharge);
        assertEquals(JifenchongzhiFra.class, screen(cashier).getClass());
        Bundle args = screen(cashier).getArguments();
        // These are the type "0" and comboId "1" that job 55 passes straight to the recharge API.
        assertEquals("0", args.getString("type"));
        assertEquals("1", args.getString("comboId"));
        assertEquals("¥99", text(cashier, R.id.tvMoney));
        click(cashier, R.id.tvPay);
        assertEquals("支付未完成", toast());
        // The unpaid cashier stays open, and neither the points nor the zwzj count changes.
        assertFalse(cashier.isFinishing());
        assertEquals("90", row("company", companyId).get("integral"));
        assertEquals("0", row("company", companyId).get("zwzj"));
    }

    // Job 55: quota used / remaining / total with progress, the package detail, and 购买.
    @Test
    public void job55_packageQuotaAndDetail() {
        String companyId = enterprise("13800055001");
        // Calling recharge straight on the server grants combo 1 without going through the
        // cashier.
        api("recharge", "companyId", companyId, "type", "0", "comboId", "1");
        project(companyId, "套餐项目");
        TitleActivity quota = fromMine("13800055001", R.id.llToacan);
        assertEquals(TaocanMingxiFra.class, screen(quota).getClass());
        waitText(quota, R.id.tvXiangmufabuyiyong, "已用:1次");
        // The project post used 1 of 5 project posts, and none of the 10 position posts have been
        // used.
        assertEquals("剩余:4次 /5次", text(quota, R.id.tvXiangmufabushengyu));
        assertEquals("剩余:10次 /10次", text(quota, R.id.tvZhiweishengyu));
        // The bar shows what remains: 4 of 5 is 80.
        assertEquals(80, ((ProgressBar) quota.findViewById(R.id.pb2)).getProgress());
        assertEquals("100", row("company", companyId).get("integral"));

        click(quota, R.id.navi_right);
        TitleActivity detail = next(quota);
        assertEquals(TaocanMingxiListFra.class, screen(detail).getClass());
        RecyclerView rows = detail.findViewById(R.id.xRecyclerView);
        // The first of the 4 detail rows is the project post, at -1 with 4 left.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("发布项目", rowText(rows, 0, R.id.tvTitle));
        assertEquals("- 1", rowText(rows, 0, R.id.tvPrice));
        assertEquals("剩余次数：4", rowText(rows, 0, R.id.tvYue));

        click(quota, R.id.tvGouai);
        // Only the started intent is checked: 购买 asks for the recharge screen, which is not
        // launched here.
        assertEquals(ShopJifenChongzhiFra.class, shadowOf(quota).getNextStartedActivity().getSerializableExtra(TitleActivity.FRAGMENT));
    }
}
