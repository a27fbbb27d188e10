/*
 * Robolectric tests that move an enterprise's project through its states. Each test seeds the
 * enterprise, teams and a project on the test server. It opens a project screen either from row 0
 * of a tab in HomeShopFra or directly by projectId. It then taps buttons and popups and checks the
 * screens, the toasts and the stored rows. projectsTab sets the shared main controller that back
 * and openRow use, so tests that use those helpers must call it first. Tabs 0 to 4 hold the
 * under-review, recruiting, hired, running and finished projects, and each step reopens the
 * project from the next tab.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.Fabiaopingjia;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimShenhezhongFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimYiluyongFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimYiwanchengFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimzhaomuzhongFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopTeamFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShouyintaiFra;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.main.HomeShopFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Jobs 51 and 52: a project through review, hire, payment request, acceptance, finish and review. */
public class ProjectLifecycleTest extends EnterpriseTest {

    /**
     * Keeps the controller, not just the activity, so back can pause and resume it. Tab 2 is the
     * projects tab.
     */
    private HomeShopFra projectsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return tab(main.get(), 2);
    }

    /** Back on the main screen: every live tab page reloads, and the test swipes on before the answers land. */
    private void back() {
        // Pause then resume sends every live tab page a fresh request.
        main.pause().resume();
    }

    /** Row 0 of the project tab, opened. */
    private TitleActivity openRow(HomeShopFra home, int tab) {
        // The row click starts the detail screen, and next builds it from main's next started
        // intent.
        clickRow(projects(home, tab), 0);
        return next(main.get());
    }

    /** The screen opened as HomeShopItemFra opens it, with {projectId}. */
    private static TitleActivity open(Class<? extends TitleFragment> screen, String projectId) {
        // A plain Activity acts as the launcher, so these screens open without the main screen or
        // its tabs.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        ActivitySwitcher.startFragment(from, screen, bundle);
        return next(from);
    }

    /**
     * Reads the latest popup window, so it must be called right after the tap that shows the
     * popup.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    // Job 51: a project still under review shows as 审核中 and can be withdrawn from its tab.
    @Test
    public void job51_projectUnderReviewIsShownAndWithdrawn() {
        String companyId = enterprise("13800051001");
        // With autoReview "0", the new project stays under review and lands in tab 0.
        Map<String, Object> setting = server.store.table("setting").get(0);
        setting.put("autoReview", "0");
        String id;
        try {
            id = project(companyId, "待审项目");
        } finally {
            // Restored in finally, so later projects in the test are reviewed automatically even
            // if project throws.
            setting.put("autoReview", "1");
        }
        HomeShopFra home = projectsTab();
        TitleActivity detail = openRow(home, 0);
        assertEquals(FrimShenhezhongFra.class, screen(detail).getClass());
        waitText(detail, R.id.tvState, "审核中");
        assertEquals("待审项目", text(detail, R.id.tvTitle));

        RecyclerView list = projects(home, 0);
        // Taps the row's own withdraw button, not the row. Once confirmed, the list is expected to
        // empty and the project status to be stored as "7".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvQuxiaofabu).performClick();
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("7", row("project", id).get("status"));
    }

    // Job 51: refresh, hire one of two applicant teams, the hired card, then on the running project
    // a payment through the cashier (answered unpaid: nothing is paid), an acceptance, the finish.
    @Test
    public void job51_hireThenPayAcceptAndFinish() {
        String companyId = enterprise("13800051002");
        // Element 0 of each team array is used below as a member uid and element 1 as a teamId.
        String[] a = team("13800051003", "甲队", "郑州市"), b = team("13800051004", "乙队", "郑州市");
        String id = project(companyId, "官网改版", a[0], b[0]);
        HomeShopFra home = projectsTab();
        TitleActivity recruiting = openRow(home, 1);
        assertEquals(FrimzhaomuzhongFra.class, screen(recruiting).getClass());
        // Both applicant teams are counted, so the screen shows "2人".
        waitText(recruiting, R.id.tvCanNumber, "2人");
        click(recruiting, R.id.tvLiuyan);
        // The message button starts a screen whose arguments carry the project id as leaveId.
        assertEquals(id, shadowOf(recruiting).getNextStartedActivity().getBundleExtra(TitleActivity.ARGS).getString("leaveId"));
        // seq is captured before the refresh, so a changed value proves the confirmed refresh
        // reached the server.
        Object seq = row("project", id).get("seq");
        click(recruiting, R.id.tvShuaxin);
        confirm();
        waitFor(() -> !seq.equals(row("project", id).get("seq")));
        click(recruiting, R.id.tvQuedingluyong);
        // With no team checked, hiring is refused before any dialog appears.
        assertEquals("请选择录用团队", toast());
        RecyclerView teams = recruiting.findViewById(R.id.ryShop);
        teams.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imCheck).performClick();
        click(recruiting, R.id.tvQuedingluyong);
        confirm();
        waitFor(recruiting::isFinishing);
        assertEquals("录用成功", toast());
        // Row 0 is the second team because the newest application is listed first.
        assertEquals(b[1], row("project", id).get("teamId"));   // newest application first
        // The team that was not hired has its application stored with applyStatus "2".
        assertEquals("2", row("projectApply", applyId(id, a[0])).get("applyStatus"));

        back();
        TitleActivity hired = openRow(home, 2);
        assertEquals(FrimYiluyongFra.class, screen(hired).getClass());
        waitText(hired, R.id.tvShopName, "乙队");
        assertEquals("已录用", text(hired, R.id.tvState));
        click(hired, R.id.tvLiuyan);
        assertEquals(id, shadowOf(hired).getNextStartedActivity().getBundleExtra(TitleActivity.ARGS).getString("leaveId"));

        // The hired team accepts through the API with type "0". After that the project is expected
        // under tab 3.
        api("confirmOrCancel", "uid", b[0], "projectApplyId", applyId(id, b[0]), "type", "0");
        back();
        TitleActivity running = openRow(home, 3);
        waitText(running, R.id.tvState, "进行中");
        click(running, R.id.tvZhifu);
        View pay = popup();
        // The contract field starts at "0", so 300 below is first refused as over the contract
        // amount.
        assertEquals("0", text(pay, R.id.etHeTong));
        pay.findViewById(R.id.tvQuding).performClick();
        assertEquals("请输入本次支付金额", toast());
        // The checks run in order: empty amount, then an unparsable "." and then 300 against the
        // contract. Only after the contract becomes 1000 does 300 reach the cashier.
        type(pay, R.id.etBenci, ".");
        pay.findViewById(R.id.tvQuding).performClick();
        assertEquals("请输入正确的金额", toast());
        type(pay, R.id.etBenci, "300");
        pay.findViewById(R.id.tvQuding).performClick();
        assertEquals("支付金额不得超过合同额", toast());
        type(pay, R.id.etHeTong, "1000");
        pay.findViewById(R.id.tvQuding).performClick();
        TitleActivity cashier = next(running);
        assertEquals(ShouyintaiFra.class, screen(cashier).getClass());
        assertEquals("¥300", text(cashier, R.id.tvMoney));
        click(cashier, R.id.tvPay);
        // The cashier is answered as unpaid, so it stays open and payMoney stays "0".
        assertEquals("支付未完成", toast());
        assertFalse(cashier.isFinishing());
        assertEquals("0", row("project", id).get("payMoney"));

        click(running, R.id.tvYanshou);
        View check = popup();
        check.findViewById(R.id.tvQuding).performClick();
        assertEquals("请输入验收金额", toast());
        // An acceptance of 200 is shown in tvYiyanshou and is expected to be credited to the hired
        // team member's balance.
        type(check, R.id.etJine, "200");
        check.findViewById(R.id.tvQuding).performClick();
        waitText(running, R.id.tvYiyanshou, "200");
        assertEquals("200", row("member", b[0]).get("balance"));

        click(running, R.id.tvWanjie);
        confirm();
        // Finishing with confirm closes the screen and stores status "5". The project then shows
        // under tab 4 as 待评价.
        waitFor(running::isFinishing);
        assertEquals("5", row("project", id).get("status"));
        back();
        TitleActivity finished = openRow(home, 4);
        waitText(finished, R.id.tvState, "待评价");
        // While the review is pending, tvZhifu stays visible. job52 below taps it to open the
        // review screen.
        assertEquals(View.VISIBLE, finished.findViewById(R.id.tvZhifu).getVisibility());
    }

    // Job 51: hiring from the applicant team's page (for result 222) closes the project page too.
    @Test
    public void job51_hireFromTheTeamPageClosesTheProject() {
        String companyId = enterprise("13800051005");
        String[] a = team("13800051006", "丙队", "郑州市");
        String id = project(companyId, "小程序", a[0]);
        TitleActivity recruiting = open(FrimzhaomuzhongFra.class, id);
        RecyclerView teams = recruiting.findViewById(R.id.ryShop);
        // Waits for the single applicant before clicking its row.
        waitFor(() -> teams.getAdapter().getItemCount() == 1);
        clickRow(teams, 0);
        // The row must start the team page for request code 222. launch then builds that intent.
        Intent forResult = startedFor(recruiting, 222);
        TitleActivity teamPage = launch(forResult);
        assertEquals(ShopTeamFra.class, screen(teamPage).getClass());
        waitText(teamPage, R.id.tvShopName, "丙队");
        click(teamPage, R.id.tvQuedingjilu);
        confirm();
        waitFor(teamPage::isFinishing);
        // The hire on the team page finishes with result code 111.
        assertEquals(111, shadowOf(teamPage).getResultCode());
        assertEquals(a[1], row("project", id).get("teamId"));
        // Passing 111 back to request 222 is expected to close the recruiting screen as well.
        shadowOf(recruiting).receiveResult(forResult, 111, null);
        assertTrue(recruiting.isFinishing());
    }

    // Job 52: the finished project is reviewed (stars default 5.0) and then shows as 已完成.
    @Test
    public void job52_reviewAFinishedProject() {
        String companyId = enterprise("13800052001");
        String[] a = team("13800052002", "丁队", "郑州市");
        String id = project(companyId, "海报设计", a[0]);
        // running moves the project into its running state, so finishProject can take it to 待评价
        // without the UI steps of job51.
        running(id, a[0]);
        api("finishProject", "projectId", id);
        TitleActivity finished = open(FrimYiwanchengFra.class, id);
        waitText(finished, R.id.tvState, "待评价");
        click(finished, R.id.tvZhifu);
        TitleActivity review = next(finished);
        assertEquals(Fabiaopingjia.class, screen(review).getClass());
        // An empty comment is refused before anything is sent.
        click(review, R.id.tvTijiao);
        assertEquals("请输入您的评价", toast());
        // type takes a root view, so the decor view is used to reach etPingjia.
        type(review.getWindow().getDecorView(), R.id.etPingjia, "按时交付");
        click(review, R.id.tvTijiao);
        waitFor(review::isFinishing);
        assertEquals("评价成功", toast());
        Map<String, Object> comment = server.store.find("comment", "projectId", id);
        // No stars are touched, so the stored score is the default 5.
        assertEquals("5", comment.get("score"));
        assertEquals(a[1], comment.get("teamId"));

        TitleActivity again = open(FrimYiwanchengFra.class, id);
        waitText(again, R.id.tvState, "已完成");
        // Once reviewed, the same screen shows 已完成 and hides the review button.
        assertEquals(View.GONE, again.findViewById(R.id.tvZhifu).getVisibility());
    }
}
