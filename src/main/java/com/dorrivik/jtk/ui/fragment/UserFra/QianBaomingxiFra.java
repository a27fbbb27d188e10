/*
 * Shows a paged list of wallet records for the stored uid in a RecyclerView with pull-to-refresh.
 * onCreateView inflates the layout, binds the views and calls initView, which wires the adapter to
 * listBeans and sends the first request. Refresh resets page to 1, and load-more advances page
 * until totalPage is reached. Both go through moneyMingxiList, whose callbacks update page,
 * totalPage, the shared listBeans and the no-data view.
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
import com.dorrivik.jtk.adapter.QianBaomingxiAdapter;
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
 * Describe:钱包明细
 */

public class QianBaomingxiFra extends TitleFragment implements View.OnClickListener {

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
     * Backing list shared with the adapter. It is only cleared and appended to, never replaced, so
     * the adapter always sees the current rows.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private QianBaomingxiAdapter qianBaomingxiAdapter;
    /**
     * 1-based page number sent as nowPage. Load-more raises it before a request, and a failed
     * request rolls it back.
     */
    private int page = 1;
    /**
     * Page count from the last successful response. It starts at 1, so until a response raises it,
     * load-more only reports that there is no more data.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must come before initView, which uses xRecyclerView and refreshLayout at once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        qianBaomingxiAdapter = new QianBaomingxiAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(qianBaomingxiAdapter);
        qianBaomingxiAdapter.setOnItemClickListener(new QianBaomingxiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more at page 2 requests page 3, while load-more
                // at page 3 only marks no more data and sends nothing.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page += 1;
                    moneyMingxiList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears an earlier no-more-data mark so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
                moneyMingxiList();
            }
        });
        // First load, with page still at 1.
        moneyMingxiList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    /**
     * 钱包明细列表
     */
    private void moneyMingxiList() {
        Map<String, Object> MoneyMingxiList = new HashMap<>();
        // A missing uid is sent as an empty string.
        MoneyMingxiList.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        MoneyMingxiList.put("nowPage", page);
        MoneyMingxiList.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.moneyMingxiList, MoneyMingxiList, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Undoes the increment from onLoadMore so the same page is asked for next time.
                // Page never drops below 1, so a failed first load stays on page 1.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // A blank totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a first load or a refresh, so the old rows are dropped before the
                // new ones are added. Later pages are appended to what is already shown.
                if (page == 1) {
                    listBeans.clear();
                    qianBaomingxiAdapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing but still updates the no-data view and the adapter.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The no-data view follows the whole displayed list: empty shows it,
                // anything else hides it.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                qianBaomingxiAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Same rollback as a transport failure, keeping page in step with what is actually
                // shown.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

    @Override
    public String getTitleName() {
        return "钱包明细";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fields bound in onCreateView. ButterKnife's unbinder throws if it is called
        // a second time.
        unbinder.unbind();

    }
}
