/*
 * Robolectric tests of the positions tab in the main screen. Each test seeds a company and its
 * positions on the test server. It then opens the main activity as a seeker in a city of its own
 * and waits on the tab's RecyclerView until the server's answers arrive. The open helper sets the
 * shared main, page and list fields that filter and every later step read, so it must run first.
 * The tests cover paging, the part-time and full-time types, the post popup, keyword search, the
 * education and settlement filter screen, and the area popup.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 13: the positions tab (RecruitmentUserFra) with its type tabs, paging, keyword, area and filter screen. */
public class PositionsTabTest extends ListsBase {

    /**
     * Set by open and shared with filter and the tab switches; null until open has run.
     */
    private MainActivity main;
    private View page;
    private RecyclerView list;

    /**
     * Passes the phone and a "city" extra to main, then keeps tab 1's view and its position list.
     * Each test uses its own city name, so only that test's seeded positions show.
     */
    private void open(String phone, String city) {
        main = main(phone, "city", city);
        page = tab(main, 1).getView();
        list = page.findViewById(R.id.ryZhiwei);
    }

    /** 筛选 → ScreenFra: taps these education rows (none: confirms as it opens), then 确定. */
    private TitleActivity filter(boolean reset, int... rows) {
        // The tap starts the filter screen, and forResult runs the lambda on that screen. With
        // reset, tvChongzhi is tapped before the rows, and the rows are clicked in the order
        // given. The screen is returned so a caller can check that it stayed open.
        page.findViewById(R.id.tvShaixuan).performClick();
        return forResult(main, (TitleActivity act) -> {
            if (reset) act.findViewById(R.id.tvChongzhi).performClick();
            for (int row : rows) clickRow(act.findViewById(R.id.ryXueli), row);
            act.findViewById(R.id.tvQueding).performClick();
        });
    }

    @Test
    public void job13_pagesSwitchesTypeAndSearches() {
        String c = company("13800001301", "t2一三公司");
        List<String> partTime = new ArrayList<>();
        // Inserting at index 0 leaves the list newest first, t2兼职12 down to t2兼职1, which is the
        // order the tab shows.
        for (int i = 1; i <= 12; i++) partTime.add(0, "t2兼职" + i);
        for (int i = 1; i <= 12; i++) position(c, "0", "t2兼职" + i, "t2省/t2城13a/t2区");
        // A single type "1" position gives the full-time tab exactly one row.
        position(c, "1", "t2全职", "t2省/t2城13a/t2区");
        open("13800001302", "t2城13a");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The first page holds 10 of the 12, so the expected titles run from t2兼职12 down to t2兼职3.
        assertEquals(partTime.subList(0, 10), texts(list, R.id.tvTitle));
        // Pulling up loads the next page, which adds the remaining two for a total of 12.
        pullUp(page.findViewById(R.id.smart));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(partTime, texts(list, R.id.tvTitle));
        // Back from another tab: the first page again, nothing twice.
        tab(main, 0);
        tab(main, 1);
        // The wait ends once the count is no longer 12. The assert then shows the reload replaced
        // the rows instead of appending to them.
        waitFor(() -> list.getAdapter().getItemCount() != 12);
        assertEquals(partTime.subList(0, 10), texts(list, R.id.tvTitle));

        // tvQuanzhi switches the list to type "1", where only t2全职 matches.
        page.findViewById(R.id.tvQuanzhi).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("t2全职"), texts(list, R.id.tvTitle));
        // The 职位 popup offers the full-time industries now.
        page.findViewById(R.id.tvZhiwei).performClick();
        View posts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(List.of("技术", "销售"), texts(posts.findViewById(R.id.ryOne), R.id.tvTitle));
        // A post of the first industry, then the one-post industry looked at and left: the popup opens again.
        clickRow(posts.findViewById(R.id.ryOne), 0);
        clickRow(posts.findViewById(R.id.ryTwo), 1);
        // An always-true wait only lets pending answers run before the popup is opened again.
        waitFor(() -> true); // its list answers before the next type's
        page.findViewById(R.id.tvZhiwei).performClick();
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second industry is chosen and ll_sell is tapped without choosing a post.
        clickRow(again.findViewById(R.id.ryOne), 1);
        again.findViewById(R.id.ll_sell).performClick();
        page.findViewById(R.id.tvZhiwei).performClick();
        View third = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The reopened popup still lists that industry's single post.
        assertEquals(1, ((RecyclerView) third.findViewById(R.id.ryTwo)).getAdapter().getItemCount());

