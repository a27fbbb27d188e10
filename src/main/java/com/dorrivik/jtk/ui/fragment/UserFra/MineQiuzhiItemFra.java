/*
 * Reads the seach filter from the arguments, sets up a linear list over listBeans and starts
 * loading page 1 through myPositionList. The SmartRefreshLayout drives paging: refresh resets page
 * to 1, load-more increments page until it reaches totalPage, and each response either replaces
 * the list (page 1) or appends to it. A failed load steps page back and stops both spinners, while
 * a successful cancellation reloads from page 1. page, totalPage and listBeans are shared by the
 * refresh listener, the item listeners and all request callbacks.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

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
import com.dorrivik.jtk.adapter.MineQiuzhiitemAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的求职列表: paged list of the user's position applications, filtered by the "seach" argument
 * ("" all, "0" 已报名, "1" 被录用, "2" 被拒绝). Opens an application's detail and cancels a sign-up
 * after confirmation.
 */
public class MineQiuzhiItemFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Owned by this fragment and handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private MineQiuzhiitemAdapter mineQiuzhiitemAdapter;
    /**
     * page is the 1-based page last requested; totalPage comes from the server and starts at 1, so
     * load-more is refused until a response reports more pages.
     */
    private int page = 1, totalPage = 1;
    private String seach;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() must be non-null here, so the creator has to pass a Bundle; a Bundle
        // without seach yields null.
        seach = getArguments().getString("seach");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineQiuzhiitemAdapter = new MineQiuzhiitemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(mineQiuzhiitemAdapter);
        mineQiuzhiitemAdapter.setOnItemClickListener(new MineQiuzhiitemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The detail screen needs both the application id and the position id of the
                // tapped row.
                bundle.putString("positionApplyId", listBeans.get(position).id);
                bundle.putString("positionid", listBeans.get(position).positionid);
                ActivitySwitcher.startFragment(getActivity(), MineQiuzhiItemDetailFra.class, bundle);
            }

            @Override
            public void OnQuxiaoClickListener(int firstPosition) {
                NormalDialog dialog = new NormalDialog(getContext(), "确定取消报名", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // firstPosition is read only when the user confirms, so it indexes
                        // listBeans as it is at that moment.
                        cancelPositionApply(listBeans.get(firstPosition).id);
                    }
                });
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, loads go 1, 2, 3, and the next pull sees 3 >= 3 and
                // marks no more data without sending a request.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                myPositionList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clears the no-more-data flag set at an earlier last page so load-more works
                // again after a refresh.
                refreshlayout.setNoMoreData(false);
                myPositionList();
            }
        });
        myPositionList();
    }

    private void myPositionList() {
        Map<String, Object> map = new HashMap<>();
        // uid comes from shared preferences and is empty when none is stored.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("type", seach);
        // nowPage carries the current counter, so callers set page before calling.
        map.put("nowPage", page);
        map.put("pageNo", "10");

        mOkHttpHelper.post_json(getContext(), Url.myPositionList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onPositionListFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its previous value when the response leaves it empty; otherwise
                // it must parse as an int.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list: clearing here drops rows from an earlier load before
                // the new rows are added.
                if (page == 1) {
                    listBeans.clear();
                    mineQiuzhiitemAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The placeholder reflects the whole accumulated list, not just this page.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                mineQiuzhiitemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onPositionListFailed();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void cancelPositionApply(String positionApplyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("positionApplyId", positionApplyId);

        mOkHttpHelper.post_json(getContext(), Url.cancelPositionApply, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After cancelling, the list restarts at page 1 so the cancelled row's new state
                // comes from the server and rows beyond page 1 are dropped until loaded again.
                page = 1;
                myPositionList();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Undoes the page++ done by onLoadMore so the next pull asks for the same page again; page
     * never goes below 1. Both finish calls are made because either a refresh or a load-more may
     * be in progress.
     */
    private void onPositionListFailed() {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the binding must not be unbound twice.
        unbinder.unbind();
    }
}
