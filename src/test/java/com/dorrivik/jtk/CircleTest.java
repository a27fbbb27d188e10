/*
 * Drives the seeker's circle tab in MainActivity against the in-process test server. Companies,
 * live rooms, groups and a home ad are seeded into the server store or through api calls. The tab
 * is opened and paged in full, and a company's card is found by its title. card() stores the
 * activity controller and the tab fragment in fields, and the tests then use them to follow clicks
 * into started screens, the live audience screen and the group-list dialog. The home-ad test
 * removes its ad row in a finally block so the row does not outlive that test.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.live.showlive.ShowLiveAudienceActivity;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import server.Store;

/** Jobs 21-23: the circle tab's companies, their live rooms and chat groups. */
public class CircleTest extends ListsBase {

    /**
     * Set by card() and read by the tests after it returns, so card() must run before either field
     * is used.
     */
    private Fragment circle;
    private ActivityController<MainActivity> main;

    /** The circle tab of a signed-in seeker with every company loaded; returns the named card. */
    private View card(String phone, String name) {
        // Signing in comes before MainActivity is built, so the screen starts with the seeker's
        // session.
        seeker(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 3 of the main tabs is the circle tab.
        circle = tab(main.get(), 3);
        RecyclerView cards = circle.getView().findViewById(R.id.recyclerView);
        // Pulls every page of companyList, so a card past the first page, as in job21, is in the
        // list before the title search.
        loadAll(circle.getView().findViewById(R.id.smart), "companyList");
        // indexOf gives -1 when no card has that title, and that -1 is what row() then receives.
        return row(cards, texts(cards, R.id.tvTitle).indexOf(name));
    }

    @Test
    public void job21_companyCardsPageAndOpenTheCompany() {
        // More companies than one page holds.
        for (int i = 10; Integer.parseInt((String) api("companyList", "pageSize", "10").get("totalCount")) <= 10; i++) {
            company("138000021" + i, "t2二一填充" + i);
        }
        // Created after the fillers, with one position that the detail screen must list.
        String c = company("13800002101", "t2二一公司");
        position(c, "1", "t2二一岗", "山东省/潍坊市/奎文区");
        View card = card("13800002102", "t2二一公司");
        // A company with no live room and no group shows neither zhiboTV nor qunliaoTV on its
        // card.
        assertEquals(View.GONE, card.findViewById(R.id.zhiboTV).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.qunliaoTV).getVisibility());

        card.performClick();
        // next() follows the activity the click started, here the company detail.
        TitleActivity detail = next(circle.getActivity());
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvShopName).equals("t2二一公司"));
        assertEquals(List.of("t2二一岗"), texts(detail.findViewById(R.id.recyclerView), R.id.tvTitle));
    }

    @Test
    public void job22_liveRoomsOfACompanyOpenTheAudienceScreen() {
        String c = company("13800002201", "t2二二公司");
        // Both rooms differ only in name, room id, URLs and liveStatus, so the forbid room's
        // absence below comes from its status alone.
        server.store.insert("liveRoom", Store.row("companyId", c, "name", "t2直播间", "cover", "", "roomId", 2201,
                "videoUrl", "rtmp://t2/2201", "pushUrl", "", "anchor", "t2主播", "liveStatus", "active"));
        server.store.insert("liveRoom", Store.row("companyId", c, "name", "t2禁播间", "cover", "", "roomId", 2202,
                "videoUrl", "rtmp://t2/2202", "pushUrl", "", "anchor", "t2主播", "liveStatus", "forbid"));
        View card = card("13800002202", "t2二二公司");
        // With an active room present, the tab shows its live strip.
        assertEquals(View.VISIBLE, circle.getView().findViewById(R.id.liveRecyclerView).getVisibility());

        card.findViewById(R.id.zhiboTV).performClick();
        TitleActivity rooms = next(circle.getActivity());
        RecyclerView grid = rooms.findViewById(R.id.recyclerView);
        // The room grid fills asynchronously; asserting before items arrive would see an empty
        // list.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(List.of("t2直播间"), texts(grid, R.id.titleView));
        row(grid, 0).findViewById(R.id.imgRIV).performClick();
        ShowLiveAudienceActivity live = next(rooms);
        assertEquals("t2直播间", text(live.getWindow().getDecorView(), R.id.tvRoomTitle));
        // The room id travels as the group_id extra and videoUrl as play_url.
        assertEquals(2201, live.getIntent().getIntExtra("group_id", 0));
        assertEquals("rtmp://t2/2201", live.getIntent().getStringExtra("play_url"));

        // 更多: every room on line, a forbidden one left out.
        circle.getView().findViewById(R.id.moreBtn).performClick();
        // The online list is paged, so all its pages are loaded before checking that the forbid
        // room is missing.
        TitleActivity online = next(circle.getActivity());
        loadAll(online.findViewById(R.id.smart), "onlineList");
        List<String> all = texts(online.findViewById(R.id.recyclerView), R.id.titleView);
        assertTrue(all.contains("t2直播间") && !all.contains("t2禁播间"));
    }

    @Test
    public void job23_groupChatJoinsOnceAndOpensTheChatEachTime() {
        String c = company("13800002301", "t2二三公司");
        // Registers the group for the company through the server's saveGroup endpoint.
        api("saveGroup", "companyId", c, "groupId", "@TGS#t2g23", "groupOwn", "", "name", "t2招聘群", "groupType", "Meeting");
        // The seeker's IM session, as signing in opens it.
        V2TIMCallback none = new V2TIMCallback() {
            public void onSuccess() {
            }

            public void onError(int code, String desc) {
            }
        };
        V2TIMManager.getInstance().login(seeker("13800002302"), "", none);
        View card = card("13800002302", "t2二三公司");
        // Two rounds: the first tap lists 0 members and joins, so the second lists 1. The chat
        // must open on both taps.
        for (String members : new String[]{"人数：0", "人数：1"}) {
            // Clears TUICore's last chat request so that the Bundle read below can only come from
            // this round's tap.
            ReflectionHelpers.setStaticField(TUICore.class, "sParam", null);
            card.findViewById(R.id.qunliaoTV).performClick();
            // The dialog is added under this tag on the tab's child fragment manager, possibly
            // after a server round trip, so it is awaited.
            waitFor(() -> circle.getChildFragmentManager().findFragmentByTag("QunliaoDialog") != null);
            DialogFragment dialog = (DialogFragment) circle.getChildFragmentManager().findFragmentByTag("QunliaoDialog");
            RecyclerView groups = dialog.getView().findViewById(R.id.recycler);
            assertEquals(List.of("t2招聘群"), texts(groups, R.id.groupNameTV));
            assertEquals(List.of(members), texts(groups, R.id.groupNumberTV));
            clickRow(groups, 0);
            Bundle chat = ReflectionHelpers.getStaticField(TUICore.class, "sParam");
            assertEquals("@TGS#t2g23", chat.getString("chatId"));
            // 2 is the chatType this tap passes to TUICore.
            assertEquals(2, chat.getInt("chatType"));
            // Picking a group dismisses the dialog; the next round needs it gone before tapping
            // again.
            waitFor(() -> circle.getChildFragmentManager().findFragmentByTag("QunliaoDialog") == null);
        }
        // A rotation while the group list is open closes it.
        card.findViewById(R.id.qunliaoTV).performClick();
        waitFor(() -> circle.getChildFragmentManager().findFragmentByTag("QunliaoDialog") != null);
        // After recreate the old fragment belongs to the destroyed activity, so the circle tab is
        // looked up again on the new one.
        main.recreate();
        waitFor(() -> tab(main.get(), 3).getChildFragmentManager().findFragmentByTag("QunliaoDialog") == null);
        V2TIMManager.getInstance().logout(none);
    }

    @Test
    public void job22_homeAdOfTypeTwoOpensItsLiveRoom() {
        // adType 2 makes the home ad open a live room, here roomId 2203.
        Map<String, Object> ad = server.store.insert("ad", Store.row("id", "t2ad", "cover", "", "adType", "2", "videoUrl", "",
                "link", "", "name", "t2广告直播", "anchor", "t2主播", "roomId", 2203));
        try {
            seeker("13800002203");
            // A local controller that hides the field; this test does not go through card().
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> tab(main.get(), 0).getChildFragmentManager().findFragmentByTag("GuangGao") != null);
            // A rotation recreates the screen with the dialog; the new home asks for the ad again.
            main.recreate();
            // Fetched after recreate, because the earlier home fragment belongs to the destroyed
            // activity.
            Fragment home = tab(main.get(), 0);
            // The dialog's view is created after the fragment is added, so both are awaited before
            // the click.
            waitFor(() -> home.getChildFragmentManager().findFragmentByTag("GuangGao") != null
                    && home.getChildFragmentManager().findFragmentByTag("GuangGao").getView() != null);
            ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("GuangGao")).getView().findViewById(R.id.guanggaoIV).performClick();
            ShowLiveAudienceActivity live = next(home.getActivity());
            assertEquals("t2广告直播", text(live.getWindow().getDecorView(), R.id.tvRoomTitle));
            assertEquals(2203, live.getIntent().getIntExtra("group_id", 0));
        } finally {
            // Takes out the same map that was inserted, so the ad stays out of the shared store
            // for other tests.
            server.store.table("ad").remove(ad);
        }
    }
}