        page.findViewById(R.id.tvJianzhi).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        EditText search = page.findViewById(R.id.etSearch);
        // The keyword matches t2兼职1 as well as t2兼职10, t2兼职11 and t2兼职12, which gives the four
        // rows shown newest first.
        search.setText("t2兼职1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(List.of("t2兼职12", "t2兼职11", "t2兼职10", "t2兼职1"), texts(list, R.id.tvTitle));
    }

    @Test
    public void job13_filterScreenNarrowsByEducationAndNeedsOne() {
        String c = company("13800001303", "t2一三筛选");
        // The four positions vary only in education ("4", "0" or none) and settlement ("0", "1" or
        // none), so each filter below removes a known set of rows.
        position(c, "0", "t2本科岗", "t2省/t2城13b/t2区", "education", "4", "settlement", "0");
        position(c, "0", "t2初中岗", "t2省/t2城13b/t2区", "education", "0");
        position(c, "0", "t2学历不限岗", "t2省/t2城13b/t2区");
        position(c, "0", "t2本科周结岗", "t2省/t2城13b/t2区", "education", "4", "settlement", "1");
        open("13800001304", "t2城13b");
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        // 本科 and 日结; reopened, the screen restores both (本科 alone, 结算 from "settlement") and 确定 keeps them.
        page.findViewById(R.id.tvShaixuan).performClick();
        forResult(main, (TitleActivity act) -> {
            // Row 5 of ryXueli and row 1 of ryJiesuan. The test expects these to keep the
            // education "4" post with settlement "0" and the post with no education, as the assert
            // shows.
            clickRow(act.findViewById(R.id.ryXueli), 5);
            clickRow(act.findViewById(R.id.ryJiesuan), 1);
            act.findViewById(R.id.tvQueding).performClick();
        });
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("t2学历不限岗", "t2本科岗"), texts(list, R.id.tvTitle));
        // Confirming with no taps sends the restored choices again, so the same two rows come
        // back.
        filter(false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("t2学历不限岗", "t2本科岗"), texts(list, R.id.tvTitle));
        // 不限 again (sent as code "7") leaves no education out.
        filter(false, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Reset then confirm leaves no education chosen, so 确定 is refused and the screen stays
        // open.
        TitleActivity screen = filter(true);
        assertEquals("学历要求最少选择一个!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void job13_areaPopupNarrowsToTheDistrict() {
        String c = company("13800001305", "t2一三区域");
        position(c, "0", "t2奎文岗", "山东省/潍坊市/奎文区");
        position(c, "0", "t2寿光岗", "山东省/潍坊市/寿光市");
        // The city is a real city name, so that both seeded districts fall inside it.
        open("13800001306", "潍坊市");
        // Waits on t2寿光岗 being present, so the later wait for its removal really tests the
        // district filter.
        waitFor(() -> texts(list, R.id.tvTitle).contains("t2寿光岗"));

        page.findViewById(R.id.tvQuyu).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 4 of the area popup is expected to be 奎文区, as the next line asserts.
        clickRow(popup.findViewById(R.id.recyclerView), 4);
        assertEquals("奎文区", text(page, R.id.tvQuyu));
        waitFor(() -> !texts(list, R.id.tvTitle).contains("t2寿光岗"));
        assertTrue(texts(list, R.id.tvTitle).contains("t2奎文岗"));
    }
}
