/*
 * Tests the message inbox, its per-category detail lists and the consultation threads, writing
 * rows straight into the server's store. message and position insert rows through db, which runs
 * each store access while holding the lock on server.store. shows, rowText and mineTab check where
 * a tap led and read a row's text. The job 35 tests check what the inbox rows show, what a tap
 * marks as read and opens, and that an enterprise reads its messages by companyId. The job 36 test
 * follows a question, the company's reply and the seeker's answer, down to the rows they leave on
 * the server.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopQuanzhiDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.CunsultFra;
import com.dorrivik.jtk.ui.fragment.UserFra.LiuyanxixunFra;
import com.dorrivik.jtk.ui.fragment.UserFra.MessageDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.RecruitmentDetailFra;
import com.dorrivik.jtk.ui.fragment.main.MessageList1Fra;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import server.Store;

/** Jobs 35-36: the message inbox and its categories, and consultation threads. Holds the helpers of jobs 35-41. */
public class MessagesTest extends AppTest {

    /**
     * Runs the function while holding the monitor of server.store, so reads and inserts here do
     * not interleave with other code that synchronizes on the same object.
     */
    static <T> T db(Function<Store, T> read) {
        synchronized (server.store) {
            return read.apply(server.store);
        }
    }

    /** Checks which screen a TitleActivity hosts and returns the arguments it was given. */
    static android.os.Bundle shows(Class<?> screen, Intent intent) {
        // The FRAGMENT extra names the fragment class the TitleActivity hosts; ARGS holds the
        // arguments handed to it.
        assertEquals(screen, intent.getSerializableExtra(TitleActivity.FRAGMENT));
        return intent.getBundleExtra(TitleActivity.ARGS);
    }

    static String rowText(RecyclerView list, int position, int id) {
        // A measure spec of 0 is UNSPECIFIED with size 0. The layout then gives the list 720 by
        // 1280, and only positions that fit in that height get a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The main screen of the signed-in seeker with the mine tab shown and its centerInfo answered. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 4);
        // The nickname starts with "用户" only once centerInfo has answered, which is what the
        // callers wait for.
        waitFor(() -> text(main, R.id.tvNickName).startsWith("用户"));
        return main;
    }

    /** A message the server keeps for owner, as its notifications are stored. */
    private static void message(String owner, String category, String title, String content, Object... extra) {
        // Store.row builds a map from key-value pairs; the extra pairs are put over these
        // defaults, so passing "type", "0" replaces "type", "1".
        Map<String, Object> m = Store.row("owner", owner, "category", category, "type", "1", "title", title, "content", content,
                "isRead", "0", "createDate", Store.now());
        m.putAll(Store.row(extra));
        db(st -> {
            // The seq comes from the store's "seq" counter, stored as an int.
            m.put("seq", Integer.parseInt(st.nextId("seq")));
            return st.insert("message", m);
        });
    }

    private static String position(String companyId, String status) {
        // Positions, projects and leaves share the server's "work" id counter.
        return (String) db(st -> st.insert("position", Store.row("id", st.nextId("work"), "companyId", companyId, "name", "前台", "status", status))).get("id");
    }

    @Test
    public void job35_inboxShowsEachCategoryAndOpensThePosition() {
        String uid = seeker("13800003501");
        // The system message is given type "0" over the default "1".
        message(uid, "0", "系统通知", "欢迎使用", "type", "0");
        message(uid, "1", "求职反馈", "您报名的职位已提交", "positionId", "p35");
        message(uid, "1", "求职反馈", "您已被录用", "positionId", "p35");
        // message_num "1" makes the unread badge visible, and tapping the message icon resets it
        // to "0".
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "message_num", "1");

