/*
 * Covers team verification and the my-team screen. The helpers act as the user: pick returns a
 * generated PNG as the gallery result and waits for the upload dialog to close, and location
 * drives the address picker and hands its result back by hand. smsCode requests a code and types
 * it in, and teamEntry opens the mine tab's team entry and checks which fragment it routes to. The
 * tests certify, view and edit a team, check the form and its locked states, and reopen a rejected
 * team.
 */
package com.dorrivik.jtk;

import static com.dorrivik.jtk.MessagesTest.db;
import static com.dorrivik.jtk.MessagesTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.TuanduiAuthFra;
import com.dorrivik.jtk.ui.fragment.UserFra.WodeTuanduiFra;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 39-40: team verification (TuanduiAuthFra with SelectAddressFra and uploads) and my team (WodeTuanduiFra). */
public class TeamTest extends AppTest {

    /**
     * A number that passes the form's check; job39_formChecksAndLockedStates types one differing
     * only in its last character to get the format error.
     */
    private static final String ID_NUMBER = "11010519491231002X";
    /**
     * Wall time of the last gallery opening. It is static, so the spacing holds across calls and
     * across tests in the same run.
     */
    private static long lastPick;

    /** Picks a fresh image in the gallery that a tap on target (a list: its add tile) opens, and waits for its upload. */
    static void pick(TitleActivity act, int target) throws IOException {
        // Storage and camera are granted first, so the background permission check lets the
        // gallery start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A real 8x8 PNG in the cache directory, so the upload has a readable file.
        File file = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery ignores an opening within 800 ms of the last one (picking takes a user longer).
        waitFor(() -> System.currentTimeMillis() - lastPick > 850);
        View view = act.findViewById(target);
        if (view instanceof RecyclerView) {
            // The add tile is taken as the last adapter position, getItemCount() - 1.
            clickRow((RecyclerView) view, ((RecyclerView) view).getAdapter().getItemCount() - 1);
        } else {
            view.performClick();
        }
        // The permission check runs in the background before the gallery opens.
        ShadowActivity.IntentForResult[] gallery = new ShadowActivity.IntentForResult[1];
        // The lambda stores each popped intent in the array. The wait ends only on one with
        // request code 188, so other started-for-result intents are popped and passed over.
        waitFor(() -> (gallery[0] = shadowOf(act).getNextStartedActivityForResult()) != null && gallery[0].requestCode == 188);
        // The time is recorded after the gallery opens, because that opening is what the next pick
        // has to space itself from.
        lastPick = System.currentTimeMillis();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Both the path and the Android Q path point at the file, so whichever one the screen
        // reads finds it.
        media.setAndroidQToPath(file.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult builds the intent PictureSelector reads back, and receiveResult delivers
        // it under the gallery request's intent.
        shadowOf(act).receiveResult(gallery[0].intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The latest dialog is captured right after the result, and its hiding is taken as the end
        // of the upload.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /** Asks for an SMS code for the leader's phone and types it in. */
    private static void smsCode(TitleActivity act, String phone) {
        type(act, R.id.etFuzePhone, phone);
        act.findViewById(R.id.tvGetCode).performClick();
        // Waiting for the sent toast makes sure the code was requested before code(phone) reads
        // it.
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(act, R.id.etCode, code(phone));
    }

    private static void members(TitleActivity act, String... names) {
        RecyclerView rows = act.findViewById(R.id.recyclerView);
        // Measuring and laying out at 720x1280 creates the row views. Without this,
        // findViewHolderForAdapterPosition returns null, so every named row must fit in that
        // height.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        for (int i = 0; i < names.length; i++) {
            ((EditText) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.etName)).setText(names[i]);
        }
    }

    /** Picks 山东省 潍坊市 潍城区 and a detail address in SelectAddressFra and hands its answer back. */
    private static void location(TitleActivity act) {
        act.findViewById(R.id.tvTuanduiSite).performClick();
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        // The form is expected to start the picker with request code 222.
        assertEquals(222, request.requestCode);
        TitleActivity picker = launch(request.intent);
        for (int id : new int[]{R.id.tvProvince, R.id.tvCity, R.id.tvTown}) {
            picker.findViewById(id).performClick();
            // Item 0 of each alert is picked in turn; the address asserted later shows these are
            // 山东省, 潍坊市 and 潍城区.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        type(picker, R.id.etDetail, "胜利街1号");
        picker.findViewById(R.id.tvQueding).performClick();
        assertTrue(picker.isFinishing());
        // The two activities are driven separately, so the picker's result code and intent are
        // handed to the form explicitly.
        shadowOf(act).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The mine tab's 团队认证 / 我的团队 entry (label checked unless null), opened; expects the screen the routing should pick. */
    private static TitleActivity teamEntry(String label, Class<?> screen) {
        MainActivity main = MessagesTest.mineTab();
        // A null label skips the text check.
        if (label != null) assertEquals(label, text(main, R.id.tvTuandui));
        main.findViewById(R.id.llTuanduirenzheng).performClick();
        TitleActivity act = next(main);
        // shows checks which fragment the started intent names, so the routing is asserted and not
        // assumed.
        shows(screen, act.getIntent());
        return act;
    }

    /**
     * Ticks the agreement and submits, then waits for the screen to finish, which marks an
     * accepted submit.
     */
    private static void submitAgreed(TitleActivity act) {
        ((CheckBox) act.findViewById(R.id.ckXieyi)).setChecked(true);
        act.findViewById(R.id.tvTijiao).performClick();
        waitFor(act::isFinishing);
    }

    @Test
    public void job39_40_certifyATeamThenViewAndEditIt() throws IOException {
        String uid = seeker("13800003901");
        TitleActivity auth = teamEntry(null, TuanduiAuthFra.class);
        type(auth, R.id.etTuanduiName, "飞燕装修队");
        members(auth, "甲", "乙", "丙");
        location(auth);
        // The site shows the picked address run together without separators; after submit it is
        // stored with slashes, as checked below.
        assertEquals("山东省潍坊市潍城区胜利街1号", text(auth, R.id.tvTuanduiSite));
        type(auth, R.id.etFuzeName, "王五");
        smsCode(auth, "13800003911");
        type(auth, R.id.etShenfenCode, ID_NUMBER);
        // Four picks, the last on the intro list, which then holds two items: the image and its
        // add tile.
        for (int image : new int[]{R.id.RiZhengmian, R.id.riFanmian, R.id.riShopLogo, R.id.ryTuandui}) pick(auth, image);
        assertEquals(2, ((RecyclerView) auth.findViewById(R.id.ryTuandui)).getAdapter().getItemCount());
        type(auth, R.id.etTuandui, "专业家装");
        auth.findViewById(R.id.tvTijiao).performClick();
        // With the agreement unticked, the submit is refused with this toast first.
        assertEquals("请阅读并同意《相关协议》", ShadowToast.getTextOfLatestToast());
        // A refused submit keeps the intro image and its add tile, so the next submit goes through.
        type(auth, R.id.etCode, "000000");
        ((CheckBox) auth.findViewById(R.id.ckXieyi)).setChecked(true);
        // A wrong code is refused by the server, and the intro list must still count two items.
        auth.findViewById(R.id.tvTijiao).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ((RecyclerView) auth.findViewById(R.id.ryTuandui)).getAdapter().getItemCount());
        type(auth, R.id.etCode, code("13800003911"));
        submitAgreed(auth);
        Map<String, Object> team = db(st -> st.find("team", "uid", uid));
        assertEquals("飞燕装修队", team.get("name"));
        assertEquals(List.of("甲", "乙", "丙"), team.get("playerNames"));
        assertEquals("山东省/潍坊市/潍城区", team.get("provinceCityDistrict"));
        // The stored images list has one entry, so the add tile is not sent.
        assertEquals(1, ((List<?>) team.get("images")).size());
        // The uploaded image is stored as a server path containing /files/.
        assertTrue(((String) team.get("zmImage")).contains("/files/"));

        // Job 40: certified at once (auto review), so the entry opens my team.
        TitleActivity mine = teamEntry("我的团队", WodeTuanduiFra.class);
        waitFor(() -> text(mine, R.id.tvState).length() > 0);
        // 3人 counts the three member names, and 甲、乙、丙 joins them with 、.
        assertEquals("团队 | 3人", text(mine, R.id.tvState));
        assertEquals("甲、乙、丙", text(mine, R.id.tvChengyuan));
        assertEquals("胜利街1号", text(mine, R.id.tvSite));
        mine.findViewById(R.id.imShenfezheng).performClick();
        // Tapping the ID image opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        mine.findViewById(R.id.tvXiugai).performClick();
        TitleActivity edit = next(mine);
        // The edit screen receives the stored team's id as its teamId argument.
        assertEquals(team.get("id"), shows(TuanduiAuthFra.class, edit.getIntent()).getString("teamId"));
        waitFor(() -> text(edit, R.id.etTuanduiName).equals("飞燕装修队"));
        type(edit, R.id.etTuanduiName, "飞燕装饰队");
        smsCode(edit, "13800003911");
        submitAgreed(edit);
        // The edit is accepted with a wait-for-review toast; the name changes while the stored
        // address stays the same.
        assertEquals("修改成功, 等待后台审核！", ShadowToast.getTextOfLatestToast());
        assertEquals("飞燕装饰队", db(st -> team.get("name")));
        assertEquals("山东省/潍坊市/潍城区", db(st -> team.get("provinceCityDistrict")));
    }

    @Test
    public void job39_formChecksAndLockedStates() {
        seeker("13800003902");
        TitleActivity auth = teamEntry(null, TuanduiAuthFra.class);
        View submit = auth.findViewById(R.id.tvTijiao);
        type(auth, R.id.etTuanduiName, "两人队");
        members(auth, "甲", "乙");
        submit.performClick();
        // Two member names are refused; imTianjia adds a third row, and then the names are typed
        // again.
        assertEquals("团队规模最少3人", ShadowToast.getTextOfLatestToast());
        auth.findViewById(R.id.imTianjia).performClick();
        members(auth, "甲", "乙", "丙");
        location(auth);
        type(auth, R.id.etFuzeName, "李四");
        auth.findViewById(R.id.tvGetCode).performClick();
        // Asking for a code with an empty phone is refused with this toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.etFuzePhone, "12345678901");
        submit.performClick();
        // 12345678901 fails the phone format check.
        assertEquals("请输入正确的电话", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.etFuzePhone, "13800003912");
        type(auth, R.id.etCode, "000000");
        type(auth, R.id.etShenfenCode, "110105194912310021");
        submit.performClick();
        // This number differs from ID_NUMBER only in its last character and fails the check.
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.etShenfenCode, ID_NUMBER);
        submit.performClick();
        // With the typed fields passing, the first missing upload is reported.
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());

        // A certified team with a project still running may not be changed.
        Bundle args = new Bundle();
        args.putString("teamId", "t39");
        args.putString("checkStatus", "1");
        args.putString("zlCheckStatus", "1");
        args.putString("isHas", "1");
        ActivitySwitcher.startFragment(auth, TuanduiAuthFra.class, args);
        next(auth).findViewById(R.id.tvTijiao).performClick();
        assertEquals("当前团队还有项目未结束", ShadowToast.getTextOfLatestToast());
        // Under review: the form is locked and shows 审核中 instead of the submit button.
        args.putString("checkStatus", "0");
        ActivitySwitcher.startFragment(auth, TuanduiAuthFra.class, args);
        TitleActivity review = next(auth);
        assertEquals(View.GONE, review.findViewById(R.id.tvTijiao).getVisibility());
        assertEquals("审核中", text(review, R.id.tvShenzhong));
        assertFalse(review.findViewById(R.id.etTuanduiName).isEnabled());
    }

