package com.dorrivik.jtk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.main.HomeShopFra;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Setup shared by the enterprise tests (jobs 51-59): a verified company signed in, teams, projects. */
public abstract class EnterpriseTest extends AppTest {

    /** A member signed up on the server only (not signed in here); returns the uid. */
    static String member(String phone) {
        String code = (String) api("sendSms", "phone", phone).get("code");
        return (String) api("smsLogin", "phone", phone, "code", code).get("uid");
    }

    /** A verified company whose owner is signed in here as the enterprise; returns the companyId. */
    static String enterprise(String phone) {
        String uid = seeker(phone);
        String companyId = (String) api("companyAuth", "uid", uid, "companyName", "七号公司" + phone,
                "provinceCityDistrict", "河南省/郑州市/金水区", "detail", "花园路1号", "content", "做软件").get("companyId");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "loginstate", "1");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "companyId", companyId);
        return companyId;
    }

    /** A certified team of a new member in the given city; returns {uid, teamId}. */
    static String[] team(String phone, String name, String city) {
        String uid = member(phone);
        String code = (String) api("sendSms", "phone", phone).get("code");
        String teamId = (String) api("teamAuth", "uid", uid, "principalPhone", phone, "code", code, "type", "0",
                "name", name, "count", "5", "provinceCityDistrict", "河南省/" + city + "/金水区", "address", "金水区",
                "content", name + "的介绍").get("teamId");
        return new String[]{uid, teamId};
    }

    /** An approved project of the company that the given teams (uids) signed up for; returns its id. */
    static String project(String companyId, String name, String... teamUids) {
        String id = (String) api("saveProject", "companyId", companyId, "projectTypeId", "2", "minMoney", "100",
                "maxMoney", "5000", "provinceCityDistrict", "河南省/郑州市/金水区", "name", name, "content", "做一个网站").get("projectId");
        for (String uid : teamUids) api("signupProject", "uid", uid, "projectId", id, "remark", "我们能做");
        return id;
    }

    /** The team's application to the project. */
    static String applyId(String projectId, String teamUid) {
        return (String) server.store.where("projectApply", a -> projectId.equals(a.get("projectId")) && teamUid.equals(a.get("uid"))).get(0).get("id");
    }

    /** The project hired to the team, who took it on (status 3, 进行中). */
    static void running(String projectId, String teamUid) {
        api("confirmationHire", "projectId", projectId, "projectApplyId", applyId(projectId, teamUid));
        api("confirmOrCancel", "uid", teamUid, "projectApplyId", applyId(projectId, teamUid), "type", "0");
    }

    static Map<String, Object> row(String table, String id) {
        return server.store.find(table, "id", id);
    }

    /** HomeShopFra's project tab i (its page has "seach" i), shown, with its list loaded. */
    static RecyclerView projects(HomeShopFra home, int i) {
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (String.valueOf(i).equals(f.getArguments().getString("seach"))) {
                RecyclerView list = f.getView().findViewById(R.id.xRecyclerView);
                waitFor(() -> list.getAdapter().getItemCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no page " + i);
    }

    /** The text of a view in the row at position of a list, laying the list out first. */
    static String rowText(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static String text(TitleActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Waits until the view's text is the given one. */
    static void waitText(TitleActivity act, int id, String expected) {
        waitFor(() -> expected.equals(text(act, id)));
    }
}
