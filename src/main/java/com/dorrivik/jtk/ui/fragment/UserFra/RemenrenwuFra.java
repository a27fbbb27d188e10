/*
 * Shows a paged list of projects with sort tabs and a type filter, and opens a project's detail
 * screen when a row is tapped. initView sets up the list and its pull-to-refresh listener, then
 * calls projectList for the first page and projectTypeList for the filter types. The fields page,
 * totalPage, sortType, site and projectTypeIds form the query that projectList sends. The tab
 * handler and the type popup change these fields and reset page to 1 before reloading. projectList
 * replaces the list on page 1, appends on later pages, and its callbacks stop the refresh and
 * load-more spinners.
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

public class RemenrenwuFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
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
    @BindView(R.id.veYusuan)
    View veYusuan;
    @BindView(R.id.imYusuan)
    ImageView imYusuan;
    @BindView(R.id.llYusuan)
    LinearLayout llYusuan;
    @BindView(R.id.tvLeixing)
    TextView tvLeixing;
    @BindView(R.id.veLeixing)
    View veLeixing;
    @BindView(R.id.imLeixing)
    ImageView imLeixing;
    @BindView(R.id.llLeixing)
    LinearLayout llLeixing;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smart;
    @BindView(R.id.fr)
    FrameLayout fr;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Holds the rows passed to taskUserAdapter. projectList clears it on page 1 and appends each
     * later page, and item clicks look up rows in it by position.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private TaskUserAdapter taskUserAdapter;
    /**
     * The page requested next, starting at 1. Load-more raises it only while it is below
     * totalPage, and a failed request lowers it by one again.
     */
    private int page = 1;
    /**
     * The last page number reported by the server; it keeps its previous value when a response
     * leaves totalPage empty. Example: with page 2 and totalPage 3, load-more requests page 3; the
     * next load-more sees 3 >= 3 and marks no more data.
     */
    private int totalPage = 1;
    /**
     * Sort code sent as sortType: null until a tab is tapped, then "" for llZonghe, "0" for
     * llZuixin, "1" for llZuijin, and "2" or "3" for llYusuan.
     */
    private String sortType;
    private PopupWindow popupWindow;
    /**
     * Read from the "site" argument in initView and sent with each list request as
     * provinceCityDistrict.
     */
    private String site;
    /**
     * Type filter id sent with each list request: null until a type is tapped in the popup, and ""
     * after the popup is cancelled.
     */
    private String projectTypeIds;
    /**
     * selectType is the index in dataListBeansOne checked when the popup opens. It starts at 0, so
     * the first type is preselected.
     */
    private int selectType = 0;
    /**
     * Direction of the llYusuan sort; each tap flips it and picks the matching sort code and arrow
     * icon.
     */
    private boolean yusuan = false;
    /**
     * Types offered in the filter popup, filled by projectTypeList; each entry's check flag marks
     * the selected type.
     */
    private List<DataListBean> dataListBeansOne = new ArrayList<>();
    /**
     * Root view of the popup content. Every TypeTask call assigns it again; it is animated when
     * the popup is shown and its animation is cleared on dismiss.
     */
    private LinearLayout ll_sell;
    /**
     * Status bar height in pixels, or 0 if the platform dimension is not found; it offsets the
     * popup vertically.
     */
    private int result = 0;

    @Override
    public String getTitleName() {
        return "热门项目";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets pan mode on the host activity's window, so the whole activity pans instead of
        // resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_remenxiangmu, container, false);
        // Binding must come after inflation and before initView, because initView uses the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    public void initView() {
        // Looks up the platform status_bar_height dimension by name. A result of 0 means the
        // dimension was not found, and result then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0){
            result = getResources().getDimensionPixelSize(resourceId);
        }

        // Requires an arguments bundle; if getArguments returns null, this line throws.
        site = getArguments().getString("site");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        taskUserAdapter = new TaskUserAdapter(getContext(), listBeans);
        recyclerView.setAdapter(taskUserAdapter);
        taskUserAdapter.setOnItemClickListener(new TaskUserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                Bundle bundle = new Bundle();
                // The position indexes listBeans, so the list must match what the adapter shows at
                // click time.
                bundle.putString("projectId", listBeans.get(pos).id);
                ActivitySwitcher.startFragment(getActivity(), TaskDetailFra.class, bundle);
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more stops at the last known page instead of requesting pages beyond it.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    projectList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Turns load-more back on, because reaching the last page earlier may have turned
                // it off.
                refreshlayout.setNoMoreData(false);
                projectList();
            }
        });
        // Loads the first page with no sort or type filter set, and fetches the types the popup
        // will offer.
        projectList();
        projectTypeList();
        llZonghe.setOnClickListener(this);
        llZuixin.setOnClickListener(this);
        llZuijin.setOnClickListener(this);
        llYusuan.setOnClickListener(this);
        llLeixing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab shows its own label in main_color, sets the other labels to txt_66 and makes
        // only its own underline view visible. Every tab except llLeixing also resets page to 1
        // and reloads.
        switch (v.getId()) {
            case R.id.llZonghe:
                sortType = "";
                tvZonghe.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvLeixing.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                veZonghe.setVisibility(View.VISIBLE);
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                veLeixing.setVisibility(View.INVISIBLE);
                imLeixing.setImageResource(R.mipmap.leixing);
                // These tabs reset the budget arrow icon but leave yusuan unchanged, so the next
                // budget tap continues the toggle from the last direction used.
                imYusuan.setImageResource(R.mipmap.shang);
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
                veZonghe.setVisibility(View.INVISIBLE);
                veZuxin.setVisibility(View.VISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                veLeixing.setVisibility(View.INVISIBLE);
                imLeixing.setImageResource(R.mipmap.leixing);
                imYusuan.setImageResource(R.mipmap.shang);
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
                veZonghe.setVisibility(View.INVISIBLE);
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.VISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                veLeixing.setVisibility(View.INVISIBLE);
                imLeixing.setImageResource(R.mipmap.leixing);
                imYusuan.setImageResource(R.mipmap.shang);
                page = 1;
                projectList();
                break;
            case R.id.llYusuan:
                // Toggle example: the first tap finds yusuan false, sets it true, shows xia and
                // sends "3". The second tap goes back to shang and sends "2".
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
                veZonghe.setVisibility(View.INVISIBLE);
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.VISIBLE);
                veLeixing.setVisibility(View.INVISIBLE);
                imLeixing.setImageResource(R.mipmap.leixing);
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

                // TypeTask must run first because it creates popupWindow and ll_sell, which the
                // next two lines use. A new popup is built on every tap.
                TypeTask();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                // The vertical offset is the status bar height plus a fixed 290 px. For a 72 px
                // status bar, the popup is placed at y = 362.
                popupWindow.showAtLocation(v, Gravity.TOP, 0, result + 290);
                break;
        }
    }

    /**
     * 项目列表
     */
    private void projectList() {
        // Fields that are not yet set are put into the map as null, such as sortType before any
        // tab tap or projectTypeIds before a type is chosen.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "0");
        map.put("sortType", sortType);
        map.put("provinceCityDistrict", site);
        map.put("projectTypeIds", projectTypeIds);
        map.put("lon", lng);
        map.put("lat", lat);
        // The page number is sent in nowPage, while pageNo is always the fixed string "10".
        map.put("nowPage", page);
        map.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.projectList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so that the same page is requested again next
                // time; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // The spinners are stopped only while the view is still bound, because after
                // onDestroyView the unbinder has set smart to null.
                if (smart != null) {
                    smart.finishLoadMore();
                    smart.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean userInfoBean) {
                // A response that arrives after the view is unbound is ignored entirely.
                if (smart == null) {
                    return;
                }
                if (!StringUtil.isEmpty(userInfoBean.totalPage)) {
                    // Integer.parseInt throws on a non-numeric value, which would stop the rest of
                    // this callback from running.
                    totalPage = Integer.parseInt(userInfoBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list contents; later pages append to them.
                if (page == 1) {
                    listBeans.clear();
                    taskUserAdapter.notifyDataSetChanged();
                }
                if (userInfoBean.dataList != null) {
                    listBeans.addAll(userInfoBean.dataList);
                }
                // The empty view depends only on this response's dataList, not on rows already
                // held in listBeans.
                if (userInfoBean.dataList == null || userInfoBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                taskUserAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 项目类型列表
     */
    private void projectTypeList() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty request body.
        mOkHttpHelper.post_json(getContext(), Url.projectTypeList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean userInfoBean) {
                // Clearing first keeps a repeated call from adding the types twice; a null
                // dataList leaves the list empty.
                dataListBeansOne.clear();
                if (userInfoBean.dataList != null) {
                    dataListBeansOne.addAll(userInfoBean.dataList);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    public void TypeTask() {
        // A new popup and content view are built on each call, so the selection state lives in
        // fields rather than in the popup.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_typetask, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable works together with setOutsideTouchable so that touches outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping turned off, the popup window may extend beyond the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        TextView tvQuding = view.findViewById(R.id.tvQuding);
        // Clears every check before marking selectType again, because the check flags persist in
        // dataListBeansOne between openings.
        for (int i = 0; i < dataListBeansOne.size(); i++) {
            dataListBeansOne.get(i).check = false;
        }
        if(dataListBeansOne.size()!=0){
            // After all checks are cleared, only the entry at selectType is marked, so exactly one
            // type shows as checked whenever the list is non-empty.
            dataListBeansOne.get(selectType).check = true;
        }
        // Types are laid out in four columns that scroll vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL));
        TypeTaskAdapter adapter = new TypeTaskAdapter(getContext(), dataListBeansOne);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TypeTaskAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // Records the choice and updates projectTypeIds immediately, but the list does not
                // reload until tvQuding is tapped.
                selectType = pos;
                for (int i = 0; i < dataListBeansOne.size(); i++) {
                    dataListBeansOne.get(i).check = false;
                }
                dataListBeansOne.get(pos).check = true;
                projectTypeIds = dataListBeansOne.get(pos).id;
                adapter.notifyDataSetChanged();
            }
        });

        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears projectTypeIds without reloading, so the type filter is dropped
                // from the next load. selectType keeps its index, so that entry is checked again
                // on reopen.
                projectTypeIds = "";
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tvQuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm reloads from page 1 with the current sortType and projectTypeIds.
                page = 1;
                projectList();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // A tap on ll_sell itself closes the popup, leaves projectTypeIds as it is and does not
        // reload.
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
        // Clears the bound view fields; list callbacks that arrive later see smart as null and
        // return early.
        unbinder.unbind();
    }

}
