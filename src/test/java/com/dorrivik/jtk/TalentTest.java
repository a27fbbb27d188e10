/*
 * Drives the enterprise home tab's talent list under Robolectric. Each test seeds candidates and a
 * company through the inherited helpers, opens MainActivity and reaches the list through talents,
 * which selects tab 0 and the 最新 sort. The filter helper opens the filter screen, lets the caller
 * set it, confirms it, and hands the result back to the main activity. Assertions read row texts,
 * fragments looked up by tag, the latest popup window, and a static field of TUICore.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.tencent.qcloud.tuicore.TUICore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/** Jobs 43 and 44: browsing talent on the enterprise home tab (HomeShopNewFra, QiyeScreenFra) and a candidate's resume. */
public class TalentTest extends ShopTest {

    /** The talent list of the home tab, newest resumes first. */
    static RecyclerView talents(MainActivity main) {
        tab(main, 0);
        // The page's first load (推荐) answers before 最新 is tapped, and 最新's before the next step, so each answer is the one shown.
        waitFor(() -> true);
        main.findViewById(R.id.zuixinTV).performClick();
        waitFor(() -> true);
        // The returned list is the live view; callers poll its rows with waitFor, because filters,
        // paging and city picks reload this same view.
        return main.findViewById(R.id.ryZhiwei);
    }

    /** Opens the filter screen (request 333), lets it be set, and confirms it. */
    static void filter(MainActivity main, java.util.function.Consumer<Activity> set) {
        main.findViewById(R.id.shaixuanTV).performClick();
        Activity filter = next(main);
        set.accept(filter);
        // Confirming must come first so the filter activity has set its result before back
        // delivers it to main.
        filter.findViewById(R.id.tvQueding).performClick();
        back(main, 333, filter);
    }

    @Test
    public void job43_filtersNarrowTheTalentListToTheCompanysOwnJobs() {
        // 王四三 wants job 11 at 9 to 12, which the job 44 resume test shows as Java开发 and 9K—12K;
        // that overlaps the 8 to 10 typed below. 赵四三 wants job 21 at 3 to 5, and is the candidate
        // expected to drop out.
        candidate("13800043101", "王四三", "wishJob", "11", "payLow", "9", "payHigh", "12");
        candidate("13800043102", "赵四三", "wishJob", "21", "payLow", "3", "payHigh", "5");
        shop("13800043001", true);
        // The company posts one job; the filter's job list is then expected to hold only Java开发.
        post("Java开发43", "1");
        MainActivity main = main();
        RecyclerView talents = talents(main);
        // Waiting for this label to read the company's name ties the checks that follow to a
        // loaded company.
        waitFor(() -> text(main, R.id.tuijianGangweiTV).equals("公司13800043001"));
        row(talents, R.id.tvTitle, "赵四三");
        filter(main, screen -> {
            clickRow(screen.findViewById(R.id.ryXueli), 5);
            type(screen, R.id.lowET, "8");
            type(screen, R.id.hightET, "10");
            screen.findViewById(R.id.qiwangzhiweiTV).performClick();
            // The job picker is a DialogFragment tagged ZhiYeList inside the page fragment's child
            // manager, so it is looked up there and not in the activity's manager.
            Fragment page = screen((TitleActivity) screen);
            waitFor(() -> page.getChildFragmentManager().findFragmentByTag("ZhiYeList") != null);
            RecyclerView jobs = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("ZhiYeList")).getDialog().findViewById(R.id.recycler);
            assertEquals(List.of("Java开发"), rows(jobs, R.id.titleView));
            clickRow(jobs, 0);
            assertEquals("Java开发", text(screen, R.id.qiwangzhiweiTV));
        });
        // 赵四三 leaving the rows is the sign that the filtered reload has replaced them.
        waitFor(() -> !rows(talents, R.id.tvTitle).contains("赵四三"));
        assertEquals("王四三", rows(talents, R.id.tvTitle).get(0));
        // A rotation while the job list is open closes it; the recreated screen opens it again.
        main.findViewById(R.id.shaixuanTV).performClick();
        // Building a controller from the started intent, instead of taking it with next, is what
        // makes recreate available below.
        ActivityController<TitleActivity> filter = Robolectric.buildActivity(TitleActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // A Supplier because recreate replaces the activity and its fragments, so each lookup has
        // to go through filter.get() again instead of holding the old fragment.
        Supplier<Fragment> jobs = () -> screen(filter.get()).getChildFragmentManager().findFragmentByTag("ZhiYeList");
        filter.get().findViewById(R.id.qiwangzhiweiTV).performClick();
        waitFor(() -> jobs.get() != null);
        filter.recreate();
        // After recreation the dialog must be gone; reopening it then shows that the job list
        // loads again for the new instance.
        waitFor(() -> jobs.get() == null);
        filter.get().findViewById(R.id.qiwangzhiweiTV).performClick();
        waitFor(() -> jobs.get() != null);
        assertEquals(List.of("Java开发"), rows(((DialogFragment) jobs.get()).getDialog().findViewById(R.id.recycler), R.id.titleView));
    }

