package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.ResumeFra;

import org.junit.Test;

import server.Store;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Jobs 29-31: 个人简历 (ResumeFra) with its editors AddGongzuoFra / AddJiaoyuFra and QiWangzhiWeiDialog. */
public class ResumeTest extends MinePages {

    private static TitleActivity resume(String phone, boolean saved) {
        String uid = seeker(phone);
        if (saved) {
            api("saveResume", "uid", uid, "jobSearchingStatus", "1", "workNature", "3", "wishJob", "31", "payLow", "100", "payHigh", "200",
                    "workExperienceList", Arrays.asList(Store.row("companyName", "甲公司", "positionName", "服务员", "beginDate", "2018-01", "endDate", "2019-01", "content", "点餐"),
                            Store.row("companyName", "乙公司", "positionName", "收银", "beginDate", "2019-02", "endDate", "2020-02", "content", "收银")),
                    "educationalExperienceList", Arrays.asList(Store.row("education", "4", "school", "山大", "specialty", "数学", "beginDate", "2014-09", "endDate", "2018-06")));
        }
        return open(mine(), R.id.llWodejianli);
    }

    private static void type(TitleActivity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    private static RecyclerView list(TitleActivity act, int id) {
        return act.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> resumeOf(String phone) {
        return server.store.find("resume", "uid", server.store.find("member", "phone", phone).get("id"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> entries(String phone, String key) {
        return (List<Map<String, Object>>) resumeOf(phone).get(key);
    }

    @Test
    public void job29to31NewResumeIsSavedAndLoadsBackUnchanged() {
        TitleActivity res = resume("13800002901", false);
        res.findViewById(R.id.llQiuzhizhuangtai).performClick();
        pick(2);
        res.findViewById(R.id.llQuanzhi).performClick();
        res.findViewById(R.id.llQiwangzhiwei).performClick();
        pick(1);
        DialogFragment job = (DialogFragment) ((ResumeFra) screen(res)).getChildFragmentManager().findFragmentByTag("QiWangzhiWeiDialog");
        clickRow(job.getView().findViewById(R.id.recyclerView), 0);
        clickRow(job.getView().findViewById(R.id.recyclerView1), 1);
        job.getView().findViewById(R.id.submitTV).performClick();
        type(res, R.id.lowET, "5000");
        type(res, R.id.hightET, "8000");

        res.findViewById(R.id.imGongzuo).performClick();
        TitleActivity work = launchForResult(res);
        type(work, R.id.etGongsiNme, "丙公司");
        type(work, R.id.etZhiwei, "测试工程师");
        type(work, R.id.etGongzuo, "写用例");
        work.findViewById(R.id.tvRuxueshijian).performClick();
        pick(2019, 3);
        work.findViewById(R.id.tvBiyeshijian).performClick();
        pick(2021, 6);
        work.findViewById(R.id.navi_right).performClick();
        returnTo(res, work);

        res.findViewById(R.id.imJiaoyu).performClick();
        TitleActivity edu = launchForResult(res);
        edu.findViewById(R.id.tvSelectXueli).performClick();
        pick(3);
        type(edu, R.id.etSchoolName, "职业学院");
        type(edu, R.id.etZhuye, "软件");
        edu.findViewById(R.id.tvRuxueshijian).performClick();
        pick(2015, 9);
        edu.findViewById(R.id.tvBiyeshijian).performClick();
        pick(2018, 6);
        edu.findViewById(R.id.tvBaocun).performClick();
        returnTo(res, edu);

        res.findViewById(R.id.tvQueding).performClick();
        settle();
        assertEquals("简历保存成功", toast());
        Map<String, Object> saved = resumeOf("13800002901");
        assertEquals("2", saved.get("jobSearchingStatus"));
        assertEquals("2", saved.get("workNature"));
        assertEquals("12", saved.get("wishJob"));
        assertEquals("5000", saved.get("payLow"));
        Map<String, Object> w = entries("13800002901", "workExperienceList").get(0);
        assertEquals(Arrays.asList("丙公司", "测试工程师", "2019-03", "2021-06", "写用例"),
                Arrays.asList(w.get("companyName"), w.get("positionName"), w.get("beginDate"), w.get("endDate"), w.get("content")));
        Map<String, Object> e = entries("13800002901", "educationalExperienceList").get(0);
        assertEquals(Arrays.asList("3", "职业学院", "软件", "2015-09", "2018-06"),
                Arrays.asList(e.get("education"), e.get("school"), e.get("specialty"), e.get("beginDate"), e.get("endDate")));

        // The next visit shows what was saved, and saving it untouched keeps it.
        res = open(mine(), R.id.llWodejianli);
        assertEquals("在校学生", text(res, R.id.tvQiuzhizhuangtai));
        assertEquals("测试", text(res, R.id.tvQiwangzhiwei));
        assertEquals("8000", text(res, R.id.hightET));
        assertEquals(1, list(res, R.id.ryGongzuo).getAdapter().getItemCount());
        assertEquals(1, list(res, R.id.ryJiaoyu).getAdapter().getItemCount());
        res.findViewById(R.id.tvQueding).performClick();
        settle();
        saved = resumeOf("13800002901");
        assertEquals(Arrays.asList("2", "2", "12"), Arrays.asList(saved.get("jobSearchingStatus"), saved.get("workNature"), saved.get("wishJob")));
    }

    @Test
    public void job30WorkExperienceIsEditedAndDeleted() {
        TitleActivity res = resume("13800003001", true);
        String keptId = (String) entries("13800003001", "workExperienceList").get(0).get("id");
        clickRow(list(res, R.id.ryGongzuo), 0);
        TitleActivity work = launchForResult(res);
        assertEquals("甲公司", text(work, R.id.etGongsiNme));
        type(work, R.id.etZhiwei, "领班");
        work.findViewById(R.id.navi_right).performClick();
        returnTo(res, work);

        clickRow(list(res, R.id.ryGongzuo), 1);
        work = launchForResult(res);
        work.findViewById(R.id.tvShanchu).performClick();
        confirm("删除后无法恢复，确定要删除吗？？");
        returnTo(res, work);
        assertEquals(1, list(res, R.id.ryGongzuo).getAdapter().getItemCount());

        res.findViewById(R.id.tvQueding).performClick();
        settle();
        List<Map<String, Object>> works = entries("13800003001", "workExperienceList");
        assertEquals(1, works.size());
        assertEquals(Arrays.asList(keptId, "甲公司", "领班"), Arrays.asList(works.get(0).get("id"), works.get(0).get("companyName"), works.get(0).get("positionName")));
        assertEquals("3", resumeOf("13800003001").get("workNature"));
    }

    @Test
    public void job31EducationIsEdited() {
        TitleActivity res = resume("13800003101", true);
        clickRow(list(res, R.id.ryJiaoyu), 0);
        TitleActivity edu = launchForResult(res);
        assertEquals("本科", text(edu, R.id.tvSelectXueli));
        edu.findViewById(R.id.tvSelectXueli).performClick();
        pick(5);
        type(edu, R.id.etSchoolName, "浙大");
        edu.findViewById(R.id.tvBaocun).performClick();
        returnTo(res, edu);
        res.findViewById(R.id.tvQueding).performClick();
        settle();
        Map<String, Object> e = entries("13800003101", "educationalExperienceList").get(0);
        assertEquals(Arrays.asList("5", "浙大", "数学"), Arrays.asList(e.get("education"), e.get("school"), e.get("specialty")));
        assertEquals("1", resumeOf("13800003101").get("jobSearchingStatus"));
    }

    @Test
    public void aResumeNeedsWorkAndEducation() {
        TitleActivity res = resume("13800003002", false);
        res.findViewById(R.id.tvQueding).performClick();
        assertEquals("请添加工作经历", toast());
        res.findViewById(R.id.imGongzuo).performClick();
        TitleActivity work = launchForResult(res);
        type(work, R.id.etGongsiNme, "丁公司");
        type(work, R.id.etZhiwei, "司机");
        type(work, R.id.etGongzuo, "开车");
        work.findViewById(R.id.tvRuxueshijian).performClick();
        pick(2020, 1);
        work.findViewById(R.id.tvBiyeshijian).performClick();
        pick(2020, 1);
        work.findViewById(R.id.navi_right).performClick();
        returnTo(res, work);
        res.findViewById(R.id.tvQueding).performClick();
        settle();
        assertEquals("请添加教育经历", toast());
        assertFalse(res.isFinishing());
        assertNull(resumeOf("13800003002"));
    }

    @Test
    public void editorsCheckEachFieldAndTheDateOrder() {
        TitleActivity res = resume("13800003003", false);
        res.findViewById(R.id.imGongzuo).performClick();
        TitleActivity work = launchForResult(res);
        String[] expected = {"请输入公司名称", "请输入职位名称", "请选择入职时间", "请选择离职时间", "请输入工作内容"};
        Runnable[] fill = {() -> type(work, R.id.etGongsiNme, "戊公司"), () -> type(work, R.id.etZhiwei, "文员"),
                () -> { work.findViewById(R.id.tvRuxueshijian).performClick(); pick(2020, 5); },
                () -> { work.findViewById(R.id.tvBiyeshijian).performClick(); pick(2019, 5); }, () -> { }};
        for (int i = 0; i < expected.length; i++) {
            if (i == 4) {
                work.findViewById(R.id.navi_right).performClick();
                assertEquals("离职时间不能早于入职时间", toast());
                work.findViewById(R.id.tvBiyeshijian).performClick();
                pick(2021, 5);
            }
            work.findViewById(R.id.navi_right).performClick();
            assertEquals(expected[i], toast());
            fill[i].run();
        }
        assertFalse(work.isFinishing());

        res.findViewById(R.id.imJiaoyu).performClick();
        TitleActivity edu = launchForResult(res);
        edu.findViewById(R.id.tvBaocun).performClick();
        assertEquals("请选择学历", toast());
        edu.findViewById(R.id.tvSelectXueli).performClick();
        pick(0);
        type(edu, R.id.etSchoolName, "一中");
        type(edu, R.id.etZhuye, "理科");
        edu.findViewById(R.id.tvRuxueshijian).performClick();
        pick(2012, 9);
        edu.findViewById(R.id.tvBiyeshijian).performClick();
        pick(2011, 6);
        edu.findViewById(R.id.tvBaocun).performClick();
        assertEquals("毕业时间不能早于入学时间", toast());
        assertFalse(edu.isFinishing());
    }

    @Test
    public void expectedJobNeedsIndustryThenPost() {
        TitleActivity res = resume("13800002902", false);
        res.findViewById(R.id.llQiwangzhiwei).performClick();
        pick(0);
        DialogFragment job = (DialogFragment) ((ResumeFra) screen(res)).getChildFragmentManager().findFragmentByTag("QiWangzhiWeiDialog");
        job.getView().findViewById(R.id.submitTV).performClick();
        assertEquals("请选择行业", toast());
        clickRow(job.getView().findViewById(R.id.recyclerView), 0);
        job.getView().findViewById(R.id.submitTV).performClick();
        assertEquals("请选择岗位", toast());
        clickRow(job.getView().findViewById(R.id.recyclerView1), 0);
        job.getView().findViewById(R.id.submitTV).performClick();
        assertEquals("服务员", text(res, R.id.tvQiwangzhiwei));
    }
}
