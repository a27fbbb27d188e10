package com.dorrivik.jtk.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrivik.jtk.biz.EventCenter;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.utils.SharePrefUtil;

/**
 * Base of the screens opened with ActivitySwitcher. Subclasses inflate their layout into rootView;
 * act is the TitleActivity that hosts the screen (null when hosted elsewhere), and getTitleName
 * is the title it shows.
 */
public class TitleFragment extends Fragment {

    public View rootView;
    public TitleActivity act;
    public Context mContext;
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    public EventCenter eventCenter = EventCenter.getInstance();
    /** The stored uid of the signed-in user, "" when signed out. */
    public String userId;
    public String lat;
    public String lng;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof TitleActivity) {
            act = (TitleActivity) context;
        }
        userId = SharePrefUtil.getString(context, "uid", "");
        lat = SharePrefUtil.getString(context, "lat", "");
        lng = SharePrefUtil.getString(context, "lng", "");
    }

    public String getTitleName() {
        return "";
    }
}
