/*
 * Exercises screens an enterprise user reaches from the mine tab: the company profile and its edit
 * form, the company's live rooms, group creation from contacts, and the unread-message badge. Each
 * test seeds rows in the test server's store, opens the screen, and follows started activities
 * with next(). Media are supplied by answering the PictureSelector request with a freshly written
 * file. One test swaps a server route to make the profile load fail and restores it afterwards.
 * Results are checked both on screen and in the stored rows.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.live.showlive.ShowLiveAnchorActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.GongsiDetailFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.XiugaiShopFra;
import com.dorrivik.jtk.ui.fragment.UserFra.MyLiveListFra;
import com.dorrivik.jtk.ui.fragment.VideoPlayFra;
import com.dorrivik.jtk.ui.fragment.main.ShopHomeMineUserFra;
import com.dorrivik.jtk.ui.im.TUIContactFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ApiServer;
import server.Store;

/** Jobs 56-59 from the enterprise mine tab: company profile, live rooms, an IM group, the unread badge. */
public class CompanyPagesTest extends EnterpriseTest {

    /** Answers the gallery the screen opens (after its permission check) with a new file picked. */
    private static void pick(TitleActivity act, String name) throws IOException {
        // Waits for the activity started with the chooser's request code; the selector config then
        // shows whether images or videos were asked for.
        Intent gallery = startedFor(act, PictureConfig.CHOOSE_REQUEST);
        assertEquals(name.endsWith(".png") ? PictureMimeType.ofImage() : PictureMimeType.ofVideo(), PictureSelectionConfig.getInstance().chooseMode);
        File file = new File(act.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 PNG for names ending in .png; any other name gets the five bytes of "video".
            if (name.endsWith(".png")) Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            else out.write("video".getBytes());
        }
        LocalMedia media = new LocalMedia();
        media.setAndroidQToPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(act).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // the gallery won't open twice within 800 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Also lets 850 ms of real time pass, 50 ms beyond the 800 ms window.
        long until = System.currentTimeMillis() + 850;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    // Job 56: the profile edit (logo, video, introduction) is what the profile shows next; with 3
    // images saved, 3 more may be picked.
    @Test
    public void job56_editedProfileIsWhatTheProfileShows() throws IOException {
        String companyId = enterprise("13800056001");
        // Three saved images, so row 3 of ryImage, tapped later, comes right after them and opens
        // the picker.
        row("company", companyId).put("images", new ArrayList<>(List.of("a.png", "b.png", "c.png")));
        // Granting storage and camera up front lets the screen pass its permission check and open
        // the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        mine("13800056001").getView().findViewById(R.id.llGongsi).performClick();
        ActivityController<TitleActivity> profile = Robolectric.buildActivity(TitleActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        TitleActivity detail = profile.get();
        assertEquals(GongsiDetailFra.class, screen(detail).getClass());
        waitText(detail, R.id.tvJieshao, "做软件");
        // No video is stored yet and face_first_set is hidden; it shows at the end once a video is
        // saved.
        assertEquals(View.GONE, detail.findViewById(R.id.face_first_set).getVisibility());

        // While the shop can't be loaded, a submit keeps what the server holds.
        Map<String, ApiServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        // Answers every companyInfo call with result 1 and a failure note, so the edit screen
        // cannot load the shop.
        ApiServer.Handler info = routes.put("companyInfo", r -> Store.row("result", "1", "resultNote", "加载失败"));
        try {
            click(detail, R.id.tvXiugaigongsi);
            TitleActivity unloaded = next(detail);
            waitFor(() -> true);
            click(unloaded, R.id.tvTijiao);
            waitFor(() -> true);
            // A submit from the unloaded form leaves the three stored images as they were.
            assertEquals(List.of("a.png", "b.png", "c.png"), row("company", companyId).get("images"));
        } finally {
            routes.put("companyInfo", info);
        }

        click(detail, R.id.tvXiugaigongsi);
        TitleActivity edit = next(detail);
        assertEquals(XiugaiShopFra.class, screen(edit).getClass());
        waitText(edit, R.id.etContent, "做软件");
        // Each upload adds one entry to the store's files, so the video and the logo raise the
        // count by 2.
        int files = server.store.files.size();
        click(edit, R.id.riShiPin);
        pick(edit, "intro.mp4");
        click(edit, R.id.riLogo);
        pick(edit, "logo.png");
        waitFor(() -> server.store.files.size() == files + 2 && edit.findViewById(R.id.videoImageIV).getVisibility() == View.VISIBLE);
        // Row 3 follows the three saved images; the picker opened from it allows 3.
        clickRow(edit.findViewById(R.id.ryImage), 3);
        startedFor(edit, PictureConfig.CHOOSE_REQUEST);
        assertEquals(3, PictureSelectionConfig.getInstance().maxSelectNum);
        ((EditText) edit.findViewById(R.id.etContent)).setText("新的介绍");
        // Tapping the preview opens VideoPlayFra with the uploaded video's URL, which is then
        // compared with the stored video.
        click(edit, R.id.videoImageIV);
        TitleActivity video = next(edit);
        assertEquals(VideoPlayFra.class, screen(video).getClass());
        String videoUrl = screen(video).getArguments().getString("videoUrl");
        assertTrue(videoUrl.endsWith(".mp4"));

        click(edit, R.id.tvTijiao);
        waitFor(edit::isFinishing);
        // The toast is read after the screen finishes, following the submit's server reply.
        assertEquals("修改成功", toast());
        Map<String, Object> company = row("company", companyId);
        assertEquals(videoUrl, company.get("video"));
        assertTrue(((String) company.get("companyLogo")).endsWith(".png"));
        // Pausing and resuming makes the profile load again, so it shows the new introduction and
        // the video entry.
        profile.pause().resume();
        waitText(detail, R.id.tvJieshao, "新的介绍");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.face_first_set).getVisibility());
    }

