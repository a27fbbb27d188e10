/*
 * Tests the customer-service contact screen and the feedback flow as one ordered sequence. First,
 * the service phone and WeChat values are seeded into the store's setting row, and the test checks
 * that the contact screen shows them and dials the phone. Then the feedback form rejects an empty
 * submit and sends text with one picked image, which is checked in the stored feedback row. A
 * reply written into that same row must then appear in the feedback history list, whose paging is
 * checked last. Later steps depend on the row found earlier, so the steps cannot be reordered.
 */
package com.dorrivik.jtk;

import static com.dorrivik.jtk.MessagesTest.db;
import static com.dorrivik.jtk.MessagesTest.rowText;
import static com.dorrivik.jtk.MessagesTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.UserFra.IdeaFra;
import com.dorrivik.jtk.ui.fragment.UserFra.IdeaListFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Job 41: customer service (LianxikefuFra) and feedback (IdeaFra, IdeaListFra). */
public class ServiceTest extends AppTest {

    /**
     * Looks up the stored feedback row whose content matches, inside MessagesTest.db, so the test
     * can check its fields and later add a reply to it.
     */
    private static Map<String, Object> feedback(String content) {
        return db(st -> st.find("feedback", "content", content));
    }

    @Test
    public void job41_serviceContactsAndFeedbackWithAnImage() throws IOException {
        // Both values come from setting row id 1, which the contact screen is expected to read.
        db(st -> st.find("setting", "id", "1").put("servicePhone", "4008004100"));
        db(st -> st.find("setting", "id", "1").put("serviceWx", "kefu41"));
        String uid = seeker("13800004101");
        MainActivity main = MessagesTest.mineTab();

        main.findViewById(R.id.llLiainxikefu).performClick();
        TitleActivity kefu = next(main);
        // The contact screen fills its fields after loading, so the test polls for the phone
        // before it reads the WeChat field.
        waitFor(() -> text(kefu, R.id.tvPhone).equals("4008004100"));
        assertEquals("kefu41", text(kefu, R.id.tvWx));
        kefu.findViewById(R.id.tvCall).performClick();
        // The call button only opens the dialer with a tel: URI of the shown number; ACTION_DIAL
        // needs no call permission.
        Intent dial = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008004100", dial.getDataString());

        main.findViewById(R.id.llYijianfankui).performClick();
        TitleActivity idea = next(main);
        shows(IdeaFra.class, idea.getIntent());
        // An empty submit must stop at the toast; otherwise an empty feedback row would be stored.
        idea.findViewById(R.id.tvTijiao).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        TeamTest.pick(idea, R.id.ryImage);
        type(idea, R.id.etContent, "希望增加夜班岗位");
        // The counter is the typed length over the 200 limit: the eight characters of the content
        // give 8/200.
        assertEquals("8/200", text(idea, R.id.tvNumber));
        idea.findViewById(R.id.tvTijiao).performClick();
        // The screen finishes only after a successful submit, so waiting for that orders the toast
        // and store checks after the reply.
        waitFor(idea::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = feedback("希望增加夜班岗位");
        assertEquals(uid, sent.get("uid"));
        assertEquals("0", sent.get("clientType"));
        // The one image picked above is stored as a list of one entry.
        assertEquals(1, ((List<?>) sent.get("images")).size());

        db(st -> sent.put("reply", "已记录，谢谢"));
        main.findViewById(R.id.llYijianfankui).performClick();
        TitleActivity again = next(main);
        // The right title button starts the history list, but Robolectric does not launch it. The
        // started intent is built into its own controller, which is kept so the list can later be
        // paused and resumed.
        again.right.performClick();
        ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class,
                shadowOf(again).getNextStartedActivity()).setup();
        TitleActivity list = controller.get();
        shows(IdeaListFra.class, list.getIntent());
        RecyclerView rows = list.findViewById(R.id.xRecyclerView);
        // Only one feedback exists for this uid at this point, so exactly one row is expected.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("希望增加夜班岗位", rowText(rows, 0, R.id.tvZixun));
        assertEquals("已记录，谢谢", rowText(rows, 0, R.id.tvHuifu));

        // Twelve feedbacks: the list pauses and resumes (page 1), pulls up to page 2, and back in view shows page 1 alone.
        for (int i = 1; i <= 11; i++) api("addFeedback", "uid", uid, "clientType", "0", "content", "反馈" + i);
        // Pausing and resuming makes the list reload from page 1: twelve feedbacks with ten per
        // page give 10 rows.
        controller.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Pulling up appends page 2, so 10 plus the remaining 2 makes 12.
        pullUp(list.findViewById(R.id.refreshLayout));
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        controller.pause().resume();
        // A second resume reloads page 1 in place of the appended rows, so the count drops back to
        // 10 rather than staying at 12.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }
}
