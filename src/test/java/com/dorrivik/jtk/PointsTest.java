package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.JifenchongzhiFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.JifenmingxiFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopJifenChongzhiFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopJifenFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TaocanMingxiFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TaocanMingxiListFra;
import com.dorrivik.jtk.ui.fragment.main.ShopHomeMineUserFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 54 and 55: the company's points (balance, detail, recharge) and its package quota. */
public class PointsTest extends EnterpriseTest {

    /** The enterprise mine tab, with the company loaded, and the screen its entry opens. */
    private static TitleActivity fromMine(String companyName, int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopHomeMineUserFra mine = tab(main, 3);
        TextView name = mine.getView().findViewById(R.id.tvName);
        waitFor(() -> companyName.equals(name.getText().toString()));
        mine.getView().findViewById(entry).performClick();
        return next(main);
    }

    private static void right(TitleActivity act) {
        act.findViewById(R.id.navi_right).performClick();
    }

    // Job 54: balance and detail after a project post, then a recharge that the cashier leaves unpaid.
    @Test
    public void job54_pointsDetailAndRechargeLeftUnpaid() {
        String companyId = enterprise("13800054001");
        project(companyId, "积分项目");
        TitleActivity points = fromMine("七号公司13800054001", R.id.llJifen);
        assertEquals(ShopJifenFra.class, screen(points).getClass());
        waitText(points, R.id.tvJifen, "90");

        right(points);
        TitleActivity detail = next(points);
        assertEquals(JifenmingxiFra.class, screen(detail).getClass());
        RecyclerView rows = detail.findViewById(R.id.xRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("发布项目", rowText(rows, 0, R.id.tvTitle));
        assertEquals("- 10", rowText(rows, 0, R.id.tvPrice));
        assertEquals("余额：90", rowText(rows, 0, R.id.tvYue));

        points.findViewById(R.id.tvChongzhi).performClick();
        TitleActivity recharge = next(points);
        assertEquals(ShopJifenChongzhiFra.class, screen(recharge).getClass());
        recharge.findViewById(R.id.tvLijichongzhi).performClick();
        assertEquals("请选择充值积分", ShadowToast.getTextOfLatestToast());
        RecyclerView combos = recharge.findViewById(R.id.ryTaocan), amounts = recharge.findViewById(R.id.ryJifen);
        waitFor(() -> combos.getAdapter().getItemCount() > 0 && amounts.getAdapter().getItemCount() > 1);
        clickRow(amounts, 1);
        assertEquals("50元", text(recharge, R.id.tvJiage));
        clickRow(combos, 0);
        assertEquals("99元", text(recharge, R.id.tvJiage));
        recharge.findViewById(R.id.tvLijichongzhi).performClick();
        TitleActivity cashier = next(recharge);
        assertEquals(JifenchongzhiFra.class, screen(cashier).getClass());
        Bundle args = screen(cashier).getArguments();
        assertEquals("0", args.getString("type"));
        assertEquals("1", args.getString("comboId"));
        assertEquals("99", args.getString("money"));
        assertEquals("¥99", text(cashier, R.id.tvMoney));
        cashier.findViewById(R.id.tvPay).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());
        Map<String, Object> company = row("company", companyId);
        assertEquals("90", company.get("integral"));
        assertEquals("0", company.get("zwzj"));
        assertEquals(1, server.store.where("integralRecord", r -> companyId.equals(r.get("companyId"))).size());
    }

    // Job 55: quota used / remaining / total with progress, the package detail, and 购买.
    @Test
    public void job55_packageQuotaAndDetail() {
        String companyId = enterprise("13800055001");
        api("recharge", "companyId", companyId, "type", "0", "comboId", "1");
        project(companyId, "套餐项目");
        TitleActivity quota = fromMine("七号公司13800055001", R.id.llToacan);
        assertEquals(TaocanMingxiFra.class, screen(quota).getClass());
        waitText(quota, R.id.tvXiangmufabuyiyong, "已用:1次");
        assertEquals("剩余:4次 /5次", text(quota, R.id.tvXiangmufabushengyu));
        assertEquals("剩余:5次 /5次", text(quota, R.id.tvZhiweifabushengyu));
        assertEquals("剩余:10次 /10次", text(quota, R.id.tvZhiweishengyu));
        assertEquals(80, ((ProgressBar) quota.findViewById(R.id.pb2)).getProgress());
        assertEquals(100, ((ProgressBar) quota.findViewById(R.id.pb1)).getProgress());
        assertEquals("100", row("company", companyId).get("integral"));

        right(quota);
        TitleActivity detail = next(quota);
        assertEquals(TaocanMingxiListFra.class, screen(detail).getClass());
        RecyclerView rows = detail.findViewById(R.id.xRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("发布项目", rowText(rows, 0, R.id.tvTitle));
        assertEquals("- 1", rowText(rows, 0, R.id.tvPrice));
        assertEquals("剩余次数：4", rowText(rows, 0, R.id.tvYue));
        assertEquals("+ 5", rowText(rows, 3, R.id.tvPrice));

        quota.findViewById(R.id.tvGouai).performClick();
        assertEquals(ShopJifenChongzhiFra.class, shadowOf(quota).getNextStartedActivity().getSerializableExtra(TitleActivity.FRAGMENT));
    }
}