    @Test
    public void job43_workNatureAndSexChipsNarrowTheListAndComeBackChosen() {
        List<String> names = List.of("全职女四三", "兼职男四三", "兼职女四三");
        for (int i = 0; i < 3; i++) {
            // candidate returns the member id, and sex is written straight into the stored row. i
            // 0 gets workNature 2 and the others 3; i 1 gets sex 0 and the others 1. The filter
            // below is expected to keep only i 2.
            server.store.find("member", "id", candidate("1380004330" + i, names.get(i), "workNature", i == 0 ? "2" : "3")).put("sex", i == 1 ? "0" : "1");
        }
        shop("13800043002", true);
        MainActivity main = main();
        RecyclerView talents = talents(main);
        row(talents, R.id.tvTitle, "全职女四三");
        // 兼职 (index "0") and 女; the reopened screen hands both back as they were chosen.
        filter(main, screen -> {
            clickRow(screen.findViewById(R.id.gongzuo), 1);
            clickRow(screen.findViewById(R.id.ryXingbie), 2);
        });
        // The first pass checks the list after filtering; the second runs after reopening and
        // confirming the filter untouched, which shows the chips came back chosen.
        for (int i = 0; i < 2; i++) {
            waitFor(() -> true);
            // Rows are cut down to this test's names, so other candidates in the list do not
            // affect the comparison.
            assertEquals(List.of("兼职女四三"), rows(talents, R.id.tvTitle).stream().filter(names::contains).collect(Collectors.toList()));
            filter(main, screen -> { });
        }
    }

    @Test
    public void job43_pullingUpAppendsTheNextPageAndAPickedCityStartsAgain() {
        for (int i = 10; i <= 22; i++) {
            // This seeds twelve 苏州 candidates (i 10 to 21) and one 济南 candidate (i 22). 苏州四三10 and
            // 苏州四三21 are checked only after pulling up, so they are expected past the first page.
            server.store.find("member", "id", candidate("138000434" + i, i == 22 ? "济南四三" : "苏州四三" + i)).put("currentCity", i == 22 ? "山东省/济南市" : "江苏省/苏州市");
        }
        shop("13800043003", true);
        MainActivity main = main();
        RecyclerView talents = talents(main);
        main.findViewById(R.id.chengshiTV).performClick();
        // City rows are picked by position: row 5 has to lead to the 苏州 candidates and row 1 to
        // the 济南 one, as the rows checked after each pick show.
        forResult(main, (Activity city) -> clickRow(city.findViewById(R.id.recyclerView), 5));
        row(talents, R.id.tvTitle, "苏州四三12");
        pullUp(main.findViewById(R.id.smart));
        waitFor(() -> rows(talents, R.id.tvTitle).containsAll(List.of("苏州四三10", "苏州四三21")));
        main.findViewById(R.id.chengshiTV).performClick();
        forResult(main, (Activity city) -> clickRow(city.findViewById(R.id.recyclerView), 1));
        row(talents, R.id.tvTitle, "济南四三");
        // A new city restarts paging, so 苏州四三21 from the appended page must no longer be listed.
        assertFalse(rows(talents, R.id.tvTitle).contains("苏州四三21"));
    }

    @Test
    public void job44_candidateOutsideTheCompanysJobsIsRefusedAndOneInsideShowsTheResumeAndChat() throws Exception {
        String uid = candidate("13800044101", "孙四四", "wishJob", "11", "payLow", "9", "payHigh", "12", "jobSearchingStatus", "1", "workNature", "2");
        candidate("13800044102", "周四四", "wishJob", "21");
        shop("13800044001", true);
        post("Java开发44", "1");
        MainActivity main = main();
        RecyclerView talents = talents(main);
        // 周四四 wants job 21, which this company has not posted. The tap is answered with
        // NoZhiWeiDialog in the home fragment, not with a new screen.
        row(talents, R.id.tvTitle, "周四四").performClick();
        // The home fragment is found by the tab host's current tag, because the dialog sits in its
        // child manager.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("NoZhiWeiDialog") != null);

        row(talents, R.id.tvTitle, "孙四四").performClick();
        // The resume screen starts only after an answer arrives, so the test waits for it before
        // next takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity resume = next(main);
        waitFor(() -> text(resume, R.id.rcNickName).equals("孙四四"));
        // The resume fields follow from the seeded member. wishJob 11 becomes Java开发, payLow 9
        // with payHigh 12 becomes 9K—12K, jobSearchingStatus 1 becomes 在职找工作, and workNature 2
        // becomes 全职.
        assertEquals(List.of("Java开发", "9K—12K", "本科", "在职找工作", "全职"), List.of(text(resume, R.id.qinwangzhiTV),
                text(resume, R.id.qinwangxinziTV), text(resume, R.id.tvXueli), text(resume, R.id.tvQiuzhizhuangtai), text(resume, R.id.xingzhiTV)));
        resume.findViewById(R.id.tvLiuyan).performClick();
        // The chat launch is read back by reflection from TUICore's static sParam field, which is
        // expected to hold the last Bundle. Its chatId must be the candidate's uid and its
        // chatName the candidate's name.
        Field param = TUICore.class.getDeclaredField("sParam");
        param.setAccessible(true);
        Bundle chat = (Bundle) param.get(null);
        assertEquals(List.of(uid, "孙四四"), List.of(chat.getString("chatId"), chat.getString("chatName")));
    }

    @Test
    public void job44_withoutAVerifiedCompanyACandidateOpensTheVerificationPopup() {
        candidate("13800044201", "吴四四", "wishJob", "11");
        // With false the company is unverified, so tapping a candidate raises the verification
        // popup instead of a resume.
        shop("13800044002", false);
        MainActivity main = main();
        row(talents(main), R.id.tvTitle, "吴四四").performClick();
        // The popup is taken from the application shadow's latest popup window, not from an
        // activity, and its full text is compared.
        assertEquals("请您完成企业认证，需要填写公司及负责人相关信息", text(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.tvContent));
    }
}
