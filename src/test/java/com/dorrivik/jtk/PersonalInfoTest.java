/*
 * Robolectric tests of the job seeker's profile screen, opened from the mine tab with
 * MinePages.open, and checked against the in-process server's member row. Each test signs up its
 * own phone number, drives the screen by typing, picking from picker dialogs and tapping save,
 * then reads both the stored row and what a later visit shows. The avatar test routes a gallery
 * result back through the shadow activity and checks the uploaded bytes. The last test covers two
 * refusals: a blank name and a phone number that another account already holds.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** Job 28: 个人信息 (PersonalInformationFra) from the mine tab, saved with updateMemberInfo. */
public class PersonalInfoTest extends MinePages {

    @Test
    public void job28EditedProfileIsSavedAndShownOnTheNextVisit() {
        String uid = seeker("13800002801");
        Fragment page = mine();
        assertEquals("用户2801", text(page.getActivity(), R.id.tvNickName));
        TitleActivity act = open(page, R.id.llUser);
        assertEquals("13800002801", text(act, R.id.tvPhone));
        type(act, R.id.etName, "张三");
        type(act, R.id.etEmail, "zs@example.com");
        // Each inner array gives the column values for one row below. Sex 1 and education 4 are
        // stored as "1" and "4" but shown again as 女 and 本科; birthday {1995, 6, 15} is stored as
        // 1995-06-15 and work start {2018, 7} as 2018-07.
        int[][] picks = {{1}, {4}, {1995, 6, 15}, {2018, 7}, {0, 0, 0}};
        int[] rows = {R.id.llSex, R.id.llXueli, R.id.llChusheng, R.id.llCanjiagongzuo, R.id.llJuzhuSite};
        // The pick must follow each click at once, because pick reads ShadowDialog.getLatestDialog
        // and so only sees the picker this click opened.
        for (int i = 0; i < rows.length; i++) {
            act.findViewById(rows[i]).performClick();
            pick(picks[i]);
        }
        // The residence picker is set to column values 0,0,0, so its text is not fixed here; it is
        // captured from the screen and compared later with the stored currentCity.
        String place = text(act, R.id.tvJuzhuSite);
        assertFalse(place.isEmpty());
        act.findViewById(R.id.tvBaocun).performClick();
        settle();
        assertEquals("保存成功", toast());
        assertTrue(act.isFinishing());
        Map<String, Object> m = row("member", uid);
        // All stored values are strings, and sex and education hold the picker values rather than
        // their labels.
        assertEquals(Arrays.asList("张三", "1", "4", "1995-06-15", "2018-07", place, "zs@example.com"), Arrays.asList(m.get("nickName"),
                m.get("sex"), m.get("education"), m.get("birthday"), m.get("participateWorkDate"), m.get("currentCity"), m.get("mailbox")));

        // A fresh MainActivity loads the mine tab again, so the nickname shown comes from the
        // saved row rather than from the finished screen.
        page = mine();
        assertEquals("张三", text(page.getActivity(), R.id.tvNickName));
        act = open(page, R.id.llUser);
        int[] shown = {R.id.etName, R.id.tvSex, R.id.tvXueli, R.id.tvChusheng, R.id.tvCanjiagongzuo, R.id.tvJuzhuSite};
        String[] expected = {"张三", "女", "本科", "1995-06-15", "2018-07", place};
        for (int i = 0; i < shown.length; i++) assertEquals(expected[i], text(act, shown[i]));
    }

    @Test
    public void job28PickedAvatarIsUploadedAndSaved() throws Exception {
        String uid = seeker("13800002802");
        TitleActivity act = open(mine(), R.id.llUser);
        // Both permissions are granted before the avatar tap.
        shadowOf(act.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        act.findViewById(R.id.riIcon).performClick();
        // The permission check answers from a background task; then the gallery opens.
        waitFor(() -> shadowOf(act).peekNextStartedActivityForResult() != null
                && shadowOf(act).peekNextStartedActivityForResult().requestCode == PictureConfig.CHOOSE_REQUEST);
        // The started intent is taken off the queue here so the same intent can carry the picker's
        // result back with receiveResult.
        Intent gallery = shadowOf(act).getNextStartedActivityForResult().intent;

        // A real 8x8 PNG is written so the upload has bytes whose count can be matched against the
        // stored file.
        File image = new File(act.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setAndroidQToPath(image.getPath());
        shadowOf(act).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        settle();
        act.findViewById(R.id.tvBaocun).performClick();
        settle();
        String icon = (String) row("member", uid).get("icon");
        // The icon URL ends in "/files/<key>"; adding 7, the length of "/files/", skips past that
        // part, so ".../files/a.png" yields the key "a.png" in server.store.files.
        assertEquals(image.length(), server.store.files.get(icon.substring(icon.lastIndexOf("/files/") + 7)).length);
    }

    @Test
    public void nameIsRequiredAndAPhoneOfAnotherAccountIsRefused() {
        // This account exists only to own the phone number that the second account then tries to
        // take.
        seeker("13800002803");
        String uid = seeker("13800002804");
        TitleActivity act = open(mine(), R.id.llUser);
        type(act, R.id.etName, "");
        act.findViewById(R.id.tvBaocun).performClick();
        assertEquals("请输入姓名", toast());

        type(act, R.id.etName, "李四");
        type(act, R.id.tvPhone, "13800002803");
        act.findViewById(R.id.tvBaocun).performClick();
        settle();
        assertEquals("该手机号已被其他账号使用", toast());
        // After the refusal the screen stays open and the stored phone is unchanged.
        assertFalse(act.isFinishing());
        assertEquals("13800002804", row("member", uid).get("phone"));
    }
}
