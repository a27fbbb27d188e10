/*
 * Shows one position's applicants split into three tabbed pages. On view creation it reads
 * positionId from the arguments and posts one request for the first page of type "0" applicants.
 * In onSuccess it uses only the three counts ybm, yly and yjj from the result. It then builds
 * three BaomingXiangqingItemFra pages with states "0", "1" and "2", labels the tabs with those
 * counts and attaches the pages to the pager. Each page loads its own list, so this fragment only
 * supplies the tabs.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//报名列表

public class BaomingXiangqingFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    Unbinder unbinder;

    /**
     * Filled in onSuccess with the three status pages, in the same order as the tab titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Taken from the "positionId" argument in initView and copied into every page's arguments, so
     * all three pages query the same position.
     */
    private String positionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_baomingliebiao, container, false);
        // Binding has to happen before initView, because the request callback later touches
        // viewPager and tabLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    public void initView() {
        // getArguments() must be non-null here, so whoever opens this fragment has to pass a
        // Bundle carrying "positionId".
        positionId = getArguments().getString("positionId");
        positionApplyList();
    }

    @Override
    public String getTitleName() {
        return "报名详情";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Requests only the first page, and only for its counts; the dataList in this response is not
     * read, because each page requests its own list.
     */
    private void positionApplyList() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        params.put("positionId", positionId);
        params.put("type", "0");
        params.put("nowPage", "1");
        params.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.positionApplyList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The titles embed the counts, e.g. ybm 5 gives 已报名（5）. Their order matches the
                // fragment order below, so each title labels the right page.
                String[] stringList = new String[]{"已报名（" + resultBean.ybm + "）", "已录用（" + resultBean.yly + "）", "已拒绝（" + resultBean.yjj + "）"};
                BaomingXiangqingItemFra one = new BaomingXiangqingItemFra();
                Bundle bundle = new Bundle();
                bundle.putString("state", "0");
                bundle.putString("positionId", positionId);
                one.setArguments(bundle);
                BaomingXiangqingItemFra two = new BaomingXiangqingItemFra();
                Bundle bundle2 = new Bundle();
                bundle2.putString("state", "1");
                bundle2.putString("positionId", positionId);
                two.setArguments(bundle2);
                BaomingXiangqingItemFra three = new BaomingXiangqingItemFra();
                Bundle bundle3 = new Bundle();
                bundle3.putString("state", "2");
                bundle3.putString("positionId", positionId);
                three.setArguments(bundle3);
                // A response that arrives after onDestroyView finds the ButterKnife fields null,
                // so it stops before touching the pager.
                if (viewPager == null) {
                    return;
                }
                // Clearing first means a repeated success replaces the pages instead of growing
                // the list to six.
                fragments.clear();
                fragments.add(one);
                fragments.add(two);
                fragments.add(three);
                // The pages sit in the child fragment manager because they are nested inside this
                // fragment.
                MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments
                        , stringList);
                viewPager.setAdapter(adapter);
                // Binding the tab strip reads the pager's adapter, so the adapter has to be set
                // first.
                tabLayout.setViewPager(viewPager);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null, which is what the null check in onSuccess
        // relies on.
        unbinder.unbind();
    }
}
