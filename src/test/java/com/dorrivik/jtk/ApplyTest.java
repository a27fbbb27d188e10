/*
 * Checks a seeker applying to a position (job 17) and signing up for a task (job 20) from their
 * detail screens. Data is set up through the backend replacement. Each detail screen runs in
 * TitleActivity, either from the intent an earlier screen started or from open. After a change
 * made on the server, the test pauses and resumes the controller so the screen loads again. Where
 * tvTitle is cleared first, the title seen afterwards can only come from that reload. Each test
 * ends by checking the rows the server stored.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.BaomingchenggongFra;
import com.dorrivik.jtk.ui.fragment.UserFra.MineQiuzhiFra;
import com.dorrivik.jtk.ui.fragment.UserFra.MineTaskFra;
import com.dorrivik.jtk.ui.fragment.UserFra.RecruitmentDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ResumeFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TaskDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TuanduiAuthFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ZhiweibaomingokFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 17 and 20: applying to a position and signing up for a task from their detail screens. */
public class ApplyTest extends WorkTest {

    @Test
    public void job17_applyFromThePositionsTabThenTheDetailShowsSignedUp() {
        String uid = seeker("13800001701");
        // A saved resume lets the apply go through; the next test shows the refusal without one.
        api("saveResume", "uid", uid, "jobSearchingStatus", "0", "workNature", "1", "wishJob", "31");
        String positionId = position(company("13800001702"), "周末促销员1701");
        AppConsts.site = "";

        // Built directly as the entry screen; tab 1 is the positions tab with the search box and
        // list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 1);
        // The tab's own first loads answer first, so the search's answer is the one shown.
        MinePages.settle();
        EditText search = main.findViewById(R.id.etSearch);
        RecyclerView list = main.findViewById(R.id.ryZhiwei);
        search.setText("周末促销员1701");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MinePages.settle();
        // Only the searched position, whose name is unique to this test, should remain.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        Intent detail = started(main, RecruitmentDetailFra.class);
        assertEquals(positionId, arg(detail, "positionId"));

        // The controller is kept so the screen can be paused and resumed at the end.
        ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class, detail).setup();
        TitleActivity act = controller.get();
        TextView button = act.findViewById(R.id.tvBaoming);
        shows(act, R.id.tvTitle, "周末促销员1701");
        // This position shows its pay per day and its hours; the two spaces after the hours are
        // part of the shown text.
        assertEquals("100 - 150 元/天", text(act, R.id.tvPrice));
        assertEquals("9:00-12:00  ", text(act, R.id.tvDaiyu));
        assertEquals("立即报名", button.getText().toString());

        button.performClick();
        // The apply popup takes a remark, which is stored with the application.
        View apply = popup();
        ((EditText) apply.findViewById(R.id.etBiezhu)).setText("周末有空");
        apply.findViewById(R.id.tvQuding).performClick();
        // Applying starts the success screen, and its 查看报名 opens the seeker's applications with
        // state "1".
        TitleActivity done = launch(started(act, ZhiweibaomingokFra.class));
        done.findViewById(R.id.tvChakanbaoming).performClick();
        assertEquals("1", arg(started(done, MineQiuzhiFra.class), "state"));
        Map<String, Object> applied = server.store.find("positionApply", "positionId", positionId);
        assertEquals(uid, applied.get("memberId"));
        assertEquals("周末有空", applied.get("remark"));

        // After the reload the position shows as applied, with the button disabled.
        controller.pause().resume();
        waitFor(() -> "已报名".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
    }

