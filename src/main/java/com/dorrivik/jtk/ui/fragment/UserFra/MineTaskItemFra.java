/*
 * Shows the user's task applications as a paged list, filtered by the "seach" argument, with
 * pull-to-refresh, load-more and cancel. initView builds the adapter over listBeans and loads page
 * 1 through myProjectList. Refresh resets page to 1, load-more increments it up to totalPage, and
 * each success replaces the list on page 1 or appends to it on later pages. A failure rolls page
 * back through onListFailed. Tapping a row opens MineTaskItemDetailFra, while cancel asks for
 * confirmation, posts cancelProjectApply and reloads from page 1.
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
import com.dorrivik.jtk.adapter.MineTaskItemAdapter;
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

public class MineTaskItemFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This list is given to the adapter and is changed in place by the list callback, which then
     * calls notifyDataSetChanged. Click positions index into it.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private MineTaskItemAdapter mineTaskItemAdapter;
    /**
     * page is the 1-based page last requested. totalPage starts at 1, so load-more stops after the
     * first page until a response reports more pages.
     */
    private int page = 1, totalPage = 1;
    /**
     * The filter comes from the fragment arguments and is sent as "type" on every list request.
     */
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
        // Pan mode shifts the window rather than resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding has to happen before initView, because initView uses xRecyclerView and
        // refreshLayout right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() must not be null. A fragment started without a Bundle throws a
        // NullPointerException here.
        seach = getArguments().getString("seach");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineTaskItemAdapter = new MineTaskItemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(mineTaskItemAdapter);
        mineTaskItemAdapter.setOnItemClickListener(new MineTaskItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("projectId", listBeans.get(position).projectId);
                bundle.putString("id", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), MineTaskItemDetailFra.class, bundle);
            }

            @Override
            public void OnQuxiaoClickListener(int firstPosition) {
                final String projectApplyId = listBeans.get(firstPosition).id;
                NormalDialog dialog = new NormalDialog(getContext(), "确定取消报名", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // Runs only on the confirm button. The row's id is taken when the dialog
                        // opened, not looked up by position when the button is pressed.
                        cancelProjectApply(projectApplyId);
                    }
                });
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3, pulls from page 1 and page 2 fetch pages 2 and 3.
                // At page 3 the footer is marked as having no more data, and no request is sent.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // page is incremented before the request, and onListFailed undoes it on failure,
                // so the next pull retries the same page.
                page++;
                myProjectList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Refresh re-enables load-more if an earlier pull had marked the list as having no
                // more data.
                refreshlayout.setNoMoreData(false);
                myProjectList();
            }
        });
        myProjectList();
    }

    private void myProjectList() {
        Map<String, Object> map = new HashMap<>();
        // The uid comes from shared preferences and is an empty string if it was never saved.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("type", seach);
        map.put("nowPage", page);
        // nowPage carries the page index, while pageNo is always sent as the string "10".
        map.put("pageNo", "10");

        mOkHttpHelper.post_json(getContext(), Url.myProjectList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onListFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // refreshLayout is null once unbind has run, so a late response returns here
                // without touching released views or updating totalPage.
                if (refreshLayout == null) {
                    return;
                }
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // A totalPage that passes the emptiness check but is not numeric makes
                    // parseInt throw inside this callback.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append to it. A null dataList on page 1
                // leaves the list empty and shows the no-data view.
                if (page == 1) {
                    listBeans.clear();
                    mineTaskItemAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Visibility follows the number of rows now held in the list.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                mineTaskItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onListFailed();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void onListFailed() {
        // This undoes the increment from onLoadMore. Refresh and the first load leave page at 1,
        // so it never drops below 1.
        if (page > 1) {
            page--;
        }
        // page is rolled back even after unbind; only the calls on the view are skipped.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The failure and error callbacks do nothing, so a failed cancel leaves the list as it was and
     * shows nothing to the user.
     */
    private void cancelProjectApply(String projectApplyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("projectApplyId", projectApplyId);

        mOkHttpHelper.post_json(getContext(), Url.cancelProjectApply, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads from page 1 once the server accepts the cancel.
                page = 1;
                myProjectList();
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
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the null checks on refreshLayout in the
        // callbacks rely on.
        unbinder.unbind();
    }
}
