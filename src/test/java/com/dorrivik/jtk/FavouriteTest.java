/*
 * Tests favouriting a position, a task and a company from their detail screens, and checks that
 * each favourite appears on the matching page of the favourites screen, opens its detail again and
 * can be removed. Each test seeds data through server API calls and rows of server.store, drives
 * the screens, and waits on asynchronous replies with waitFor. The private helpers read the
 * favourite icon's resource id, switch the favourites pager and find the page's fragment by class,
 * and lay a list out so its first row exists.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.RecruitmentDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ShopDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ShoucangFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ShoucanggongsiFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ShoucangrenwuFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ShoucangzhiweifFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TaskDetailFra;
import com.dorrivik.jtk.ui.fragment.main.HomeMineUserFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: favouriting on the detail screens and the three pages of 我的收藏 (ShoucangFra). */
public class FavouriteTest extends WorkTest {

    /**
     * Robolectric's shadow reports the resource the ImageView's drawable was created from, so
     * tests compare it with R.mipmap ids to tell the favourited icon from the plain one.
     */
    private static int icon(TitleActivity act) {
        return shadowOf(((ImageView) act.findViewById(R.id.imShoucang)).getDrawable()).getCreatedFromResId();
    }

    /** The view of the favourites page of the given class, shown in ShoucangFra's pager. */
    private static View page(TitleActivity act, Class<? extends Fragment> cls, int index) {
        // The ViewPager's children come from the ShoucangFra's child fragment manager, so the
        // fragment is needed as well as the activity.
        ShoucangFra favourites = screen(act);
        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(index);
        // Idling the main looper lets the pager attach the selected page's fragment before the
        // child fragments are scanned; without it the page may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The index only selects the page; the fragment is picked by class, and an AssertionError
        // is thrown if no child fragment has that class.
        for (Fragment f : favourites.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + cls);
    }

