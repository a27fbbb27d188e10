/*
 * Shows a paged list of job postings from the server, filtered by position type, sort order,
 * category, district and screening criteria. The fragment arguments supply positionType and site.
 * initView wires up the list, pull-to-refresh and load-more, and the tab clicks, then sends the
 * first positionList and categoryList requests. Each filter change updates a field, resets page to
 * 1 and calls positionList, which reads every filter field when it builds the request. The
 * category and district popups are rebuilt each time they open and restore the earlier choice from
 * stored indices. A handler starts a background thread that parses a bundled city JSON file into
 * three nested lists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorrivik.jtk.AppConsts;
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
import com.dorrivik.jtk.ui.activity.CitySelectActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.GetJsonDataUtil;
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

import org.json.JSONArray;

/**
 * Handles its own tab and filter clicks through onClick. It relies on view binding having run, so
 * every member that touches a bound view must run after onCreateView.
 */
public class RemenquanzhiFra extends TitleFragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance of this fragment. It becomes true once the city
     * JSON has been parsed.
     */
    private static boolean isLoaded;
    /**
     * Stays null until a second-level category is picked in the category popup, and is sent as
     * null before that.
     */
    private String categoryId;
    /**
     * Filled from the screening screen's result (request 333).
     */
    private String educations, experience;
    @BindView(R.id.fr)
    FrameLayout fr;
    /**
     * The content panel of whichever popup was built last. Post() and Site() both reassign it.
     */
    private LinearLayout ll_sell;
    /**
     * Replaced by a new instance every time a popup is opened.
     */
    private PopupWindow popupWindow;
    private PostTwoAdapter postTwoAdapter;
    /**
     * When provinceCityDistrict is empty or null, positionList sends AppConsts.site instead.
     */
    private String provinceCityDistrict, salaryPackage, settlement, sex, site;
    private String positionType;
    @BindView(R.id.ryZhiwei)
    RecyclerView ryZhiwei;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    @BindView(R.id.tvFujin)
    TextView tvFujin;
    @BindView(R.id.tvQuyu)
    TextView tvQuyu;
    @BindView(R.id.tvShaixuan)
    TextView tvShaixuan;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvTuijian)
    TextView tvTuijian;
    @BindView(R.id.tvZhiwei)
    TextView tvZhiwei;
    @BindView(R.id.tvZuixin)
    TextView tvZuixin;
    @BindView(R.id.imZhiwe)
    ImageView imZhiwe;
    @BindView(R.id.imQuyu)
    ImageView imQuyu;
    @BindView(R.id.topLL)
    LinearLayout topLL;

    Unbinder unbinder;
    private ZhaopinAdapter zhaopinAdapter;
    /**
     * Message codes for mHandler. Only the first two have a case in handleMessage.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Page index starting at 1, sent as nowPage. Refresh and every filter change reset it to 1.
     */
    private int page = 1;
    /**
     * Taken from the server's totalPage. It starts at 1, so load-more stops until the first
     * response reports more pages.
     */
    private int totalPage = 1;
    @BindView(R.id.imShaixuan)
    ImageView imShaixuan;
    /**
     * Filled by initJsonData: options1Items holds province names, options2Items[i] holds the city
     * names of province i, and options3Items[i][c] holds the districts of city c in province i.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    /**
     * Created when the fragment is constructed, so it runs messages on that thread's looper. The
     * parse result therefore sets isLoaded on that thread rather than on the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:

                    isLoaded = true;
                    break;
            }
        }
    };
    /**
     * Guards against starting a second parsing thread for this instance.
     */
    private Thread thread;
    /**
     * Index into the district list rebuilt by Site(). Index 0 is the all-areas entry.
     */
    private int selectSite = 0;
    /**
     * Index of the chosen first-level category in dataListBeansOne.
     */
    private int selectPostOne = 0;
    /**
     * Index of the chosen second-level category. It is kept even when the first level changes.
     */
    private int selectPost = 0;
    /**
     * Passed to the screening screen. Nothing in this class changes it.
     */
    private String postType = "0";
    /**
     * Set to "0", "2" or "1" by the tvTuijian, tvFujin and tvZuixin tabs.
     */
    private String sortType = "0";
    /**
     * First-level categories from categoryList. PostOneAdapter shares this list, so it is changed
     * in place.
     */
    private List<DataListBean> dataListBeansOne = new ArrayList<>();
    /**
     * Second-level categories of the chosen first level, shared with postTwoAdapter. Site()
     * declares a local variable with the same name that hides this field.
     */
    private List<DataListBean.CategoryList> dataListBeans = new ArrayList<DataListBean.CategoryList>();
    /**
     * Status bar height in pixels. It stays 0 if the dimen resource is not found, and it is added
     * to the popup's y offset.
     */
    private int result = 0;


    /**
     * Soft input pans the window instead of resizing it. Binding must come before initView,
     * because initView uses the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_remenquanzhi, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The arguments must include positionType; a null value would fail at the equals call
        // below.
        positionType = getArguments().getString("positionType");
        site = getArguments().getString("site");
        // "0" and any non-empty type hide the top filter bar. Only the empty string shows it.
        if (positionType.equals("0")) {
            act.titleTv.setText("热门全职");
            topLL.setVisibility(View.GONE);
        } else if (positionType.equals("")) {
            topLL.setVisibility(View.VISIBLE);
            act.titleTv.setText("全部职位");
        } else {
            topLL.setVisibility(View.GONE);
            act.titleTv.setText("精选兼职");
        }

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // Starts parsing the city JSON in the background; see mHandler.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        ryZhiwei.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares listBeans, so positionList changes this list and then notifies the
        // adapter.
        ryZhiwei.setAdapter(zhaopinAdapter = new ZhaopinAdapter(getContext(), listBeans));
        zhaopinAdapter.setOnItemClickListener(new ZhaopinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                Bundle bundle = new Bundle();
                // pos indexes listBeans, which matches the adapter's data.
                bundle.putString("positionId", listBeans.get(pos).id);
                ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class, bundle);
            }
        });

        smart.setEnableNestedScroll(true);
        // Refresh goes back to page 1 and clears the no-more-data flag. Load-more asks for the
        // next page only while page < totalPage; for example, with totalPage 3 and page 3 it only
        // sets the no-more-data flag and sends no request.
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setNoMoreData(false);
                positionList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    positionList();
                }
            }
        });

        positionList();

        // Fetches the first-level categories ahead of time. If the category popup opens before the
        // response arrives, its lists are empty.
        categoryList();
        tvTuijian.setOnClickListener(this);
        tvFujin.setOnClickListener(this);
        tvZuixin.setOnClickListener(this);
        tvQuyu.setOnClickListener(this);
        tvZhiwei.setOnClickListener(this);
        tvShaixuan.setOnClickListener(this);

        llSite.setOnClickListener(this);
        llSeach.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the screening branch puts anything in this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Each sort tab highlights itself, greys the other two, sets sortType and reloads from
            // page 1.
            case R.id.tvTuijian:
                tvTuijian.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                sortType = "0";
                page = 1;
                positionList();
                break;
            case R.id.tvFujin:
                tvTuijian.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                sortType = "2";
                page = 1;
                positionList();
                break;
            case R.id.tvZuixin:
                tvTuijian.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                sortType = "1";
                page = 1;
                positionList();
                break;
            // Site() must run first, because it assigns the popupWindow and ll_sell used on the
            // next lines. The popup sits result + 270 pixels below the top.
            case R.id.tvQuyu:
                imQuyu.setImageResource(R.mipmap.zhaopin_xuanzhong_bg);
                tvQuyu.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                Site();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                popupWindow.showAtLocation(v, Gravity.TOP, 0, result + 270);
                break;
            case R.id.tvZhiwei:
                imZhiwe.setImageResource(R.mipmap.zhaopin_xuanzhong_bg);
                tvZhiwei.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                Post();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                popupWindow.showAtLocation(v, Gravity.TOP, 0, result + 270);
                break;
            // The result comes back in onActivityResult with request 333 and result code 111.
            case R.id.tvShaixuan:
                bundle.putString("postType", postType);
                ActivitySwitcher.startFrgForResult(getActivity(), ScreenFra.class, bundle, 333);
                break;
            // Opens city selection with request 999. It passes the stored city and coordinates,
            // with fixed defaults when none are stored.
            case R.id.llSite:  //城市选择
                Intent intent1 = new Intent(getActivity(), CitySelectActivity.class);    //切换城市
                intent1.putExtra("flag", 0);
                intent1.putExtra("city", SharePrefUtil.getString(getContext(), "city", "东营市"));
                intent1.putExtra("lat", SharePrefUtil.getString(getContext(), "lat", "37.43"));
                intent1.putExtra("lng", SharePrefUtil.getString(getContext(), "lng", "118.67"));
                intent1.putExtra("site", tvSite.getText().toString());
                startActivityForResult(intent1, 999);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of the five criteria missing from the result becomes null and is sent as null.
        if (requestCode == 333 && resultCode == 111 && data != null) {
            educations = data.getStringExtra("educations");
            sex = data.getStringExtra("sex");
            settlement = data.getStringExtra("settlement");
            experience = data.getStringExtra("experience");
            salaryPackage = data.getStringExtra("salaryPackage");
            page = 1;
            positionList();
        }
        // Any result code is accepted as long as data is present. The district choice is reset
        // because the district list depends on the chosen city.
        if (requestCode == 999 && data != null) {
            tvSite.setText(data.getStringExtra("cityStr"));
            // The city is stored in three places: the label, the global AppConsts.site that
            // positionList falls back to, and the site field that Site() matches against.
            AppConsts.site = data.getStringExtra("cityStr");
            site = data.getStringExtra("cityStr");
            selectSite = 0;
            provinceCityDistrict = "";
            tvQuyu.setText("区域");
            page = 1;
            positionList();
        }
    }

    //职位列表
    private void positionList() {
        // Filter fields that are still unset go into the map as null values.
        Map<String, Object> params = new HashMap<>();
        params.put("type", positionType);
        params.put("sortType", sortType);
        params.put("categoryId", categoryId);
        if (StringUtil.isEmpty(provinceCityDistrict)) {
            params.put("provinceCityDistrict", AppConsts.site);
        } else {
            params.put("provinceCityDistrict", provinceCityDistrict);
        }
        params.put("educations", educations);
        params.put("sex", sex);
        params.put("settlement", settlement);
        params.put("experience", experience);
        params.put("salaryPackage", salaryPackage);
        params.put("lon", lng);
        params.put("lat", lat);
        // nowPage carries the current page, and pageNo is always the string "10".
        params.put("nowPage", page);
        params.put("pageNo", "10");

        mOkHttpHelper.post_json(getContext(), Url.positionList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // If totalPage is missing, the previous value is kept.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list and later pages append to it. For example, a refresh
                // clears the list and shows page 1, and a load-more to page 2 adds its rows below.
                if (page == 1) {
                    listBeans.clear();
                    zhaopinAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view follows the size of the whole list.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                zhaopinAdapter.notifyDataSetChanged();

            }

            // Steps the page back so the next load-more asks for the same page again. For example,
            // if page 3 fails, page becomes 2 and the next load-more requests 3. The null check
            // covers a view that has already been unbound.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (smart != null) {
                    smart.finishLoadMore();
                    smart.finishRefresh();
                }
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (smart != null) {
                    smart.finishLoadMore();
                    smart.finishRefresh();
                }
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //职位分类列表接口
    private void categoryList() {
        Map<String, Object> params = new HashMap<>();
        // The request type is "1" when positionType is "0", and "0" for any other positionType.
        if (positionType.equals("0")) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }
        mOkHttpHelper.post_json(getContext(), Url.categoryList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            // Failures and errors are ignored, and dataListBeansOne keeps its previous contents.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The list is replaced in place because the category popup's adapter holds this
                // same list.
                dataListBeansOne.clear();
                dataListBeansOne.addAll(resultBean.dataList);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //职位分类
    public void Post() {
        // A new popup is built on every call, and the earlier selection is restored from
        // selectPostOne and selectPost.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_post, null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable is set because PopupWindow needs one for outside-touch dismissal
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the popup can extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_sell = view.findViewById(R.id.ll_sell);


        RecyclerView ryTwo = view.findViewById(R.id.ryTwo);
        RecyclerView ryOne = view.findViewById(R.id.ryOne);
        // The beans outlive each popup, so their old check flags are cleared before the current
        // one is marked.
        for (int i = 0; i < dataListBeansOne.size(); i++) {
            dataListBeansOne.get(i).check = false;
        }
        // selectPostOne must stay below the category count. Its second-level list is loaded as the
        // default shown items.
        if (dataListBeansOne.size() != 0) {
            dataListBeansOne.get(selectPostOne).check = true;
            dataListBeans.clear();
            dataListBeans.addAll(dataListBeansOne.get(selectPostOne).categoryList);
        }
        ryOne.setLayoutManager(new LinearLayoutManager(getContext()));
        PostOneAdapter postOneAdapter = new PostOneAdapter(getContext(), dataListBeansOne);
        ryOne.setAdapter(postOneAdapter);
        // Clicking a first level updates selectPostOne and swaps the second-level list in place.
        // postTwoAdapter is assigned further down in this method, before any click can reach this
        // listener.
        postOneAdapter.setOnItemClickListener(new PostOneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                selectPostOne = position;
                for (int i = 0; i < dataListBeansOne.size(); i++) {
                    dataListBeansOne.get(i).check = false;
                }
                dataListBeansOne.get(position).check = true;
                postOneAdapter.notifyDataSetChanged();
                dataListBeans.clear();
                dataListBeans.addAll(dataListBeansOne.get(position).categoryList);
                postTwoAdapter.notifyDataSetChanged();
            }
        });
        // selectPost survives switching the first level inside the popup, so it is re-marked
        // against the current second-level list.
        for (int i = 0; i < dataListBeans.size(); i++) {
            dataListBeans.get(i).check = false;
        }
        if (selectPost < dataListBeans.size()) {
            dataListBeans.get(selectPost).check = true;
        }
        // Second-level categories are shown in a two-column grid.
        ryTwo.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ryTwo.setAdapter(postTwoAdapter = new PostTwoAdapter(getContext(), dataListBeans));
        postTwoAdapter.setOnItemClickListener(new PostTwoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Only clearing is needed here because the popup closes at once; the next Post()
                // call re-marks the item at selectPost.
                for (int i = 0; i < dataListBeans.size(); i++) {
                    dataListBeans.get(i).check = false;
                }
                selectPost = position;
                // The chosen category's id becomes the filter, and the list reloads from page 1.
                categoryId = dataListBeans.get(position).id;
                page = 1;
                positionList();
                postTwoAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });//职位二级分类

        // Tapping the panel closes the popup and stops its show animation.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    //区域
    public void Site() {
        popupWindow = new PopupWindow(getContext());
        // Builds a fresh district popup for each open, set up the same way as in Post().
        View view = getLayoutInflater().inflate(R.layout.popup_site, null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        List<DataListBean> dataListBeans = new ArrayList<>();
        DataListBean bean = new DataListBean();
        bean.title = "全部区域";
        bean.check = false;
        dataListBeans.add(bean);

        // Re-reads and parses city2.json on the calling thread every time the popup opens.
        ArrayList<Jsontwobean> beanList = parseData(new GetJsonDataUtil().getJson(getContext(), "city2.json"));
        // Adds every district of each city whose name equals site, after the all-areas entry. For
        // example, a matching city with five districts gives a list of six, with the districts at
        // indices 1 to 5. If no city matches, only entry 0 is left.
        for (int i = 0; i < beanList.size(); i++) {
            for (int j = 0; j < beanList.get(i).getC().size(); j++) {
                if (beanList.get(i).getC().get(j).getD() != null) {
                    for (int k = 0; k < beanList.get(i).getC().get(j).getD().size(); k++) {
                        if (beanList.get(i).getC().get(j).getName().equals(site)) {
                            DataListBean bean1 = new DataListBean();
                            bean1.title = beanList.get(i).getC().get(j).getD().get(k).getName();
                            bean1.check = false;
                            dataListBeans.add(bean1);
                        }
                    }
                }
            }
        }
        // selectSite indexes this rebuilt list, and index 0 is always the "全部区域" entry.
        dataListBeans.get(selectSite).check = true;


        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        SiteAdapter siteAdapter = new SiteAdapter(getContext(), dataListBeans);
        recyclerView.setAdapter(siteAdapter);
        siteAdapter.setOnItemClickListener(new SiteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The tab's highlight is cleared. Choosing position 0 empties
                // provinceCityDistrict, so positionList falls back to AppConsts.site.
                selectSite = position;
                imQuyu.setImageResource(R.mipmap.zhaopin_bg);
                tvQuyu.setTextColor(getActivity().getResources().getColor(R.color.zhaopinbg));
                if (position == 0) {
                    tvQuyu.setText("区域");
                    provinceCityDistrict = "";
                } else {
                    tvQuyu.setText(dataListBeans.get(position).title);
                    provinceCityDistrict = dataListBeans.get(position).title;
                }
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
     * Runs on the worker thread started by mHandler. Each call appends to the options lists
     * without clearing them.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(getContext(), "city2.json");//获取assets目录下的json文件数据

        ArrayList<Jsontwobean> jsonBean = parseData(JsonData);//用Gson 转成实体

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            options1Items.add(jsonBean.get(i).getName());

            for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getC().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // A city with no district list still gets an empty list, which keeps options3Items
                // aligned with options2Items.
                if (jsonBean.get(i).getC().get(c).getD() != null) {
                    for (int d = 0; d < jsonBean.get(i).getC().get(c).getD().size(); d++) {
                        City_AreaList.add(jsonBean.get(i).getC().get(c).getD().get(d).getName());
                    }
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Reports success to mHandler, which sets isLoaded on its own thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Turns each element of the JSON array into a Jsontwobean with Gson. If anything throws, it
     * returns the entries parsed so far and posts MSG_LOAD_FAILED; input that is not a JSON array
     * gives an empty list.
     */
    public ArrayList<Jsontwobean> parseData(String result) {//Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(entity);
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
        // Views are unbound here, which is why the request failure callbacks check smart for null.
        unbinder.unbind();
    }


    /**
     * Always returns the same title, whatever positionType is; initView sets the visible title
     * text directly.
     */
    @Override
    public String getTitleName() {
        return "热门全职";
    }
}
