package com.dorrivik.jtk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Shared setup of the job seeker's list screens (jobs 12-16, 19, 21-23). */
abstract class ListsBase extends AppTest {

    /** A certified company of a new member, with points for many posts; returns the company id. */
    static String company(String phone, String name) {
        String uid = member(phone);
        String id = (String) api("companyAuth", "uid", uid, "companyName", name, "provinceCityDistrict", "山东省/潍坊市/奎文区").get("companyId");
        server.store.find("company", "id", id).put("integral", "1000");
        return id;
    }

    /** Publishes a position ("0" part-time, "1" full-time) at "province/city/district"; more pairs override. */
    static String position(String companyId, String type, String name, String place, Object... more) {
        List<Object> kv = new ArrayList<>(List.of("companyId", companyId, "positionType", type, "name", name,
                "provinceCityDistrict", place, "categoryId", "0".equals(type) ? "31" : "11", "content", "内容",
                "education", "7", "experience", "5", "sex", "2", "settlement", "4", "salaryPackage", "1",
                "lon", "119.1", "lat", "36.7"));
        for (int i = 0; i < more.length; i += 2) kv.set(kv.indexOf(more[i]) + 1, more[i + 1]);
        return (String) api("savePosition", kv.toArray()).get("positionId");
    }

    /** MainActivity for a signed-in seeker (null: the one signed in), after the given prefs (key, value ...). */
    static MainActivity main(String phone, String... prefs) {
        if (phone != null) seeker(phone);
        for (int i = 0; i < prefs.length; i += 2) SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), prefs[i], prefs[i + 1]);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The list laid out tall enough to hold every row. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 200000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of one view id in each row of a list. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        laidOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Pulls until the list holds every row of a list endpoint paged by pageNo/pageSize. */
    static void loadAll(ViewGroup smart, String endpoint) {
        RecyclerView list = (RecyclerView) smart.getChildAt(2);
        int total = Integer.parseInt((String) api(endpoint, "pageNo", 1, "pageSize", "10").get("totalCount"));
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(total, 10));
        while (list.getAdapter().getItemCount() < total) {
            int shown = list.getAdapter().getItemCount();
            pullUp(smart);
            waitFor(() -> list.getAdapter().getItemCount() > shown);
        }
    }
}
