/*
 * Shows a paged list of projects from the server, filtered by a site string taken from the
 * fragment arguments, a sort choice from five header tabs and an optional project category chosen
 * in a popup. Every fetch goes through projectList, which numbers its request so that only the
 * latest response or failure can change the list, the page counter or the refresh widget.
 * Pull-to-refresh, each sort tab and the popup's confirm button all reset page to 1 before
 * fetching, while load-more advances page up to totalPage. The category list is loaded once in
 * initView and feeds the popup, which TypeTask rebuilds on each open.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.TaskUserAdapter;
import com.dorrivik.jtk.adapter.TypeTaskAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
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
 * 附近任务
 */
public class FujinrenwuFra extends TitleFragment implements View.OnClickListener{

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

    @BindView(R.id.tvZonghe)
    TextView tvZonghe;

    @BindView(R.id.veZonghe)
    View veZonghe;

    @BindView(R.id.llZonghe)
    LinearLayout llZonghe;

    @BindView(R.id.tvZuixin)
    TextView tvZuixin;


    @BindView(R.id.veZuxin)
    View veZuxin;

    @BindView(R.id.llZuixin)
    LinearLayout llZuixin;

    @BindView(R.id.tvZuijin)
    TextView tvZuijin;

    @BindView(R.id.veZuijin)
    View veZuijin;

    @BindView(R.id.llZuijin)
    LinearLayout llZuijin;

    @BindView(R.id.tvYusuan)
    TextView tvYusuan;
    @BindView(R.id.imYusuan)
    ImageView imYusuan;

    @BindView(R.id.veYusuan)
    View veYusuan;

    @BindView(R.id.llYusuan)
    LinearLayout llYusuan;

    @BindView(R.id.tvLeixing)
    TextView tvLeixing;
    @BindView(R.id.imLeixing)
    ImageView imLeixing;

    @BindView(R.id.veLeixing)
    View veLeixing;

    @BindView(R.id.llLeixing)
    LinearLayout llLeixing;

    /**
     * Rows shown by taskUserAdapter. The adapter is built over this same list object, so the list
     * is cleared and appended in place rather than replaced.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * page is the 1-based page last requested. totalPage is the last page count the server
     * reported; it starts at 1, so load-more stops until a response says otherwise.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Incremented on each projectList call. A callback whose captured number differs from this
     * value belongs to a superseded request and is ignored.
     */
    private int projectListSeq = 0;
    private String site;
    private TaskUserAdapter taskUserAdapter;
    /**
     * Sent as the sortType parameter; it is null until a tab is tapped and "" after the first tab
     * is tapped.
     */
    private String sortType;

    /**
     * Rebuilt by TypeTask on each category-tab tap; ll_sell is its animated content panel and
     * stays null until TypeTask has run once.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell;
    /**
     * Index into dataListBeansOne of the checked category. It survives closing the popup, so the
     * next open marks the same item.
     */
    private int selectType = 0;
    /**
     * Budget sort direction for the next tap: false means the next tap selects "3", and true means
     * it selects "2".
     */
    private boolean yusuan = false;
    private List<DataListBean> dataListBeansOne = new ArrayList<>();//项目分类
    /**
     * Category id sent with each list request; it is null until an item is tapped and "" after
     * Cancel.
     */
    private String projectTypeIds;

    //状态栏高度
    private int result = 0;


    /**
     * Inflates the layout, binds the views and wires everything in initView before returning the
     * root, so the bound fields can be used from initView onward.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In pan mode the window shifts, rather than resizes, when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_remenxiangmu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Reads the status bar height, sets up the list, its item clicks and refresh/load-more
     * handling, then starts the first list fetch and the category fetch and attaches the five tab
     * listeners.
     */
    public void initView() {

        //状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");//获取status_bar_height资源的ID
        // The lookup returns 0 when the platform has no such dimen, leaving result at 0, so the
        // popup offset then uses only its fixed part.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);//根据资源ID获取响应的尺寸值
        }

