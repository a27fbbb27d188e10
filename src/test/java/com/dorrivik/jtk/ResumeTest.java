/*
 * Robolectric tests of the resume screen reached from the mine tab. The work and education editors
 * open for a result, and the expected-job dialog is a child fragment found by its tag. Each test
 * fills or edits fields, saves with tvQueding, and reads the stored resume back through resumeOf,
 * entry and fields. resume can first seed a saved resume through the saveResume API, so the edit
 * and delete tests start from known rows. After an editor closes, returnTo must run before the
 * next step on the resume screen, because it delivers the editor's result there.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.TitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Store;

/** Jobs 29-31: 个人简历 (ResumeFra) with AddGongzuoFra, AddJiaoyuFra and QiWangzhiWeiDialog. */
public class ResumeTest extends MinePages {

    /** The resume screen from the mine tab; with saved, a resume of two jobs and one school exists. */
    private static TitleActivity resume(String phone, boolean saved) {
        // The seeded resume has two work rows and one school row. job30 deletes row 1 and checks
        // that row 0 keeps its id.
        String uid = seeker(phone);
        if (saved) {
            api("saveResume", "uid", uid, "jobSearchingStatus", "1", "workNature", "3", "wishJob", "31",
                    "workExperienceList", Arrays.asList(Store.row("companyName", "甲公司", "positionName", "服务员", "beginDate", "2018-01", "endDate", "2019-01", "content", "点餐"),
                            Store.row("companyName", "乙公司", "positionName", "收银", "beginDate", "2019-02", "endDate", "2020-02", "content", "收银")),
                    "educationalExperienceList", Arrays.asList(Store.row("education", "4", "school", "山大", "specialty", "数学", "beginDate", "2014-09", "endDate", "2018-06")));
        }
        return open(mine(), R.id.llWodejianli);
    }

    /**
     * Clicks the view. Any numbers given go to pick, either as a chooser row or as a year and
     * month.
     */
    private static void tap(TitleActivity act, int id, int... picked) {
        act.findViewById(id).performClick();
        if (picked.length > 0) pick(picked);
    }

    /** Picks an industry row and a post row (negative: none) in the expected-job dialog, then submits. */
    private static void expectedJob(TitleActivity res, int industry, int post) {
        // The dialog is looked up by its tag. A negative index leaves that list untouched, which
        // lets the missing-industry and missing-post checks run.
        Fragment dialog = screen(res).getChildFragmentManager().findFragmentByTag("QiWangzhiWeiDialog");
        if (industry >= 0) clickRow(dialog.getView().findViewById(R.id.recyclerView), industry);
        if (post >= 0) clickRow(dialog.getView().findViewById(R.id.recyclerView1), post);
        dialog.getView().findViewById(R.id.submitTV).performClick();
    }

