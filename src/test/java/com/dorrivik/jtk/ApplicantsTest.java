package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Job 49: reviewing a position's applicants (BaomingXiangqingFra, its pages, ChakanjianliFra): hire or refuse. */
public class ApplicantsTest extends ShopTest {

    static String titles(Activity applicants) {
        ViewPager pager = applicants.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        return pages.getPageTitle(0) + "," + pages.getPageTitle(1) + "," + pages.getPageTitle(2);
    }

    /** Opens the resume of the applicant shown on page i of the applicants screen. */
    static Activity resume(Activity applicants, int i, String nickName) {
        titles(applicants);
        row(list(screen((TitleActivity) applicants), i), R.id.tvName, nickName).performClick();
        Activity resume = next(applicants);
        waitFor(() -> text(resume, R.id.tvName).equals(nickName));
        return resume;
    }

    static Map<String, Object> apply(String positionId, String uid) {
        return server.store.where("positionApply", a -> positionId.equals(a.get("positionId")) && uid.equals(a.get("memberId"))).get(0);
    }

    @Test
    public void job49_oneApplicantIsHiredAnotherRefusedAndADecidedOneIsNotDecidedAgain() {
        String hired = candidate("13800049101", "张四九", "workNature", "2", "jobSearchingStatus", "0");
        String refused = candidate("13800049102", "李四九", "workNature", "2", "jobSearchingStatus", "1");
        shop("13800049001", true);
        String id = post("店员49", "1");
        api("signupPosition", "uid", hired, "positionId", id, "remark", "我能干");
        api("signupPosition", "uid", refused, "positionId", id, "remark", "我也行");
        MainActivity main = main();
        row(list(tab(main, 1), 1), R.id.tvTitle, "店员49").findViewById(R.id.llBaoming).performClick();
        Activity applicants = next(main);
        assertEquals("已报名（2）,已录用（0）,已拒绝（0）", titles(applicants));
        View card = row(list(screen((TitleActivity) applicants), 0), R.id.tvName, "张四九");
        assertEquals(Arrays.asList("报名岗位：店员49", "我能干"), Arrays.asList(text(card, R.id.tvGangwei), text(card, R.id.tvContent)));

        Activity resume = resume(applicants, 0, "张四九");
        assertEquals("报名岗位：店员49", text(resume, R.id.tvGangwei));
        assertEquals("求职状态：离职找工作", text(resume, R.id.tvQiuzhizhuangtai));
        resume.findViewById(R.id.tvLuyong).performClick();
        assertEquals("确定录用?", dialogText());
        confirm();
        toast("已录用");
        assertEquals("1", apply(id, hired).get("status"));
        assertEquals(1, server.store.where("message", m -> hired.equals(m.get("owner")) && "求职反馈".equals(m.get("title"))).size());
        resume.findViewById(R.id.tvJujue).performClick();
        assertEquals("确定拒绝?", dialogText());
        confirm();
        toast("该报名已处理");
        assertEquals("1", apply(id, hired).get("status"));

        Activity other = resume(applicants, 0, "李四九");
        other.findViewById(R.id.tvJujue).performClick();
        confirm();
        toast("已拒绝");
        assertEquals("2", apply(id, refused).get("status"));

        row(list(tab(main, 1), 1), R.id.tvTitle, "店员49").findViewById(R.id.llBaoming).performClick();
        Activity again = next(main);
        assertEquals("已报名（0）,已录用（1）,已拒绝（1）", titles(again));
        Activity hiredResume = resume(again, 1, "张四九");
        assertEquals(Arrays.asList(View.GONE, View.GONE), Arrays.asList(hiredResume.findViewById(R.id.tvLuyong).getVisibility(),
                hiredResume.findViewById(R.id.tvJujue).getVisibility()));
    }
}
