/*
 * Follows a seeker's project sign-up as shown in 我的任务. signedUp builds the starting state through
 * the API alone: a company publishes a project, the seeker verifies a team with an SMS code and
 * signs up, and both ids come back. The tests open 我的任务 from the mine page, and after each API
 * step taken on the company side they reopen the detail with detail so the new state is read. They
 * assert both screen texts and the stored projectApply and project rows.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.LiuyanxixunFra;

import org.junit.Test;

/** Job 34: 我的任务 (MineTaskFra → MineTaskItemFra → MineTaskItemDetailFra), a project sign-up's life. */
public class TasksTest extends MinePages {

    /** A seeker with a certified team who signed up for a new project; returns {projectId, projectApplyId}. */
    private static String[] signedUp(String phone, String companyPhone) {
        String cid = company(companyPhone);
        String pid = (String) api("saveProject", "companyId", cid, "projectTypeId", "3", "name", "装修客厅", "content", "刷墙",
                "minMoney", "1000", "maxMoney", "2000", "provinceCityDistrict", "山东省/潍坊市/奎文区").get("projectId");
        String uid = seeker(phone);
        // The SMS code is taken from the sendSms answer and passed straight to teamAuth, before
        // signupProject runs.
        api("teamAuth", "uid", uid, "principalPhone", phone, "code", api("sendSms", "phone", phone).get("code"), "name", "张家班", "type", "0");
        return new String[]{pid, (String) api("signupProject", "uid", uid, "projectId", pid).get("projectApplyId")};
    }

    private static TitleActivity tasks() {
        return open(mine(), R.id.llQiuzhi);
    }

    /** Opens the detail of the first sign-up of the 全部 tab, as 查看 does. */
    private static TitleActivity detail(TitleActivity tasks) {
        RecyclerView all = tabList(tasks, "");
        // tvChakan is pressed on row 0, so the detail opened is the first sign-up of the 全部 tab.
        inRow(all, 0, R.id.tvChakan).performClick();
        TitleActivity detail = next(tasks);
        // Callers read the detail's texts right away, so settle runs before it is returned.
        settle();
        return detail;
    }

    private static String applyStatus(String id) {
        // Reads the stored application row rather than the screen, so status changes made by taps
        // are checked at the source.
        return (String) row("projectApply", id).get("applyStatus");
    }

