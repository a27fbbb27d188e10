package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.main.HomeMineUserFra;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

/** Job 28: 个人信息 (PersonalInformationFra) from the mine tab, saved with updateMemberInfo. */
public class PersonalInfoTest extends MinePages {

    private static TitleActivity personalInfo(String phone) {
        seeker(phone);
        return open(mine(), R.id.llUser);
    }

    @Test
    public void job28EditedProfileIsSavedAndShownOnTheNextVisit() {
        String uid = seeker("13800002801");
        HomeMineUserFra page = mine();
        assertEquals("用户2801", text(page.getActivity(), R.id.tvNickName));
        TitleActivity act = open(page, R.id.llUser);
        assertEquals("13800002801", text(act, R.id.tvPhone));

        ((EditText) act.findViewById(R.id.etName)).setText("张三");
        act.findViewById(R.id.llSex).performClick();
        pick(1);
        act.findViewById(R.id.llXueli).performClick();
        pick(4);
        act.findViewById(R.id.llChusheng).performClick();
        pick(1995, 6, 15);
        act.findViewById(R.id.llCanjiagongzuo).performClick();
        pick(2018, 7);
        act.findViewById(R.id.llJuzhuSite).performClick();
        pick(0, 0, 0);
        String place = text(act, R.id.tvJuzhuSite);
        ((EditText) act.findViewById(R.id.etEmail)).setText("zs@example.com");
        act.findViewById(R.id.tvBaocun).performClick();
        settle();

        assertEquals("保存成功", toast());
        assertTrue(act.isFinishing());
        Map<String, Object> m = row("member", uid);
        assertEquals("张三", m.get("nickName"));
        assertEquals("1", m.get("sex"));
        assertEquals("4", m.get("education"));
        assertEquals("1995-06-15", m.get("birthday"));
        assertEquals("2018-07", m.get("participateWorkDate"));
        assertEquals(place, m.get("currentCity"));
        assertFalse(place.isEmpty());

        page = mine();
        assertEquals("张三", text(page.getActivity(), R.id.tvNickName));
        act = open(page, R.id.llUser);
        assertEquals("张三", text(act, R.id.etName));
        assertEquals("女", text(act, R.id.tvSex));
        assertEquals("本科", text(act, R.id.tvXueli));
        assertEquals("1995-06-15", text(act, R.id.tvChusheng));
        assertEquals("2018-07", text(act, R.id.tvCanjiagongzuo));
        assertEquals(place, text(act, R.id.tvJuzhuSite));
        assertEquals("zs@example.com", text(act, R.id.etEmail));
    }

    @Test
    public void job28PickedAvatarIsUploadedAndSaved() throws Exception {
        TitleActivity act = personalInfo("13800002802");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        act.findViewById(R.id.riIcon).performClick();
        // The permission check answers from a background task, then the gallery opens for 188.
        waitFor(() -> shadowOf(act).peekNextStartedActivityForResult() != null
                && shadowOf(act).peekNextStartedActivityForResult().requestCode == PictureConfig.CHOOSE_REQUEST);
        Intent gallery = shadowOf(act).getNextStartedActivityForResult().intent;

        File image = new File(act.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setAndroidQToPath(image.getPath());
        shadowOf(act).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        settle();
        act.findViewById(R.id.tvBaocun).performClick();
        settle();

        String icon = (String) row("member", server.store.find("member", "phone", "13800002802").get("id")).get("icon");
        assertTrue(icon, icon.contains("/files/"));
        assertEquals(image.length(), server.store.files.get(icon.substring(icon.lastIndexOf('/') + 1)).length);
    }

    @Test
    public void nameIsRequiredAndAPhoneOfAnotherAccountIsRefused() {
        seeker("13800002803");
        TitleActivity act = personalInfo("13800002804");
        ((EditText) act.findViewById(R.id.etName)).setText("");
        act.findViewById(R.id.tvBaocun).performClick();
        assertEquals("请输入姓名", toast());

        ((EditText) act.findViewById(R.id.etName)).setText("李四");
        ((EditText) act.findViewById(R.id.tvPhone)).setText("13800002803");
        act.findViewById(R.id.tvBaocun).performClick();
        settle();
        assertEquals("该手机号已被其他账号使用", toast());
        assertFalse(act.isFinishing());
        assertEquals("13800002804", server.store.find("member", "nickName", "用户2804").get("phone"));
    }
}
