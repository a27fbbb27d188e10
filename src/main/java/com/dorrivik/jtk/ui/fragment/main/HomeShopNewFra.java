/*
 * Drives a recruiter home screen that lists candidate resumes page by page, filtered by values the
 * user picks in other screens and in popups. Each filter change resets page to 1 and calls
 * positionList, which posts every filter field to the resume-list endpoint. Page 1 replaces the
 * list and later pages append, while a sequence number drops replies from superseded requests. The
 * refresh layout drives paging, and a banner carousel and the company name load alongside the
 * list. The region, category and certification popups are built on demand and all reuse the single
 * popupWindow and ll_sell fields, so those fields always point at the popup built most recently.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.google.gson.Gson;
import com.dorrivik.jtk.AppConsts;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.PostOneAdapter;
import com.dorrivik.jtk.adapter.PostTwoAdapter;
import com.dorrivik.jtk.adapter.SiteAdapter;
import com.dorrivik.jtk.adapter.TuijianRencaiAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.Jsontwobean;
import com.dorrivik.jtk.bean.RenCaiBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.SendmessageBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.activity.CitySelectActivity;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.CachableFrg;
import com.dorrivik.jtk.ui.fragment.ShopFra.QiyerenzhengFra;
import com.dorrivik.jtk.ui.fragment.UserFra.QiYeResumeFra;
import com.dorrivik.jtk.ui.fragment.UserFra.QiyeScreenFra;
import com.dorrivik.jtk.ui.fragment.dialog.GuangGaoDialog;
import com.dorrivik.jtk.ui.fragment.dialog.NoZhiWeiDialog;
import com.dorrivik.jtk.utils.GetJsonDataUtil;
import com.dorrivik.jtk.utils.PicassoUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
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
import org.json.JSONArray;

/**
 * Describe：招聘者首页
 */
public class HomeShopNewFra extends CachableFrg implements View.OnClickListener {
    /**
     * Its height is set in initView to the status bar height, so the content below starts under
     * the system bar.
     */
    @BindView(R.id.viTitle)
    View viTitle;
    private LinearLayout ll_sell;
    private PopupWindow popupWindow;
    /**
     * Status bar height in pixels, left at 0 when the system dimension is not found; it also feeds
     * the vertical offset of the region popup.
     */
    private int result = 0;
    @BindView(R.id.tuijianTV)
    TextView tuijianTV;
    @BindView(R.id.zuixinTV)
    TextView zuixinTV;
    @BindView(R.id.chengshiTV)
    TextView chengshiTV;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Set only when the handler receives MSG_LOAD_SUCCESS; because it is static, the flag is
     * shared by every instance of this fragment.
     */
    private static boolean isLoaded;
    /**
     * Filled by initJsonData as three index-aligned levels: province names, then each province's
     * city names, then each city's district names, so options3Items.get(i).get(j) belongs to
     * options2Items.get(i).get(j).
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    /**
     * District names of the city currently shown in chengshiTV, cleared and rebuilt each time Site
     * builds the region popup.
     */
    private ArrayList<String> citylist = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Background parser thread, created at most once by the handler so the city data is parsed
     * only once.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Image URLs for the banner, rebuilt from each bannerList reply.
     */
    private List<String> BanString = new ArrayList<>();
    @BindView(R.id.ryZhiwei)
    RecyclerView ryZhiwei;
    private TuijianRencaiAdapter tuijianRencaiAdapter;
    /**
     * Backing list of the resume adapter; it holds every page loaded since the last page-1 request
     * and is changed in place.
     */
    private List<RenCaiBean.RenCaiListBean> listBeans = new ArrayList<>();
    @BindView(R.id.shaixuanTV)
    TextView shaixuanTV;
    /**
     * Filter values start as null and are put into every list request as they are; the filter
     * screen and the region and city pickers overwrite them.
     */
    private String workNature;
    private String educations;
    private String sex;
    private String jobSearchingStatus;
    private String wishJob;
    private String payHigh;
    private String payLow;
    private String provinceCityDistrict;
    private String birth;
    private String workdate;
    private String experience;
    private String salaryPackage;
    private String settlement;
    private String categoryId;
    /**
     * page is 1-based and is the page to request next; totalPage comes from the last accepted
     * reply; listRequestSeq is bumped by each positionList call so only the newest reply is
     * applied.
     */
    private int page = 1;
    private int totalPage = 1;
    private int listRequestSeq = 0;
    @BindView(R.id.tuijianGangweiTV)
    TextView tuijianGangweiTV;
    @BindView(R.id.quyuTV)
    TextView quyuTV;
    @BindView(R.id.llButton)
    RelativeLayout llButton;

