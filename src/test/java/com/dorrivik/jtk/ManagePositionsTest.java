package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.main.ShopPositionFra;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Job 47: managing posted positions on the positions tab (ShopMoonlightItemFra pages, ShopQuanzhiDetailFra). */
public class ManagePositionsTest extends ShopTest {

    @Test
    public void job47_recruitingPositionIsRefreshedTakenDownAndRelisted() {
        shop("13800047001", true);
        Map<String, Object> p = server.store.find("position", "id", post("测试工程师47", "1"));
        MainActivity main = main();
        ShopPositionFra page = tab(main, 1);

        row(list(page, 1), R.id.tvTitle, "测试工程师47").findViewById(R.id.llShuaxin).performClick();
        assertEquals("本次刷新将消耗5积分", dialogText());
        confirm();
        toast("刷新成功");
        assertEquals("85", company().get("integral"));

        row(list(page, 1), R.id.tvTitle, "测试工程师47").performClick();
        Activity detail = next(main);
        waitFor(() -> text(detail, R.id.tvTitle).equals("测试工程师47"));
        assertEquals("5~10k", text(detail, R.id.tvPrice));
        detail.findViewById(R.id.tvXiajia).performClick();
        assertEquals("确定下架职位?", dialogText());
        confirm();
        toast("已下架");
        waitFor(detail::isFinishing);
        assertEquals("3", p.get("status"));

        reenter();
        View card = row(list(page, 3), R.id.tvTitle, "测试工程师47");
        assertEquals("重新上架", text(card, R.id.tvBianji));
        card.findViewById(R.id.llBianji).performClick();
        assertEquals("确定重新上架?", dialogText());
        confirm();
        toast("已重新上架");
        assertEquals("1", p.get("status"));
        waitFor(() -> !rows(list(page, 3), R.id.tvTitle).contains("测试工程师47"));
    }

    @Test
    public void job47_pendingPositionIsCancelledAndRejectedPartTimeOneIsEditedBackIntoReview() {
        shop("13800047002", true);
        String pending = post("待审47", "1");
        server.store.find("position", "id", pending).put("status", "0");
        Map<String, Object> rejected = server.store.find("position", "id", (String) api("savePosition", "companyId", pref("companyId"),
                "positionType", "0", "name", "被拒47", "content", "发传单", "categoryId", "31", "experience", "5", "education", "7",
                "settlement", "0", "salaryId", "1", "salaryPackage", "0", "sex", "2", "provinceCityDistrict", "山东省/潍坊市/奎文区",
                "detail", "一路", "count", "2", "workTime", "09:00-12:00", "endDate", "2030-01-01", "mailbox", "hr47@example.com",
                "phone", "13800047002", "isAccept", "1").get("positionId"));
        rejected.put("status", "2");
        MainActivity main = main();
        ShopPositionFra page = tab(main, 1);

        row(list(page, 0), R.id.tvTitle, "待审47").findViewById(R.id.llQuxiao).performClick();
        assertEquals("确定取消发布？", dialogText());
        confirm();
        toast("已取消发布");
        assertNull(server.store.find("position", "id", pending));
        waitFor(() -> !rows(list(page, 0), R.id.tvTitle).contains("待审47"));

        // A rejected position is edited through the three prefilled steps without entering anything again.
        main.findViewById(R.id.llJianzhiTV).performClick();
        View card = row(list(page, 2), R.id.tvTitle, "被拒47");
        assertEquals("重新编辑", text(card, R.id.tvBianji));
        card.findViewById(R.id.llBianji).performClick();
        Activity one = next(main);
        waitFor(() -> text(one, R.id.etName).equals("被拒47"));
        type(one, R.id.etName, "改过47");
        one.findViewById(R.id.tvXiayibu).performClick();
        Activity two = next(one);
        waitFor(() -> text(two, R.id.etRenshu).equals("2"));
        assertEquals(Arrays.asList("不限", "不限", "日结", "不限"), Arrays.asList(text(two, R.id.tvJingyan), text(two, R.id.tvXueli),
                text(two, R.id.tvJiesuan), text(two, R.id.tvXingbie)));
        two.findViewById(R.id.tvXiayibu).performClick();
        Activity three = next(two);
        waitFor(() -> text(three, R.id.etEmail).equals("hr47@example.com"));
        three.findViewById(R.id.llXiayibu).performClick();
        toast("修改成功");
        assertEquals(Arrays.asList("改过47", "1", "2", Arrays.asList("09:00-12:00")), Arrays.asList(rejected.get("name"),
                rejected.get("status"), rejected.get("sex"), rejected.get("workTime")));
        assertEquals("80", company().get("integral"));
    }
}
