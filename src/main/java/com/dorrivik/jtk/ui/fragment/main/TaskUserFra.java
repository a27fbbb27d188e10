/*
 * Shows a paged, pull-to-refresh list of projects from Url.projectList, filtered by a horizontal
 * strip of project types and ordered by a sort code chosen from header tabs. Every filter or sort
 * change sets page to 1 and calls projectList, which builds the request from the shared fields
 * sortType, projectTypeId and page. On success, page 1 replaces listBeans and later pages append
 * to it, and taskUserAdapter renders that same list. projectTypeList loads the full type catalogue
 * into dataListBeansOne. An EventBus message of comma-separated ids then rebuilds the visible
 * strip from that catalogue, so the catalogue must already have arrived.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dorrivik.jtk.AppConsts;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.TaskTypeListAdapter;
import com.dorrivik.jtk.adapter.TaskUserAdapter;
import com.dorrivik.jtk.adapter.TypeTaskAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.SendmessageBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.CachableFrg;
import com.dorrivik.jtk.ui.fragment.UserFra.TaskDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TaskTypeFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with EventBus in initView and unregisters in onDestroy, so events reach
 * senmessage only between those two calls.
 */
public class TaskUserFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.menuRecycler)
    RecyclerView menuRecycler;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tvZonghe)
    TextView tvZonghe;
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
    @BindView(R.id.llYusuan)
    LinearLayout llYusuan;
    @BindView(R.id.setIV)
    AppCompatImageView setIV;
    @BindView(R.id.veYusuan)
    View veYusuan;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private PopupWindow popupWindow;
    @BindView(R.id.fr)
    FrameLayout fr;
    private LinearLayout ll_sell;
    /**
     * One-based page of the last requested result page. Load-more raises it, any refresh or filter
     * change resets it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Taken from the server's totalPage. Load-more stops once page reaches it, and it stays 1
     * until a response says otherwise.
     */
    private int totalPage = 1;
    /**
     * Same list object that taskUserAdapter was built with, so it is only mutated in place and the
     * adapter is notified afterwards.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private TaskUserAdapter taskUserAdapter;
    private int selectType = 0;
    /**
     * Sent as the request's "sortType". It starts at "3", and only "1" also adds the lon and lat
     * parameters in projectList.
     */
    private String sortType = "3";
    /**
     * Flips on each llYusuan tap and picks between sortType "2" (true) and "3" (false).
     */
    private boolean yusuan = false;
    private TaskTypeListAdapter taskTypeListAdapter;
    /**
     * Full type catalogue. It is also the backing list of the popup's TypeTaskAdapter, whose check
     * flags are toggled on these very objects.
     */
    private List<DataListBean> dataListBeansOne = new ArrayList<>();
    /**
     * Subset shown in menuRecycler. It holds the same objects as dataListBeansOne, so clearing
     * check here also clears it in the catalogue.
     */
    private List<DataListBean> dataListBeansCurr = new ArrayList<>();
    /**
     * projectTypeId is the single type id sent as the filter: null at start, "" after tvZonghe,
     * otherwise a strip item's id. projectTypeIds is a comma-separated id string passed to
     * TaskTypeFragment.
     */
    private String projectTypeId, projectTypeIds;
    private Thread thread;
    @BindView(R.id.viTitle)
    View viTitle;

    @Override
    protected int rootLayout() {
        return R.layout.fra_taskuser;
    }

    @Override
    protected void initView() {
        // Looks up the platform's status bar height dimension. If the id is not found, height
        // stays 0 and the spacer collapses.
        int resourceId = getResources().
                getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            height = getResources().getDimensionPixelSize(resourceId);
        }

        // The cast requires viTitle's parent to be a LinearLayout. Any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viTitle.getLayoutParams();//获取当前控件的布局  对象
        params.height = height;//设置当前控件布局的高度
        viTitle.setLayoutParams(params);//将设置好的布局参数应用到控件中
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        taskUserAdapter = new TaskUserAdapter(getContext(), listBeans);
        //设置一个横向的布局管理器对象
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置为横向orientation
        //设置布局管理器
        menuRecycler.setLayoutManager(linearLayoutManager);
        // The strip starts empty because dataListBeansCurr is filled only by a typeListChange
        // event.
        taskTypeListAdapter = new TaskTypeListAdapter(getContext(), dataListBeansCurr);
        //设置适配器
        menuRecycler.setAdapter(taskTypeListAdapter);
        // Single selection in the strip: every flag is cleared before the tapped one is set.
        // tvZonghe turns white to show that "all types" is no longer active, and the list reloads
        // from page 1 with the tapped id.
        taskTypeListAdapter.setOnItemClickListener(new TaskTypeListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                tvZonghe.setTextColor(getActivity().getResources().getColor(R.color.white));
                for (int i = 0; i < dataListBeansCurr.size(); i++) {
                    dataListBeansCurr.get(i).check = false;
                }
                dataListBeansCurr.get(position).check = true;
                projectTypeId = dataListBeansCurr.get(position).id;
                taskTypeListAdapter.notifyDataSetChanged();
                page = 1;
                projectList();

            }
        });
        recyclerView.setAdapter(taskUserAdapter);
        // Opens the detail screen for the tapped row, passing its id under "projectId".
        taskUserAdapter.setOnItemClickListener(new TaskUserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("projectId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), TaskDetailFra.class, bundle);
            }
        });
        // Load-more stops once page >= totalPage; for example, at page 3 with totalPage 3 it marks
        // no more data and sends nothing. Otherwise it fetches the next page. Refresh resets page
        // to 1 and re-enables load-more, which an earlier no-more-data state had switched off.
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                } else {
                    page++;
                    projectList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setNoMoreData(false);
                projectList();
            }
        });
        // Starts the catalogue fetch. The call is asynchronous, so dataListBeansOne may still be
        // empty when the first event or popup needs it.
        projectTypeList();
        llZuixin.setOnClickListener(this);
        llZuijin.setOnClickListener(this);
        llYusuan.setOnClickListener(this);
        setIV.setOnClickListener(this);
        tvZonghe.setOnClickListener(this);
        // tvZonghe starts highlighted because no type filter is set yet.
        tvZonghe.setTextColor(getActivity().getResources().getColor(R.color.color_F4FE8B));
        // The guard prevents registering twice when the view is rebuilt, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Acts only on messages of type "typeListChange", whose userId field carries type ids. For
     * "9,5" the strip becomes the catalogue entries with id 9 and then id 5, in message order. Ids
     * missing from the catalogue are dropped, and a null userId leaves the strip as it was while
     * still refreshing the adapter.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean sendmessageBean) {
        if (sendmessageBean.type.equals("typeListChange")) {
            if (sendmessageBean.userId != null) {
                projectTypeIds = sendmessageBean.userId;
                if(projectTypeIds!=null){
                    dataListBeansCurr.clear();
                    // String.split drops trailing empty strings, so "5,9," gives ["5", "9"] with
                    // no empty id.
                    String[] cid = projectTypeIds.split(",");
                    for (int i = 0; i < cid.length; i++) {
                        for (int j = 0; j < dataListBeansOne.size(); j++) {
                            if(dataListBeansOne.get(j).id.equals(cid[i])){
                                dataListBeansCurr.add(dataListBeansOne.get(j));
                            }

                        }
                    }

                }

            }
            taskTypeListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each sort tab sets its sortType, colors its own label main_color, shows its own underline
     * and resets the other two, then reloads from page 1.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llLeixing:
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                TypeTask();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                popupWindow.showAtLocation(view, Gravity.TOP, 0, 350);
                break;
            // Clears every check flag, which are shared with the catalogue. It sets projectTypeId
            // to "" so the request carries no type filter.
            case R.id.tvZonghe:
                tvZonghe.setTextColor(getActivity().getResources().getColor(R.color.color_F4FE8B));
                for (int i = 0; i < dataListBeansCurr.size(); i++) {
                    dataListBeansCurr.get(i).check = false;
                }
                taskTypeListAdapter.notifyDataSetChanged();
                projectTypeId = "";
                page = 1;
                projectList();
                break;
            case R.id.llZuixin:
                sortType = "0";
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                veZuxin.setVisibility(View.VISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                page = 1;
                projectList();
                break;
            case R.id.llZuijin:
                sortType = "1";
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.VISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                page = 1;
                projectList();
                break;
            case R.id.llZonghe:
                sortType = "";
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.INVISIBLE);
                page = 1;
                projectList();
                break;
            // Toggles the direction: the first tap turns yusuan true with sortType "2" and icon
            // xia, and the next tap returns to "3" with icon shang.
            case R.id.llYusuan:
                if (yusuan) {
                    yusuan = false;
                    imYusuan.setImageResource(R.mipmap.shang);
                    sortType = "3";
                } else {
                    yusuan = true;
                    imYusuan.setImageResource(R.mipmap.xia);
                    sortType = "2";
                }
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvZuijin.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvYusuan.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                veZuxin.setVisibility(View.INVISIBLE);
                veZuijin.setVisibility(View.INVISIBLE);
                veYusuan.setVisibility(View.VISIBLE);
                page = 1;
                projectList();
                break;
            // Hands the current projectTypeIds to TaskTypeFragment and expects the result under
            // request code 102 in onActivityResult.
            case R.id.setIV:
                Bundle bundle = new Bundle();
                bundle.putString("projectTypeIds",projectTypeIds);
                ActivitySwitcher.startFrgForResult(getActivity(), TaskTypeFragment.class, bundle, 102);
                break;
        }
    }

    /**
     * Posts the current filter, sort and page, with 10 items per page. The callbacks compare the
     * captured requestPage with the live page so that late responses cannot overwrite a newer
     * request.
     */
    private void projectList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", "");
        map.put("sortType", sortType);
        map.put("projectTypeIds", projectTypeId);
        map.put("provinceCityDistrict", AppConsts.site);
        // lng and lat, like userId, are inherited fields. They are sent only when sortType is "1".
        if (!StringUtil.isEmpty(sortType) && sortType.equals("1")) {
            map.put("lon", lng);
            map.put("lat", lat);
        }
        map.put("nowPage", page);
        map.put("pageNo", "10");
        // Example: after load-more asks for page 2, a refresh sets page to 1. When page 2 then
        // answers, requestPage 2 != page 1, so onSuccess drops that response.
        final int requestPage = page;
        mOkHttpHelper.post_json(getContext(), Url.projectList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stops both spinners. It undoes the load-more increment only if this request is
                // still the current one and beyond page 1, so a failed page 3 leaves page at 2 and
                // the next load-more asks for 3 again.
                smart.finishLoadMore();
                smart.finishRefresh();
                if (requestPage == page && page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (requestPage != page) {
                    return;
                }
                // An empty totalPage keeps the previous value. A non-numeric one makes parseInt
                // throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list instead of appending to it, which is what refresh and
                // filter changes rely on.
                if (page == 1) {
                    listBeans.clear();
                    taskUserAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The placeholder follows only this response's dataList. Rows already loaded from
                // earlier pages stay in listBeans either way.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                taskUserAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                if (requestPage == page && page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Sends an empty body. Success replaces the whole catalogue, while failure and error leave it
     * unchanged and do not touch the strip.
     */
    private void projectTypeList() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.projectTypeList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                dataListBeansOne.clear();
                dataListBeansOne.addAll(resultBean.dataList);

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
     * Builds a new full-screen popup on every call, showing the catalogue in a 4-column grid where
     * each tap toggles one item, so several can be selected. Confirm joins the checked ids with a
     * trailing comma, for example ids 5 and 9 give "5,9,", then reloads from page 1. Cancel
     * empties projectTypeIds, and tapping ll_sell only dismisses.
     */
    public void TypeTask() {
        popupWindow = new PopupWindow(getContext());
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.popup_typetask, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background, together with focusable and outside-touchable, lets a tap outside
        // or Back dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the popup may extend past the screen edges, for example under the
        // status bar.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tvCancel = view.findViewById(R.id.tvQuxiao);
        TextView tvConfirm = view.findViewById(R.id.tvQuding);

        // The grid adapter gets the catalogue list itself, so flags toggled here persist after the
        // popup closes and are seen again next time.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        TypeTaskAdapter typeTaskAdapter = new TypeTaskAdapter(getContext(), dataListBeansOne);
        recyclerView.setAdapter(typeTaskAdapter);
        typeTaskAdapter.setOnItemClickListener(new TypeTaskAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                if (dataListBeansOne.get(position).check) {
                    dataListBeansOne.get(position).check = false;
                } else {
                    dataListBeansOne.get(position).check = true;

                }
                typeTaskAdapter.notifyDataSetChanged();


            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                projectTypeIds = "";
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                projectTypeIds = "";
                for (int i = 0; i < dataListBeansOne.size(); i++) {
                    if (dataListBeansOne.get(i).check) {
                        projectTypeIds += dataListBeansOne.get(i).id + ",";
                    }
                }
                page = 1;
                projectList();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        ll_sell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    /**
     * Only request code 102 with a non-null Intent is handled. Its "projectTypeIds" extra,
     * possibly null, is posted to mHandler as message 102.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && data != null) {
            Message message = new Message();
            message.what = 102;
            message.obj = data.getStringExtra("projectTypeIds");
            mHandler.sendMessage(message);

        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * messages are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 102:


                    break;

                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, with the current sort and type, from page 1.
        page = 1;
        projectList();

    }

    /**
     * Unregisters before super.onDestroy, matching the registration done in initView.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
