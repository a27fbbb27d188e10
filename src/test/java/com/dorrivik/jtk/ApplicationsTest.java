/*
 * Checks a seeker's own position applications in the list and in the detail. applied sets up a
 * company and a signed-in seeker with a resume, then makes one application per name through the
 * backend replacement. It returns the application ids in name order. The tests cancel from the
 * detail or from a list row and hire through the company's refuseOrHire call. They then compare
 * the shown state with the stored status, where "1" is hired and "3" is cancelled.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.RecruitmentDetailFra;

import org.junit.Test;

/** Job 33: 求职详情 (MineQiuzhiFra → MineQiuzhiItemFra → MineQiuzhiItemDetailFra), position applications. */
public class ApplicationsTest extends MinePages {

    /** A seeker (signed in, with a resume) who applied to a new full-time position of each name; the application ids. */
    private static String[] applied(String phone, String companyPhone, String... names) {
        String cid = company(companyPhone);
        String uid = seeker(phone);
        api("saveResume", "uid", uid, "jobSearchingStatus", "0", "workNature", "2");
        String[] ids = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // positionType "1" is full time; salaryPackage "2" shows as "5~10k", and the district
            // path shows its city 潍坊市 as the site.
            Object pid = api("savePosition", "companyId", cid, "positionType", "1", "name", names[i], "categoryId", "11",
                    "salaryPackage", "2", "provinceCityDistrict", "山东省/潍坊市/奎文区", "welfares", "五险一金").get("positionId");
            ids[i] = (String) api("signupPosition", "uid", uid, "positionId", pid).get("positionApplyId");
        }
        return ids;
    }

    private static String status(String applyId) {
        return (String) row("positionApply", applyId).get("status");
    }

    /**
     * Hires as the company that owns the application's position, reached through the stored
     * positionId; a result of "0" means the server accepted it.
     */
    private static void hire(String applyId) {
        String cid = (String) row("position", row("positionApply", applyId).get("positionId")).get("companyId");
        assertEquals("0", api("refuseOrHire", "uid", cid, "positionApplyId", applyId, "type", "1").get("result"));
    }

    @Test
    public void job33ApplicationIsCancelledInItsDetailAndAHireIsShown() {
        // ids[0] is 仓库管理员 and ids[1] is 叉车司机. The list shows the later application first, so 仓库管理员
        // is row 1.
        String[] ids = applied("13800003301", "13900003301", "仓库管理员", "叉车司机");
        TitleActivity list = open(mine(), R.id.tvQuanbu);
        RecyclerView all = tabList(list, "");
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("仓库管理员", text(inRow(all, 1, R.id.tvTitle)));
        assertEquals("已报名", text(inRow(all, 1, R.id.tvState)));
        assertEquals("5~10k", text(inRow(all, 1, R.id.tvPrice)));
        assertEquals("潍坊市", text(inRow(all, 1, R.id.tvSite)));

        clickRow(all, 1);
        TitleActivity detail = next(list);
        settle();
        assertEquals("当前状态：【报名中】", text(detail, R.id.tvZhungtai));
        detail.findViewById(R.id.tvQuxaioBaoming).performClick();
        confirm("确定取消报名");
        // Cancelling from the detail closes it and stores status "3" for ids[0].
        assertTrue(detail.isFinishing());
        assertEquals("3", status(ids[0]));

        hire(ids[1]);
        list = open(mine(), R.id.tvQuanbu);
        ((ViewGroup) ((ViewGroup) list.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2).performClick();
        settle();
        RecyclerView hired = tabList(list, "1");
        assertEquals(1, hired.getAdapter().getItemCount());
        assertEquals("已录用", text(inRow(hired, 0, R.id.tvState)));
        clickRow(hired, 0);
        detail = next(list);
        settle();
        assertEquals("当前状态：【已录用】", text(detail, R.id.tvZhungtai));
        // A hired application offers no cancel.
        assertEquals(View.GONE, detail.findViewById(R.id.tvQuxaioBaoming).getVisibility());
        detail.findViewById(R.id.tvZhiwei).performClick();
        // The 职位 link starts the position detail with the application's positionId.
        Intent position = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecruitmentDetailFra.class, position.getSerializableExtra(TitleActivity.FRAGMENT));
        assertEquals(row("positionApply", ids[1]).get("positionId"), position.getBundleExtra(TitleActivity.ARGS).getString("positionId"));
        // In the reopened screen's all list, 仓库管理员 (row 1) still shows as cancelled.
        assertEquals("已取消", text(inRow(tabList(list, ""), 1, R.id.tvState)));
    }

    @Test
    public void cancelFromTheListAndCancelRefusedOnceHired() {
        // ids[0] is 理货员 and ids[1] is 装卸工. The newest is shown first, so row 0 is 装卸工 and row 1 is
        // 理货员.
        String[] ids = applied("13800003302", "13900003302", "理货员", "装卸工");
        TitleActivity list = open(mine(), R.id.tvQuanbu);
        RecyclerView all = tabList(list, "");
        inRow(all, 0, R.id.tvQuxiao).performClick();
        confirm("确定取消报名");
        assertEquals("3", status(ids[1]));
        // The rows are read again after the cancel: row 0 keeps its place, shows 已取消 and hides its
        // cancel button.
        all = tabList(list, "");
        assertEquals("已取消", text(inRow(all, 0, R.id.tvState)));
        assertEquals(View.GONE, inRow(all, 0, R.id.tvQuxiao).getVisibility());

        clickRow(all, 1);
        TitleActivity detail = next(list);
        settle();
        // The hire lands on the server after the detail has loaded, so the detail still offers
        // cancel. The server then refuses the cancel with a toast, the detail stays open and the
        // status stays "1".
        hire(ids[0]);
        detail.findViewById(R.id.tvQuxaioBaoming).performClick();
        confirm("确定取消报名");
        assertEquals("当前状态不能取消报名", toast());
        assertFalse(detail.isFinishing());
        assertEquals("1", status(ids[0]));
    }
}
