/*
 * Checks a shop deciding on a position's applicants. Two candidates apply through the backend
 * replacement directly, and the shop opens the applicants screen from the position's row on tab 1.
 * It hires one and refuses the other from their resumes, then checks the stored status and the
 * page titles. titles waits for the pager before reading the titles, and resume calls titles first
 * so the pager is ready before a row is tapped.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;

import org.junit.Test;

import java.util.List;

/** Job 49: reviewing a position's applicants (BaomingXiangqingFra, its pages, ChakanjianliFra): hire or refuse. */
public class ApplicantsTest extends ShopTest {

    /**
     * Returns the three titles joined by commas, as "已报名（2）,已录用（0）,已拒绝（0）" with two applicants and
     * no decision yet.
     */
    static String titles(Activity applicants) {
        ViewPager pager = applicants.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        PagerAdapter pages = pager.getAdapter();
        return pages.getPageTitle(0) + "," + pages.getPageTitle(1) + "," + pages.getPageTitle(2);
    }

    /** Opens the resume of the applicant on page i of the applicants screen. */
    static Activity resume(Activity applicants, int i, String nickName) {
        // Called only for its wait: the page's list is looked up after the pager has its adapter.
        titles(applicants);
        row(list(screen((TitleActivity) applicants), i), R.id.tvName, nickName).performClick();
        Activity resume = next(applicants);
        // The resume fills in after its load, so the test waits for the name before using the
        // screen.
        waitFor(() -> text(resume, R.id.tvName).equals(nickName));
        return resume;
    }

    /**
     * Values seen here: "1" once hired, "2" once refused.
     */
    static String status(String uid) {
        return (String) server.store.find("positionApply", "memberId", uid).get("status");
    }

    @Test
    public void job49_oneApplicantIsHiredAnotherRefusedAndADecidedOneIsNotDecidedAgain() {
        // With jobSearchingStatus "0" the resume reads 离职找工作, as checked below.
        String hired = candidate("13800049101", "张四九", "jobSearchingStatus", "0");
        String refused = candidate("13800049102", "李四九", "jobSearchingStatus", "1");
        shop("13800049001", true);
        String id = post("店员49", "1");
        api("signupPosition", "uid", hired, "positionId", id, "remark", "我能干");
        api("signupPosition", "uid", refused, "positionId", id);
        MainActivity main = main();
        row(list(tab(main, 1), 1), R.id.tvTitle, "店员49").findViewById(R.id.llBaoming).performClick();
        Activity applicants = next(main);
        assertEquals("已报名（2）,已录用（0）,已拒绝（0）", titles(applicants));
        View card = row(list(screen((TitleActivity) applicants), 0), R.id.tvName, "张四九");
        assertEquals("报名岗位：店员49 我能干", text(card, R.id.tvGangwei) + " " + text(card, R.id.tvContent));

        Activity resume = resume(applicants, 0, "张四九");
        assertEquals("求职状态：离职找工作", text(resume, R.id.tvQiuzhizhuangtai));
        resume.findViewById(R.id.tvLuyong).performClick();
        assertEquals("确定录用?", dialogText());
        confirm();
        toast("已录用");
        assertEquals("1", status(hired));
        // A hire also stores exactly one 求职反馈 message for the hired member.
        assertEquals(1, server.store.where("message", m -> hired.equals(m.get("owner")) && "求职反馈".equals(m.get("title"))).size());
        // The screen keeps its buttons; the server refuses a second decision.
        resume.findViewById(R.id.tvJujue).performClick();
        assertEquals("确定拒绝?", dialogText());
        confirm();
        // The second decision is refused and leaves the status at "1".
        toast("该报名已处理");
        assertEquals("1", status(hired));

        // Reuses the first applicants screen, whose first page still lists 李四九, who is undecided.
        Activity other = resume(applicants, 0, "李四九");
        other.findViewById(R.id.tvJujue).performClick();
        confirm();
        toast("已拒绝");
        assertEquals("2", status(refused));

        // Reopening from the tab builds a new screen, so the titles count the decisions: none
        // pending, one hired, one refused.
        row(list(tab(main, 1), 1), R.id.tvTitle, "店员49").findViewById(R.id.llBaoming).performClick();
        Activity again = next(main);
        assertEquals("已报名（0）,已录用（1）,已拒绝（1）", titles(again));
        Activity hiredResume = resume(again, 1, "张四九");
        // Once decided, an application hides both decision buttons, even on the 已录用 page.
        assertEquals(List.of(View.GONE, View.GONE), List.of(hiredResume.findViewById(R.id.tvLuyong).getVisibility(),
                hiredResume.findViewById(R.id.tvJujue).getVisibility()));
    }
}
