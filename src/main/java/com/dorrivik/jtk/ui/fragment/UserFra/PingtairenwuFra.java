/*
 * Shows a paged, sortable and type-filtered list of projects fetched from Url.projectList, plus a
 * popup for choosing one project type. initView sets up the list, pull-to-refresh and load-more,
 * then starts the first page request and the fetch of project types that fills dataListBeansOne.
 * Sort tabs and the type popup change the shared request state (sortType, projectTypeIds, page)
 * and call projectList again from page 1, and projectList's callback either replaces the list on
 * page 1 or appends to it. initView reads "site" from the fragment's arguments, so arguments must
 * be set, and the ButterKnife fields are bound in onCreateView and released in onDestroyView.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class PingtairenwuFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smart;
    private TaskUserAdapter taskUserAdapter;
    /**
     * Backing list shared with taskUserAdapter; projectList's callback mutates it in place and
     * then notifies the adapter, so it must not be swapped for a new list object.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Sent as-is in each project request; null until a sort tab is tapped, then "" or one of "0"
     * to "3".
     */
    private String sortType;
    /**
     * 1-based index of the last requested page; load-more raises it before the request and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Taken from the server's totalPage when non-empty; it starts at 1, so load-more reports no
     * more data until the first response says otherwise.
     */
    private int totalPage = 1;
    private PopupWindow popupWindow;
    Unbinder unbinder;
    @BindView(R.id.llZonghe)
    LinearLayout llZonghe;
    @BindView(R.id.llZuixin)
    LinearLayout llZuixin;
    @BindView(R.id.llZuijin)
    LinearLayout llZuijin;
    @BindView(R.id.llYusuan)
    LinearLayout llYusuan;
    @BindView(R.id.llLeixing)
    LinearLayout llLeixing;
    @BindView(R.id.tvZonghe)
    TextView tvZonghe;
    @BindView(R.id.tvZuixin)
    TextView tvZuixin;
    @BindView(R.id.tvZuijin)
    TextView tvZuijin;
    @BindView(R.id.tvYusuan)
    TextView tvYusuan;
    @BindView(R.id.tvLeixing)
    TextView tvLeixing;
    @BindView(R.id.imYusuan)
    ImageView imYusuan;
    @BindView(R.id.imLeixing)
    ImageView imLeixing;
    @BindView(R.id.veZonghe)
    View veZonghe;
    @BindView(R.id.veZuxin)
    View veZuxin;
    @BindView(R.id.veZuijin)
    View veZuijin;
    @BindView(R.id.veYusuan)
    View veYusuan;
    @BindView(R.id.veLeixing)
    View veLeixing;
    /**
     * Assigned only inside TypeTask, so it is null until the type popup has been built once.
     */
    private LinearLayout ll_sell;
    /**
     * Index into dataListBeansOne of the type highlighted in the popup; kept across openings of
     * the popup.
     */
    private int selectType = 0;
    /**
     * Direction flag for the llYusuan tab, flipped on each tap to choose between sortType "2" and
     * "3"; other tabs do not reset it.
     */
    private boolean yusuan = false;
    /**
     * Project types from Url.projectTypeList, handed by reference to the popup's TypeTaskAdapter
     * each time the popup is built.
     */
    private List<DataListBean> dataListBeansOne = new ArrayList<>();
    /**
     * Type id sent as projectTypeIds; null until a type is clicked in the popup, "" after cancel.
     */
    private String projectTypeIds;
    private String site;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Status bar height in pixels, or 0 if the system dimension is not found; used only to place
     * the popup vertically.
     */
    private int result = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // SOFT_INPUT_ADJUST_PAN is set on the host activity's window, so it also affects anything
        // else shown in that activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_remenxiangmu, container, false);
        // Binds the @BindView fields; this must happen before initView, which uses them, and the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "平台项目";
    }


    public void initView() {

        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, which leaves result at 0.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(
                    resourceId);
        }
        // getArguments() returns null when no Bundle was set, which makes this call throw; a
        // missing "site" key just yields null, which is then sent as provinceCityDistrict.
        site = getArguments().getString("site");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        taskUserAdapter = new TaskUserAdapter(getContext(), listBeans);
        recyclerView.setAdapter(taskUserAdapter);
        taskUserAdapter.setOnItemClickListener(new TaskUserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans, the same list the adapter displays.
                bundle.putString("projectId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), TaskDetailFra.class, bundle);
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 3 and totalPage 3 the last page is already loaded, so the
                // footer switches to no-more-data instead of requesting page 4.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // Raised before the request; onFailure and onError lower it again so the next
                    // load-more retries the same page.
                    page++;
                    projectList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess clear listBeans before adding; setNoMoreData(false)
                // re-enables load-more after an earlier end of data.
                page = 1;
                refreshLayout.setNoMoreData(false);
                projectList();
            }
        });
        projectList();
        // dataListBeansOne changes only when this request succeeds, so a popup opened before then
        // is built from whatever that list already holds.
        projectTypeList();
        llZonghe.setOnClickListener(this);
        llZuixin.setOnClickListener(this);
        llZuijin.setOnClickListener(this);
        llYusuan.setOnClickListener(this);
        llLeixing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights its own label and underline and dims the others; all tabs except
        // llLeixing set sortType and reload from page 1, while llLeixing opens the type popup
        // without reloading.
        switch (v.getId()) {
            case R.id.llZonghe:
                // The empty string clears any earlier sort choice for the next request.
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
                page = 1;
                projectList();
                break;
            case R.id.llYusuan:
                // Example: yusuan starts false, so the first tap gives sortType "3" with the xia
                // icon, the second "2" with shang, and taps alternate after that.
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
                // TypeTask builds a fresh PopupWindow and assigns ll_sell, so it must run before
                // the two calls below use them.
                TypeTask();
                Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim);
                ll_sell.startAnimation(loadAnimation);
                // The y offset is the status bar height plus 290 pixels; with a 63 px status bar,
                // for example, the popup is shown at 353.
                popupWindow.showAtLocation(v, Gravity.TOP,
                        0, result + 290);
                break;

        }

    }

    /**
     * Builds the request from the shared filter state; every caller sets page first, and the
     * callbacks choose between replacing and appending by looking at page.
     */
    private void projectList() {
        Map<String, Object> params = new HashMap<>();
        // userId, lng, lat and mOkHttpHelper are not declared in this class.
        params.put("uid", userId);
        params.put("type", "1");
        params.put("sortType", sortType);
        params.put("projectTypeIds", projectTypeIds);
        params.put("provinceCityDistrict", site);
        params.put("lon", lng);
        params.put("lat", lat);
        params.put("nowPage", page);
        // Sends the string "10" under pageNo alongside the numeric nowPage.
        params.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.projectList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The null check covers a response that arrives after onDestroyView has unbound
                // the views.
                if (smart != null) {
                    smart.finishLoadMore();
                    smart.finishRefresh();
                }
                // Undoes a load-more increment so the failed page is retried next time; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (smart != null) {
                    smart.finishLoadMore();
                    smart.finishRefresh();
                }
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean userBean) {
                // A null or empty totalPage keeps the previous value; Integer.parseInt throws
                // NumberFormatException for text that is not a whole number.
                if (!StringUtil.isEmpty(userBean.totalPage)) {
                    totalPage = Integer.parseInt(userBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list: after a sort change, for example, the old rows are
                // dropped before the new first page is added; later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    taskUserAdapter.notifyDataSetChanged();
                }
                if (userBean.dataList != null) {
                    listBeans.addAll(userBean.dataList);
                }
                // Visibility is decided by this response's dataList alone, not by how many rows
                // listBeans already holds.
                if (userBean.dataList == null || userBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                taskUserAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Fetches project types with an empty parameter map; failures and errors leave
     * dataListBeansOne unchanged.
     */
    private void projectTypeList() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.projectTypeList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean userBean) {
                // Cleared before adding so repeated successes do not duplicate types; a null
                // dataList leaves the list empty.
                dataListBeansOne.clear();
                if (userBean.dataList != null) {
                    dataListBeansOne.addAll(userBean.dataList);
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //自定弹窗
    public void TypeTask() {
        // A new PopupWindow and content view are built on every opening, replacing the field;
        // ll_sell is rebound to the new view each time.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_typetask, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that, together with setOutsideTouchable, touches outside
        // the window can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off the window may extend beyond the screen bounds, so it can be placed by
        // the offset passed to showAtLocation.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        TextView tvQuding = view.findViewById(R.id.tvQuding);

        // Clears stale check flags, then re-marks the remembered index. selectType defaults to 0,
        // so the first type is highlighted even though no filter is applied yet.
        for (int i = 0; i < dataListBeansOne.size(); i++) {
            dataListBeansOne.get(i).check = false;
        }
        if (dataListBeansOne.size() != 0) {
            dataListBeansOne.get(selectType).check = true;
        }

        // Lays the types out in four columns with vertical scrolling.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL));
        TypeTaskAdapter typeTaskAdapter = new TypeTaskAdapter(getContext(), dataListBeansOne);
        recyclerView.setAdapter(typeTaskAdapter);
        typeTaskAdapter.setOnItemClickListener(new TypeTaskAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The selection is stored immediately, not only on confirm. Cancel clears
                // projectTypeIds but keeps selectType, so the next opening still highlights this
                // type.
                selectType = position;
                for (int i = 0; i < dataListBeansOne.size(); i++) {
                    dataListBeansOne.get(i).check = false;
                }
                // Exactly one type is checked after a click, the one at selectType.
                dataListBeansOne.get(position).check = true;
                // Stored at once, so closing through ll_sell without confirming still leaves this
                // id in place for the next projectList call.
                projectTypeIds = dataListBeansOne.get(position).id;
                typeTaskAdapter.notifyDataSetChanged();
            }
        });
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the filter and reloads from the first page without it.
                projectTypeIds = "";
                page = 1;
                projectList();
                // clearAnimation after dismiss stops the popshow_anim started when the popup was
                // opened.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tvQuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends whatever projectTypeIds the last item click stored, or the earlier
                // value if no item was clicked during this opening.
                page=1;
                projectList();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        //当点击屏幕时，使popWindow消失
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without reloading and without touching projectTypeIds or selectType.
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
        // Nulls the bound view fields, which is why the failure callbacks in projectList check
        // smart for null.
        unbinder.unbind();
    }
}
