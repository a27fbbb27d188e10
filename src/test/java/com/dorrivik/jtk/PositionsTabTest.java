package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 13: the positions tab (RecruitmentUserFra) with its type tabs, paging, keyword, area and filter screen. */
public class PositionsTabTest extends ListsBase {

    private static View page(String phone, String city) {
        seeker(phone);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "city", city);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = tab(main, 1);
        return tab.getView();
    }

    @Test
    public void job13_pagesSwitchesTypeAndSearches() {
        String c = company("13800001301", "t2一三公司");
        List<String> partTime = new ArrayList<>();
        for (int i = 1; i <= 12; i++) partTime.add(0, "t2兼职" + i);
        for (int i = 1; i <= 12; i++) position(c, "0", "t2兼职" + i, "t2省/t2城13a/t2区");
        position(c, "1", "t2全职", "t2省/t2城13a/t2区");

        View page = page("13800001302", "t2城13a");
        RecyclerView list = page.findViewById(R.id.ryZhiwei);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(partTime.subList(0, 10), texts(list, R.id.tvTitle));
        pull(page.findViewById(R.id.smart), true);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(partTime, texts(list, R.id.tvTitle));

        page.findViewById(R.id.tvQuanzhi).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("t2全职"), texts(list, R.id.tvTitle));

        page.findViewById(R.id.tvJianzhi).performClick();
        EditText search = page.findViewById(R.id.etSearch);
        search.setText("t2兼职1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(List.of("t2兼职12", "t2兼职11", "t2兼职10", "t2兼职1"), texts(list, R.id.tvTitle));
    }

    @Test
    public void job13_filterScreenNarrowsByEducationAndNeedsOne() {
        String c = company("13800001303", "t2一三筛选");
        position(c, "0", "t2本科岗", "t2省/t2城13b/t2区", "education", "4");
        position(c, "0", "t2初中岗", "t2省/t2城13b/t2区", "education", "0");
        position(c, "0", "t2学历不限岗", "t2省/t2城13b/t2区");
        View page = page("13800001304", "t2城13b");
        RecyclerView list = page.findViewById(R.id.ryZhiwei);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        MainActivity main = (MainActivity) page.getContext();

        page.findViewById(R.id.tvShaixuan).performClick();
        forResult(main, (TitleActivity act) -> {
            clickRow(act.findViewById(R.id.ryXueli), 5);
            act.findViewById(R.id.tvQueding).performClick();
        });
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("t2学历不限岗", "t2本科岗"), texts(list, R.id.tvTitle));

        // 不限 again (sent as code "7") leaves nothing out.
        page.findViewById(R.id.tvShaixuan).performClick();
        forResult(main, (TitleActivity act) -> {
            clickRow(act.findViewById(R.id.ryXueli), 0);
            act.findViewById(R.id.tvQueding).performClick();
        });
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        page.findViewById(R.id.tvShaixuan).performClick();
        TitleActivity screen = forResult(main, (TitleActivity act) -> {
            act.findViewById(R.id.tvChongzhi).performClick();
            act.findViewById(R.id.tvQueding).performClick();
        });
        assertEquals("学历要求最少选择一个!", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void job13_areaPopupNarrowsToTheDistrict() {
        String c = company("13800001305", "t2一三区域");
        position(c, "0", "t2奎文岗", "山东省/潍坊市/奎文区");
        position(c, "0", "t2寿光岗", "山东省/潍坊市/寿光市");
        View page = page("13800001306", "潍坊市");
        RecyclerView list = page.findViewById(R.id.ryZhiwei);
        waitFor(() -> texts(list, R.id.tvTitle).contains("t2寿光岗"));

        page.findViewById(R.id.tvQuyu).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickRow(popup.findViewById(R.id.recyclerView), 4);
        assertEquals("奎文区", ((TextView) page.findViewById(R.id.tvQuyu)).getText().toString());
        waitFor(() -> !texts(list, R.id.tvTitle).contains("t2寿光岗"));
        assertTrue(texts(list, R.id.tvTitle).contains("t2奎文岗"));
    }
}
