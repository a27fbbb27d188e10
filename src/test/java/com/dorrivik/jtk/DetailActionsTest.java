/*
 * Checks the actions on the position detail screen a job seeker sees: messaging the employer,
 * reporting, sharing, calling and map navigation. It also covers the resume check an employer hits
 * when tapping a seeker's avatar in contacts. detail() seeds a seeker, a company and one position,
 * then opens RecruitmentDetailFra and waits for its title. The IM library's static fields are read
 * by reflection to see which chat was requested and which avatar listener was installed. Started
 * intents are read from Robolectric's shadows, with permission requests skipped.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.JubaoFra;
import com.dorrivik.jtk.ui.fragment.UserFra.QiYeResumeFra;
import com.dorrivik.jtk.ui.fragment.UserFra.RecruitmentDetailFra;
import com.dorrivik.jtk.ui.im.TUIContactFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Jobs 24-27 on the position detail: chat, report, share, call and map navigation. */
public class DetailActionsTest extends WorkTest {

    /** A signed-in seeker on the detail of a fresh position of a fresh company. */
    private static TitleActivity detail(String n, Object... more) {
        // Phone numbers derive from n. For 2401 the seeker is 13800024011 and the company
        // 13800024012, which job24 later sees as the chat name 企业13800024012.
        seeker("138000" + n + "1");
        // The title is 岗位 plus n; more passes extra position fields such as isAccept, phone, lat
        // or lon.
        String positionId = position(company("138000" + n + "2"), "岗位" + n, more);
        TitleActivity act = open(RecruitmentDetailFra.class, "positionId", positionId).get();
        shows(act, R.id.tvTitle, "岗位" + n);
        return act;
    }

    /** The next intent started that is not a permission request, waiting for it. */
    private static Intent nextIntent(Activity act) {
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(act).getNextStartedActivity();
            // String.valueOf turns a null action into the text null, so intents without an action
            // pass the filter. Each poll takes one started intent, so permission requests are
            // dropped while waiting.
            if (i != null && !String.valueOf(i.getAction()).contains("REQUEST_PERMISSIONS")) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** What the IM stand-in keeps: TUICore's last chat request, TUIConfig's avatar listener. */
    private static Object kept(Class<?> cls, String field) throws Exception {
        // getDeclaredField also finds private fields, setAccessible opens them, and get(null)
        // reads a static one.
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    @Test
    public void job24_messageOpensTheOneToOneChatWithTheEmployer() throws Exception {
        TitleActivity act = detail("2401");
        act.findViewById(R.id.tvLiuyan).performClick();

        assertEquals("TUIC2CChatActivity", kept(TUICore.class, "sActivityName"));
        Bundle param = (Bundle) kept(TUICore.class, "sParam");
        // chatId is the tid of the company member with that phone number.
        assertEquals(server.store.find("member", "phone", "13800024012").get("tid"), param.getString("chatId"));
        assertEquals("企业13800024012", param.getString("chatName"));
    }

    @Test
    public void job24_anEmployersContactOpensTheResumeOnlyForACategoryItPosted() throws Exception {
        String uid = seeker("13800024021");
        String companyId = company("13800024022");
        // Signs in as the company's own user by writing uid, companyId and loginstate 1 straight
        // to preferences.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", (String) server.store.find("company", "id", companyId).get("uid"));
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "companyId", companyId);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "loginstate", "1");
        TitleActivity act = open(TUIContactFragment.class).get();
        View avatar = new View(act);
        // The listener is handed a view tagged with the seeker's uid.
        avatar.setTag(uid);
        View.OnClickListener tap = (View.OnClickListener) kept(TUIConfig.class, "sOnClickListener");

        // Three taps cover three states: no resume, a resume with no posted position, and then a
        // position posted.
        tap.onClick(avatar);
        waitFor(() -> "该用户没有简历信息".equals(ShadowToast.getTextOfLatestToast()));
        // The resume's wishJob, 31, is the categoryId the resume screen receives at the end.
        api("saveResume", "uid", uid, "jobSearchingStatus", "0", "workNature", "3", "wishJob", "31");
        tap.onClick(avatar);
        waitFor(() -> "查看详细的求职者简历，需要您先去发布相关职位哦~".equals(ShadowToast.getTextOfLatestToast()));
        position(companyId, "岗位24021");
        tap.onClick(avatar);
        Intent resume = started(act, QiYeResumeFra.class);
        assertEquals(uid, arg(resume, "uid"));
        assertEquals("31", arg(resume, "categoryId"));
    }