    // Job 57: my live rooms; an idle room opens the anchor screen, a forbidden or live one says so.
    @Test
    public void job57_liveRoomsByStatus() {
        String companyId = enterprise("13800057001");
        // Holds the store's lock while inserting. The insert order fixes the list rows checked
        // below: 0 inactive, 1 forbid, 2 active.
        synchronized (server.store) {
            server.store.insert("liveRoom", Store.row("companyId", companyId, "name", "招聘直播", "pushUrl", "rtmp://push/7",
                    "roomId", 7001, "liveStatus", "inactive"));
            server.store.insert("liveRoom", Store.row("companyId", companyId, "name", "禁用间", "roomId", 7002, "liveStatus", "forbid"));
            server.store.insert("liveRoom", Store.row("companyId", companyId, "name", "直播间", "roomId", 7003, "liveStatus", "active"));
        }
        TitleActivity lives = fromMine("13800057001", R.id.llZhibo);
        assertEquals(MyLiveListFra.class, screen(lives).getClass());
        RecyclerView list = lives.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // An inactive room shows as 未开播.
        assertEquals("未开播", rowText(list, 0, R.id.tvState));
        clickRow(list, 1);
        assertEquals("直播间被禁用", toast());
        clickRow(list, 2);
        assertEquals("正在直播中", toast());
        // Only the inactive room opens the anchor screen, which carries its name and room number
        // 7001.
        clickRow(list, 0);
        ShowLiveAnchorActivity anchor = next(lives);
        assertEquals("招聘直播", text(anchor, R.id.tvName));
        assertEquals("直播间号：7001", text(anchor, R.id.tvGroupId));
    }

    // Job 58: the contacts page's 创建群聊 opens AddGroupDialog, which makes the IM group and saves it.
    @Test
    public void job58_createAGroupFromContacts() {
        String companyId = enterprise("13800058001");
        TitleActivity contacts = fromMine("13800058001", R.id.llTongxunlu);
        assertEquals(TUIContactFragment.class, screen(contacts).getClass());
        assertEquals("创建群聊", text(contacts, R.id.navi_right));
        click(contacts, R.id.navi_right);
        // Runs the posted work so the dialog has been added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen(contacts).getChildFragmentManager().findFragmentByTag("AddGroupDialog");
        assertTrue(dialog.getDialog().isShowing());
        View view = dialog.getView();
        // An empty name is refused with a toast before anything is created.
        view.findViewById(R.id.createGroupTV).performClick();
        assertEquals("请输入群名称", toast());
        ((EditText) view.findViewById(R.id.groupTitleET)).setText("七号群");
        view.findViewById(R.id.createGroupTV).performClick();
        // Success is reported asynchronously, so the toast is awaited.
        waitFor(() -> "创建成功".equals(toast()));
        Map<String, Object> group = server.store.find("group", "companyId", companyId);
        assertEquals("七号群", group.get("name"));
        assertEquals("Meeting", group.get("groupType"));
        // The owner is the signed-in uid from preferences, and groupType is Meeting.
        assertEquals(SharePrefUtil.getString(contacts, "uid", ""), group.get("groupOwn"));
        assertTrue(((String) group.get("groupId")).startsWith("@TGS#2"));
        shadowOf(Looper.getMainLooper()).idle();
        // After creating the group, the dialog removes itself.
        assertFalse(dialog.isAdded());
    }

    // Job 59: a JPush message marks an unread message and the mine page shows its badge at once;
    // opening the messages clears it.
    @Test
    public void job59_pushShowsTheUnreadBadge() {
        enterprise("13800059001");
        ShopHomeMineUserFra mine = mine("13800059001");
        View badge = mine.getView().findViewById(R.id.tvUnreadCount);
        assertEquals(View.GONE, badge.getVisibility());
        // The action, category and package address the broadcast to the app's JPush receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory("com.dorrivik.jtk").setPackage("com.dorrivik.jtk").putExtra("cn.jpush.android.MESSAGE", "您有新的报名"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver stores the unread count under message_num, and the mine page shows the
        // badge without being reopened.
        assertEquals("1", SharePrefUtil.getString(mine.getContext(), "message_num", ""));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Opening the messages and resuming main clears the count, and the badge hides again.
        mine.getView().findViewById(R.id.imMessage).performClick();
        main.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