    /**
     * Created without an explicit Looper, so it runs on the thread that builds the fragment, the
     * main thread. MSG_LOAD_DATA starts the one-time parse and MSG_LOAD_SUCCESS marks it done.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA: {
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                }

                case MSG_LOAD_SUCCESS: {
                    // Runs on the handler's thread after initJsonData has posted its completion
                    // message.
                    isLoaded = true;
                    break;
                }
                case MSG_LOAD_FAILED: {

                }
            }
        }
    };

    @Override
    protected void initView() {
        //获取statubar的高度
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        //动态设置viTitle的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        params.height = result;
        viTitle.setLayoutParams(params);
        // Disabling nested scrolling leaves scrolling to the enclosing refresh layout, which is
        // set to accept nested scroll below, so the list moves together with the banner and
        // header.
        ryZhiwei.setNestedScrollingEnabled(false);
        ryZhiwei.setLayoutManager(new LinearLayoutManager(getContext()));
        // positionList changes listBeans in place and then calls notifyDataSetChanged on this
        // adapter instead of passing it a new list.
        tuijianRencaiAdapter = new TuijianRencaiAdapter(getContext(), listBeans);
        ryZhiwei.setAdapter(tuijianRencaiAdapter);
        tuijianRencaiAdapter.setOnItemClickListener(new TuijianRencaiAdapter.OnItemClickListener() {
            @Override
            public void OnCilckItemView(int position, DataListBean dataBeans) {

            }

            @Override
            public void OnItemClickListener(int position) {
                // The position indexes the current listBeans, which holds every page loaded since
                // page 1.
                getZhiWei(listBeans.get(position).id, listBeans.get(position).categoryId);
            }
        });
        // Preloads the two-level category data that the category popup in Post shows; nothing is
        // displayed when it arrives.
        categoryList();
        smart.setEnableNestedScroll(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Stops at the last known page. For example, with totalPage 3, page 3 shows "no
                // more" and page 2 advances to 3. If that load fails, onFailure moves page back to
                // 2 so the next swipe retries page 3.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page += 1;
                    positionList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, re-enables load-more and reloads the list and
                // banner; the company name is not reloaded here.
                page = 1;
                refreshlayout.setNoMoreData(false);
                positionList();
                bannerList();

            }
        });
        tuijianTV.setOnClickListener(this);
        zuixinTV.setOnClickListener(this);
        shaixuanTV.setOnClickListener(this);
        chengshiTV.setOnClickListener(this);
        quyuTV.setOnClickListener(this);
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // initView running again before onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // First loads of the list, company name and banner, issued together; their replies arrive
        // independently in any order.
        positionList();
        companyInfo();
        bannerList();
    }

    /**
     * Posts an empty parameter map. On success it rebuilds BanString from the image field of each
     * dataList entry, then rebuilds the banner's pages. Failures and errors leave the current
     * banner unchanged.
     */
    private void bannerList() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.bannerList2, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                BanString.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    BanString.add(resultBean.dataList.get(i).image);
                }
                // Each page inflates the custom banner layout; bindView then loads that page's URL
                // into its rounded image through PicassoUtil.
                banner.createView(new CreateViewCallBack() {
                            @Override
                            public View createView(Context context, ViewGroup parent, int pos) {
                                return LayoutInflater.from(context).inflate(
                                        R.layout.custom_home_banner_page, null);
                            }
                        })
                        .bindView(new BindViewCallBack<View, String>() {
                            @Override
                            public void bindView(View view, String item, int pos) {
                                RoundedImageView rivImg = view.findViewById(R.id.iv_pic);
                                PicassoUtil.setImag(getContext(), item, rivImg);
                            }
                        })
                        .setOnClickBannerListener(new OnClickBannerListener<View, String>() {
                            @Override
                            public void onClickBanner(View view, String item, int pos) {
                            }
                        })
                        .execute(BanString);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    //获取公司信息
    private void companyInfo() {
        // An empty stored companyId means no company is linked, so the company-name label is
        // hidden. Otherwise the name is fetched, and the label is shown only after a successful
        // reply.
        if (SharePrefUtil.getString(getContext(), "companyId", "").equals("")) {
            tuijianGangweiTV.setVisibility(View.GONE);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
            OkHttpHelper.getInstance().post_json(getContext(), Url.companyInfo, params, new BaseCallback<ResultBean>() {
                @Override
                public void onBeforeRequest(Request request) {
                }
                @Override
                public void onFailure(Request request, Exception e) {
                }
                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    tuijianGangweiTV.setText(resultBean.companyName);
                    tuijianGangweiTV.setVisibility(View.VISIBLE);
                }
                @Override
                public void onError(Response response, int errorCode, Exception e) {
                }
                @Override
                public void onResponse(Response response) {
                }
            });
        }

    }

    //查看是否有该职位
    private void getZhiWei(String ids, String categoryId) {
        // With no stored companyId, the certification prompt of type "3" slides up from the
        // bottom. Otherwise the company's own category list is fetched, and the resume detail
        // screen opens only when the tapped resume's categoryId appears in it. A null dataList
        // does nothing.
        if (SharePrefUtil.getString(getContext(), "companyId", "").equals("")) {
            // Auth rebuilds popupWindow and reassigns ll_sell, so it must run before the animation
            // and show calls below, which use those fields.
            Auth("3");
            ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.in_from_bottom));
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
            mOkHttpHelper.post_json(getContext(), Url.categoryCompanyList, params, new BaseCallback<ResultBean>() {
                @Override
                public void onBeforeRequest(Request request) {
                }
                @Override
                public void onFailure(Request request, Exception e) {
                }
                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    if (resultBean.dataList != null) {
                        String string = null;
                        // Scans every entry, and string ends non-null if any id equals categoryId.
                        // For example, categoryId "12" against ids "5" and "12" matches and opens
                        // the detail screen; against "5" alone it shows the dialog.
                        for (int i = 0; i < resultBean.dataList.size(); i++) {
                            if (resultBean.dataList.get(i).id.equals(categoryId)) {
                                string = categoryId;
                            }
                        }
                        if (string != null) {
                            // The detail screen receives the resume id as uid, together with the
                            // category and the stored company id.
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", ids);
                            bundle.putString("categoryId", categoryId);
                            bundle.putString("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
                            ActivitySwitcher.startFragment(getActivity(), QiYeResumeFra.class, bundle);
                        } else {
                            new NoZhiWeiDialog().show(getChildFragmentManager(), "NoZhiWeiDialog");
                        }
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
    }

    /**
     * Delivered on the main thread; only events whose type is "location" reload page 1 with the
     * current filters, and other types are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean sendmessageBean) {
        if (sendmessageBean.type.equals("location")) {
            page = 1;
            positionList();
        }
    }

    @Override
    public void onClick(View v) {
        // One handler for all header buttons; the bundle is only filled and used by the filter
        // branch.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tuijianTV:
                // The two sort tabs act as a toggle: the tapped one gets the highlight background,
                // the other is cleared, and sortType "0" or "1" is sent with a fresh page-1
                // request.
                tuijianTV.setBackgroundResource(R.drawable.home_top_bottom_backgroup);
                zuixinTV.setBackgroundResource(0);
                sortType = "0";
                page = 1;
                positionList();
                break;
            case R.id.zuixinTV:
                zuixinTV.setBackgroundResource(R.drawable.home_top_bottom_backgroup);
                tuijianTV.setBackgroundResource(0);
                sortType = "1";
                page = 1;
                positionList();
                break;
            case R.id.shaixuanTV:
                // Current filter values are passed so the filter screen can show them; its answer
                // arrives in onActivityResult under request code 333.
                bundle.putString("workNature", workNature);
                bundle.putString("educations", educations);
                bundle.putString("sex", sex);
                bundle.putString("jobSearchingStatus", jobSearchingStatus);
                bundle.putString("wishJob", wishJob);
                bundle.putString("payHigh", payHigh);
                bundle.putString("payLow", payLow);
                bundle.putString("birth", birth);
                bundle.putString("workdate", workdate);
                bundle.putString("provinceCityDistrict", provinceCityDistrict);
                ActivitySwitcher.startFrgForResult(getActivity(), QiyeScreenFra.class, bundle, 333);
                break;
            case R.id.chengshiTV:
                // The city picker gets the stored city and coordinates, with fixed fallbacks when
                // nothing is stored; its answer arrives under request code 666.
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("city", SharePrefUtil.getString(getContext(), "city", "潍坊市"));
                intent.putExtra("lat", SharePrefUtil.getString(getContext(), "lat", "36.71"));
                intent.putExtra("lng", SharePrefUtil.getString(getContext(), "lng", "119.11"));
                startActivityForResult(intent, 666);
                break;
            case R.id.quyuTV:
                // The region popup is rebuilt on each tap so its districts follow the city
                // currently shown in chengshiTV.
                Site();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.popshow_anim));
                // showAtLocation uses llButton only for its window token; the offset is measured
                // from the window's top. For example, a 63-pixel status bar places the popup at y
                // = 373.
                popupWindow.showAtLocation(llButton, Gravity.TOP, 0, result + 310);
                break;
            case R.id.llQuanburenwu:
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(2);
                break;
        }
    }

    private void positionList() {
        // Snapshot of the sequence number and page for this request. For example, if a sort tap
        // starts request 6 while request 5 for page 3 is in flight, the reply to request 5 is
        // ignored when it arrives.
        final int requestSeq = ++listRequestSeq;
        final int requestPage = page;
        // A new first page may have more pages than the old result set, so the "no more data"
        // state from a previous list is cleared.
        if (page == 1) {
            smart.setNoMoreData(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("workNature", workNature);
        params.put("sortType", sortType);
        params.put("educations", educations);
        params.put("sex", sex);
        params.put("jobSearchingStatus", jobSearchingStatus);
        params.put("wishJob", wishJob);
        params.put("payHigh", payHigh);
        params.put("payLow", payLow);
        params.put("provinceCityDistrict", provinceCityDistrict);
        params.put("birth", birth);
        params.put("workdate", workdate);
        // nowPage carries the page being requested; pageNo is always sent as the string "10".
        params.put("nowPage", page);
        params.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.resumeList, params, new BaseCallback<RenCaiBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Replies to superseded requests are dropped so they cannot stop the spinner or
                // roll back page for the newer request.
                if (requestSeq != listRequestSeq) {
                    return;
                }
                smart.finishRefresh();
                smart.finishLoadMore();
                // Rolls back a failed load-more so page again names the last page actually loaded.
                // It uses requestPage rather than page, so the result does not depend on what page
                // holds when the reply comes.
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onSuccess(Response response, RenCaiBean renCaiBean) {
                if (requestSeq != listRequestSeq) {
                    return;
                }
                // totalPage keeps its previous value when the reply omits it; a non-numeric value
                // makes parseInt throw NumberFormatException.
                if (!StringUtil.isEmpty(renCaiBean.totalPage)) {
                    totalPage = Integer.parseInt(renCaiBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list and later pages append. addAll throws if dataList is null.
                if (requestPage == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(renCaiBean.dataList);
                tuijianRencaiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Server errors take the same path as network failures, including the stale-reply
                // check and the page rollback.
                onFailure(response.request(), e);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filter-screen result. The education value "不限" is stored as an empty string and the
        // other fields are copied as returned, including nulls. The list then reloads from page 1.
        if (requestCode == 333 && resultCode == 111) {
            if (data != null) {
                if (data.getStringExtra("educations").equals("不限")) {
                    educations = "";
                } else {
                    educations = data.getStringExtra("educations");
                }
                sex = data.getStringExtra("sex");
                workNature = data.getStringExtra("workNature");
                jobSearchingStatus = data.getStringExtra("jobSearchingStatus");
                wishJob = data.getStringExtra("wishJob");
                payHigh = data.getStringExtra("payHigh");
                payLow = data.getStringExtra("payLow");
                provinceCityDistrict = data.getStringExtra("provinceCityDistrict");
                birth = data.getStringExtra("birth");
                workdate = data.getStringExtra("workdate");
                page = 1;
                positionList();
            }
        } else if (requestCode == 666 && resultCode == 888) {
            if (data != null) {
                chengshiTV.setText(data.getStringExtra("cityStr"));
                provinceCityDistrict = data.getStringExtra("cityStr");
                AppConsts.site = data.getStringExtra("cityStr");
                page = 1;
                positionList();
            }

        }
    }

    /**
     * Sort order sent with each list request: "0" by default and for the first tab, "1" for the
     * second.
     */
    private String sortType = "0";

    /**
     * Builds a new full-screen, focusable popup on each call and replaces popupWindow and ll_sell.
     * The caller is expected to animate ll_sell and show the popup afterwards.
     */
    public void Site() {
        popupWindow = new PopupWindow(getContext());
        View root = this.getLayoutInflater().inflate(R.layout.popup_site, null);

        //设置宽度和高度
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //点击外部关闭。
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置内容布局
        popupWindow.setContentView(root);

        ll_sell = root.findViewById(R.id.ll_sell);
        //设置各个控件的点击响应
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        // This local list hides the field of the same name, which holds category entries, so code
        // inside this method refers only to the region rows.
        List<DataListBean> dataListBeans = new ArrayList<>();
        citylist.clear();
        // Index 0 is always the whole-city entry; the districts follow from index 1 in file order.
        DataListBean dataListBean = new DataListBean();
        dataListBean.title = "全部区域";
        dataListBean.check = false;
        dataListBeans.add(dataListBean);
        // Reads and parses the city asset on the calling thread on every popup. Districts are
        // collected only for cities whose name equals the chengshiTV text, and cities with no
        // district list are skipped. If nothing matches, only the whole-city entry remains.
        ArrayList<Jsontwobean> arrayList = parseData(new GetJsonDataUtil().getJson(getContext(), "city2.json"));
        for (int i = 0; i < arrayList.size(); i++) {
            for (int j = 0; j < arrayList.get(i).getC().size(); j++) {
                if (arrayList.get(i).getC().get(j).getD() != null) {
                    for (int k = 0; k < arrayList.get(i).getC().get(j).getD().size(); k++) {
                        if (arrayList.get(i).getC().get(j).getName().equals(chengshiTV.getText().toString())) {
                            citylist.add(arrayList.get(i).getC().get(j).getD().get(k).getName());
                        }
                    }
                }
            }
        }
        for (int i = 0; i < citylist.size(); i++) {
            DataListBean dataListBean1 = new DataListBean();
            dataListBean1.title = citylist.get(i);
            dataListBean1.check = false;
            dataListBeans.add(dataListBean1);
        }
        //换了城市后原来选中的区域可能已不存在
        if (selectSite >= dataListBeans.size()) {
            selectSite = 0;
        }
        dataListBeans.get(selectSite).check = true;


        // Three columns of region chips.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        SiteAdapter siteAdapter = new SiteAdapter(getContext(), dataListBeans);
        recyclerView.setAdapter(siteAdapter);
        siteAdapter.setOnItemClickListener(new SiteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The chosen index is remembered for the next popup. Row 0 resets the label and
                // filters by the whole city name; any other row filters by that district's name.
                // Either way the list reloads from page 1.
                selectSite = position;
                if (position == 0) {
                    quyuTV.setText("区域");
                    provinceCityDistrict = chengshiTV.getText().toString();
                } else {
                    quyuTV.setText(dataListBeans.get(position).title);
                    provinceCityDistrict = dataListBeans.get(position).title;
                }
                page = 1;
                positionList();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // Tapping the popup's content root closes it without changing the filter.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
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
        // Pairs with the registration in initView; unregistering here lets the isRegistered check
        // register again when the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the home advertisement and shows it in a dialog only when the reply carries an ad
     * object; failures are silent.
     */
    private void getGuangGao() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.indexAd, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.ad != null) {
                    new GuangGaoDialog()
                            .setResultBean(resultBean)
                            .show(getChildFragmentManager(), "GuangGao");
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

    /**
     * postType is sent as the category request type. dataListBeansOne holds the first-level
     * categories and dataListBeans the children of the selected one. The three select indices
     * remember the popups' last choices between rebuilds.
     */
    private String postType = "1";
    private PostOneAdapter postOneAdapter;
    private PostTwoAdapter postTwoAdapter;
    private List<DataListBean> dataListBeansOne = new ArrayList<>();
    private List<DataListBean.CategoryList> dataListBeans = new ArrayList<>();
    private int selectPostOne = 0;
    private int selectPost = 0;
    private int selectSite = 0;

    /**
     * On success it replaces the first-level list and seeds the second level with the first
     * entry's children. An empty reply leaves the second-level list as it was.
     */
    private void categoryList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", postType);
        mOkHttpHelper.post_json(getContext(), Url.categoryList, params, new BaseCallback<ResultBean>() {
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
                if (dataListBeansOne.size() != 0) {
                    dataListBeans.clear();
                    dataListBeans.addAll(dataListBeansOne.get(0).categoryList);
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

    /**
     * Builds a two-level category picker on a new popup and replaces popupWindow and ll_sell. The
     * saved selections are marked before the adapters are created.
     */
    public void Post() {
        popupWindow = new PopupWindow(getContext());
        View root = this.getLayoutInflater().inflate(R.layout.popup_post, null);

        //设置宽度和高度
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //点击外部关闭。
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置内容布局
        popupWindow.setContentView(root);

        ll_sell = root.findViewById(R.id.ll_sell);
        //设置各个控件的点击响应
        RecyclerView ryTwo = root.findViewById(R.id.ryTwo);
        RecyclerView ryOne = root.findViewById(R.id.ryOne);
        TextView tvQueding = root.findViewById(R.id.tvQueding);
        tvQueding.setVisibility(View.VISIBLE);
        // Every flag is cleared first so only the saved first-level row ends up checked.
        for (int i = 0; i < dataListBeansOne.size(); i++) {
            dataListBeansOne.get(i).check = false;
        }
        // selectPostOne must still be a valid index into the current dataListBeansOne.
        if (dataListBeansOne.size() != 0) {
            dataListBeansOne.get(selectPostOne).check = true;
        }
        ryOne.setLayoutManager(new LinearLayoutManager(getContext()));
        postOneAdapter = new PostOneAdapter(getContext(), dataListBeansOne);
        ryOne.setAdapter(postOneAdapter);
        // postTwoAdapter is assigned later in this method, but always before the popup can be
        // shown and tapped, so this listener can rely on it.
        postOneAdapter.setOnItemClickListener(new PostOneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                selectPostOne = position;
                for (int i = 0; i < dataListBeansOne.size(); i++) {
                    dataListBeansOne.get(i).check = false;
                }
                dataListBeansOne.get(position).check = true;
                postOneAdapter.notifyDataSetChanged();
                // Refills the same list instance that postTwoAdapter was built with, so notifying
                // it shows the new children.
                dataListBeans.clear();
                dataListBeans.addAll(dataListBeansOne.get(position).categoryList);
                postTwoAdapter.notifyDataSetChanged();
            }
        });

        // Same reset as the first level, so at most the saved second-level row is checked.
        for (int i = 0; i < dataListBeans.size(); i++) {
            dataListBeans.get(i).check = false;
        }
        if (dataListBeans.size() != 0) {
            // selectPost must be a valid index into the current second-level list.
            dataListBeans.get(selectPost).check = true;
        }

        // Two columns of second-level categories.
        ryTwo.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        postTwoAdapter = new PostTwoAdapter(getContext(), dataListBeans);
        ryTwo.setAdapter(postTwoAdapter);
        postTwoAdapter.setOnItemClickListener(new PostTwoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Picking a child stores its id as categoryId and its index as selectPost, reloads
                // from page 1 and closes the popup.
                for (int i = 0; i < dataListBeans.size(); i++) {
                    dataListBeans.get(i).check = false;
                }
                selectPost = position;
                categoryId = dataListBeans.get(position).id;
                page = 1;
                positionList();
                postTwoAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // The confirm button clears the category choice, setting categoryId to an empty string and
        // the selection back to 0, then reloads from page 1.
        tvQueding.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectPost = 0;
                categoryId = "";
                page = 1;
                positionList();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        ll_sell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

    }

    /**
     * Runs on the parser thread that the handler starts. It appends to the three option lists
     * without clearing them, so the single thread creation keeps them from being filled twice. It
     * ends by posting MSG_LOAD_SUCCESS back to the handler.
     */
    private void initJsonData() {//解析数据

        ArrayList<Jsontwobean> jsonBean = parseData(new GetJsonDataUtil().getJson(getContext(), "city2.json"));//用Gson 转成实体

        /*添加全国省份数据*/
        for (int i = 0; i < jsonBean.size(); i++) {//遍历全国省份标题
            ArrayList<String> cityList = new ArrayList<>();//添加该城市中区域标题
            ArrayList<ArrayList<String>> CityList = new ArrayList<>();//遍历所有城市，获取城市下区域名称
            /*block for循环添加城市名称*/
            options1Items.add(jsonBean.get(i).getName());//添加省份名称
            for (int j = 0; j < jsonBean.get(i).getC().size(); j++) {//遍历该省下的城市
                String CityName = jsonBean.get(i).getC().get(j).getName();//获取城市名称
                cityList.add(CityName);//城市
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                ArrayList<String> city_AreaList = new ArrayList<>();
                /*block for循环将每个城市下的所有区域加入到一个list*/
                if (jsonBean.get(i).getC().get(j).getD() != null) {
                    for (int b = 0; b < jsonBean.get(i).getC().get(j).getD().size(); b++) {
                        city_AreaList.add(jsonBean.get(i).getC().get(j).getD().get(b).getName());
                    }
                }
                CityList.add(city_AreaList);//添加该省所有城市对应数据
            }

            /*添加城市数据*/
            options2Items.add(cityList);
            options3Items.add(CityList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses a JSON array text and maps each element to a Jsontwobean with Gson. Any exception,
     * including a null result from optJSONObject for a non-object element, stops the loop. It then
     * posts MSG_LOAD_FAILED and returns whatever was parsed up to that point.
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

    /**
     * Builds the certification prompt on a new popup and replaces popupWindow and ll_sell. Types
     * "0", "2" and "3" set their own message and button texts, and any other type keeps the
     * layout's texts. The caller must show the popup afterwards.
     */
    public void Auth(String type) {
        popupWindow = new PopupWindow(getContext());
        View root = this.getLayoutInflater().inflate(R.layout.popup_auth, null);

        //设置宽度和高度
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //点击外部关闭。
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置内容布局
        popupWindow.setContentView(root);

        ll_sell = root.findViewById(R.id.ll_sell);
        //设置各个控件的点击响应

        TextView tvQuxiao = root.findViewById(R.id.tvQuxiao);
        TextView tvQuding = root.findViewById(R.id.tvQuding);
        TextView tvContent = root.findViewById(R.id.tvContent);
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        tvTitle.setText("企业认证");
        if (type.equals("0")) {
            tvContent.setText("企业审核中");
            tvQuxiao.setText("跳过");
            tvQuding.setText("查看");
        } else if (type.equals("2")) {
            tvContent.setText("企业审核不通过");
            tvQuxiao.setText("跳过");
            tvQuding.setText("去填写");
        } else if (type.equals("3")) {
            tvContent.setText("请您完成企业认证，需要填写公司及负责人相关信息");
            tvQuxiao.setText("跳过");
            tvQuding.setText("去填写");
        }

        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // The confirm button opens the certification screen with the same type, then closes the
        // prompt; cancelling or tapping ll_sell only closes it.
        tvQuding.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                ActivitySwitcher.startFragment(getActivity(), QiyerenzhengFra.class, bundle);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        ll_sell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_shop_new;
    }

}
