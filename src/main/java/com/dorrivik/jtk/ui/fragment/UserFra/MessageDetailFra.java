/*
 * Shows a paged list of messages of the type passed in the "type" argument, and opens the screen a
 * message points to when it is tapped. Loading starts from onResume and from the refresh layout's
 * pull-to-refresh and load-more gestures. Each of these goes through msgList, with the shared page
 * and totalPage fields deciding which page is asked for. Rows go into listBeans, which the adapter
 * reads directly, so each change to that list is followed by notifyDataSetChanged. Taps branch on
 * the row's type and on the stored "loginstate"; task rows for non-zero accounts first call
 * projectDetail to pick the screen.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MessageDetailAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimJinxingzhongFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimShenhezhongFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimYiluyongFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimYiwanchengFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.FrimzhaomuzhongFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopQuanzhiDetailFra;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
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
 * 消息详情
 */
public class MessageDetailFra extends TitleFragment implements View.OnClickListener{
    Unbinder unbinder;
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
    /**
     * The adapter reads this same list object. It is cleared only when a page-1 response arrives,
     * so later pages pile up behind earlier ones.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private MessageDetailAdapter messageDetailAdapter;
    /**
     * A 1-based page number sent as nowPage. onLoadMore raises it, and a failed request rolls it
     * back.
     */
    private int page = 1;
    /**
     * It starts at 1, so load-more finds no more pages until a response reports a larger count.
     */
    private int totalPage = 1;//总页数
    private String type;//消息类型

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Fragment软键盘弹出可滚动
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The type is read once here and reused by every msgList call. The fragment must be
        // created with arguments that carry it.
        type = getArguments().getString("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageDetailAdapter = new MessageDetailAdapter(getContext(), listBeans);
        recyclerView.setAdapter(messageDetailAdapter);
        messageDetailAdapter.setOnItemClickListener(new MessageDetailAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Type "0" opens contentUrl in WebFra, "1" opens a position and "2" opens a task.
                // A row with any other type does nothing when tapped.
                if (listBeans.get(position).type.equals("0")) {//网页
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "消息详情");
                    bundle.putString("url", listBeans.get(position).contentUrl);
                    ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                } else if (listBeans.get(position).type.equals("1")) {//职位详情
                    //按账号类型区分
                    if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")) {
                        // When loginstate is "0", which is also the default when it is unset, only
                        // positionId is sent, to RecruitmentDetailFra. Other accounts also pass
                        // positionStatus under the key "seach" to ShopQuanzhiDetailFra.
                        Bundle bundle = new Bundle();
                        bundle.putString("positionId", listBeans.get(position).positionId);
                        ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("positionId", listBeans.get(position).positionId);
                        bundle.putString("seach", listBeans.get(position).positionStatus);
                        ActivitySwitcher.startFragment(getActivity(), ShopQuanzhiDetailFra.class, bundle);
                    }

                } else if (listBeans.get(position).type.equals("2")) {//海选任务详情
                    //按账号类型区分
                    if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("projectId", listBeans.get(position).projectId);
                        ActivitySwitcher.startFragment(getActivity(), TaskDetailFra.class, bundle);
                    } else {
                        // For these accounts no screen opens straight away; the choice waits for
                        // the projectDetail response.
                        projectDetail(listBeans.get(position).projectId);
                    }
                }
            }
        });
        smart.setEnableNestedScroll(true);
        //刷新
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 3 and totalPage 3, no request is made, the footer shows no
                // more data and page stays 3.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                msgList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 also turns load-more on again after an earlier last page
                // turned it off. The list is cleared only when the page-1 response arrives, so the
                // old rows stay on screen during the request.
                page = 1;
                refreshLayout.setNoMoreData(false);
                msgList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Posts a request for one page. uid is the stored "uid" when loginstate is "0" and the stored
     * "companyId" otherwise; nowPage is the current page and pageNo is fixed at "10". Every
     * handler ends both the refresh and the load-more animation, since either gesture may have
     * started the request.
     */
    private void msgList() {
        Map<String, Object> map = new HashMap<>();
        if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")) {
            map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        } else {
            map.put("uid", SharePrefUtil.getString(getContext(), "companyId", ""));
        }
        map.put("type", type);
        map.put("nowPage", page);
        map.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.msgList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // This undoes the increment made in onLoadMore so that a retry asks for the same
                // page. Example: a failed request for page 4 leaves page at 3, and the next
                // load-more asks for 4 again.
                if (page > 1) page--;
                showLoadError();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its last value when the response carries none. Example: "5"
                // becomes 5, which allows load-more up to page 5.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                smart.finishLoadMore();
                smart.finishRefresh();
                // A page-1 response replaces the list instead of adding to it; this covers both
                // the first load and pull-to-refresh.
                if (page == 1) {
                    listBeans.clear();
                    messageDetailAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // The empty view depends only on the rows in this response.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                messageDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // The same rollback as in onFailure, here for error responses.
                if (page > 1) page--;
                showLoadError();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
    /**
     * Fetches a task by projectId and opens the screen that matches its state. checkStatus "0"
     * opens FrimShenhezhongFra. checkStatus "1" picks by status: "1" opens FrimzhaomuzhongFra, "2"
     * FrimYiluyongFra, "3" FrimJinxingzhongFra and "6" FrimYiwanchengFra. Any other combination
     * opens nothing, and uid follows the same loginstate rule as msgList.
     */
    private void projectDetail(String proId) {
        Map<String, Object> map = new HashMap<>();
        if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")) {
            map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        } else {
            map.put("uid", SharePrefUtil.getString(getContext(), "companyId", ""));
        }
        map.put("projectId", proId);
        mOkHttpHelper.post_json(getContext(), Url.projectDetail, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                showLoadError();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                switch (resultBean.checkStatus) {
                    case "0":
                        bundle.putString("projectId", proId);
                        ActivitySwitcher.startFragment(getActivity(), FrimShenhezhongFra.class, bundle);
                        break;
                    case "1":
                        switch (resultBean.status) {
                            case "1":
                                bundle.putString("projectId", proId);
                                ActivitySwitcher.startFragment(getActivity(), FrimzhaomuzhongFra.class, bundle);
                                break;
                            case "2":
                                bundle.putString("projectId", proId);
                                ActivitySwitcher.startFragment(getActivity(), FrimYiluyongFra.class, bundle);
                                break;
                            case "3":
                                bundle.putString("projectId", proId);
                                ActivitySwitcher.startFragment(getActivity(), FrimJinxingzhongFra.class, bundle);
                                break;
                            case "6":
                                bundle.putString("projectId", proId);
                                ActivitySwitcher.startFragment(getActivity(), FrimYiwanchengFra.class, bundle);
                                break;
                        }
                        break;
                }


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                showLoadError();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and is the only place the list is first loaded. It starts again
        // at page 1.
        page = 1;
        msgList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    private void showLoadError() {
        // The toast is skipped when a response arrives after the fragment has left its host and
        // has no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getTitleName() {
        return "消息详情";
    }
}