    @Test
    public void job17_withoutAResumeTheApplyIsRefusedWithTheResumePopupUntilOneIsCreated() {
        // No resume is saved for this seeker, so the apply must be refused.
        String uid = seeker("13800001703");
        String positionId = position(company("13800001704"), "仓库分拣1703");
        ActivityController<TitleActivity> controller = open(RecruitmentDetailFra.class, "positionId", positionId);
        TitleActivity act = controller.get();
        shows(act, R.id.tvTitle, "仓库分拣1703");

        act.findViewById(R.id.tvBaoming).performClick();
        View auth = popup();
        assertEquals("请您先添加个人简历再进行报名", ((TextView) auth.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("现在创建", ((TextView) auth.findViewById(R.id.tvQuding)).getText().toString());
        // 现在创建 leads to the resume editor, and no application is stored.
        auth.findViewById(R.id.tvQuding).performClick();
        started(act, ResumeFra.class);
        assertNull(server.store.find("positionApply", "positionId", positionId));

        // The resume is saved on the server only, so the open screen must reload before it can see
        // it.
        api("saveResume", "uid", uid, "jobSearchingStatus", "0", "workNature", "1", "wishJob", "32");
        ((TextView) act.findViewById(R.id.tvTitle)).setText("");
        controller.pause().resume();
        shows(act, R.id.tvTitle, "仓库分拣1703");
        act.findViewById(R.id.tvBaoming).performClick();
        // With a resume, the popup is now the apply form with its remark field.
        assertNotNull(popup().findViewById(R.id.etBiezhu));
    }

    @Test
    public void job17_aFullTimePositionShowsItsSalaryBandAndOnceTakenDownRefusesTheApply() {
        String uid = seeker("13800001706");
        api("saveResume", "uid", uid, "jobSearchingStatus", "0", "workNature", "1", "wishJob", "11");
        String companyId = company("13800001707");
        // Full-time fields: salaryPackage "2" shows "5~10k", experience "1" shows "1~3年", and
        // there is no hours line.
        String positionId = position(companyId, "Java开发1706", "positionType", "1", "categoryId", "11", "salaryPackage", "2", "experience", "1");
        TitleActivity act = open(RecruitmentDetailFra.class, "positionId", positionId).get();
        shows(act, R.id.tvTitle, "Java开发1706");
        assertEquals("5~10k", text(act, R.id.tvPrice));
        assertEquals("1~3年", text(act, R.id.tvYear));
        assertEquals(View.GONE, act.findViewById(R.id.tvDaiyu).getVisibility());

        // Taken down on the server while the screen still offers the apply, so the server refuses
        // it with a toast.
        api("shelfPosition", "uid", companyId, "positionId", positionId);
        act.findViewById(R.id.tvBaoming).performClick();
        popup().findViewById(R.id.tvQuding).performClick();
        waitFor(() -> "该职位已停止招聘".equals(ShadowToast.getTextOfLatestToast()));
        // Runs posted work first, so any screen start caused by the answer would be visible below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(act).peekNextStartedActivity());
        assertNull(server.store.find("positionApply", "positionId", positionId));
    }

    @Test
    public void job20_taskSignUpNeedsAVerifiedTeamThenShowsTheSignUp() {
        String uid = seeker("13800002001");
        String projectId = project(company("13800002002"), "官网改版2001");
        ActivityController<TitleActivity> controller = open(TaskDetailFra.class, "projectId", projectId);
        TitleActivity act = controller.get();
        TextView button = act.findViewById(R.id.tvBaoming);
        shows(act, R.id.tvTitle, "官网改版2001");
        assertEquals("报名中", text(act, R.id.tvState));
        assertEquals("¥100-200", text(act, R.id.tvPrice));

        // Without a verified team, the popup leads to team verification with checkStatus "3".
        button.performClick();
        popup().findViewById(R.id.tvQuding).performClick();
        Intent auth = started(act, TuanduiAuthFra.class);
        assertEquals("3", arg(auth, "checkStatus"));

        // After team is called for this seeker, the reload lets the sign-up go through.
        team(uid, "13800002003");
        ((TextView) act.findViewById(R.id.tvTitle)).setText("");
        controller.pause().resume();
        shows(act, R.id.tvTitle, "官网改版2001");
        button.performClick();
        View apply = popup();
        ((EditText) apply.findViewById(R.id.etBiezhu)).setText("三天交付");
        apply.findViewById(R.id.tvQuding).performClick();
        // Signing up starts the success screen and stores the remark with applyStatus "0".
        started(act, BaomingchenggongFra.class);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> applied = server.store.find("projectApply", "projectId", projectId);
        assertEquals("三天交付", applied.get("remark"));
        assertEquals("0", applied.get("applyStatus"));

        // After the reload the button becomes 查看报名 and opens the seeker's tasks with state "1".
        controller.pause().resume();
        waitFor(() -> "查看报名".equals(button.getText().toString()));
        button.performClick();
        assertEquals("1", arg(started(act, MineTaskFra.class), "state"));
    }

    @Test
    public void job20_aCancelledSignUpOffersSigningUpAgain() {
        String uid = seeker("13800002004");
        team(uid, "13800002005");
        String projectId = project(company("13800002006"), "海报设计2004");
        // Signed up and cancelled on the server before the screen opens.
        String applyId = (String) api("signupProject", "uid", uid, "projectId", projectId, "remark", "").get("projectApplyId");
        api("cancelProjectApply", "uid", uid, "projectApplyId", applyId);

        TitleActivity act = open(TaskDetailFra.class, "projectId", projectId).get();
        TextView button = act.findViewById(R.id.tvBaoming);
        shows(act, R.id.tvState, "已取消");
        assertEquals("立即报名", button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        popup().findViewById(R.id.tvQuding).performClick();
        started(act, BaomingchenggongFra.class);
        // Exactly one sign-up of the project has applyStatus "0": the new one, so the cancelled
        // one is not counted.
        assertEquals(1, server.store.where("projectApply", a -> projectId.equals(a.get("projectId")) && "0".equals(a.get("applyStatus"))).size());
    }
}
