/*
 * Shows a paged list of the stored company's projects for one project type, given by the "seach"
 * argument, and lets the user open or cancel each project. Loads start on resume, pull-to-refresh
 * or load-more, and only when a non-empty companyId is stored in shared preferences. Each load
 * posts the type, company id and current page, then a page-1 result replaces listBeans and later
 * pages append to it. page and totalPage are shared by the listeners and callbacks: failures roll
 * page back, and success reads totalPage. Tapping an item opens a detail fragment chosen by the
 * type, and a confirmed cancel posts to the server and then reloads page 1.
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
import com.dorrivik.jtk.adapter.HomeShopItemAdapter;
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

public class HomeShopItemFra extends TitleFragment {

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
    private HomeShopItemAdapter homeShopItemAdapter;
    /**
     * The same list instance is handed to the adapter, so callbacks change it in place and then
     * call notifyDataSetChanged; assigning a new list would detach it from the adapter.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();

    /**
     * page is 1-based. totalPage starts at 1, so a load-more before any response reports no more
     * data instead of requesting page 2.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Read from the arguments once; it is sent as "type" on each list request and selects the
     * detail screen on click.
     */
    private String seach;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The fragment must be created with arguments, and "seach" must be non-null, because the
        // click handler switches on this string.
        seach = getArguments().getString("seach");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeShopItemAdapter = new HomeShopItemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(homeShopItemAdapter);
        homeShopItemAdapter.setOnItemClickListener(new HomeShopItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // Each case passes the tapped item's id as "projectId"; a value other than "0" to
                // "4" opens nothing.
                switch (seach) {
                    case "0":
                        bundle.putString("projectId", listBeans.get(position).id);
                        ActivitySwitcher.startFragment(getActivity(), FrimShenhezhongFra.class, bundle);
                        break;
                    case "1":
                        bundle.putString("projectId", listBeans.get(position).id);
                        ActivitySwitcher.startFragment(getActivity(), FrimzhaomuzhongFra.class, bundle);
                        break;
                    case "2":
                        bundle.putString("projectId", listBeans.get(position).id);
                        ActivitySwitcher.startFragment(getActivity(), FrimYiluyongFra.class, bundle);
                        break;
                    case "3":
                        bundle.putString("projectId", listBeans.get(position).id);
                        ActivitySwitcher.startFragment(getActivity(), FrimJinxingzhongFra.class, bundle);
                        break;
                    case "4":
                        bundle.putString("projectId", listBeans.get(position).id);
                        ActivitySwitcher.startFragment(getActivity(), FrimYiwanchengFra.class, bundle);
                        break;
                }
            }


            @Override
            public void OnQuxiaoClickListener(final int firstPosition) {
                // Only the right button acts: it cancels the project at the captured position, and
                // the left button just closes the dialog.
                NormalDialog dialog = new NormalDialog(getContext(), "确定取消发布", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // firstPosition is read when the button is pressed, so it indexes
                        // listBeans as it is at that moment.
                        cancelProject(listBeans.get(firstPosition).id);
                    }
                });


            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 3 and totalPage 3 no request is made and the footer shows no more
                // data; with page 2 and totalPage 3 page becomes 3 and page 3 is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    // page is already advanced here even when no company id is stored and no
                    // request goes out.
                    if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", "")))
                        companyProjectList();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears the no-more-data state a previous load-more set, so paging works again
                // after the refresh.
                refreshLayout.setNoMoreData(false);
                if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", "")))
                    companyProjectList();
            }
        });


    }

    private void companyProjectList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", seach);
        map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        // nowPage carries the 1-based page that the listeners set before calling this method.
        map.put("nowPage", page);
        map.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.companyProjectList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onFailure(Request request, Exception e) {
                onListLoadFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the response carries a value; a non-numeric value
                // makes parseInt throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // A response can arrive after onDestroyView, when unbind has set the bound views
                // to null.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces the list and later pages append. The adapter is told at once so
                // it never shows rows that were just removed.
                if (page == 1) {
                    listBeans.clear();
                    homeShopItemAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                if (llNoData != null) {
                    // Judged from this response's page alone, so an empty later page shows the
                    // no-data view while earlier rows are still listed.
                    if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                }
                homeShopItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onListLoadFailed();
            }
        });
    }

    /**
     * Ends both refresh states and undoes the page step of a failed load-more. For example, a
     * failed load of page 3 sets page back to 2, so the next load-more asks for page 3 again. Page
     * 1 stays 1.
     */
    private void onListLoadFailed() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        if (page > 1) {
            page--;
        }
    }


    private void cancelProject(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", id);
        mOkHttpHelper.post_json(getContext(), Url.cancelProject, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads from page 1, which replaces the list.
                page = 1;
                companyProjectList();

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, including the first one. This and a cancel are the
        // loads outside refresh and paging.
        page = 1;
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", "")))
            companyProjectList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why the list callbacks check
        // refreshLayout and llNoData before using them.
        unbinder.unbind();
    }
}
