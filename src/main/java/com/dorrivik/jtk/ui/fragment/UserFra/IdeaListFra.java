/*
 * Shows the current account's feedback entries as a paged list that can be pulled to refresh or
 * scrolled to load more. The stored login state picks one of two requests, keyed by uid or by
 * companyId. Both share the same result handling, which appends each page to listBeans and toggles
 * the empty-state view. The page and totalPage fields are shared by the refresh listener, both
 * requests and onLoadFailed. Views are unbound in onDestroyView, so callbacks that arrive later
 * check smart for null.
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
import com.dorrivik.jtk.adapter.YijianfankuiAdapter;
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

/**
 * 意见反馈
 * */
public class IdeaListFra extends TitleFragment implements View.OnClickListener{
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    private YijianfankuiAdapter yijianfankuiAdapter;
    /**
     * Backing list handed to the adapter in initView. It is only cleared and refilled in place,
     * never reassigned, so the adapter keeps seeing the same instance.
     */
    private List<DataListBean> listBeans= new ArrayList<>();
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smart;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Page last requested, starting at 1. It is raised before a load-more request and lowered
     * again by onLoadFailed if that request fails.
     */
    private int page=1;
    /**
     * Page count from the latest successful response. It stays 1 until a response carries a
     * non-empty totalPage.
     */
    private int totalPage =1;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must happen before initView, which uses recyclerView and smart.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }
    public void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        yijianfankuiAdapter = new YijianfankuiAdapter(getContext(),listBeans);
        recyclerView.setAdapter(yijianfankuiAdapter);
        // Both click callbacks are empty, so taps on items and on their inner items do nothing
        // here.
        yijianfankuiAdapter.setOnItemClickListener(new YijianfankuiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }

            @Override
            public void OnItemitemClickListener(int position, int positionP) {

            }
        });
        smart.setEnableNestedScroll(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // With totalPage 3, load-more moves page from 1 to 2 and then to 3. The next
                // attempt sees 3 >= 3, marks the layout as having no more data and sends no
                // request.
                if (page >= totalPage) {

                    //将不会再次触发加载更多事件
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                // A missing loginstate reads as "0" and selects the uid-based list; any other
                // stored value selects the companyId-based list. onRefresh and onResume make the
                // same choice.
                if (SharePrefUtil.getString(getContext(), "loginstate","0").equals("0")){
                    feedbackList();
                }else {
                    feedbackCompanyList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing the no-more-data flag re-enables load-more after an earlier last page.
                refreshlayout.setNoMoreData(false);
                if (SharePrefUtil.getString(getContext(), "loginstate","0").equals("0")){
                    feedbackList();
                }else {
                    feedbackCompanyList();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
    /**
     *我的反馈
     */
    private void feedbackList(){
        // Posts the stored uid, the current page and a fixed pageNo of "10" as JSON. Failures and
        // errors go to onLoadFailed, while success updates totalPage and the list.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid",""));
        map.put("nowPage", page);
        map.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.feedbackList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onLoadFailed();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // smart is null once onDestroyView has unbound the views. A response arriving
                // after that is dropped without touching the list or totalPage.
                if (smart == null) {
                    return;
                }
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both finish calls run because the callback cannot tell whether a refresh or a
                // load-more started the request.
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 means a refresh or resume, so the old entries are removed before the new
                // ones are added; later pages append.
                if (page == 1) {
                    listBeans.clear();
                    yijianfankuiAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty-state view follows the total list size, not only this response's
                // dataList.
                if(listBeans.size()==0){
                    //没有数据
                    llNoData.setVisibility(View.VISIBLE);
                }else {
                    llNoData.setVisibility(View.GONE);
                }
                yijianfankuiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onLoadFailed();
            }
        });
    }

    /**
     * 企业的视角：我的反馈
     */
    private void feedbackCompanyList(){
        // Same as feedbackList, except the request is keyed by the stored companyId and sent to
        // the company endpoint. The success handling is identical.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SharePrefUtil.getString(getContext(), "companyId",""));
        map.put("nowPage", page);
        map.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.feedbackCompanyList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onLoadFailed();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (smart == null) {
                    return;
                }
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                if (page == 1) {
                    listBeans.clear();
                    yijianfankuiAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                if(listBeans.size()==0){
                    //没有数据
                    llNoData.setVisibility(View.VISIBLE);
                }else {
                    llNoData.setVisibility(View.GONE);
                }
                yijianfankuiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onLoadFailed();
            }
        });
    }

    /**
     * Undoes the page step of a failed load-more so the next scroll asks for the same page again;
     * a failure on page 3 sets page back to 2. Page 1 is never lowered. The spinners are stopped
     * only while the views are still bound.
     */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
        }
        if (smart != null) {
            smart.finishLoadMore();
            smart.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs on every resume, including the first show, so onCreateView starts no
        // request of its own; it starts again at page 1, as a refresh does.
        page = 1;
        // Resets the no-more-data flag as onRefresh does, so load-more works again after returning
        // to this screen.
        smart.setNoMoreData(false);
        if (SharePrefUtil.getString(getContext(), "loginstate","0").equals("0")){
            feedbackList();
        }else {
            feedbackCompanyList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is what makes smart null for any response still in
        // flight.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的意见反馈";
    }
}
