/*
 * Shows one page of applicants for a position, filtered by the state argument, with
 * pull-to-refresh and load-more. initView reads "state" and "positionId", ties the adapter to
 * listBeans, sets the refresh listeners, then requests page 1. positionApplyList posts the current
 * page. onSuccess records totalPage, replaces the rows on page 1 or appends them on later pages,
 * and toggles the empty view, while a failure steps page back. Tapping a row opens ChakanjianliFra
 * with that applicant's details and the same state.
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
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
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
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//报名列表

public class BaomingXiangqingItemFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    Unbinder unbinder;

    /**
     * Holds "0", "1" or "2" as set by BaomingXiangqingFra. It is sent as the request type and
     * forwarded to the detail screen.
     */
    private String state;
    private String positionId;
    /**
     * Shared by reference with the adapter, so changes made here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private BaomingXiangqingItemAdapter baomingXiangqingItemAdapter;
    /**
     * totalPage starts at 1, so load-more sends nothing until a response reports more pages.
     */
    private int page = 1;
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
        state = getArguments().getString("state");
        positionId = getArguments().getString("positionId");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before the first request, because onSuccess notifies it.
        baomingXiangqingItemAdapter = new BaomingXiangqingItemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(baomingXiangqingItemAdapter);
        baomingXiangqingItemAdapter.setOnItemClickListener(new BaomingXiangqingItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pProduct) {
                Bundle bundle =new Bundle();
                // pProduct indexes listBeans, the same list the adapter draws from, so these
                // values belong to the tapped row.
                bundle.putString("positionApplyId",listBeans.get(pProduct).id);
                bundle.putString("memberId",listBeans.get(pProduct).memberId);
                bundle.putString("remark",listBeans.get(pProduct).remark);
                bundle.putString("gangwei",listBeans.get(pProduct).positionName);
                bundle.putString("state",state);
                ActivitySwitcher.startFragment(getActivity(), ChakanjianliFra.class,bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3, the footer shows no more data and nothing is sent.
                // At page 2, page moves to 3 and is fetched.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    positionApplyList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing the no-more flag lets load-more work again after a refresh.
                refreshLayout.setNoMoreData(false);
                positionApplyList();
            }
        });

        positionApplyList();

    }


    private void positionApplyList() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        params.put("positionId", positionId);
        params.put("type", state);
        // Carries the current page counter, which the listeners set before each call.
        params.put("nowPage", page);
        params.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.positionApplyList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoing the increment from onLoadMore makes the next load-more ask for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // After onDestroyView has unbound the views, refreshLayout is null, so the
                // spinners are stopped only while the view exists.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // If the response omits totalPage, the last value is kept.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // A response that arrives after the view is gone stops here, though totalPage has
                // already been recorded.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 comes from the initial load or a refresh, so it replaces the old rows
                // instead of appending.
                if (page == 1) {
                    listBeans.clear();
                    baomingXiangqingItemAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view is decided from this response's list alone, not from the
                // accumulated listBeans.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                baomingXiangqingItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same page rollback and spinner stop as in onFailure.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