        // Requires an arguments Bundle. A missing "site" key gives null, which is sent as
        // provinceCityDistrict unchanged.
        site = getArguments().getString("site");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        taskUserAdapter = new TaskUserAdapter(getContext(), listBeans);
        recyclerView.setAdapter(taskUserAdapter);
        taskUserAdapter.setOnItemClickListener(new TaskUserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans, the list the adapter displays, so the tapped row's
                // id opens its detail screen.
                bundle.putString("projectId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), TaskDetailFra.class, bundle);
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example: with totalPage 3 and page 3 every page is loaded, so the footer shows
                // no more data and no request is made.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request; onProjectListFailed lowers it again if this
                // page fails.
                page++;
                projectList();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // setNoMoreData(false) re-enables load-more that an earlier last page switched
                // off; projectList does the same for page 1.
                page = 1;
                refreshLayout.setNoMoreData(false);
                projectList();

            }
        });

        //项目列表接口
        projectList();

        //项目分类列表
        projectTypeList();

        //分类
        llZonghe.setOnClickListener(this);
        llZuixin.setOnClickListener(this);
        llZuijin.setOnClickListener(this);
        llYusuan.setOnClickListener(this);
        llLeixing.setOnClickListener(this);
    }

    /**
     * Each sort tab highlights its own label and underline, dims the other four, restores the type
     * icon and reloads from page 1 with its sort code. The category tab opens the popup instead of
     * reloading.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llZonghe:
                sortType = "";
                tvZonghe.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvLeixing.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                imLeixing.setImageResource(R.mipmap.leixing);
                imYusuan.setImageResource(R.mipmap.shang);
                veZonghe.setVisibility(View.VISIBLE);
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                veLeixing.setVisibility(View.INVISIBLE);

                // Rows are not cleared here; the page-1 response replaces them when it arrives.
                page = 1;
                projectList();
                break;
            case R.id.llZuixin:
                sortType = "0";
                tvZonghe.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvLeixing.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                imLeixing.setImageResource(R.mipmap.leixing);
                imYusuan.setImageResource(R.mipmap.shang);
                veZonghe.setVisibility(View.INVISIBLE);
                veZuxin.setVisibility(View.VISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                veLeixing.setVisibility(View.INVISIBLE);
                page = 1;
                projectList();
                break;
            case R.id.llZuijin:
                sortType = "1";
                tvZonghe.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvLeixing.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                imLeixing.setImageResource(R.mipmap.leixing);
                veZonghe.setVisibility(View.INVISIBLE);
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.VISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                veLeixing.setVisibility(View.INVISIBLE);
                page = 1;
                projectList();
                break;
            case R.id.llYusuan:
                // Toggle trace: yusuan starts false, so the first tap shows the down icon and
                // sends "3", the second shows the up icon and sends "2", and taps alternate after
                // that.
                if (yusuan) {
                    yusuan = false;
                    imYusuan.setImageResource(R.mipmap.shang);
                    sortType = "2";
                } else {
                    yusuan = true;
                    imYusuan.setImageResource(R.mipmap.xia);
                    sortType = "3";
                }

                tvZonghe.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvLeixing.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                imLeixing.setImageResource(R.mipmap.leixing);
                veZonghe.setVisibility(View.INVISIBLE);
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.VISIBLE);
                veLeixing.setVisibility(View.INVISIBLE);
                page = 1;
                projectList();
                break;
            case R.id.llLeixing:
                tvZonghe.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvLeixing.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                veZonghe.setVisibility(View.INVISIBLE);
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                veLeixing.setVisibility(View.VISIBLE);
                imLeixing.setImageResource(R.mipmap.leixing_xuanzhong);

                imYusuan.setImageResource(R.mipmap.shang);

                // TypeTask must run first, because it creates popupWindow and assigns ll_sell,
                // which the next two lines use.
                TypeTask();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                // The popup is placed below the status bar; result holds that bar's height in
                // pixels.
                popupWindow.showAtLocation (v, Gravity.TOP, 0, result+290);
                break;
        }
    }

    /**
     * 项目列表接口
     */
    private void projectList() {
        // page and the sequence number are captured now because the fields can change before the
        // callback runs.
        final int requestPage = page;
        final int requestSeq = ++projectListSeq;
        // A page-1 request starts a fresh list, so load-more is re-enabled right away.
        if (requestPage == 1) {
            smart.setNoMoreData(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", "0");
        params.put("sortType", sortType);//排序类型  ; 0最新 1最近 2预算升序 3预算降序 空综合
        params.put("projectTypeIds", projectTypeIds);//项目分类id
        params.put("provinceCityDistrict", site);//省市区(县)
        params.put("lon", lng);
        params.put("lat", lat);
        // Equals requestPage here, because the field is read before any callback can change it.
        params.put("nowPage", page);
        params.put("pageNo", "10");

        mOkHttpHelper.post_json(getContext(), Url.projectList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onProjectListFailed(requestSeq, requestPage);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A newer projectList call has started, so this response is dropped without
                // touching the list or the refresh widget.
                if (requestSeq != projectListSeq) {
                    return;
                }
                // totalPage keeps its previous value when the response leaves it empty; a
                // non-empty value must be a decimal integer.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                // The two finish calls stop whichever spinner, refresh or load-more, started this
                // request.
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list and later pages append. The notify right after the
                // clear keeps the adapter in step with the emptied list before new rows are added.
                if (requestPage == 1) {
                    listBeans.clear();
                    taskUserAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);

                }

                // Decided by this response alone: an empty later page shows the no-data view even
                // when earlier rows remain in listBeans.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                taskUserAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onProjectListFailed(requestSeq, requestPage);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Shared by onFailure and onError. Stale failures are ignored, just as stale successes are.
     */
    private void onProjectListFailed(int requestSeq, int requestPage) {
        if (requestSeq != projectListSeq) {
            return;
        }
        smart.finishLoadMore();
        smart.finishRefresh();
        // Rolls page back so the next load-more retries the same page. For example, a failed page
        // 3 leaves page at 2, and the next onLoadMore requests 3 again. Page 1 stays 1.
        if (requestPage > 1) {
            page = requestPage - 1;
        }
    }

    /**
     * 项目分类
     */
    private void projectTypeList() {
        // Sent with no parameters, so the whole category list is requested.
        HashMap<String, Object> params = new HashMap<>();

        mOkHttpHelper.post_json(getContext(), Url.projectTypeList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The previous categories are dropped even when the new dataList is null; the
                // failure callbacks leave the list as it was.
                dataListBeansOne.clear();
                if (resultBean.dataList != null) {
                    dataListBeansOne.addAll(resultBean.dataList);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });


    }

    //项目分类
    public void TypeTask() {
        // Builds a full-screen popup holding a four-column category grid over dataListBeansOne,
        // with the check flags stored on the beans themselves. A tap only records the choice in
        // selectType and projectTypeIds. Confirm reloads, Cancel clears the filter, and tapping
        // the panel just closes the popup.
        popupWindow = new PopupWindow(getContext());
//创建弹出界面 View
        View view = getLayoutInflater().inflate(R.layout.popup_typetask, null);
//设置弹出界面大小
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // On older platform versions a popup needs a background drawable for outside touches to
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        // Being focusable lets the popup take input, including the back key that closes it.
        popupWindow.setFocusable(true);
// 设置触摸外面时消失
        popupWindow.setOutsideTouchable(true);
// 设置弹出界面 View
        popupWindow.setContentView(view);

        ll_sell = view.findViewById(R.id.ll_sell);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        TextView tvQuding = view.findViewById(R.id.tvQuding);

        // The check flags are reset, then only the item at selectType is marked. On the first open
        // this is index 0. An empty list leaves nothing checked.
        for (int i = 0; i < dataListBeansOne.size(); i++) {
            DataListBean dataListBean = dataListBeansOne.get(i);
            dataListBean.check = false;
        }
        if (dataListBeansOne.size() != 0){
            // selectType must be below the list size here; it comes from an earlier tap on this
            // same list.
            DataListBean dataListBean = dataListBeansOne.get(selectType);
            dataListBean.check = true;
        }

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL));
        TypeTaskAdapter typeTaskAdapter = new TypeTaskAdapter(getContext(), dataListBeansOne);
        recyclerView.setAdapter(typeTaskAdapter);

        typeTaskAdapter.setOnItemClickListener(new TypeTaskAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                //点击选中
                selectType = position;
                for (int i = 0; i < dataListBeansOne.size(); i++) {
                    DataListBean dataListBean = dataListBeansOne.get(i);
                    dataListBean.check = false;
                }
                DataListBean dataListBean = dataListBeansOne.get(position);
                dataListBean.check = true;
                // Marking an item sends no request; projectTypeIds is used only when Confirm
                // reloads.
                projectTypeIds = dataListBeansOne.get(position).id;

                typeTaskAdapter.notifyDataSetChanged();
            }
        });
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel clears the category filter without reloading. The current rows stay until
                // the next request. selectType keeps its value.
                projectTypeIds = "";
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        // Confirm reloads from page 1 with whatever projectTypeIds now holds, then closes the
        // popup.
        tvQuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                projectList();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // Tapping the content panel closes the popup without reloading; a category tapped before
        // that stays in projectTypeIds for the next request.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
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
        // Nulls the bound views once the view hierarchy is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title text for this screen, returned through the TitleFragment override.
        return "附近项目";
    }
}