    /** The view with the id in the first row, scrolled into view. */
    private static View row(RecyclerView list, int id) {
        // A RecyclerView binds rows only after measure and layout, so the list is laid out at
        // 720x1280 first; otherwise findViewHolderForAdapterPosition(0) can return null.
        list.scrollToPosition(0);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static String rowText(RecyclerView list, int id) {
        return ((TextView) row(list, id)).getText().toString();
    }

    @Test
    public void job18_aPositionFavouritedOnItsDetailIsListedUnderMineAndRemovedThere() {
        String uid = seeker("13800001801");
        String companyId = company("13800001802");
        server.store.find("company", "id", companyId).put("integral", "1000");
        // Ten favourites before it: the list pulls up to show all eleven.
        for (int i = 0; i < 10; i++) api("collectionOrCancel", "uid", uid, "type", "2", "cid", position(companyId, "店员" + i));
        String positionId = position(companyId, "奶茶店员1801");
        TitleActivity detail = open(RecruitmentDetailFra.class, "positionId", positionId).get();
        shows(detail, R.id.tvTitle, "奶茶店员1801");
        // Before any tap the position detail shows the plain icon, R.mipmap.shoucang.
        assertEquals(R.mipmap.shoucang, icon(detail));

        detail.findViewById(R.id.imShoucang).performClick();
        // The tap sends a request, and the icon changes only when the reply arrives, so the test
        // waits for yishoucang and then checks that the collection row belongs to the seeker.
        waitFor(() -> icon(detail) == R.mipmap.yishoucang);
        assertEquals(uid, server.store.find("collection", "cid", positionId).get("uid"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 of the main screen is the seeker's mine tab, whose llShoucang entry opens
        // ShoucangFra.
        HomeMineUserFra mine = tab(main, 4);
        mine.getView().findViewById(R.id.llShoucang).performClick();
        TitleActivity act = launch(started(main, ShoucangFra.class));
        View positions = page(act, ShoucangzhiweifFra.class, 0);
        RecyclerView list = positions.findViewById(R.id.xRecyclerView);
        // Eleven favourites, ten per page: the first load shows 10, and row 0 is the position
        // favourited last, so the list runs newest favourite first.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("奶茶店员1801", rowText(list, R.id.tvTitle));
        pullUp(positions.findViewById(R.id.refreshLayout));
        // Pulling up loads the second page, which adds the one remaining favourite: 10 + 1 = 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("100 - 150 元/天", rowText(list, R.id.tvPrice));

        // Tapping the row body opens the position detail with the favourite's position id as its
        // argument.
        row(list, R.id.llAll).performClick();
        assertEquals(positionId, arg(started(act, RecruitmentDetailFra.class), "positionId"));

        // The delete button does not cancel straight away; it opens a confirm dialog, and
        // tvDialogRight is its confirming button.
        row(list, R.id.tvShanchu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定取消收藏", ((TextView) confirm.findViewById(R.id.tvDialogMessage)).getText().toString());
        confirm.findViewById(R.id.tvDialogRight).performClick();
        // The list starts again at page 1, without the cancelled one.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // With the newest gone, row 0 is 店员9, the last of the ten earlier favourites.
        assertEquals("店员9", rowText(list, R.id.tvTitle));
        assertNull(server.store.find("collection", "cid", positionId));
    }

    /**
     * Position favourites are covered by the test above; this one checks task and company
     * favourites and the toggle back on the task detail.
     */
    @Test
    public void job18_taskAndCompanyFavouritesFillTheirPagesAndASecondTapUnfavourites() {
        seeker("13800001803");
        String companyId = company("13800001804");
        String projectId = project(companyId, "小程序开发1803");
        TitleActivity task = open(TaskDetailFra.class, "projectId", projectId).get();
        shows(task, R.id.tvTitle, "小程序开发1803");
        task.findViewById(R.id.imShoucang).performClick();
        // The task detail uses its own pair of icons: renwu_yishoucang when favourited,
        // task_shoucang when not.
        waitFor(() -> icon(task) == R.mipmap.renwu_yishoucang);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        TitleActivity shop = open(ShopDetailFra.class, "companyId", companyId).get();
        // Both the company name and the 收藏 label are awaited, so the detail has loaded before its
        // title-bar button is tapped.
        waitFor(() -> "收藏".equals(shop.right.getText().toString()) && "企业13800001804".equals(text(shop, R.id.tvShopName)));
        // The company is favourited through the title bar's right text, which reads 已收藏 once the
        // reply arrives.
        shop.right.performClick();
        waitFor(() -> "已收藏".equals(shop.right.getText().toString()));

        TitleActivity act = open(ShoucangFra.class).get();
        // Page 1 of the favourites pager holds task favourites and page 2 holds company
        // favourites; each has exactly the one entry added above.
        RecyclerView tasks = page(act, ShoucangrenwuFra.class, 1).findViewById(R.id.xRecyclerView);
        waitFor(() -> tasks.getAdapter().getItemCount() == 1);
        assertEquals("小程序开发1803", rowText(tasks, R.id.tvTitle));
        row(tasks, R.id.llAll).performClick();
        assertEquals(projectId, arg(started(act, TaskDetailFra.class), "projectId"));

        RecyclerView companies = page(act, ShoucanggongsiFra.class, 2).findViewById(R.id.xRecyclerView);
        waitFor(() -> companies.getAdapter().getItemCount() == 1);
        assertEquals("企业13800001804", rowText(companies, R.id.tvShopName));
        row(companies, R.id.llAll).performClick();
        assertEquals(companyId, arg(started(act, ShopDetailFra.class), "companyId"));

        // The task detail opened earlier is still live, so a second tap on the same icon cancels
        // the favourite and removes its collection row.
        task.findViewById(R.id.imShoucang).performClick();
        waitFor(() -> icon(task) == R.mipmap.task_shoucang);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.find("collection", "cid", projectId));
    }
}
