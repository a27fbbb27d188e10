/*
 * Tests of a shop's positions tab. They cover posting a part-time position in three steps and a
 * full-time one in two, then refreshing, taking down, relisting, cancelling, editing rejected
 * positions and paging. stepOne drives the first step that both forms share, and fields reads
 * chosen values of a stored position in key order so that they compare as one list. The tab's
 * lists line up with the stored status: list 0 holds "0" (under review), 1 holds "1" (recruiting),
 * 2 holds "2" (rejected) and 3 holds "3" (taken down). The tests set these states by editing the
 * server store directly and call reenter so the tab loads them again.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopJifenChongzhiFra;
import com.dorrivik.jtk.ui.fragment.main.ShopPositionFra;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Jobs 45-47: posting part-time and full-time positions on the positions tab, and managing them. */
public class PositionTest extends ShopTest {

    /** Step one of either form (category from ZhiweileixingFra, request 333), then step two. */
    static Activity stepOne(Activity one, int category, String name) {
        // The category picker is started for result 333, and back hands its pick to step one.
        one.findViewById(R.id.tvZhiweileixing).performClick();
        Activity picker = next(one);
        RecyclerView leaves = picker.findViewById(R.id.ryTwo);
        // The second-level categories load asynchronously, so the tap waits for rows to appear.
        waitFor(() -> leaves.getAdapter().getItemCount() > 0);
        clickRow(leaves, category);
        back(one, 333, picker);
        type(one, R.id.etName, name);
        type(one, R.id.etMiaoshu, "描述");
        one.findViewById(R.id.tvXiayibu).performClick();
        Activity two = next(one);
        // The first of the three welfare tags is ticked: it is stored as 包吃 for the part-time post
        // and as 五险一金 for the full-time one.
        waitFor(() -> ((ViewGroup) two.findViewById(R.id.tag)).getChildCount() == 3);
        ((ViewGroup) two.findViewById(R.id.tag)).getChildAt(0).performClick();
        return two;
    }

    static List<Object> fields(String name, String... keys) {
        Map<String, Object> p = server.store.find("position", "name", name);
        // The name must match a stored position; keys missing from the row come back as null.
        return Arrays.asList(Arrays.stream(keys).map(p::get).toArray());
    }