    @Test
    public void job39_aRejectedTeamReopensEditableWithItsSubmittedData() {
        String uid = seeker("13800003903");
        String code = (String) api("sendSms", "phone", "13800003913").get("code");
        api("teamAuth", "uid", uid, "type", "1", "name", "退回的公司", "count", "3", "playerNames", "赵,钱,孙",
                "provinceCityDistrict", "山东省/济南市/历下区", "address", "泉城路2号", "principalName", "赵一",
                "principalPhone", "13800003913", "code", code, "principalNumber", ID_NUMBER, "images", "a.png|");
        // checkStatus 2 is written into the stored team. The entry still reads 我的团队, but it routes
        // to the form, filled in and editable, showing 已拒绝.
        db(st -> st.find("team", "uid", uid).put("checkStatus", "2"));
        TitleActivity auth = teamEntry("我的团队", TuanduiAuthFra.class);
        waitFor(() -> text(auth, R.id.etTuanduiName).equals("退回的公司"));
        assertEquals("已拒绝", text(auth, R.id.tvShenzhong));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.tvTijiao).getVisibility());
        assertEquals(View.VISIBLE, auth.findViewById(R.id.riYingye).getVisibility());
        // Three member rows come back from playerNames 赵,钱,孙.
        assertEquals(3, ((RecyclerView) auth.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Only the detail address, 泉城路2号, fills the site field here.
        assertEquals("泉城路2号", text(auth, R.id.tvTuanduiSite));
    }
}
