/*
 * Displays the user's collected positions in a paged list with pull-to-refresh, load-more, opening
 * a position and confirmed removal. onCreateView binds the layout and calls initView, which
 * attaches the adapter to listBeans, registers row and paging callbacks and requests the first
 * page. collectionPositionList sends the page counter; on success it clears or extends listBeans,
 * and on failure or error onListRequestFailed rolls the counter back. A successful
 * collectionOrCancel resets page to 1 and reloads. page, totalPage and listBeans are shared across
 * the callbacks, with refreshLayout null-checked for responses that outlive the view.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivik.jtk.adapter.ShoucangzhiweiAdapter;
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
 * 收藏页面
 */
public class ShoucangzhiweifFra extends TitleFragment {

    /**
     * Stored so onDestroyView can undo the ButterKnife bind.
     */
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;


    private ShoucangzhiweiAdapter shoucangzhiweiAdapter;
    /**
     * Passed to the adapter constructor and only mutated in place (clear, addAll) before
     * notifyDataSetChanged is called.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();

    /**
     * Value sent as nowPage. Reset to 1 by refresh and cancel, raised by load-more, lowered by
     * onListRequestFailed.
     */
    private int page = 1;
    /**
     * Keeps 1 until a response supplies totalPage, so an early load-more only marks no more data.
     */
    private int totalPage = 1;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Changes the soft input mode of the host activity's window, shared by everything shown in
        // that activity.
        getActivity().getWindow().setSoftInputMode(32);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Must precede initView, which touches the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shoucangzhiweiAdapter = new ShoucangzhiweiAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(shoucangzhiweiAdapter);
        //item 点击事件
        shoucangzhiweiAdapter.setOnItemClickListener(new ShoucangzhiweiAdapter.OnItemClickListener() {
            @Override
            public void OnDelateClickListener(int firstPosition) {
                // collectionOrCancel is reached only through the right button; OnLeftClick is
                // empty.
                NormalDialog dialog = new NormalDialog(getContext(), "确定取消收藏", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // The index is resolved on confirm, against whatever listBeans holds then.
                        collectionOrCancel(listBeans.get(firstPosition).id);
                    }
                });
            }

            @Override
            public void OnItemClickListener(int po) {
                Bundle bundle = new Bundle();
                // RecruitmentDetailFra gets the row id under the key positionId.
                bundle.putString("positionId",listBeans.get(po).id);
                ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class,bundle);

            }
        });
        //刷新加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // The refreshLayout parameter shadows the field; resetting no-more-data lets later
            // load-more requests go out again.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setNoMoreData(false);
                collectionPositionList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 4 with totalPage 5 moves to 5 and fetches it; the next attempt
                // sees 5 >= 5 and only sets no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    collectionPositionList();
                }
            }
        });
        // Fetches page 1 once setup is done.
        collectionPositionList();
    }

    //获取收藏的职位列表
    private void collectionPositionList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("nowPage", page);
        map.put("pageNo", "10");
        // page is copied into the map here, so later changes do not reach a request already in
        // flight.
        mOkHttpHelper.post_json(getContext(), Url.collectionPositionList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure and error both go through onListRequestFailed.
                onListRequestFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After onDestroyView the bound views are null, so a late response is ignored and
                // listBeans is left as it was.
                if (refreshLayout == null) {
                    return;
                }
                // totalPage changes only when the response carries a non-empty value; a
                // non-numeric one makes parseInt throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 covers the first load, refresh and post-cancel reload, so old rows are
                // cleared; later pages are appended after the existing rows.
                if (page == 1) {
                    listBeans.clear();
                    shoucangzhiweiAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty-state view follows the whole list, not only this response's dataList.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                shoucangzhiweiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onListRequestFailed();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Shared by onFailure and onError. It steps page back so a failed load-more retries the same
     * page (a failed page 3 leaves 2, while 1 stays 1), then closes both indicators with the
     * no-argument finish calls.
     */
    private void onListRequestFailed() {
        if (page > 1) {
            page--;
        }
        // Returns early once onDestroyView has unbound the views, but only after the page
        // rollback.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    //取消收藏
    private void collectionOrCancel(String cid) {
        // Posts the row id as cid with the fixed type "2" to the collectionOrCancel endpoint,
        // which the task and company screens call with other type values.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("cid", cid);
        map.put("type", "2");
        mOkHttpHelper.post_json(getContext(), Url.collectionOrCancel, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // Failure and error are not handled, so the list stays as it was after a failed
            // cancel.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After a cancel the list is reloaded from the server from page 1. No row is
                // removed locally.
                page = 1;
                collectionPositionList();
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
        // Sets the bound fields to null, which the refreshLayout checks in the callbacks depend
        // on.
        unbinder.unbind();
    }
}
