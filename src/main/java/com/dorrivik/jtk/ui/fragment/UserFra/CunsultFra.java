/*
 * Shows a paged list of consultation messages for the signed-in user or company, fetched by POST
 * from Url.msgList ten items at a time. initView sets up the adapter, the item-click routing and
 * the refresh/load-more listener, then requests page 1. Both refresh paths go through msgList,
 * which sends the page counter and stores totalPage from each reply. listBeans is shared with the
 * adapter, so it is changed in place and each change is followed by notifyDataSetChanged.
 * loadFailed rolls the counter back so that a failed page is asked for again.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.CunsultIndexAdapter;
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

public class CunsultFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smart;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvZixun)
    TextView tvZixun;

    @BindView(R.id.fr)
    FrameLayout fr;

    /**
     * The adapter holds this same list instance, so the list must be cleared and refilled;
     * assigning a new list would leave the adapter showing stale data.
     */
    private CunsultIndexAdapter cunsultAdapter;
    private List<DataListBean> listBeans = new ArrayList<>();

    /**
     * page is the 1-based page most recently requested; totalPage starts at 1, so a load-more
     * before the first reply arrives stops at once.
     */
    private int page = 1;
    private int totalPage = 1;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This sets the host activity's window, not just this fragment's views, so the soft
        // keyboard pans the whole window instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_cunsult, container, false);
        // Views must be bound before initView dereferences them; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {


        llNoData.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cunsultAdapter = new CunsultIndexAdapter(getContext(), listBeans);
        recyclerView.setAdapter(cunsultAdapter);
        // Items open LiuyanxixunFra according to leaveType: "0" passes projectId as "id", "1"
        // passes positionId, and any other type does nothing.
        cunsultAdapter.setOnItemClickListener(new CunsultIndexAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                if (listBeans.get(i).leaveType.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("leaveId", listBeans.get(i).leaveId);
                    bundle.putString("id", listBeans.get(i).projectId);
                    bundle.putString("type", listBeans.get(i).leaveType);
                    ActivitySwitcher.startFragment(getActivity(), LiuyanxixunFra.class, bundle);
                } else if (listBeans.get(i).leaveType.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("leaveId", listBeans.get(i).leaveId);
                    bundle.putString("id", listBeans.get(i).positionId);
                    bundle.putString("type", listBeans.get(i).leaveType);
                    ActivitySwitcher.startFragment(getActivity(), LiuyanxixunFra.class, bundle);
                }

            }
        });


        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pulls fetch pages 2 and 3, then the next pull at page
                // 3 flags no more data without sending a request.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // The counter is raised before the request; loadFailed lowers it again if the
                // request fails.
                page++;
                msgList();
            }


            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes onSuccess clear the list, and re-enables the
                // load-more that an earlier end of data switched off.
                page = 1;
                refreshlayout.setNoMoreData(false);
                msgList();
            }
        });
        msgList();

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void msgList() {

        Map<String, Object> map = new HashMap<>();
        // A loginstate of "0" sends the stored uid; any other value sends companyId under the
        // "uid" key. Missing keys read as "0" and "".
        if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")) {
            map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        } else {
            map.put("uid", SharePrefUtil.getString(getContext(), "companyId", ""));
        }
        map.put("type", "3");
        // nowPage carries the page counter; pageNo is a fixed page size of 10, sent as a string.
        map.put("nowPage", page);
        map.put("pageNo", "10");
        mOkHttpHelper.post_json(
                getContext(),
                Url.msgList,
                map,
                new BaseCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // totalPage keeps its previous value when the reply leaves it empty; a
                        // non-numeric value makes parseInt throw.
                        if (!StringUtil.isEmpty(resultBean.totalPage)) {
                            totalPage = Integer.parseInt(resultBean.totalPage);
                        }
                        smart.finishLoadMore();
                        smart.finishRefresh();
                        // On page 1 (first load or refresh) the old items are dropped before the
                        // new ones are added; later pages append.
                        if (page == 1) {
                            listBeans.clear();
                            cunsultAdapter.notifyDataSetChanged();
                        }

                        if (resultBean.dataList != null) {
                            listBeans.addAll(resultBean.dataList);
                        }


                        // The no-data view follows the size of this reply's list, not the size of
                        // listBeans.
                        if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }

                        cunsultAdapter.notifyDataSetChanged();
                        // The label counts everything gathered in listBeans, e.g. 20 after two
                        // full pages of 10.
                        tvZixun.setText("共" + listBeans.size() + "条咨询");
                    }

                    @Override
                    public void onBeforeRequest(Request request) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // Network failures and error responses both go through loadFailed.
                        loadFailed();
                    }

                    @Override
                    public void onResponse(Response response) {

                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        loadFailed();
                    }
                }
        );
    }

    /**
     * Example: a failed load-more from page 2 to 3 puts page back to 2, so the next pull asks for
     * 3 again; a failed page 1 stays at 1. The null check on smart covers callbacks that arrive
     * after unbind has cleared the views.
     */
    private void loadFailed() {
        if (page > 1) {
            page--;
        }
        if (smart != null) {
            smart.finishRefresh(false);
            smart.finishLoadMore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind call would throw.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "留言咨询";
    }

}