    // Jobs 33/34: the mine page's status shortcuts open 我的任务 on the tab their label names.
    @Test
    public void statusShortcutsOpenTheTabOfTheirLabel() {
        seeker("13800003409");
        androidx.fragment.app.Fragment page = mine();
        // Shortcuts and expected tab titles are paired by index, so both arrays must keep the same
        // length and order.
        int[] shortcuts = {R.id.llYibaoming, R.id.llYizhongbiao, R.id.llJinxingzhong, R.id.llYiwancheng};
        String[] tabs = {"已报名", "已录用", "进行中", "已完成"};
        for (int i = 0; i < shortcuts.length; i++) {
            // open starts a new 我的任务 screen for each shortcut, and the title of the pager's
            // current page is compared.
            androidx.viewpager.widget.ViewPager pager = open(page, shortcuts[i]).findViewById(R.id.viewPager);
            assertEquals(tabs[i], pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        }
    }

    @Test
    public void job34SignUpIsAcceptedRemindedAndFinished() {
        String[] ids = signedUp("13800003401", "13900003401");
        TitleActivity tasks = tasks();
        RecyclerView all = tabList(tasks, "");
        assertEquals("装修客厅", text(inRow(all, 0, R.id.tvTitle)));
        assertEquals("已报名", text(inRow(all, 0, R.id.tvState)));
        // The price joins the project's minMoney 1000 and maxMoney 2000 into ¥1000-2000.
        assertEquals("¥1000-2000", text(inRow(all, 0, R.id.tvPrice)));
        TitleActivity detail = detail(tasks);
        assertEquals("报名中", text(detail, R.id.tvState));
        assertEquals("聊一聊", text(detail, R.id.tvBaoming));
        detail.findViewById(R.id.tvLiuyan).performClick();
        Intent leave = shadowOf(detail).getNextStartedActivity();
        // Only the started intent is checked: TitleActivity with LiuyanxixunFra as its fragment
        // and the project id in its args. The screen itself is not launched.
        assertEquals(LiuyanxixunFra.class, leave.getSerializableExtra(TitleActivity.FRAGMENT));
        assertEquals(ids[0], leave.getBundleExtra(TitleActivity.ARGS).getString("id"));

        // The company hires through the API, and the detail is reopened so the new state shows.
        api("confirmationHire", "projectId", ids[0], "projectApplyId", ids[1]);
        detail = detail(tasks);
        assertEquals("已录用", text(detail, R.id.tvState));
        assertEquals("放弃机会", text(detail, R.id.tvQuere));
        detail.findViewById(R.id.tvBaoming).performClick();
        // confirm answers the dialog bearing this message; afterwards the application is stored as
        // 4, the project as 3, and the screen shows 进行中.
        confirm("确认接单?");
        assertEquals("4", applyStatus(ids[1]));
        assertEquals("3", row("project", ids[0]).get("status"));
        assertEquals("进行中", text(detail, R.id.tvState));

        detail.findViewById(R.id.tvBaoming).performClick();
        confirm("确认提醒验收?");
        assertEquals("已提醒企业验收", toast());
        // Exactly one 提醒验收 message for this project must exist, so a duplicate reminder row fails
        // the check.
        assertTrue(server.store.where("message", m -> "提醒验收".equals(m.get("title")) && ids[0].equals(m.get("projectId"))).size() == 1);

        detail.findViewById(R.id.tvQuere).performClick();
        confirm("确认完工？");
        // Here only the project status moves, to 4; the company's finishProject below is what
        // makes the sign-up 已完成.
        assertEquals("4", row("project", ids[0]).get("status"));

        api("finishProject", "projectId", ids[0]);
        detail = detail(tasks);
        assertEquals("已完成", text(detail, R.id.tvState));
        // A finished sign-up hides the whole button bar.
        assertEquals(View.GONE, detail.findViewById(R.id.llButton).getVisibility());
    }

    @Test
    public void givingUpReopensTheProjectAndIsFinal() {
        String[] ids = signedUp("13800003402", "13900003402");
        api("confirmationHire", "projectId", ids[0], "projectApplyId", ids[1]);
        TitleActivity tasks = tasks();
        TitleActivity detail = detail(tasks);
        detail.findViewById(R.id.tvQuere).performClick();
        // Giving up stores the application as 3 and sets the project back to status 1.
        confirm("确定放弃机会？");
        assertEquals("3", applyStatus(ids[1]));
        assertEquals("1", row("project", ids[0]).get("status"));
        assertEquals("已取消", text(detail, R.id.tvState));

        // The hired application's buttons are gone; only the chat stays.
        assertEquals(View.GONE, detail.findViewById(R.id.tvQuere).getVisibility());
        assertEquals("聊一聊", text(detail, R.id.tvBaoming));

        // Reopening shows the hidden button follows from stored state and not only from the tapped
        // screen.
        detail = detail(tasks);
        assertEquals(View.GONE, detail.findViewById(R.id.tvQuere).getVisibility());
    }

    @Test
    public void signUpIsCancelledFromTheList() {
        String[] ids = signedUp("13800003403", "13900003403");
        TitleActivity tasks = tasks();
        // The cancel runs from the list row, and tabList is fetched again so the refreshed row is
        // read.
        inRow(tabList(tasks, ""), 0, R.id.tvQuxiao).performClick();
        confirm("确定取消报名");
        assertEquals("3", applyStatus(ids[1]));
        RecyclerView all = tabList(tasks, "");
        assertEquals("已取消", text(inRow(all, 0, R.id.tvState)));
        assertEquals(View.GONE, inRow(all, 0, R.id.tvQuxiao).getVisibility());
    }
}
