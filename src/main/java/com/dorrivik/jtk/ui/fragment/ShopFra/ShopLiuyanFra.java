/*
 * Shows a paged list of message entries for the id passed in the "leaveId" argument, and fetches
 * each page from Url.leaveReplyList. listBeans is the same list object the adapter reads, so
 * appending to it and calling notifyDataSetChanged refreshes the screen. page and totalPage drive
 * pull-to-refresh and load-more. Each request remembers the page it asked for, and replies for a
 * page that is no longer current are ignored. Tapping a row opens ShopHuifuZixunFra for that
 * entry. onResume reloads from page 1 each time.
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
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShopLiuyanFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smart;
    Unbinder unbinder;
    private ShopLiuyanAdapter shopLiuyanAdapter;
    /**
     * Shared with shopLiuyanAdapter by reference, so it must be changed in place and never
     * reassigned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private int page = 1;
    /**
     * Starts at 1 and is only updated from a successful response, so load-more does nothing until
     * the server has reported more than one page.
     */
    private int totalPage = 1;
    private String leaveId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_shopliuyan, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        // Needs arguments with a "leaveId" entry, because getArguments() is used without a null
        // check.
        leaveId = getArguments().getString("leaveId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopLiuyanAdapter = new ShopLiuyanAdapter(getContext(), listBeans);
        recyclerView.setAdapter(shopLiuyanAdapter);

        shopLiuyanAdapter.setOnItemClickListener(new ShopLiuyanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("bid", listBeans.get(position).bid);
                bundle.putString("commentId", listBeans.get(position).id);
                // Passes the entry's bid and its id, as "commentId", to the next fragment.
                ActivitySwitcher.startFragment(getActivity(), ShopHuifuZixunFra.class, bundle);
            }

            @Override
            public void OnItemitemClickListener(int i, int position) {

            }

        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 2 and totalPage 3 this moves to page 3 and fetches it; with page 3 it
                // only marks that there is no more data.
                if (page < totalPage) {
                    page++;
                    leaveReplyList();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears the earlier no-more-data state so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
                leaveReplyList();
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public String getTitleName() {
        // Title passed to the TitleFragment base.
        return "留言咨询";
    }

    private void leaveReplyList() {

        Map<String, Object> map = new HashMap<>();
        // uid comes from shared preferences and falls back to "" when none is saved.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("cid", leaveId);
        // Keeps the page this request was made for, so the callbacks can tell whether page has
        // moved on since then.
        final int requestPage = page;
        map.put("nowPage", requestPage);
        // A fixed string "10" goes in pageNo, while the page number itself goes in nowPage.
        map.put("pageNo", "10");

        mOkHttpHelper.post_json(getContext(), Url.leaveReplyList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back a load-more that failed, so the next load-more asks for the same page
                // again: page 3 fails and page returns to 2. Page 1 is never lowered.
                if (requestPage == page && page > 1) {
                    page--;
                }
                // smart is null once the views have been unbound, and a reply can arrive after
                // that.
                if (smart != null) {
                    smart.finishLoadMore();
                    smart.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Drops replies that arrive after unbinding, and replies for an old page. For
                // example, if onResume sets page back to 1 while page 3 is loading, the page-3
                // reply is ignored.
                if (smart == null || requestPage != page) {
                    return;
                }

                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                smart.finishLoadMore();
                smart.finishRefresh();

                // A first-page reply replaces the list instead of adding to it.
                if (requestPage == 1) {
                    listBeans.clear();
                    shopLiuyanAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // Only this reply's dataList decides whether the empty view shows, not the whole
                // list built up so far.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                shopLiuyanAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback and loader reset as onFailure.
                if (requestPage == page && page > 1) {
                    page--;
                }
                if (smart != null) {
                    smart.finishLoadMore();
                    smart.finishRefresh();
                }
            }

            @Override
            public void onResponse(Response response) {

            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from page 1.
        page = 1;
        // Any reply still pending for a later page is ignored from now on, because page is now 1.
        leaveReplyList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields, smart included, to null, which the smart checks in the
        // request callbacks rely on.
        unbinder.unbind();
    }

}
