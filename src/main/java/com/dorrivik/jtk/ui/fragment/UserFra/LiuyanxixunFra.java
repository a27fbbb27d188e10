/*
 * Shows a paged message thread for the item named by the id argument and lets the user post a new
 * message or reply to an existing one. leaveReplyList fetches the page held in page and appends
 * it; pull-to-refresh resets to page 1, load-more advances up to totalPage, and onListFailed rolls
 * the counter back when a request fails. Tapping a message or a nested reply stores bid and
 * commentId as the reply target, and tapping the frame clears them. The send button calls
 * replyLeave when bid is set and leave otherwise, and both reload from page 1 after a successful
 * post.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopLiuyanAdapter;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LiuyanxixunFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;

    private ShopLiuyanAdapter shopLiuyanAdapter;
    private List<DataListBean> listBeans = new ArrayList<>();
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smart;
    /**
     * page is the page requested next; totalPage comes from the server and starts at 1, so
     * load-more finds no further pages until a response reports more.
     */
    private int page = 1;
    private int totalPage = 1;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    private String leaveId;
    /**
     * commentId and bid are set from the tapped item; an empty bid makes the send button post a
     * new message instead of a reply.
     */
    private String commentId;
    private String bid;
    private LinearLayout ll_sell;
    private PopupWindow popupWindow;
    private String id;
    private String type;
    @BindView(R.id.tvZixunnumber)
    TextView tvZixunnumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_liuyanzixun, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    public void initView() {

        leaveId = getArguments().getString("leaveId");
        type = getArguments().getString("type");
        id = getArguments().getString("id");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopLiuyanAdapter = new ShopLiuyanAdapter(getContext(), listBeans);
        recyclerView.setAdapter(shopLiuyanAdapter);

        shopLiuyanAdapter.setOnItemClickListener(new ShopLiuyanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Replying to a top-level message uses that message's own bid and id.
                bid = listBeans.get(position).bid;
                commentId = listBeans.get(position).id;

                etContent.setHint("@" + listBeans.get(position).nickName + ":");
            }

            @Override
            public void OnItemitemClickListener(int position, int itemPosition) {
                // For a nested reply, bid comes from the reply at position inside the message at
                // itemPosition, while commentId stays the top-level message id; the hint still
                // shows the top-level author's name.
                bid = listBeans.get(itemPosition).replyList.get(position).bid;
                commentId = listBeans.get(itemPosition).id;

                etContent.setHint("@" + listBeans.get(itemPosition).nickName + ":");
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With page 3 of totalPage 3, the footer is marked as having no more data and no
                // request is sent. Otherwise page is advanced before the request, and onListFailed
                // rolls it back if the request fails.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    leaveReplyList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and re-enables load-more, which reaching the last
                // page earlier may have disabled.
                page = 1;
                refreshLayout.setNoMoreData(false);
                leaveReplyList();
            }
        });

        tvFasong.setOnClickListener(this);
        fr.setOnClickListener(this);

        leaveReplyList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fr:
                // Clearing the target switches the send button back to posting a new message.
                bid = "";
                commentId = "";
                etContent.setHint("我要咨询");
                break;

            case R.id.tv_fasong:

                // Empty input stops here, before any request is made.
                if (StringUtil.isEmpty(etContent.getText().toString())) {
                    ToastUtil.show("请输入咨询内容");
                    return;
                }


                if (StringUtil.isEmpty(bid)) {
                    leave();
                } else {
                    replyLeave();
                }


                break;
        }

    }

    private void leaveReplyList() {
        Map<String, Object> map = new HashMap<>();
        // Sends the stored uid, the item id as cid, the current page as nowPage, and a fixed
        // pageNo of "10".
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("cid", id);
        map.put("nowPage", page);
        map.put("pageNo", "10");

        mOkHttpHelper.post_json(getContext(), Url.leaveReplyList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onListFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // smart is null after onDestroyView unbinds the views, so a response that arrives
                // late is dropped.
                if (smart == null) {
                    return;
                }
                // totalPage keeps its previous value when the response carries no totalPage.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    shopLiuyanAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Visibility is decided by the accumulated list.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);

                }
                shopLiuyanAdapter.notifyDataSetChanged();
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
        // Undoes the increment made by onLoadMore, so the next load-more requests the same page;
        // page is never reduced below 1.
        if (page > 1) {
            page--;
        }
        if (smart != null) {
            smart.finishRefresh();
            smart.finishLoadMore();
        }
    }

    /**
     * Posts the input as a reply with the stored bid and commentId; on success it clears the input
     * and reloads from page 1, so the new reply appears.
     */
    private void replyLeave() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("bid", bid);
        map.put("commentId", commentId);
        map.put("content", etContent.getText().toString());

        mOkHttpHelper.post_json(getContext(), Url.replyLeave, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                etContent.setText("");
                page = 1;
                leaveReplyList();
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
     * Posts the input as a new message for the item, sending type and the id as cid.
     */
    private void leave() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("type", type);
        map.put("cid", id);
        map.put("content", etContent.getText().toString());

        mOkHttpHelper.post_json(getContext(), Url.leave, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Input is cleared and the list reloaded from page 1.
                etContent.setText("");

                page = 1;
                leaveReplyList();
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound fields, which the smart null check in leaveReplyList relies on.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "留言咨询";
    }
}