    @Test
    public void job45_partTimePositionPassesStepChecksAndAPointsShortageThenMovesThroughReview() {
        shop("13800045001", true);
        Map<String, Object> setting = server.store.find("setting", "id", "1");
        // With autoReview off the new post stays under review; the finally block turns it back on
        // even when an assertion fails.
        setting.put("autoReview", "0");
        try {
            MainActivity main = main();
            tab(main, 1);
            popup(main, R.id.imPush).findViewById(R.id.llJianzhi).performClick();
            Activity two = stepOne(next(main), 1, "促销员45");
            choose(two, R.id.tvJingyan, 2);
            choose(two, R.id.tvXueli, 5);
            choose(two, R.id.tvJiesuan, 0);
            choose(two, R.id.tvXinzi, 1);
            choose(two, R.id.tvXingbie, 2);
            address(two, R.id.tvSite, 3, "胜利东街45号");
            type(two, R.id.etRenshu, "5");
            two.findViewById(R.id.tvXiayibu).performClick();
            Activity three = next(two);
            RecyclerView slots = three.findViewById(R.id.ryTime);
            // Four slots are tapped but only the first three get times; the fourth tap produces
            // the three-slot limit toast.
            for (int i = 0; i < 4; i++) {
                clickRow(slots, i);
                // The picks (18,24), (24,30) and (30,36) are stored as 09:00-12:00, 12:00-15:00
                // and 15:00-18:00.
                if (i < 3) pick(18 + 6 * i, 24 + 6 * i);
            }
            toast("最多添加三个时间段");
            choose(three, R.id.tvJiezhiTime);
            // This email has no @, so the form refuses it.
            type(three, R.id.etEmail, "hr45example.com");
            type(three, R.id.etPhone, "13800045001");
            three.findViewById(R.id.llXiayibu).performClick();
            toast("请输入正确的邮箱");
            type(three, R.id.etEmail, "hr45@example.com");
            // Without points the server answers the shortage and the form offers recharge.
            company().put("integral", "0");
            three.findViewById(R.id.llXiayibu).performClick();
            assertEquals("积分不足，请充值！", dialogText());
            confirm();
            // Confirming the shortage dialog starts the recharge screen, and no position is
            // created.
            assertEquals(ShopJifenChongzhiFra.class, shadowOf(three).getNextStartedActivity().getSerializableExtra(TitleActivity.FRAGMENT));
            assertNull(server.store.find("position", "name", "促销员45"));
            company().put("integral", "100");
            three.findViewById(R.id.llXiayibu).performClick();
            toast("发布成功，请等待审核");
            assertEquals(MainActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
            // With autoReview off the status is "0", and the deadline is today's date.
            assertEquals(Arrays.asList("0", "32", "1", "4", "0", "2", "150 - 200 元/天", "山东省/潍坊市/奎文区", List.of("09:00-12:00", "12:00-15:00", "15:00-18:00"),
                    LocalDate.now().toString(), "1", List.of("包吃"), "0"), fields("促销员45", "positionType", "categoryId", "experience",
                    "education", "settlement", "sex", "salary", "provinceCityDistrict", "workTime", "endDate", "isAccept", "welfares", "status"));
            // With 100 points restored, posting costs 10.
            assertEquals("90", company().get("integral"));

            // Listed on 兼职 under 正在审核; once the back office approves it, under 正在招聘.
            ShopPositionFra page = tab(main, 1);
            main.findViewById(R.id.llJianzhiTV).performClick();
            row(list(page, 0), R.id.tvTitle, "促销员45");
            // Approval is simulated by setting the status in the store; reenter then reloads the
            // lists.
            server.store.find("position", "name", "促销员45").put("status", "1");
            reenter();
            row(list(page, 1), R.id.tvTitle, "促销员45");
            // Leaving the review list can take a reload, so the test waits for it.
            waitFor(() -> !rows(list(page, 0), R.id.tvTitle).contains("促销员45"));
        } finally {
            setting.put("autoReview", "1");
        }
    }

    @Test
    public void job46_fullTimePositionIsPostedInTwoStepsAndRecruitsAtOnce() {
        shop("13800046001", true);
        MainActivity main = main();
        tab(main, 1);
        popup(main, R.id.imPush).findViewById(R.id.llQuanzhi).performClick();
        Activity two = stepOne(next(main), 0, "Java工程师46");
        choose(two, R.id.tvJingyan, 0);
        choose(two, R.id.tvXueli, 0);
        choose(two, R.id.tvXinzi, 3);
        address(two, R.id.tvSite, 0, "东风街46号");
        type(two, R.id.etRenshu, "2");
        type(two, R.id.etYouxiang, "hr46@example.com");
        type(two, R.id.tvPhone, "13800046001");
        two.findViewById(R.id.imDinahua).performClick();
        two.findViewById(R.id.llXiayibu).performClick();
        toast("发布成功");
        // The full-time post leaves settlement, sex and endDate empty and workTime as an empty
        // list, and it starts with status "1" (recruiting).
        assertEquals(Arrays.asList("1", "11", "5", "7", "", "3", "", List.of(), "", "0", List.of("五险一金"), "1"), fields("Java工程师46",
                "positionType", "categoryId", "experience", "education", "settlement", "salaryPackage", "sex", "workTime", "endDate",
                "isAccept", "welfares", "status"));
        // Salary choice 3 shows as 10~20k in the recruiting list of the main screen that posting
        // returns to.
        assertEquals("10~20k", text(row(list(tab(next(two), 1), 1), R.id.tvTitle, "Java工程师46"), R.id.tvPrice));
    }

    @Test
    public void job47_recruitingPositionIsRefreshedTakenDownAndRelisted() {
        shop("13800047001", true);
        // Coordinates are added so that the navigation link has a destination.
        Map<String, Object> p = server.store.find("position", "id", post("测试47", "1"));
        p.put("lat", "36.7");
        p.put("lon", "119.1");
        MainActivity main = main();
        ShopPositionFra page = tab(main, 1);
        row(list(page, 1), R.id.tvTitle, "测试47").findViewById(R.id.llShuaxin).performClick();
        // A refresh costs 5 points, taking 90 to 85.
        assertEquals("本次刷新将消耗5积分", dialogText());
        confirm();
        toast("刷新成功");
        assertEquals("85", company().get("integral"));

        row(list(page, 1), R.id.tvTitle, "测试47").performClick();
        Activity detail = next(main);
        waitFor(() -> text(detail, R.id.tvPrice).equals("5~10k"));
        // Tencent's route takes the destination as lat,lng.
        android.content.pm.PackageInfo tencent = new android.content.pm.PackageInfo();
        tencent.packageName = "com.tencent.map";
        // With this package present, option tv3 starts a route whose tocoord is 36.7,119.1.
        shadowOf(detail.getPackageManager()).installPackage(tencent);
        popup(detail, R.id.imDaohang).findViewById(R.id.tv3).performClick();
        assertEquals(true, shadowOf(detail).getNextStartedActivity().getDataString().contains("&tocoord=36.7,119.1&"));
        detail.findViewById(R.id.tvXiajia).performClick();
        assertEquals("确定下架职位?", dialogText());
        confirm();
        toast("已下架");
        // Status "3" places the position in list 3 with the 重新上架 action.
        assertEquals("3", p.get("status"));

        reenter();
        View card = row(list(page, 3), R.id.tvTitle, "测试47");
        assertEquals("重新上架", text(card, R.id.tvBianji));
        card.findViewById(R.id.llBianji).performClick();
        assertEquals("确定重新上架?", dialogText());
        confirm();
        toast("已重新上架");
        assertEquals("1", p.get("status"));
    }

    @Test
    public void job47_pullingUpAppendsTheNextPageAndTheOtherTypeStartsAgain() {
        shop("13800047004", true);
        // A thousand points cover the twelve posts at 10 each.
        company().put("integral", "1000");
        // Eleven full-time posts numbered 10 to 20 are made: the first page shows 全职4720, and
        // 全职4710 only appears after pulling up.
        for (int i = 10; i <= 20; i++) post("全职47" + i, "1");
        server.store.find("position", "id", post("兼职47", "0")).put("status", "1");
        MainActivity main = main();
        RecyclerView recruiting = list(tab(main, 1), 1);
        row(recruiting, R.id.tvTitle, "全职4720");
        pullUp((ViewGroup) recruiting.getParent());
        row(recruiting, R.id.tvTitle, "全职4710");
        // Back on the tab from another screen: page 1 only.
        reenter();
        // After reenter only the 10 rows of the first page remain.
        waitFor(() -> rows(recruiting, R.id.tvTitle).size() == 10);
        main.findViewById(R.id.llJianzhiTV).performClick();
        // The part-time type starts again from its own first page, which holds only the one
        // recruiting part-time post.
        waitFor(() -> rows(recruiting, R.id.tvTitle).equals(List.of("兼职47")));
    }

    @Test
    public void job47_pendingPositionIsCancelledAndRejectedPartTimeOneIsEditedBackIntoReview() {
        shop("13800047002", true);
        String pending = post("待审47", "1");
        // Status "0" puts the post in the review list, where its cancel action is.
        server.store.find("position", "id", pending).put("status", "0");
        // The rejected post is saved with all fields through the API, so every edit step opens
        // prefilled.
        Map<String, Object> rejected = server.store.find("position", "id", (String) api("savePosition", "companyId", pref("companyId"),
                "positionType", "0", "name", "被拒47", "content", "发传单", "categoryId", "31", "experience", "5", "education", "7",
                "settlement", "0", "salaryId", "1", "salaryPackage", "0", "sex", "2", "provinceCityDistrict", "山东省/潍坊市/奎文区",
                "detail", "一路", "count", "2", "workTime", "09:00-12:00", "endDate", "2030-01-01", "mailbox", "hr47@example.com",
                "phone", "13800047002", "isAccept", "1", "isOnline", "1").get("positionId"));
        rejected.put("status", "2");
        MainActivity main = main();
        ShopPositionFra page = tab(main, 1);
        row(list(page, 0), R.id.tvTitle, "待审47").findViewById(R.id.llQuxiao).performClick();
        assertEquals("确定取消发布？", dialogText());
        confirm();
        toast("已取消发布");
        assertNull(server.store.find("position", "id", pending));

        // The rejected one goes through its three prefilled steps without anything entered again.
        main.findViewById(R.id.llJianzhiTV).performClick();
        row(list(page, 2), R.id.tvTitle, "被拒47").findViewById(R.id.llBianji).performClick();
        Activity one = next(main);
        waitFor(() -> text(one, R.id.etName).equals("被拒47"));
        type(one, R.id.etName, "改过47");
        one.findViewById(R.id.tvXiayibu).performClick();
        Activity two = next(one);
        waitFor(() -> text(two, R.id.etRenshu).equals("2"));
        // The stored education "7", settlement "0", sex "2", salaryId "1" and isOnline "1" come
        // back as these labels.
        assertEquals(Arrays.asList("不限", "日结", "不限", "100 - 150    元/天", "线上"), Arrays.asList(text(two, R.id.tvXueli), text(two, R.id.tvJiesuan),
                text(two, R.id.tvXingbie), text(two, R.id.tvXinzi), text(two, R.id.tvisOnline)));
        two.findViewById(R.id.tvXiayibu).performClick();
        Activity three = next(two);
        waitFor(() -> text(three, R.id.etEmail).equals("hr47@example.com"));
        three.findViewById(R.id.llXiayibu).performClick();
        toast("修改成功");
        // Saving the edit gives status "1" and keeps sex, the one time slot, isOnline and salaryId
        // as they were saved.
        assertEquals(Arrays.asList("改过47", "1", "2", List.of("09:00-12:00"), "80", "1", "1"), Arrays.asList(rejected.get("name"),
                rejected.get("status"), rejected.get("sex"), rejected.get("workTime"), company().get("integral"), rejected.get("isOnline"),
                rejected.get("salaryId")));
    }

    @Test
    public void job47_rejectedFullTimePositionIsSavedAgainWithEverythingItHad() {
        shop("13800047003", true);
        server.store.find("position", "id", (String) api("savePosition", "companyId", pref("companyId"), "positionType", "1",
                "name", "全职47", "content", "写代码", "categoryId", "11", "experience", "1", "education", "4", "salaryId", "3",
                "salaryPackage", "3", "isOnline", "1", "provinceCityDistrict", "山东省/潍坊市/奎文区", "detail", "一路", "count", "2",
                "mailbox", "hr47@example.com", "phone", "13800047003", "isAccept", "0", "welfares", "带薪年假").get("positionId")).put("status", "2");
        MainActivity main = main();
        row(list(tab(main, 1), 2), R.id.tvTitle, "全职47").findViewById(R.id.llBianji).performClick();
        Activity one = next(main);
        waitFor(() -> text(one, R.id.etName).equals("全职47"));
        one.findViewById(R.id.tvXiayibu).performClick();
        Activity two = next(one);
        ViewGroup tags = two.findViewById(R.id.tag);
        waitFor(() -> text(two, R.id.etRenshu).equals("2") && tags.getChildCount() == 3);
        // The saved welfare shows ticked, so a tap on another one adds to it.
        assertTrue(((Checkable) tags.getChildAt(1)).isChecked());
        tags.getChildAt(0).performClick();
        two.findViewById(R.id.llXiayibu).performClick();
        toast("修改成功");
        // The fields not touched while editing keep their saved values.
        assertEquals(Arrays.asList("1", "0", "3", "3", "hr47@example.com", "13800047003", List.of("带薪年假", "五险一金")), fields("全职47",
                "isOnline", "isAccept", "salaryId", "salaryPackage", "mailbox", "phone", "welfares"));
    }
}
