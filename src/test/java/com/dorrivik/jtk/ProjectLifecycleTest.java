package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.Fabiaopingjia;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimShenhezhongFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimYiwanchengFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimzhaomuzhongFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopTeamFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShouyintaiFra;
import com.dorrivik.jtk.ui.fragment.main.HomeShopFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 51 and 52: a project through review, hire, payment request, acceptance, finish and review. */
public class ProjectLifecycleTest extends EnterpriseTest {

    private ActivityController<MainActivity> main;

    private HomeShopFra projectsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return tab(main.get(), 2);
    }

    /** Back on the main screen from a screen opened on it. */
    private void back() {
        main.pause().resume();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDialogRight).performClick();
    }

    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    // Job 51: a project still under review shows as 审核中 and can be withdrawn from its tab.
    @Test
    public void job51_projectUnderReviewIsShownAndWithdrawn() {
        String companyId = enterprise("13800051001");
        Map<String, Object> setting = server.store.table("setting").get(0);
        setting.put("autoReview", "0");
        String id;
        try {
            id = project(companyId, "待审项目");
        } finally {
            setting.put("autoReview", "1");
        }
        HomeShopFra home = projectsTab();
        RecyclerView list = projects(home, 0);
        clickRow(list, 0);
        TitleActivity detail = next(home.getActivity());
        assertEquals(FrimShenhezhongFra.class, screen(detail).getClass());
        waitText(detail, R.id.tvState, "审核中");
        assertEquals("待审项目", text(detail, R.id.tvTitle));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvQuxiaofabu).performClick();
        confirm();
        waitFor(() -> "7".equals(row("project", id).get("status")));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    // Job 51: hire one of the applicant teams, then on the running project a payment goes through
    // the cashier (answered unpaid: nothing is paid), an acceptance is paid out, and it is finished.
    @Test
    public void job51_hireThenPayAcceptAndFinish() {
        String companyId = enterprise("13800051002");
        String[] a = team("13800051003", "甲队", "郑州市"), b = team("13800051004", "乙队", "郑州市");
        String id = project(companyId, "官网改版", a[0], b[0]);
        HomeShopFra home = projectsTab();
        clickRow(projects(home, 1), 0);
        TitleActivity recruiting = next(home.getActivity());
        assertEquals(FrimzhaomuzhongFra.class, screen(recruiting).getClass());
        waitText(recruiting, R.id.tvCanNumber, "2人");
        recruiting.findViewById(R.id.tvQuedingluyong).performClick();
        assertEquals("请选择录用团队", ShadowToast.getTextOfLatestToast());
        RecyclerView teams = recruiting.findViewById(R.id.ryShop);
        clickRow(teams, 0);
        assertEquals(ShopTeamFra.class, shadowOf(recruiting).getNextStartedActivity().getSerializableExtra(TitleActivity.FRAGMENT));
        teams.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imCheck).performClick();
        recruiting.findViewById(R.id.tvQuedingluyong).performClick();
        confirm();
        waitFor(recruiting::isFinishing);
        assertEquals("录用成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", row("project", id).get("status"));
        assertEquals(b[1], row("project", id).get("teamId"));   // newest application first
        assertEquals("2", row("projectApply", applyId(id, a[0])).get("applyStatus"));

        api("confirmOrCancel", "uid", b[0], "projectApplyId", applyId(id, b[0]), "type", "0");
        back();
        clickRow(projects(home, 3), 0);
        TitleActivity running = next(home.getActivity());
        waitText(running, R.id.tvState, "进行中");
        waitText(running, R.id.tvShopName, "乙队");

        running.findViewById(R.id.tvZhifu).performClick();
        View pay = popup();
        assertEquals("0", ((EditText) pay.findViewById(R.id.etHeTong)).getText().toString());
        ((EditText) pay.findViewById(R.id.etBenci)).setText("300");
        pay.findViewById(R.id.tvQuding).performClick();
        assertEquals("支付金额不得超过合同额", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.etHeTong)).setText("1000");
        pay.findViewById(R.id.tvQuding).performClick();
        TitleActivity cashier = next(running);
        assertEquals(ShouyintaiFra.class, screen(cashier).getClass());
        assertEquals("¥300", text(cashier, R.id.tvMoney));
        cashier.findViewById(R.id.tvPay).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());
        assertEquals("0", row("project", id).get("payMoney"));
        assertEquals("0", row("project", id).get("contractValue"));

        running.findViewById(R.id.tvYanshou).performClick();
        View check = popup();
        check.findViewById(R.id.tvQuding).performClick();
        assertEquals("请输入验收金额", ShadowToast.getTextOfLatestToast());
        ((EditText) check.findViewById(R.id.etJine)).setText("200");
        check.findViewById(R.id.tvQuding).performClick();
        waitText(running, R.id.tvYiyanshou, "200");
        assertEquals("200", server.store.find("member", "id", b[0]).get("balance"));

        running.findViewById(R.id.tvWanjie).performClick();
        confirm();
        waitFor(running::isFinishing);
        assertEquals("项目已完结", ShadowToast.getTextOfLatestToast());
        assertEquals("5", row("project", id).get("status"));
        back();
        clickRow(projects(home, 4), 0);
        TitleActivity finished = next(home.getActivity());
        waitText(finished, R.id.tvState, "待评价");
        assertEquals(View.VISIBLE, finished.findViewById(R.id.tvZhifu).getVisibility());
    }

    // Job 51: hiring from the applicant team's page (for result 222) closes the project page too.
    @Test
    public void job51_hireFromTheTeamPageClosesTheProject() {
        String companyId = enterprise("13800051005");
        String[] a = team("13800051006", "丙队", "郑州市");
        String id = project(companyId, "小程序", a[0]);
        Bundle bundle = new Bundle();
        bundle.putString("projectId", id);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySwitcher.startFragment(from, FrimzhaomuzhongFra.class, bundle);
        TitleActivity recruiting = next(from);
        RecyclerView teams = recruiting.findViewById(R.id.ryShop);
        waitFor(() -> teams.getAdapter().getItemCount() == 1);
        clickRow(teams, 0);
        Intent forResult = shadowOf(recruiting).getNextStartedActivityForResult().intent;
        TitleActivity teamPage = launch(forResult);
        waitText(teamPage, R.id.tvShopName, "丙队");
        teamPage.findViewById(R.id.tvQuedingjilu).performClick();
        confirm();
        waitFor(teamPage::isFinishing);
        assertEquals(111, shadowOf(teamPage).getResultCode());
        assertEquals("2", row("project", id).get("status"));
        assertEquals(a[1], row("project", id).get("teamId"));
        shadowOf(recruiting).receiveResult(forResult, 111, null);
        assertTrue(recruiting.isFinishing());
    }

    // Job 52: the finished project is reviewed (stars default 5.0) and then shows as 已完成.
    @Test
    public void job52_reviewAFinishedProject() {
        String companyId = enterprise("13800052001");
        String[] a = team("13800052002", "丁队", "郑州市");
        String id = project(companyId, "海报设计", a[0]);
        running(id, a[0]);
        api("finishProject", "projectId", id);
        Bundle bundle = new Bundle();
        bundle.putString("projectId", id);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySwitcher.startFragment(from, FrimYiwanchengFra.class, bundle);
        TitleActivity finished = next(from);
        waitText(finished, R.id.tvState, "待评价");
        finished.findViewById(R.id.tvZhifu).performClick();
        TitleActivity review = next(finished);
        assertEquals(Fabiaopingjia.class, screen(review).getClass());
        review.findViewById(R.id.tvTijiao).performClick();
        assertEquals("请输入您的评价", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.etPingjia)).setText("按时交付");
        review.findViewById(R.id.tvTijiao).performClick();
        waitFor(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> comment = server.store.find("comment", "projectId", id);
        assertEquals("5", comment.get("score"));
        assertEquals("按时交付", comment.get("content"));
        assertEquals(a[1], comment.get("teamId"));

        ActivitySwitcher.startFragment(from, FrimYiwanchengFra.class, bundle);
        TitleActivity again = next(from);
        waitText(again, R.id.tvState, "已完成");
        assertEquals(View.GONE, again.findViewById(R.id.tvZhifu).getVisibility());
    }
}
