/*
 * Shows a paged list of comments for one team, whose id is read from the fragment arguments under
 * "teamId". Each page is fetched by a JSON POST to Url.commentList and added to listBeans, which
 * is the same list the adapter draws from. Pull-to-refresh starts again at page 1 and replaces the
 * list; load-more moves page forward until it reaches totalPage. Failed requests step page back,
 * and the network callbacks check refreshLayout for null because the views may already be unbound
 * when a response arrives.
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
import com.dorrivik.jtk.adapter.ShopTeamPingjiaAdapter;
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
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 店铺评价
 */
public class ShopTeamPingjiaFra extends TitleFragment {



    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fr)
    FrameLayout fr;
    Unbinder unbinder;

    /**
     * The adapter receives this exact instance, so clear() and addAll() change what it shows;
     * replacing the list would detach it from the adapter.
     */
    private ArrayList<com.dorrivik.jtk.bean.DataListBean> listBeans = new ArrayList<>();
    private ShopTeamPingjiaAdapter shopTeamPingjiaAdapter;
    /**
     * A 1-based page index. onLoadMore raises it before the request and the failure paths lower it
     * again.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more is refused until a response reports a larger total.
     */
    private int totalPage = 1;
    private String teamId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must come before initView(), which uses xRecyclerView and refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "评价";
    }

    public void initView() {
         // Arguments must be set on the fragment, because getArguments() is dereferenced here
         // without a null check.
         teamId = getArguments().getString("teamId");
        // 评论列表
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopTeamPingjiaAdapter = new ShopTeamPingjiaAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(shopTeamPingjiaAdapter);
        shopTeamPingjiaAdapter.setOnItemClickListener(new ShopTeamPingjiaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, page 3 stops paging and turns on the no-more-data state, while
                // page 2 becomes 3 and a fetch starts.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    commentList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets the page and clears the no-more-data flag, so load-more works
                // again after the list was exhausted.
                page = 1;
                refreshlayout.setNoMoreData(false);
                commentList();
            }
        });
        // Runs the first fetch with page still 1, so the success handler clears and fills the
        // list.
        commentList();
    }

    /**
     * 获取评价列表
     */
    private void commentList() {
        Map<String, Object> map = new HashMap<>();
        // The uid comes from shared preferences and falls back to an empty string when none is
        // stored.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("teamId",teamId);
        // nowPage sends the current page number, while pageNo is always sent as the string "10".
        map.put("nowPage",page);
        map.put("pageNo","10");
        mOkHttpHelper.post_json(getContext(), Url.commentList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // onLoadMore already raised page, so stepping back lets the next load-more ask for
                // the same page again. Page 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
                // unbind() nulls refreshLayout in onDestroyView, so a late failure after the view
                // is gone must skip these calls.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response that arrives after onDestroyView has nothing to update, so it returns
                // before touching any views.
                if (refreshLayout == null) {
                    return;
                }
                // A blank totalPage keeps the previous total; a value that is not a number would
                // make parseInt throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {

                    totalPage = Integer.parseInt(resultBean.totalPage);

                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a first load or a refresh, so old items are cleared and the new
                // page replaces them instead of being appended.
                if (page == 1) {
                    listBeans.clear();
                    shopTeamPingjiaAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty-state view follows the whole accumulated list, not the page just
                // received.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                shopTeamPingjiaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // This matches onFailure: a load-more that fails goes back one page, so retrying
                // asks for the same page.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound views are null; the callbacks above rely on their refreshLayout
        // checks.
        unbinder.unbind();
    }
}
