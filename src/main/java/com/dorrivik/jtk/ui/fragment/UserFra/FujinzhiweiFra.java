/*
 * A job-listing screen that pages position results from the server and filters them by sort tab,
 * district, category and the conditions returned by a filter screen. Each filter change stores its
 * value in a field, resets page to 1 and calls positionList, which sends every stored filter in
 * one request and refills the shared listBeans behind the adapter. Pull-to-refresh restarts at
 * page 1, and load-more advances page until totalPage is reached. The district and category
 * pickers are full-screen popups rebuilt on each open, and a static selection index keeps the
 * chosen row marked across reopenings.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.PostOneAdapter;
import com.dorrivik.jtk.adapter.PostTwoAdapter;
import com.dorrivik.jtk.adapter.SiteAdapter;
import com.dorrivik.jtk.adapter.ZhaopinAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.Jsontwobean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.GetJsonDataUtil;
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

import org.json.JSONArray;

/**
 * Needs a "site" string argument. It holds the city name used as the default area filter and to
 * pick the districts shown in the area popup.
 */
public class FujinzhiweiFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvTuijian)
    TextView tvTuijian;
    @BindView(R.id.tvFujin)
    TextView tvFujin;
    @BindView(R.id.tvZuixin)
    TextView tvZuixin;
    @BindView(R.id.tvQuyu)
    TextView tvQuyu;
    @BindView(R.id.tvZhiwei)
    TextView tvZhiwei;
    @BindView(R.id.imQuyu)
    ImageView imQuyu;
    @BindView(R.id.imZhiwe)
    ImageView imZhiwe;
    @BindView(R.id.tvShaixuan)
    TextView tvShaixuan;
    @BindView(R.id.imShaixuan)
    ImageView imShaixuan;
    @BindView(R.id.ryZhiwei)
    RecyclerView ryZhiwei;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;

    /**
     * Only one popup is held at a time. Site and Post each replace this field and ll_sell with a
     * new window before it is shown.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell;
    /**
     * Backing list shared with zhaopinAdapter. positionList clears it on page 1 and appends to it
     * on later pages, so the adapter must be notified after every change.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private ZhaopinAdapter zhaopinAdapter;
    /**
     * page is the page last requested and totalPage the count the server last reported. Load-more
     * compares them, so with totalPage 3 a load-more at page 3 only marks the list as having no
     * more data.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * Static, so the flag is shared by every instance of this fragment and stays set once the JSON
     * load succeeds.
     */
    private static boolean isLoaded = false;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    // 解析省市区
    private List<String> options1Items = new ArrayList<>();
    /**
     * Filled together by initJsonData: options1Items[i] is a province name, options2Items[i] holds
     * that province's city names, and options3Items[i][j] holds the districts of city j in
     * province i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private Thread thread;
    /**
     * Coordinates the background parse of the region file. MSG_LOAD_DATA starts it, initJsonData
     * posts MSG_LOAD_SUCCESS when it finishes, and parseData posts MSG_LOAD_FAILED when parsing
     * throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check starts the worker only once. Later MSG_LOAD_DATA messages are
                    // ignored because thread is never cleared.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };


    /**
     * City name from the arguments. It is the value provinceCityDistrict falls back to when "全部区域"
     * is chosen.
     */
    private String site;
    Unbinder unbinder;
    /**
     * Selection indexes kept across popup rebuilds: selectSite indexes the area list,
     * selectPostOne the first-level categories, and selectPost the second-level categories.
     */
    private int selectSite = 0;
    private int selectPostOne = 0;
    private int selectPost = 0;


    /**
     * Filter values returned by the filter screen. They stay null until it returns, and are sent
     * with every request as they stand.
     */
    private String educations;
    private String sex;
    private String settlement;
    private String experience;
    private String salaryPackage;
    private String provinceCityDistrict;
    private String categoryId;
    //职位
    private String postType = "0";
    //类型
    private String positionType = "0";
    //排序类型
    private String sortType = "0";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the activity window's soft-input mode to pan instead of resize while this view is
        // created.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // rootView is not declared here, so it is an inherited field that this method assigns.
        rootView = inflater.inflate(R.layout.fra_fujinzhiwei, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Reads the argument before anything else in initView, because provinceCityDistrict is set
        // from site before the first request.
        site = getArguments().getString("site");

        // Looks up the platform status bar height by resource name. If no such resource exists,
        // result stays 0 and the popups are placed 270 px from the top.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        // Starts the background region parse through the handler before the list is set up, so the
        // work runs off the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        ryZhiwei.setLayoutManager(new LinearLayoutManager(getContext()));
        zhaopinAdapter = new ZhaopinAdapter(getContext(), listBeans);
        ryZhiwei.setAdapter(zhaopinAdapter);
        zhaopinAdapter.setOnItemClickListener(new ZhaopinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("positionId", listBeans.get(position).id);
                // Opens the detail screen with the id of the clicked row. Position indexes
                // listBeans directly, so it depends on the adapter showing that same list.
                ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class, bundle);
            }
        });


        smart.setEnableNestedScroll(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops paging once the last known page is loaded. For example, with page 2 and
                // totalPage 2, no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // page is advanced before the request. If the request fails, the failure callbacks
                // step it back.
                page++;
                positionList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts over from page 1 and clears the no-more-data state so
                // load-more works again.
                page = 1;
                refreshLayout.setNoMoreData(false);
                positionList();
            }
        });


        // The first request uses the whole city as its area filter. categoryList preloads the
        // category tree that the job-category popup needs.
        provinceCityDistrict = site;
        positionList();
        categoryList();


        tvTuijian.setOnClickListener(this);
        tvFujin.setOnClickListener(this);
        tvZuixin.setOnClickListener(this);
        tvQuyu.setOnClickListener(this);
        tvZhiwei.setOnClickListener(this);
        tvShaixuan.setOnClickListener(this);
    }

    private int result = 0;

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.tvTuijian:
                // The tabs set the sort as on the home: 推荐 "0", 附近 "2", 最新 "1". Each tab
                // reloads from page 1.
                sortType = "0";
                tvTuijian.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                page = 1;
                positionList();
                break;

            case R.id.tvFujin:
                sortType = "2";
                tvTuijian.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                page = 1;
                positionList();
                break;

            case R.id.tvZuixin:
                sortType = "1";
                tvTuijian.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                page = 1;
                positionList();
                break;

            case R.id.tvQuyu:
                imQuyu.setImageResource(R.mipmap.zhaopin_xuanzhong_bg);
                tvQuyu.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                Site();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                // Shows the popup aligned to the top of the window, offset by the status bar
                // height plus a fixed 270 px.
                popupWindow.showAtLocation(v, Gravity.TOP, 0, result + 270);
                break;

            case R.id.tvShaixuan:
                bundle.putString("postType", postType);
                // Opens the filter screen with request code 333 and passes the current postType.
                // Its result is handled in onActivityResult.
                ActivitySwitcher.startFrgForResult(getActivity(), ScreenFra.class, bundle, 333);
                break;

            case R.id.tvZhiwei:
                imZhiwe.setImageResource(R.mipmap.zhaopin_xuanzhong_bg);
                tvZhiwei.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                Post();
                // Post rebuilds popupWindow and ll_sell just before this line, so the animation
                // and showAtLocation act on the new window.
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                popupWindow.showAtLocation(v, Gravity.TOP, 0, result + 270);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the filter screen's reply: request code 333 with result code 111 and a
        // non-null intent. Any other result leaves the filters unchanged.
        if (requestCode == 333 && resultCode == 111 && data != null) {
            educations = data.getStringExtra("educations");
            sex = data.getStringExtra("sex");
            settlement = data.getStringExtra("settlement");
            experience = data.getStringExtra("experience");
            salaryPackage = data.getStringExtra("salaryPackage");
            // The filters changed, so results restart from page 1, which also clears the current
            // list on success.
            page = 1;
            positionList();
        }
    }

    /**
     * 附近职位
     */
    private void positionList() {
        // A first-page request clears the no-more-data flag that an earlier load-more may have
        // set.
        if (page == 1) {
            smart.setNoMoreData(false);
        }
        // Sends every filter field in one map, including "type" "2", the sort tab, the category,
        // the area, the filter-screen values, the inherited lng/lat coordinates and the page being
        // requested.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("sortType", sortType);
        map.put("categoryId", categoryId);
        map.put("provinceCityDistrict", provinceCityDistrict);
        map.put("educations", educations);
        map.put("sex", sex);
        map.put("settlement", settlement);
        map.put("experience", experience);
        map.put("salaryPackage", salaryPackage);
        map.put("lon", lng);
        map.put("lat", lat);
        map.put("nowPage", page);
        map.put("pageNo", "10");

        mOkHttpHelper.post_json(getContext(), Url.positionList, map, new BaseCallback<ResultBean>() {
            // 请求执行前调用
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Steps page back after a failed load-more, so the next attempt asks for the same
                // page again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                // Both the refresh and load-more indicators are stopped on failure, whichever one
                // started the request.
                smart.finishLoadMore();
                smart.finishRefresh();
            }

            // 请求失败回调
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                smart.finishLoadMore();
                smart.finishRefresh();
            }

            //请求成功回调
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // totalPage is updated only when the server sends a non-empty value. Otherwise the
                // previous count is kept.
                if (!StringUtil.isEmpty(bean.totalPage)) {
                    totalPage = Integer.parseInt(bean.totalPage);
                }

                smart.finishLoadMore();
                smart.finishRefresh();
                // On page 1 the old rows are cleared before the new ones are appended, so a
                // refresh or filter change replaces the list instead of extending it.
                if (page == 1) {
                    listBeans.clear();
                    zhaopinAdapter.notifyDataSetChanged();
                }
                if (bean.dataList != null) {
                    listBeans.addAll(bean.dataList);
                }

                // The empty-state view follows only the page just returned: a null or empty
                // dataList shows it, and any rows hide it.
                if (bean.dataList == null || bean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                zhaopinAdapter.notifyDataSetChanged();
            }

            // 响应执行后调用
            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Loads the job-category tree with "type" "1" into dataListBeansOne. Failures leave the list
     * as it was, so the category popup then opens with whatever it last held.
     */
    private void categoryList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.categoryList, map, new BaseCallback<ResultBean>() {
            // 请求执行前调用
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            // 请求失败回调
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            //请求成功回调
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The previous contents are replaced in place rather than the list being swapped,
                // so adapters built on this list see the new items.
                dataListBeansOne.clear();
                dataListBeansOne.addAll(bean.dataList);
            }

            // 响应执行后调用
            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * dataListBeansOne holds the first-level categories from the server. dataListBeans holds the
     * second-level categories of the last chosen first-level row and survives popup rebuilds.
     */
    private List<DataListBean> dataListBeansOne = new ArrayList<>();

    private List<DataListBean.CategoryList> dataListBeans = new ArrayList<>();

    //职位分类弹框
    public void Post() {
        // Builds a new full-screen, focusable popup on each open. The background drawable is set
        // together with outside-touchable so taps outside can dismiss it.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_post, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);


        //职位二级
        final RecyclerView ryTwo = view.findViewById(R.id.ryTwo);
        //职位一级
        RecyclerView ryOne = view.findViewById(R.id.ryOne);

        // Clear every check flag, then restore the one at selectPostOne, so the chosen first-level
        // row stays marked across reopenings. If the category request has not returned yet, the
        // list is empty and nothing is marked.
        for (int i = 0; i < dataListBeansOne.size(); i++) {
            dataListBeansOne.get(i).check = false;
        }
        if (dataListBeansOne.size() != 0) {
            // selectPostOne is a position in the last list shown. If categoryList has since
            // returned fewer rows, this index may fall outside the list.
            dataListBeansOne.get(selectPostOne).check = true;
        }
        ryOne.setLayoutManager(new LinearLayoutManager(getContext()));
        final PostOneAdapter postOneAdapter = new PostOneAdapter(getContext(), dataListBeansOne);
        ryOne.setAdapter(postOneAdapter);
        postOneAdapter.setOnItemClickListener(new PostOneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Choosing a first-level row marks it and swaps the second-level list to its
                // categoryList. The second-level adapter is refreshed through ryTwo because it
                // holds the same dataListBeans instance.
                selectPostOne = position;
                for (int i = 0; i < dataListBeansOne.size(); i++) {
                    dataListBeansOne.get(i).check = false;
                }
                dataListBeansOne.get(position).check = true;
                postOneAdapter.notifyDataSetChanged();

                dataListBeans.clear();
                dataListBeans.addAll(dataListBeansOne.get(position).categoryList);
                ryTwo.getAdapter().notifyDataSetChanged();
            }
        });


        for (int i = 0; i < dataListBeans.size(); i++) {
            dataListBeans.get(i).check = false;
        }
        // The bound check leaves nothing marked when the stored second-level index is past the
        // current list, for example after a different first-level row was chosen.
        if (selectPost < dataListBeans.size()) {
            dataListBeans.get(selectPost).check = true;
        }
        ryTwo.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        final PostTwoAdapter postTwoAdapter = new PostTwoAdapter(getContext(), dataListBeans);
        ryTwo.setAdapter(postTwoAdapter);
        postTwoAdapter.setOnItemClickListener(new PostTwoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                for (int i = 0; i < dataListBeans.size(); i++) {
                    dataListBeans.get(i).check = false;
                }

                selectPost = position;
                // Choosing a second-level row sets categoryId to its id and reloads from page 1
                // before the popup closes.
                categoryId = dataListBeans.get(position).id;

                page = 1;
                positionList();
                postTwoAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });


        // ll_sell is the popup's content container. A tap on it closes the popup and stops the
        // show animation.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }


    //地区分类弹框
    public void Site() {
        // Built with the same full-screen, focusable window settings as the category popup, but
        // filled with the districts of the current city.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_site, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);


        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Index 0 is always the "全部区域" entry. The districts of the city whose name equals site
        // follow it. selectSite indexes this list, so the same position is marked again on the
        // next open.
        final List<DataListBean> dataListBeans = new ArrayList<>();

        DataListBean dba = new DataListBean();
        dba.title = "全部区域";
        dba.check = false;
        dataListBeans.add(dba);
        // Reads and parses the bundled region file on the calling thread each time the popup
        // opens.
        String str = new GetJsonDataUtil().getJson(getContext(), "city2.json");//获取json文件数据
        ArrayList<Jsontwobean> jsonBean = parseData(str);

        for (int i = 0; i < jsonBean.size(); i++) { /**
         * 遍历省份
         */
            for (int j = 0; j < jsonBean.get(i).getC().size(); j++) { /**
             * 遍历该省份的所有城市
             */
                /**
                 * 该城市的所有地区列表
                 */
                if (jsonBean.get(i).getC().get(j).getD() != null) {
                    for (int k = 0; k < jsonBean.get(i).getC().get(j).getD().size(); k++) { /**
                     * 遍历该城市的所有地区
                     */
                        if (jsonBean.get(i).getC().get(j).getName().equals(site)) {
                            DataListBean dbb = new DataListBean();
                            dbb.title = jsonBean.get(i).getC().get(j).getD().get(k).getName();
                            dbb.check = false;
                            dataListBeans.add(dbb);
                        }
                    }
                }
            }
        }

        // Marks the stored selection. Index 0 always exists, so the default selection is valid
        // even when no districts were found.
        dataListBeans.get(selectSite).check = true;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        SiteAdapter siteAdapter = new SiteAdapter(getContext(), dataListBeans);
        recyclerView.setAdapter(siteAdapter);
        siteAdapter.setOnItemClickListener(new SiteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                selectSite = position;
                imQuyu.setImageResource(R.mipmap.zhaopin_bg);
                tvQuyu.setTextColor(getActivity().getResources().getColor(R.color.zhaopinbg));
                // Position 0 resets both the label and the area filter to the whole city. Any
                // other position filters by that district's title.
                if (position == 0) {
                    tvQuyu.setText("区域");
                    provinceCityDistrict = site;
                } else {
                    tvQuyu.setText(dataListBeans.get(position).title);
                    provinceCityDistrict = dataListBeans.get(position).title;
                }

                // Resets paging and reloads with the new area before closing the popup.
                page = 1;
                positionList();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });


        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }


    /**
     * Runs on the worker thread started by the handler and flattens the region file into the three
     * options lists. A city with no district list still gets an empty entry, so options3Items
     * keeps the same shape as options2Items.
     */
    private void initJsonData() { //解析数据

        String str = new GetJsonDataUtil().getJson(getContext(), "city2.json");//获取json文件数据
        ArrayList<Jsontwobean> jsonBean = parseData(str);

        for (int i = 0; i < jsonBean.size(); i++) { /**
         * 遍历省份
         */
            options1Items.add(jsonBean.get(i).getName());
            /**
             * 省份下的市集合
             */
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int j = 0; j < jsonBean.get(i).getC().size(); j++) { /**
             * 遍历该省份的所有城市
             */
                cityList.add(jsonBean.get(i).getC().get(j).getName());
                /**
                 * 该城市的所有地区列表
                 */
                ArrayList<String> areaList = new ArrayList<>();
                if (jsonBean.get(i).getC().get(j).getD() != null) {
                    for (int k = 0; k < jsonBean.get(i).getC().get(j).getD().size(); k++) { /**
                     * 遍历该城市的所有地区
                     */
                        areaList.add(jsonBean.get(i).getC().get(j).getD().get(k).getName());
                    }
                }
                Province_AreaList.add(areaList);
            }
            options2Items.add(cityList);
            options3Items.add(Province_AreaList);
        }
        // Reports completion through the handler, which sets the shared isLoaded flag.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Parses a JSON array by turning each element back into a string and mapping it to Jsontwobean
     * with Gson. On any exception it returns the entries parsed so far, possibly none, and posts
     * MSG_LOAD_FAILED.
     */
    public ArrayList<Jsontwobean> parseData(String result) { //Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            int i = 0;
            while (i < data.length()) {
                // optJSONObject returns null for an element that is not an object, and calling
                // toString on it then throws, which ends parsing through the catch block.
                Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(entity);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings created in onCreateView once the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title shown by the TitleFragment base for this screen.
        return "附近职位";
    }
}
