/*
 * Tests the first-run guide. GuideActivity stores the chosen work type in shared preferences and
 * opens Guide1Activity. Guide1Activity shows the server's categories as tags, saves the tapped tag
 * as an anonymous preference whose id becomes the local "uuid", and goes to login. Guide2Activity
 * requires an industry and then a post before it saves a preference and opens the main screen.
 * Assertions read both the saved preference values and the rows of server.store, waiting for
 * asynchronous replies with waitFor.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.bean.CategoryBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.Guide1Activity;
import com.dorrivik.jtk.ui.activity.Guide2Activity;
import com.dorrivik.jtk.ui.activity.GuideActivity;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.component.SQLFlowLayout;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 1: the first-run guide (GuideActivity → Guide1Activity, or Guide2Activity's two lists). */
public class GuideTest extends AppTest {

    @Test
    public void fullTimeIsStoredAndGuide1Follows() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Part-time is tapped first and full-time second, so the stored "Q" shows that the last
        // choice wins.
        guide.findViewById(R.id.jianzhiTV).performClick();
        guide.findViewById(R.id.quanzhiTV).performClick();
        guide.findViewById(R.id.submitTV).performClick();

        assertEquals("Q", SharePrefUtil.getString(guide, "TYPE", ""));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(Guide1Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTappedTagIsStoredOnTheServerAndFirstRunGoesToLogin() {
        // TYPE must be stored before the activity is built, because it selects which category tree
        // the guide requests.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "TYPE", "J");
        Guide1Activity guide = Robolectric.buildActivity(Guide1Activity.class).setup().get();
        SQLFlowLayout tags = guide.findViewById(R.id.sqlFlowLayout);
        // The tags arrive from the server asynchronously, so the flow layout starts empty.
        waitFor(() -> tags.getChildCount() > 0);

        // The tags are the server's second-level categories of the part-time tree ("J" is sent as 2).
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) shown.add(((TextView) tags.getChildAt(i)).getText().toString());
        List<String> leaves = new ArrayList<>();
        // Expected tags are the store's categories of type "0" that have a parent other than "0",
        // kept in store order, because assertEquals on lists also compares order.
        for (Map<String, Object> c : server.store.where("category", c -> "0".equals(c.get("type")) && !"0".equals(c.get("parentId")))) {
            leaves.add((String) c.get("name"));
        }
        assertEquals(leaves, shown);

        // Each tag view carries its Category as its view tag; it is read before the click so its
        // id and parent id can be matched with the saved row.
        CategoryBean.Category tag = (CategoryBean.Category) tags.getChildAt(0).getTag();
        tags.getChildAt(0).performClick();
        waitFor(guide::isFinishing);
        // The server's anonymous preference holds the tag as twoIds and its parent as oneIds, and
        // its row id is kept on the device as "uuid".
        Map<String, Object> saved = server.store.find("anonPreference", "twoIds", tag.getId());
        assertEquals(tag.getParentId(), saved.get("oneIds"));
        assertEquals(saved.get("id"), SharePrefUtil.getString(guide, "uuid", ""));
        assertEquals("0", SharePrefUtil.getString(guide, "loginstate", ""));
        Intent next = shadowOf(guide).getNextStartedActivity();
        // Login opens as a TitleActivity whose FRAGMENT extra names LoginUserFra.
        assertEquals(LoginUserFra.class, next.getSerializableExtra(TitleActivity.FRAGMENT));

        // The home shows this device's choice (by its "uuid"), not one another device chose later.
        api("selectPreference", "positionType", "1", "oneIds", "2", "twoIds", "21");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView post = tab(main, 0).getView().findViewById(R.id.tuijianGangweiTV);
        // The home's recommended-post label must show the tag chosen on this device, even though a
        // later preference was saved just before.
        waitFor(() -> tag.getName().contentEquals(post.getText()));
    }

    @Test
    public void guide2NeedsIndustryAndPostThenGoesToMainAfterFirstRun() {
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "TYPE", "Q");
        // loginstate "0" marks the run after the first, so the guide ends on the main screen
        // rather than at login.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "loginstate", "0");
        Guide1Activity from = Robolectric.buildActivity(Guide1Activity.class).setup().get();
        ActivitySwitcher.startFragment(from, Guide2Activity.class);
        // The started Guide2Activity is reached as a TitleActivity through the intent `from`
        // started.
        TitleActivity act = next(from);
        RecyclerView industries = act.findViewById(R.id.recyclerView);
        RecyclerView posts = act.findViewById(R.id.recyclerView1);
        waitFor(() -> industries.getAdapter().getItemCount() > 0);

        // Submitting with nothing chosen asks for an industry; once an industry is chosen it asks
        // for a post.
        act.findViewById(R.id.submitTV).performClick();
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
        clickRow(industries, 0);
        act.findViewById(R.id.submitTV).performClick();
        assertEquals("请选择岗位", ShadowToast.getTextOfLatestToast());
        // Choosing an industry fills the post list, which is why a post row exists for clickRow.
        assertTrue(posts.getAdapter().getItemCount() > 0);
        clickRow(posts, 0);
        // Another industry drops the post picked under the first one.
        clickRow(industries, 1);
        act.findViewById(R.id.submitTV).performClick();
        // After the industry changes, the post chosen earlier no longer counts, so submit asks for
        // a post again.
        assertEquals("请选择岗位", ShadowToast.getTextOfLatestToast());
        clickRow(posts, 0);
        act.findViewById(R.id.submitTV).performClick();

        waitFor(act::isFinishing);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        List<Map<String, Object>> saved = server.store.table("anonPreference");
        // The newest anonymous preference row records the second industry and the first post under
        // it.
        assertEquals("1", saved.get(saved.size() - 1).get("positionType"));
        assertEquals("2", saved.get(saved.size() - 1).get("oneIds"));
        assertEquals("21", saved.get(saved.size() - 1).get("twoIds"));

        // Leaving before the reply comes: the reply finds the screen gone and changes nothing here.
        String uuid = SharePrefUtil.getString(from, "uuid", "");
        int count = saved.size();
        ActivitySwitcher.startFragment(from, Guide2Activity.class);
        // The started intent is built into its own controller so the test can pause, stop and
        // destroy that activity itself.
        ActivityController<TitleActivity> left = Robolectric.buildActivity(TitleActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        RecyclerView again = left.get().findViewById(R.id.recyclerView);
        waitFor(() -> again.getAdapter().getItemCount() > 0);
        clickRow(again, 0);
        clickRow(left.get().findViewById(R.id.recyclerView1), 0);
        left.get().findViewById(R.id.submitTV).performClick();
        // The activity is destroyed before the reply arrives; waiting until the store grows shows
        // the request still reached the server, yet the local "uuid" stays as it was.
        left.pause().stop().destroy();
        waitFor(() -> server.store.table("anonPreference").size() > count);
        assertEquals(uuid, SharePrefUtil.getString(from, "uuid", ""));
    }
}