    @Test
    public void job25_reportNeedsTextAndSendsReasonTextAndPickedImage() throws Exception {
        TitleActivity detail = detail("2501");
        String positionId = arg(detail.getIntent(), "positionId");
        detail.findViewById(R.id.imJubao).performClick();
        TitleActivity act = launch(started(detail, JubaoFra.class));
        RecyclerView reasons = act.findViewById(R.id.recyclerView);
        // The three report reasons load from the server before anything is tapped.
        waitFor(() -> reasons.getAdapter().getItemCount() == 3);

        // Submitting with no text is refused.
        act.right.performClick();
        assertEquals("请补充你遇到的问题", ShadowToast.getTextOfLatestToast());
        // Row 1 is the reason that is stored as 违法违规.
        clickRow(reasons, 1);
        ((EditText) act.findViewById(R.id.etWenti)).setText("要求先交押金");
        // The counter shows the typed length over 250: 要求先交押金 is 6 characters.
        assertEquals("6/250", text(act, R.id.tvNumber));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView images = act.findViewById(R.id.ryImage);
        // Row 0 of the image grid opens the picker, now that permissions are granted.
        clickRow(images, 0);
        // Polls the started-for-result intents until the one with the chooser's request code shows
        // up.
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult i = shadowOf(act).getNextStartedActivityForResult();
            if (i != null && i.requestCode == PictureConfig.CHOOSE_REQUEST) picker[0] = i;
            return picker[0] != null;
        });
        File photo = new File(act.getCacheDir(), "evidence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40x40 PNG written to the cache, so the upload has a real image file to send.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setAndroidQToPath(photo.getPath());
        shadowOf(act).receiveResult(picker[0].intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The grid grows to two cells once the picked image is added.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        act.right.performClick();
        waitFor(act::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        Map<String, Object> report = server.store.find("report", "targetId", positionId);
        // The report is stored under the position id as targetId, with type 1.
        assertEquals("1", report.get("type"));
        assertEquals("违法违规", report.get("reportType"));
        assertEquals("要求先交押金", report.get("content"));
        String url = (String) ((List<?>) report.get("images")).get(0);
        // The stored URL's last path segment is the key of the uploaded file in the store's files.
        assertNotNull(server.store.files.get(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void job26_shareSendsThePositionLinkThroughTheShareSheet() {
        TitleActivity act = detail("2601");
        act.findViewById(R.id.imFenxiang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share sheet is the DialogFragment tagged Menu. Opening it has set the AppConsts
        // link, title and description from the position.
        DialogFragment sheet = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu");
        assertEquals("https://www.jobsite.example/zhaopin/?id=" + arg(act.getIntent(), "positionId"), AppConsts.SHAREURL);
        assertEquals("岗位2601", AppConsts.SHAREDES);
        assertEquals("岗位2601的工作内容", AppConsts.miaoshu);

        // The llWx entry reports success and closes the sheet; getDialog may be null once it is
        // dismissed.
        sheet.getDialog().findViewById(R.id.llWx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }

    @Test
    public void job27_callDialsTheEmployerOnlyWhenItAcceptsCalls() {
        // isAccept 0 hides the call button.
        TitleActivity closed = detail("2701", "isAccept", "0");
        assertEquals(View.GONE, closed.findViewById(R.id.imCall).getVisibility());

        TitleActivity act = detail("2702", "phone", "13912345678");
        assertEquals(View.VISIBLE, act.findViewById(R.id.imCall).getVisibility());
        // CALL_PHONE is granted first, so the click starts ACTION_CALL instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        act.findViewById(R.id.imCall).performClick();
        Intent call = nextIntent(act);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());
    }

    @Test
    public void job27_navigationUsesTheInstalledMapAppElseItsStorePage() {
        TitleActivity act = detail("2703");
        act.findViewById(R.id.imDaohang).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // The popup dims the window to alpha 0.3 and puts it back to 1 once an entry is picked.
        assertEquals(0.3f, act.getWindow().getAttributes().alpha, 0.001);

        // tv1 targets com.autonavi.minimap. While that package is not installed, it toasts and
        // opens the market page for it.
        sheet.getContentView().findViewById(R.id.tv1).performClick();
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.autonavi.minimap", nextIntent(act).getDataString());
        assertEquals(1f, act.getWindow().getAttributes().alpha, 0.001);

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Once the package manager reports it installed, tv1 starts its route URI with the
        // position's coordinates and address.
        shadowOf(act.getPackageManager()).installPackage(gaode);
        act.findViewById(R.id.imDaohang).performClick();
        sheet.getContentView().findViewById(R.id.tv1).performClick();
        // dlat and dlon are written with two decimals, 39.90 and 116.40, while tocoord below reads
        // 39.9,116.4.
        assertEquals("amapuri://route/plan/?dlat=39.90&dlon=116.40&dname=北京市北京市朝阳区建国路1号&dev=0&t=0",
                nextIntent(act).getDataString());

        // Tencent's route takes the destination as lat,lng.
        PackageInfo tencent = new PackageInfo();
        tencent.packageName = "com.tencent.map";
        shadowOf(act.getPackageManager()).installPackage(tencent);
        act.findViewById(R.id.imDaohang).performClick();
        // tv3 is the com.tencent.map entry.
        sheet.getContentView().findViewById(R.id.tv3).performClick();
        assertTrue(nextIntent(act).getDataString().contains("&tocoord=39.9,116.4&"));
    }

    @Test
    public void job27_baiduNavigationWithoutCoordinatesIsRefused() {
        // Empty lon and lat leave the position without coordinates.
        TitleActivity act = detail("2704", "lon", "", "lat", "");
        act.findViewById(R.id.imDaohang).performClick();
        // Clears earlier toasts so the one asserted comes from the tv2 tap.
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv2).performClick();
        assertEquals("当前位置暂不可用", ShadowToast.getTextOfLatestToast());
        // Refused for lack of coordinates, the popup stays open.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