        MainActivity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvUnreadCount).getVisibility());
        main.findViewById(R.id.imMessage).performClick();
        assertEquals("0", SharePrefUtil.getString(main, "message_num", ""));
        TitleActivity inbox = next(main);
        RecyclerView rows = inbox.findViewById(R.id.recyclerView);
        // The inbox shows four category rows. Row 0 holds the system message, row 1 the later of
        // the two category 1 messages ("您已被录用"), and row 2 holds no message and shows "暂无消息".
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("欢迎使用", rowText(rows, 0, R.id.tvContent));
        assertEquals("您已被录用", rowText(rows, 1, R.id.tvContent));
        assertEquals("暂无消息", rowText(rows, 2, R.id.tvContent));

        clickRow(rows, 1);
        TitleActivity detail = next(inbox);
        assertEquals("1", shows(MessageDetailFra.class, detail.getIntent()).getString("type"));
        RecyclerView list = detail.findViewById(R.id.xRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("您已被录用", rowText(list, 0, R.id.tvContent));
        // Opening category 1 marks both of its messages read, while the system message stays
        // unread, so the count is 2.
        assertEquals(2, (int) db(st -> st.where("message", m -> uid.equals(m.get("owner")) && "1".equals(m.get("isRead"))).size()));
        clickRow(list, 0);
        // Tapping a feedback message opens the recruitment detail with the message's positionId.
        assertEquals("p35", shows(RecruitmentDetailFra.class, shadowOf(detail).getNextStartedActivity()).getString("positionId"));
    }

    @Test
    public void job35_theEnterpriseInboxIsReadByCompanyId() {
        String owner = seeker("13800003503");
        String companyId = (String) api("companyAuth", "uid", owner, "companyName", "消息测试公司").get("companyId");
        String positionId = position(companyId, "2");
        message(companyId, "1", "职位报名", "有人报名了职位", "positionId", positionId);
        message(owner, "1", "求职反馈", "求职者身份的消息");
        // loginstate "1" and the companyId pref make the inbox read the company's messages instead
        // of the owner's.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "loginstate", "1");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "companyId", companyId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ActivitySwitcher.startFragment(main, MessageList1Fra.class);
        TitleActivity inbox = next(main);
        RecyclerView rows = inbox.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("有人报名了职位", rowText(rows, 1, R.id.tvContent));
        clickRow(rows, 1);
        TitleActivity detail = next(inbox);
        RecyclerView list = detail.findViewById(R.id.xRecyclerView);
        // The detail list holds only the company's message; the one sent to the owner as a seeker
        // is left out.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        // The enterprise opens its own position screen, in the state the server reports.
        android.os.Bundle args = shows(ShopQuanzhiDetailFra.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(positionId, args.getString("positionId"));
        // "seach" carries the position's status, "2" as it was stored.
        assertEquals("2", args.getString("seach"));
    }

    @Test
    public void job36_repliesAreReadAndAnsweredInTheThread() {
        String owner = seeker("13800003602");
        String companyId = (String) api("companyAuth", "uid", owner, "companyName", "咨询测试公司").get("companyId");
        String positionId = position(companyId, "1");
        String uid = seeker("13800003601");
        api("leave", "uid", uid, "type", "1", "cid", positionId, "content", "几点上班？");
        Map<String, Object> leave = db(st -> st.find("leave", "uid", uid));
        // The owner replies to the seeker's question by naming the seeker as bid and the
        // question's id as commentId.
        api("replyLeave", "uid", owner, "bid", uid, "commentId", leave.get("id"), "content", "九点上班");

        MainActivity main = mineTab();
        main.findViewById(R.id.imMessage).performClick();
        TitleActivity inbox = next(main);
        RecyclerView rows = inbox.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // Row 3 of the inbox shows the latest reply to the seeker's consultation.
        assertEquals("九点上班", rowText(rows, 3, R.id.tvContent));
        clickRow(rows, 3);
        TitleActivity consult = next(inbox);
        shows(CunsultFra.class, consult.getIntent());
        // One question on one position gives "共1条咨询".
        waitFor(() -> text(consult, R.id.tvZixun).equals("共1条咨询"));
        clickRow(consult.findViewById(R.id.xRecyclerView), 0);
        TitleActivity thread = next(consult);
        // The thread is opened by the position id, not by the id of the question.
        assertEquals(positionId, shows(LiuyanxixunFra.class, thread.getIntent()).getString("id"));

        RecyclerView list = thread.findViewById(R.id.xRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        thread.findViewById(R.id.tv_fasong).performClick();
        // An empty input is refused with a toast before any request is made.
        assertEquals("请输入咨询内容", ShadowToast.getTextOfLatestToast());
        // Nothing tapped: a new question on the position.
        type(thread, R.id.et_content, "周末上班吗？");
        thread.findViewById(R.id.tv_fasong).performClick();
        // The new question adds a second item to the thread.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Tapping the company's reply in the older thread makes it the target of the answer.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // Row 1 holds the older question; its replies sit in a nested list, and the first of them
        // is the company's reply.
        clickRow(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView), 0);
        TextView input = thread.findViewById(R.id.et_content);
        // The hint becomes "@", the name shown on that row, and ":", which shows who the answer is
        // aimed at.
        assertEquals("@" + rowText(list, 1, R.id.tvName) + ":", input.getHint().toString());
        input.setText("好的，谢谢");
        thread.findViewById(R.id.tv_fasong).performClick();
        // The input is cleared once the answer is sent, which is what the test waits for.
        waitFor(() -> input.getText().length() == 0);
        List<?> replies = db(st -> (List<?>) st.find("leave", "id", leave.get("id")).get("replyList"));
        assertEquals(2, replies.size());
        // The answer is stored as a second reply on the original question, with the company owner
        // as its bid.
        assertEquals(owner, ((Map<?, ?>) replies.get(1)).get("bid"));
        assertEquals(2, (int) db(st -> st.where("leave", l -> positionId.equals(l.get("cid"))).size()));
        // The position now has two questions, and the company receives a single message carrying
        // the answer's text.
        assertEquals(1, (int) db(st -> st.where("message", m -> companyId.equals(m.get("owner")) && "好的，谢谢".equals(m.get("content"))).size()));
    }
}
