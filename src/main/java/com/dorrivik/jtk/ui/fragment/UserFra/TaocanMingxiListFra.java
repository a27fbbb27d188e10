/*
 * Lists the company's package detail records page by page in a RecyclerView with pull-to-refresh
 * and load-more. Both gestures and view creation go through comboMingxiList, which posts companyId
 * and the current page counter. On success, the first page replaces listBeans, later pages append
 * to it, and totalPage from the response decides when load-more stops. Failures go through
 * onListRequestFailed, which rolls the page counter back and ends the refresh indicators.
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
import com.dorrivik.jtk.adapter.TaocanmingxilistAdapter;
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

public class TaocanMingxiListFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    Unbinder unbinder;

    /**
     * Passed to the adapter at creation and only changed in place here, with notifyDataSetChanged
     * after each change.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private TaocanmingxilistAdapter taocanmingxilistAdapter;

    /**
     * page is the 1-based page last requested; totalPage starts at 1, so load-more is refused
     * until a response reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "套餐明细";
    }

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
        taocanmingxilistAdapter = new TaocanmingxilistAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(taocanmingxilistAdapter);

        taocanmingxilistAdapter.setOnItemClickListener(new TaocanmingxilistAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: the first response sets totalPage to 3; the next two load-more gestures
                // request pages 2 and 3, and a third finds 3 >= 3 and switches off load-more
                // without sending a request.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    comboMingxiList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes onSuccess clear the list before adding, and
                // setNoMoreData(false) re-enables load-more after the last page turned it off.
                page = 1;
                refreshlayout.setNoMoreData(false);
                comboMingxiList();
            }
        });

        comboMingxiList();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 查询套餐明细列表
     */
    private void comboMingxiList() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        // nowPage carries the page counter, which onLoadMore has already incremented before
        // calling here; pageNo is sent as the fixed string "10".
        params.put("nowPage", page);
        params.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.comboMingxiList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onListRequestFailed();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultbean) {
                // refreshLayout is nulled by unbind in onDestroyView, so a response that arrives
                // after the view is gone is dropped here.
                if (refreshLayout == null) {
                    return;
                }
                // totalPage changes only when the response carries a non-empty value; otherwise
                // the previous count is kept.
                if (!StringUtil.isEmpty(resultbean.totalPage)) {
                    totalPage = Integer.parseInt(resultbean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // For the first page the list is replaced rather than appended to.
                if (page == 1) {
                    listBeans.clear();
                    taocanmingxilistAdapter.notifyDataSetChanged();
                }

                if (resultbean.dataList != null) {
                    listBeans.addAll(resultbean.dataList);
                }
                // The empty-state view follows only the page just received, not the accumulated
                // list.
                if (resultbean.dataList == null || resultbean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                taocanmingxilistAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                onListRequestFailed();
            }
        });
    }

    /**
     * Example: a failed request for page 3 sets page back to 2, so the next load-more asks for
     * page 3 again; page 1 is never decremented. The null check covers failures that arrive after
     * onDestroyView.
     */
    private void onListRequestFailed() {
        if (page > 1) {
            page--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
