package com.dorrivik.jtk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.main.HomeShopFra;
import com.dorrivik.jtk.ui.fragment.main.ShopHomeMineUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Setup shared by the enterprise tests (jobs 51-59): a verified company signed in, teams, projects. */
public abstract class EnterpriseTest extends AppTest {

    /** The main screen the test started. */
    protected ActivityController<MainActivity> main;

    /** The enterprise mine tab of a new main screen, once it shows the company of the phone. */
    protected ShopHomeMineUserFra mine(String phone) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShopHomeMineUserFra mine = tab(main.get(), 3);
        waitFor(() -> ("七号公司" + phone).equals(text(mine.getView(), R.id.tvName)));
        return mine;
    }

    /** The screen an entry of the enterprise mine tab opens. */
    protected TitleActivity fromMine(String phone, int entry) {
        mine(phone).getView().findViewById(entry).performClick();
        return next(main.get());
    }

    /** A verified company ("七号公司" + phone) whose owner is signed in here as the enterprise; returns its id. */
    static String enterprise(String phone) {
        String companyId = (String) api("companyAuth", "uid", seeker(phone), "companyName", "七号公司" + phone,
                "provinceCityDistrict", "河南省/郑州市/金水区", "content", "做软件").get("companyId");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "loginstate", "1");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "companyId", companyId);
        return companyId;
    }

    /** A certified team of a new member in the given city; returns {uid, teamId}. */
    static String[] team(String phone, String name, String city) {
        String uid = member(phone);
        String code = (String) api("sendSms", "phone", phone).get("code");
        return new String[]{uid, (String) api("teamAuth", "uid", uid, "principalPhone", phone, "code", code, "type", "0",
                "name", name, "count", "5", "provinceCityDistrict", "河南省/" + city + "/金水区").get("teamId")};
    }

    /** An approved project of the company that the given teams (uids) signed up for; returns its id. */
    static String project(String companyId, String name, String... teamUids) {
        String id = (String) api("saveProject", "companyId", companyId, "projectTypeId", "2", "minMoney", "100",
                "maxMoney", "5000", "provinceCityDistrict", "河南省/郑州市/金水区", "name", name, "content", "做一个网站").get("projectId");
        for (String uid : teamUids) api("signupProject", "uid", uid, "projectId", id, "remark", "我们能做");
        return id;
    }

    static String applyId(String projectId, String teamUid) {
        return (String) server.store.where("projectApply", a -> projectId.equals(a.get("projectId")) && teamUid.equals(a.get("uid"))).get(0).get("id");
    }

    /** The project hired to the team, who took it on (进行中). */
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

    /** The intent the activity started for the request code (waiting for it). */
    static Intent startedFor(Activity act, int requestCode) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(act).getNextStartedActivityForResult()) != null; ) {
                if (r.requestCode == requestCode) found[0] = r.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String rowText(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    static void waitText(Activity act, int id, String expected) {
        waitFor(() -> expected.equals(text(act, id)));
    }

    static void click(Activity act, int id) {
        act.findViewById(id).performClick();
    }
}