    private static Map<String, Object> resumeOf(String phone) {
        // Finds the member by phone, then the resume by the member's id. The last test expects
        // null when nothing was saved.
        return server.store.find("resume", "uid", server.store.find("member", "phone", phone).get("id"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> entry(String phone, String key, int i) {
        return ((List<Map<String, Object>>) resumeOf(phone).get(key)).get(i);
    }

    private static List<Object> fields(Map<String, Object> row, String... keys) {
        // Values come back in the order of the keys, with null for any key the row lacks.
        return Arrays.asList(Arrays.stream(keys).map(row::get).toArray());
    }

    @Test
    public void job29NewResumeIsSavedAndLoadsBackUnchanged() {
        TitleActivity res = resume("13800002901", false);
        // Status row 2 is stored as "2" and shown again as 在校学生.
        tap(res, R.id.llQiuzhizhuangtai, 2);
        tap(res, R.id.llQuanzhi);
        tap(res, R.id.llQiwangzhiwei, 1);
        expectedJob(res, -1, -1);
        assertEquals("请选择行业", toast());
        expectedJob(res, 0, -1);
        assertEquals("请选择岗位", toast());
        // The industry from the previous call stays chosen, so picking only post 1 passes. It is
        // stored as wishJob "12" and shown as 测试.
        expectedJob(res, -1, 1);
        type(res, R.id.lowET, "5000");
        type(res, R.id.hightET, "8000");

        tap(res, R.id.imGongzuo);
        TitleActivity work = launchForResult(res);
        type(work, R.id.etGongsiNme, "丙公司");
        type(work, R.id.etZhiwei, "测试工程师");
        type(work, R.id.etGongzuo, "写用例");
        // The year and month picked here are stored as "2019-03", and the end below as "2021-06".
        tap(work, R.id.tvRuxueshijian, 2019, 3);
        tap(work, R.id.tvBiyeshijian, 2021, 6);
        tap(work, R.id.navi_right);
        returnTo(res, work);

        tap(res, R.id.imJiaoyu);
        TitleActivity edu = launchForResult(res);
        // Education row 3 is stored as "3".
        tap(edu, R.id.tvSelectXueli, 3);
        type(edu, R.id.etSchoolName, "职业学院");
        type(edu, R.id.etZhuye, "软件");
        tap(edu, R.id.tvRuxueshijian, 2015, 9);
        tap(edu, R.id.tvBiyeshijian, 2018, 6);
        tap(edu, R.id.tvBaocun);
        returnTo(res, edu);

        tap(res, R.id.tvQueding);
        settle();
        assertEquals("简历保存成功", toast());
        String[] head = {"jobSearchingStatus", "workNature", "wishJob", "payLow", "payHigh"};
        assertEquals(Arrays.asList("2", "2", "12", "5000", "8000"), fields(resumeOf("13800002901"), head));
        assertEquals(Arrays.asList("丙公司", "测试工程师", "2019-03", "2021-06", "写用例"), fields(entry("13800002901", "workExperienceList", 0),
                "companyName", "positionName", "beginDate", "endDate", "content"));
        assertEquals(Arrays.asList("3", "职业学院", "软件", "2015-09", "2018-06"), fields(entry("13800002901", "educationalExperienceList", 0),
                "education", "school", "specialty", "beginDate", "endDate"));

        // The next visit shows what was saved, and saving it untouched keeps it.
        res = open(mine(), R.id.llWodejianli);
        assertEquals("在校学生", text(res, R.id.tvQiuzhizhuangtai));
        assertEquals("测试", text(res, R.id.tvQiwangzhiwei));
        assertEquals(1, ((RecyclerView) res.findViewById(R.id.ryGongzuo)).getAdapter().getItemCount());
        tap(res, R.id.tvQueding);
        settle();
        assertEquals(Arrays.asList("2", "2", "12", "5000", "8000"), fields(resumeOf("13800002901"), head));

        // A rotation while the expected-job dialog is open closes it.
        Fragment page = mine();
        page.getView().findViewById(R.id.llWodejianli).performClick();
        // The screen is built through a controller so it can be recreated while the dialog is
        // open.
        ActivityController<TitleActivity> again = Robolectric.buildActivity(TitleActivity.class, shadowOf(page.getActivity()).getNextStartedActivity()).setup();
        tap(again.get(), R.id.llQiwangzhiwei, 1);
        again.recreate();
        settle();
        assertNull(screen(again.get()).getChildFragmentManager().findFragmentByTag("QiWangzhiWeiDialog"));
    }

    @Test
    public void job30WorkExperienceIsEditedAndDeleted() {
        TitleActivity res = resume("13800003001", true);
        // Row 0's id is kept, to check that the edit updates the row in place instead of adding a
        // new one.
        Object keptId = entry("13800003001", "workExperienceList", 0).get("id");
        clickRow(res.findViewById(R.id.ryGongzuo), 0);
        TitleActivity work = launchForResult(res);
        assertEquals("甲公司", text(work, R.id.etGongsiNme));
        type(work, R.id.etZhiwei, "领班");
        tap(work, R.id.navi_right);
        returnTo(res, work);

        // Row 1 is deleted after the confirm dialog, which leaves only the edited row.
        clickRow(res.findViewById(R.id.ryGongzuo), 1);
        work = launchForResult(res);
        tap(work, R.id.tvShanchu);
        confirm("删除后无法恢复，确定要删除吗？？");
        returnTo(res, work);
        tap(res, R.id.tvQueding);
        settle();
        assertEquals(1, ((List<?>) resumeOf("13800003001").get("workExperienceList")).size());
        assertEquals(Arrays.asList(keptId, "甲公司", "领班"), fields(entry("13800003001", "workExperienceList", 0), "id", "companyName", "positionName"));
        // The seeded status and work nature are still stored unchanged.
        assertEquals(Arrays.asList("1", "3"), fields(resumeOf("13800003001"), "jobSearchingStatus", "workNature"));
    }

    @Test
    public void job31EducationIsEdited() {
        TitleActivity res = resume("13800003101", true);
        clickRow(res.findViewById(R.id.ryJiaoyu), 0);
        TitleActivity edu = launchForResult(res);
        // The seeded education "4" is shown as 本科 and then changed to row 5, which is stored as
        // "5". The untouched specialty stays 数学.
        assertEquals("本科", text(edu, R.id.tvSelectXueli));
        tap(edu, R.id.tvSelectXueli, 5);
        type(edu, R.id.etSchoolName, "浙大");
        tap(edu, R.id.tvBaocun);
        returnTo(res, edu);
        tap(res, R.id.tvQueding);
        settle();
        assertEquals(Arrays.asList("5", "浙大", "数学"), fields(entry("13800003101", "educationalExperienceList", 0), "education", "school", "specialty"));
    }

    @Test
    public void aResumeNeedsWorkAndEducationAndEditorsCheckTheDateOrder() {
        TitleActivity res = resume("13800003002", false);
        // The save checks run in order: status, work experience, then education.
        tap(res, R.id.tvQueding);
        assertEquals("请选择求职状态", toast());
        tap(res, R.id.llQiuzhizhuangtai, 0);
        tap(res, R.id.tvQueding);
        assertEquals("请添加工作经历", toast());
        tap(res, R.id.imGongzuo);
        TitleActivity work = launchForResult(res);
        type(work, R.id.etGongsiNme, "丁公司");
        tap(work, R.id.navi_right);
        assertEquals("请输入职位名称", toast());
        type(work, R.id.etZhiwei, "司机");
        type(work, R.id.etGongzuo, "开车");
        tap(work, R.id.tvRuxueshijian, 2020, 5);
        tap(work, R.id.tvBiyeshijian, 2019, 5);
        tap(work, R.id.navi_right);
        assertEquals("离职时间不能早于入职时间", toast());
        tap(work, R.id.tvBiyeshijian, 2020, 5);
        tap(work, R.id.navi_right);
        returnTo(res, work);

        tap(res, R.id.imJiaoyu);
        TitleActivity edu = launchForResult(res);
        tap(edu, R.id.tvBaocun);
        assertEquals("请选择学历", toast());
        tap(edu, R.id.tvSelectXueli, 0);
        type(edu, R.id.etSchoolName, "一中");
        type(edu, R.id.etZhuye, "理科");
        tap(edu, R.id.tvRuxueshijian, 2012, 9);
        // An education end of 2011-06 before a start of 2012-09 is refused, and the editor stays
        // open.
        tap(edu, R.id.tvBiyeshijian, 2011, 6);
        tap(edu, R.id.tvBaocun);
        assertEquals("毕业时间不能早于入学时间", toast());
        assertFalse(edu.isFinishing());

        // No education was returned to the resume screen, so the save is refused and no resume is
        // stored.
        tap(res, R.id.tvQueding);
        assertEquals("请添加教育经历", toast());
        assertNull(resumeOf("13800003002"));
    }
}
