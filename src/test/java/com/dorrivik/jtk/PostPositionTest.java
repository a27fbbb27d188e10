package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.PushQuanzhiTwoFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopJifenChongzhiFra;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.main.ShopPositionFra;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Jobs 45 and 46: posting part-time and full-time positions from the positions tab. */
public class PostPositionTest extends ShopTest {

    /** Step one of either form: a category picked in ZhiweileixingFra (request 333), name and description. */
    static Activity stepOne(Activity one, int category, String name) {
        one.findViewById(R.id.tvZhiweileixing).performClick();
        Activity picker = next(one);
        RecyclerView leaves = picker.findViewById(R.id.ryTwo);
        waitFor(() -> leaves.getAdapter().getItemCount() > 0);
        clickRow(leaves, category);
        back(one, 333, picker);
        type(one, R.id.etName, name);
        type(one, R.id.etMiaoshu, name + "的描述");
        one.findViewById(R.id.tvXiayibu).performClick();
        return next(one);
    }

    static Map<String, Object> position(String name) {
        return server.store.find("position", "name", name);
    }

    @Test
    public void job45_partTimePositionIsPostedInThreeStepsAndMovesThroughReview() {
        shop("13800045001", true);
        Map<String, Object> setting = server.store.find("setting", "id", "1");
        setting.put("autoReview", "0");
        try {
            MainActivity main = main();
            tab(main, 1);
            popup(main, R.id.imPush).findViewById(R.id.llJianzhi).performClick();
            Activity one = next(main);
            Activity two = stepOne(one, 1, "周末促销员");

            ViewGroup tags = two.findViewById(R.id.tag);
            waitFor(() -> tags.getChildCount() == 3);
            two.findViewById(R.id.tvJingyan).performClick();
            pick(2);
            two.findViewById(R.id.tvXueli).performClick();
            pick(5);
            two.findViewById(R.id.tvJiesuan).performClick();
            pick(0);
            two.findViewById(R.id.tvXinzi).performClick();
            pick(1);
            two.findViewById(R.id.tvXingbie).performClick();
            pick(2);
            two.findViewById(R.id.tvisOnline).performClick();
            pick(1);
            tags.getChildAt(0).performClick();
            address(two, R.id.tvSite, 3, "胜利东街45号");
            type(two, R.id.etRenshu, "5");
            two.findViewById(R.id.tvXiayibu).performClick();
            Activity three = next(two);

            clickRow(three.findViewById(R.id.ryTime), 0);
            pick(18, 24);
            three.findViewById(R.id.tvJiezhiTime).performClick();
            pick();
            type(three, R.id.etEmail, "hr45@example.com");
            type(three, R.id.etPhone, "13800045001");
            three.findViewById(R.id.llXiayibu).performClick();
            toast("发布成功，请等待审核");

            Map<String, Object> p = position("周末促销员");
            assertEquals(Arrays.asList("0", "32", "1", "4", "0", "2", "0", "150 - 200 元/天", "山东省/潍坊市/奎文区", "胜利东街45号", "5",
                    Collections.singletonList("09:00-12:00"), new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "hr45@example.com",
                    "13800045001", "1", Collections.singletonList("包吃"), "0"),
                    Arrays.asList(p.get("positionType"), p.get("categoryId"), p.get("experience"), p.get("education"), p.get("settlement"),
                            p.get("sex"), p.get("isOnline"), p.get("salary"), p.get("provinceCityDistrict"), p.get("detail"), p.get("count"),
                            p.get("workTime"), p.get("endDate"), p.get("mailbox"), p.get("phone"), p.get("isAccept"), p.get("welfares"), p.get("status")));
            assertEquals("90", company().get("integral"));

            // The positions tab lists it on 兼职 under 正在审核; once the back office approves it, under 正在招聘.
            MainActivity again = next(three);
            ShopPositionFra page = tab(again, 1);
            again.findViewById(R.id.llJianzhiTV).performClick();
            row(list(page, 0), R.id.tvTitle, "周末促销员");
            p.put("status", "1");
            MainActivity later = main();
            page = tab(later, 1);
            later.findViewById(R.id.llJianzhiTV).performClick();
            row(list(page, 1), R.id.tvTitle, "周末促销员");
            assertFalse(rows(list(page, 0), R.id.tvTitle).contains("周末促销员"));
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

        ViewGroup tags = two.findViewById(R.id.tag);
        waitFor(() -> tags.getChildCount() == 3);
        two.findViewById(R.id.tvJingyan).performClick();
        pick(0);
        two.findViewById(R.id.tvXueli).performClick();
        pick(0);
        two.findViewById(R.id.tvXinzi).performClick();
        pick(3);
        two.findViewById(R.id.tvisOnline).performClick();
        pick(0);
        tags.getChildAt(0).performClick();
        address(two, R.id.tvSite, 0, "东风街46号");
        type(two, R.id.etRenshu, "2");
        type(two, R.id.etYouxiang, "hr46@example.com");
        type(two, R.id.tvPhone, "13800046001");
        two.findViewById(R.id.imDinahua).performClick();
        two.findViewById(R.id.llXiayibu).performClick();
        toast("发布成功");

        Map<String, Object> p = position("Java工程师46");
        assertEquals(Arrays.asList("1", "11", "5", "7", "", "3", "1", "", "山东省/潍坊市/潍城区", "2", Collections.emptyList(), "",
                        "0", Collections.singletonList("五险一金"), "1"),
                Arrays.asList(p.get("positionType"), p.get("categoryId"), p.get("experience"), p.get("education"), p.get("settlement"),
                        p.get("salaryPackage"), p.get("isOnline"), p.get("sex"), p.get("provinceCityDistrict"), p.get("count"),
                        p.get("workTime"), p.get("endDate"), p.get("isAccept"), p.get("welfares"), p.get("status")));
        View card = row(list(tab(next(two), 1), 1), R.id.tvTitle, "Java工程师46");
        assertEquals("10~20k", text(card, R.id.tvPrice));
    }

    @Test
    public void job45_stepThreeChecksDeadlineEmailPhoneAndSlotsAndPointsShortageOffersRecharge() {
        shop("13800045002", true);
        company().put("integral", "0");
        MainActivity main = main();
        Bundle args = new Bundle();
        for (String[] kv : new String[][]{{"categoryId", "31"}, {"name", "服务员45"}, {"content", "端盘子"}, {"experience", "5"},
                {"education", "7"}, {"settlement", "0"}, {"salaryId", "1"}, {"salaryPackage", "0"}, {"sex", "2"}, {"isOnline", "0"},
                {"provinceCityDistrict", "山东省/潍坊市/潍城区"}, {"detail", "一路"}, {"count", "3"}}) {
            args.putString(kv[0], kv[1]);
        }
        ActivitySwitcher.startFragment(main, com.dorrivik.jtk.ui.fragment.ShopFra.PushJianzhThreeFra.class, args);
        Activity three = next(main);
        RecyclerView slots = three.findViewById(R.id.ryTime);
        for (int i = 0; i < 3; i++) {
            clickRow(slots, i);
            pick(2 * i, 2 * i + 1);
        }
        clickRow(slots, 3);
        toast("最多添加三个时间段");

        three.findViewById(R.id.llXiayibu).performClick();
        toast("请选择招聘截止时间");
        three.findViewById(R.id.tvJiezhiTime).performClick();
        pick();
        type(three, R.id.etEmail, "hr45example.com");
        three.findViewById(R.id.llXiayibu).performClick();
        toast("请输入正确的邮箱");
        type(three, R.id.etEmail, "hr45@example.com");
        type(three, R.id.etPhone, "1380004500");
        three.findViewById(R.id.llXiayibu).performClick();
        toast("请输入正确的电话");
        type(three, R.id.etPhone, "13800045002");
        three.findViewById(R.id.llXiayibu).performClick();

        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.dorrivik.jtk.view.NormalDialog);
        assertEquals("积分不足，请充值！", dialogText());
        confirm();
        assertEquals(ShopJifenChongzhiFra.class, shadowOf(three).getNextStartedActivity().getSerializableExtra(TitleActivity.FRAGMENT));
        assertEquals(null, position("服务员45"));
        assertFalse(three.isFinishing());
    }
}
