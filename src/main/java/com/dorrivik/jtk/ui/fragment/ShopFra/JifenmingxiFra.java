/*
 * Shows a paged list of the stored company's records from the integralMingxiList endpoint, with
 * pull-to-refresh and load-more. The first load starts when the view is built, and later loads
 * come only from refresh and paging, not from onResume. Each request posts the company id and
 * current page. A page-1 result replaces listBeans and later pages append to it, while a failure
 * undoes the page step and marks the refresh or load as failed. The title comes from getTitleName.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.JifenmingxiAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class JifenmingxiFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private JifenmingxiAdapter jifenmingxiAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    private int page = 1;
    /**
     * Starts at 1, so load-more before the first response reports no more data and makes no
     * request.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    public void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        jifenmingxiAdapter = new JifenmingxiAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(jifenmingxiAdapter);
        jifenmingxiAdapter.setOnItemClickListener(new JifenmingxiAdapter.OnItemClickListener() {
            // Tapping a row has no effect.
            @Override
            public void OnItemClickListener(int position) {
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 2 and totalPage 2 nothing is requested; with page 1 and totalPage 2
                // page becomes 2 and that page is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    integralMingxiList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Resets a no-more-data state left by earlier paging.
                refreshLayout.setNoMoreData(false);
                integralMingxiList();
            }
        });

        // Runs each time the view is created, because onCreateView calls initView.
        integralMingxiList();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void integralMingxiList() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty string when no company id is stored; this method makes the request either
        // way.
        map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        map.put("nowPage", page);
        map.put("pageNo", "10");

        mOkHttpHelper.post_json(getContext(), Url.integralMingxiList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onFailure(Request request, Exception e) {
                onLoadFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // When the views are already unbound the whole result is dropped, including
                // totalPage and the list contents.
                if (refreshLayout == null) {
                    return;
                }
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    jifenmingxiAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // Decided from this page only, so an empty later page shows the no-data view above
                // the rows already loaded.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                jifenmingxiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onLoadFailed();
            }
        });
    }

    private void onLoadFailed() {
        // page is rolled back before the view check, so a failed load-more is retried with the
        // same page even if the view is gone. For example, a failed page 3 sets page back to 2.
        if (page > 1) {
            page--;
        }
        if (refreshLayout == null) {
            return;
        }
        // Passing false ends both states as failed, not as successful.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
    }

    /**
     * Does not reload, so returning to this screen keeps the list as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "积分明细";
    }
}
