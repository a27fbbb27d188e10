/*
 * Drives the job-seeker home screen: a status-bar spacer, an image banner, sort tabs, shortcut
 * tiles and a paged list of recommended positions inside a pull-to-refresh layout. Every list
 * reload goes through positionList, which sends the shared filter fields (postType, sortType,
 * categoryId, provinceCityDistrict and the screening values) with the page counter. Each filter
 * change (sort tab, screening result, city or district pick, category pick, location event) sets
 * page to 1 before calling it, so the response replaces the list rather than appending.
 * getPreference runs on init and on every resume, may replace postType and categoryId, and then
 * triggers a page-1 reload. The district and category popups are built from a bundled city2.json
 * asset and the categoryList response. Group-chat entries on list items fetch the company's
 * groups, fill in member counts and icons from the IM SDK, then let the user join one.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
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
import com.dorrivik.jtk.adapter.TuijianZhiweiAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.Jsontwobean;
import com.dorrivik.jtk.bean.QunLiaoBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.SendmessageBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.activity.CitySelectActivity;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.CachableFrg;
import com.dorrivik.jtk.ui.fragment.UserFra.FujinrenwuFra;
import com.dorrivik.jtk.ui.fragment.UserFra.FujinzhiweiFra;
import com.dorrivik.jtk.ui.fragment.UserFra.PingtairenwuFra;
import com.dorrivik.jtk.ui.fragment.UserFra.RecruitmentDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.RemenquanzhiFra;
import com.dorrivik.jtk.ui.fragment.UserFra.RemenrenwuFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ScreenFra;
import com.dorrivik.jtk.ui.fragment.UserFra.SearchFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TaskDetailFra;
import com.dorrivik.jtk.ui.fragment.dialog.GuangGaoDialog;
import com.dorrivik.jtk.ui.fragment.dialog.QunliaoDialog;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.ui.fragment.main.livelist.LiveListFra;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
import com.dorrivik.jtk.utils.GetJsonDataUtil;
import com.dorrivik.jtk.utils.PicassoUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;
import com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog;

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
 * 主页-求职者
 */
public class HomeUserFra1 extends CachableFrg implements View.OnClickListener {
    /**
     * Zero-content spacer whose height initView sets to the measured status-bar height, so the
     * title row starts below the status bar.
     */
    @BindView(R.id.viTitle)
    View viTitle;
    @BindView(R.id.chengshiTV)
    TextView chengshiTV;
    @BindView(R.id.quyuTV)
    TextView quyuTV;
    @BindView(R.id.searchIV)
    ImageView searchIV;
    @BindView(R.id.tuijianTV)
    TextView tuijianTV;
    @BindView(R.id.fujinTV)
    TextView fujinTV;
    @BindView(R.id.zuixinTV)
    TextView zuixinTV;
    @BindView(R.id.shaixuanTV)
    TextView shaixuanTV;
    @BindView(R.id.llButton)
    RelativeLayout llButton;
    /**
     * Reconfigured from scratch on every bannerList success, with new view, bind and click
     * callbacks each time.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.llQuanburenwu)
    LinearLayout llQuanburenwu;
    @BindView(R.id.llRemenrenwu)
    LinearLayout llRemenrenwu;
    @BindView(R.id.llPingtairenwu)
    LinearLayout llPingtairenwu;
    @BindView(R.id.llFujinrenwu)
    LinearLayout llFujinrenwu;
    @BindView(R.id.llQuanbuziwei)
    LinearLayout llQuanbuziwei;
    @BindView(R.id.llRemenQuanzhi)
    LinearLayout llRemenQuanzhi;
    @BindView(R.id.llFujinzhiwei)
    LinearLayout llFujinzhiwei;
    @BindView(R.id.llJingxuanjianzhi)
    LinearLayout llJingxuanjianzhi;
    @BindView(R.id.tuijianGangweiTV)
    TextView tuijianGangweiTV;
    @BindView(R.id.ryZhiwei)
    RecyclerView ryZhiwei;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tvSite)
    TextView tvSite;

    /**
     * Shared by Site and Post, and replaced each time either builds a popup; the dismiss calls in
     * both sets of click handlers act on whichever popup was built last.
     */
    private PopupWindow popupWindow;
    /**
     * Content container of the current popup; quyuTV animates it in, and a tap on it dismisses the
     * popup and clears that animation.
     */
    private LinearLayout ll_sell;

    /**
     * Static, so once any instance gets MSG_LOAD_SUCCESS the flag stays true for the rest of the
     * process, across new instances of this fragment.
     */
    private static boolean isLoaded = false;
    /**
     * Status-bar height in pixels, or 0 when the system dimension is not found; it sizes viTitle
     * and offsets the district popup.
     */
    private int result = 0;
    /**
     * Filled only by initJsonData, with matching indexes: options1Items[i] is a province,
     * options2Items[i][j] a city in it, options3Items[i][j][k] a district of that city.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * District names of the city whose name equals tvSite's text, rebuilt on every Site call.
     */
    private ArrayList<String> citylist = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Banner image URLs in response order, so a banner position also indexes the
     * resultBean.dataList captured in the click callback.
     */
    private List<String> BanString= new ArrayList<>();

    /**
     * The same instance is handed to tuijianZhiweiAdapter, so it must be mutated in place
     * (clear/addAll), never reassigned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private TuijianZhiweiAdapter tuijianZhiweiAdapter;
    /**
     * 1-based page counter sent as nowPage; totalPage comes from the last successful response and
     * caps loadMore.
     */
    private int page=1;
    private int totalPage=1;


    /**
     * Handler message codes; only the first two have cases in handleMessage, so MSG_LOAD_FAILED
     * falls through the switch with no effect.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * District-parsing worker; the null check in MSG_LOAD_DATA keeps it to one per fragment
     * instance.
     */
    private Thread thread;
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that builds the fragment; initJsonData's worker posts MSG_LOAD_SUCCESS here to get back onto
     * that thread.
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
                                // Parses the asset and fills the options lists off the handler's
                                // thread, then reports back with MSG_LOAD_SUCCESS.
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


    @Override
    protected int rootLayout() {
        // Layout inflated by the base class before initView binds the views.
        return R.layout.fra_home1;
    }

    @Override
    protected void initView() {
        //测量状态栏高度
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is missing; result then stays 0 and
        // the spacer collapses to zero height.
        if (resId > 0) {
            result = getResources().getDimensionPixelSize(resId);
        }
        //设置占位高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = result;
        viTitle.setLayoutParams(layoutParams);

        //推荐职位
        ryZhiwei.setNestedScrollingEnabled(false);
        ryZhiwei.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads listBeans directly, so positionList's changes show after
        // notifyDataSetChanged.
        tuijianZhiweiAdapter = new TuijianZhiweiAdapter(getContext(), listBeans);
        ryZhiwei.setAdapter(tuijianZhiweiAdapter);
        tuijianZhiweiAdapter.setOnItemClickListener(new TuijianZhiweiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int selectPosition) {
                Bundle bundle = new Bundle();
                // Positions index listBeans, which holds every page loaded since page 1.
                bundle.putString("positionId",listBeans.get(selectPosition).id);
                ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class,bundle);

            }

            @Override
            public void OnCilckItemView(int id, DataListBean dataListBean) {
                // The live-list and group-chat buttons both act on the row's companyId; clicks on
                // any other child view id do nothing.
                if (id==R.id.zhiboTV){
                    Bundle bundle = new Bundle();
                    bundle.putString("id",dataListBean.companyId);
                    ActivitySwitcher.startFragment(getActivity(), LiveListFra.class, bundle);
                }else if(id==R.id.qunliaoTV){
                    getQunliao(dataListBean.companyId);
                }

            }
        });

        // Requests categories with postType as it is now, still the default "1" unless set
        // earlier, before getPreference can change it.
        categoryList();//分类

        smart.setEnableNestedScroll(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: totalPage 3 and page 3 turns on the no-more-data footer without a
                // request; at page 2, page becomes 3 first, and a failure rolls it back in
                // onPositionListFailed.
                if (page>=totalPage){
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                positionList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and re-enables load-more. positionList runs here and again when
                // getPreference succeeds, so one refresh can send two page-1 requests.
                page=1;
                refreshLayout.setNoMoreData(false);
                getPreference();//首页设置（职位类型设置）
                positionList();
                // Banners are requested for the city shown in tvSite at this moment.
                bannerList();
            }
        });

        chengshiTV.setOnClickListener(this);
        quyuTV.setOnClickListener(this);
        searchIV.setOnClickListener(this);
        tuijianTV.setOnClickListener(this);
        fujinTV.setOnClickListener(this);
        zuixinTV.setOnClickListener(this);
        shaixuanTV.setOnClickListener(this);

        llQuanburenwu.setOnClickListener(this);
        llRemenrenwu.setOnClickListener(this);
        llPingtairenwu.setOnClickListener(this);
        llFujinrenwu.setOnClickListener(this);
        llQuanbuziwei.setOnClickListener(this);
        llRemenQuanzhi.setOnClickListener(this);
        llFujinzhiwei.setOnClickListener(this);
        llJingxuanjianzhi.setOnClickListener(this);
        tuijianGangweiTV.setOnClickListener(this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getPreference();
        bannerList();
        // The ad dialog appears only when the response carries an ad id; see getGuangGao.
        getGuangGao();//广告界面获取


    }

    /**
     * Fetches the company's chat groups, adds member counts and icons from the IM SDK, and shows
     * them in a dialog where a tap joins the group and opens its chat.
     */
    private void getQunliao(String id) {

        Map<String,Object> params = new HashMap<>();
        params.put("companyId",id);

        // Only onSuccess does anything; failures and errors leave the screen unchanged with no
        // message.
        mOkHttpHelper.post_json(getContext(), Url.groupCompanyList, params, new BaseCallback<QunLiaoBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, QunLiaoBean resultBean) {

                // Group ids are collected in server order so the IM results can be paired back by
                // index.
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    ids.add(resultBean.dataList.get(i).groupId);
                }

                // Results are written back by position, so this relies on the IM SDK returning one
                // result per id in request order; more results than dataList entries would throw
                // IndexOutOfBoundsException.
                V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        for (int i = 0; i < v2TIMGroupInfoResults.size(); i++) {
                            Log.e("getGroupManager",""+v2TIMGroupInfoResults.get(i).getGroupInfo().getMemberCount());
                            // Member count is stored as a String on the bean for the dialog to
                            // display.
                            resultBean.dataList.get(i).number =""+v2TIMGroupInfoResults.get(i).getGroupInfo().getMemberCount();
                            resultBean.dataList.get(i).faceUrl = v2TIMGroupInfoResults.get(i).getGroupInfo().getFaceUrl();
                        }

                        // Shown on the child fragment manager, so the dialog is tied to this
                        // fragment's lifecycle.
                        new QunliaoDialog().setResultBean(resultBean).setClick(new QunliaoDialog.OnItemClick() {
                            @Override
                            public void onItemClick(QunLiaoBean.QunliaoBean qunliaoBean) {

                                // Joins with an empty message; the chat opens in onSuccess, and in
                                // onError only for one error code.
                                V2TIMManager.getInstance().joinGroup(qunliaoBean.groupId, "", new V2TIMCallback() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        TUIContactLog.e("joinGroup",
                                                "addGroup err code = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
                                        // On code 10013 the chat opens exactly as on success; code
                                        // 10010 shows a toast; any other code is only logged.
                                        if (code==10013){
                                            ContactUtils.startChatActivity(qunliaoBean.groupId
                                                    , 2,qunliaoBean.name,qunliaoBean.groupType);
                                        }

                                        if (code==10010){
                                            ToastUtil.show("群已解散");
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        TUIContactLog.i("joinGroup", "addGroup success");

                                        // Opens the chat with chat type 2 plus the group's id,
                                        // name and group type from the dialog item.
                                        ContactUtils.startChatActivity(qunliaoBean.groupId
                                                ,2,qunliaoBean.name,qunliaoBean.groupType);
                                    }
                                });
                            }
                        }).show(getChildFragmentManager(),"QunliaoDialog");
                    }

                    // If the IM group lookup fails, no dialog is shown and nothing is reported.
                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Delivered on the main thread, so view updates are allowed; only events whose type equals
     * "location" act, and a null type throws NullPointerException.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean sendmessageBean){
        if (sendmessageBean.type.equals("location")){
            // The globally stored site becomes both the label and the region filter, and the list
            // reloads from page 1.
            tvSite.setText(AppConsts.site);
            provinceCityDistrict = AppConsts.site;
            page=1;
            positionList();
        }
    }

    @Override
    public void onClick(View v) {

        // A fresh Bundle per click; only the branches that open another fragment with arguments
        // fill it.
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.chengshiTV:
                // The city picker returns through onActivityResult with request code 666 and
                // result code 888; saved city and coordinates are sent, with fixed fallbacks when
                // none are stored.
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("city", SharePrefUtil.getString(getContext(), "city", "潍坊市"));
                intent.putExtra("lat", SharePrefUtil.getString(getContext(), "lat", "36.71"));
                intent.putExtra("lng", SharePrefUtil.getString(getContext(),"lng", "119.11"));
                intent.putExtra("site", chengshiTV.getText().toString());
                startActivityForResult(intent, 666);

                break;
            case R.id.quyuTV:
                // Site rebuilds the popup and ll_sell on every click, so the districts match the
                // current tvSite, and both exist before the next two lines use them.
                Site();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.popshow_anim));
                // The popup is placed result+310 pixels below the top; with a 72 px status bar it
                // sits at 382 px.
                popupWindow.showAtLocation(llButton, Gravity.TOP, 0, result+310);

                break;
            case R.id.searchIV:
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                break;
            case R.id.tuijianTV:
                // The three sort tabs move the highlight to themselves and send sortType "0"
                // (tuijianTV), "2" (fujinTV) or "1" (zuixinTV), restarting at page 1.
                tuijianTV.setBackgroundResource(R.drawable.home_top_bottom_backgroup);
                fujinTV.setBackgroundResource(0);
                zuixinTV.setBackgroundResource(0);
                sortType = "0";
                page=1;
                positionList();
                break;
            case R.id.fujinTV:
                fujinTV.setBackgroundResource(R.drawable.home_top_bottom_backgroup);
                tuijianTV.setBackgroundResource(0);
                zuixinTV.setBackgroundResource(0);
                sortType = "2";
                page=1;
                positionList();
                break;
            case R.id.zuixinTV:
                zuixinTV.setBackgroundResource(R.drawable.home_top_bottom_backgroup);
                fujinTV.setBackgroundResource(0);
                tuijianTV.setBackgroundResource(0);
                sortType = "1";
                page=1;
                positionList();
                break;
            case R.id.shaixuanTV:
                // Current screening values go to ScreenFra so it can show them; its answer returns
                // under request code 333 with result code 111.
                bundle.putString("postType",postType);
                bundle.putString("educations",educations);
                bundle.putString("sex",sex);
                bundle.putString("settlement",settlement);
                bundle.putString("experience",experience);
                bundle.putString("salaryPackage",salaryPackage);

                ActivitySwitcher.startFrgForResult(getActivity(), ScreenFra.class,bundle,333);
                break;

            case R.id.llQuanburenwu:
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(2);
                break;
            case R.id.llRemenrenwu:
                bundle.putString("site",tvSite.getText().toString());

                ActivitySwitcher.startFragment(getActivity(), RemenrenwuFra.class,bundle);
                break;
            case R.id.llPingtairenwu:
                bundle.putString("site",tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(),PingtairenwuFra.class,bundle);
                break;
            case R.id.llFujinrenwu:
                bundle.putString("site",tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), FujinrenwuFra.class,bundle);
                break;
            case R.id.llQuanbuziwei:
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(1);
                break;
            case R.id.llRemenQuanzhi:
                // The same target fragment serves two tiles, told apart by positionType "0" here
                // and "1" for llJingxuanjianzhi.
                bundle.putString("positionType","0");
                bundle.putString("site",tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), RemenquanzhiFra.class, bundle);
                break;
            case R.id.llFujinzhiwei:
                bundle.putString("site",tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), FujinzhiweiFra.class, bundle);
                break;
            case R.id.llJingxuanjianzhi:
                bundle.putString("positionType","1");
                bundle.putString("site",tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), RemenquanzhiFra.class, bundle);
                break;
            case R.id.tuijianGangweiTV:
                // An empty stored uid counts as logged out: the user is sent to login with
                // loginstate "0" and the preference screen is not opened.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), PianhaoFra.class);
                break;
        }
    }

    /*首页banner数据拿取*/
    private void bannerList() {

        // Banners are filtered by tvSite's current text.
        Map<String, Object> params = new HashMap<>();
        params.put("city",tvSite.getText().toString());

        mOkHttpHelper.post_json(getContext(), Url.bannerList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Cleared first so a refresh replaces the banner images instead of adding to them.
                BanString.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {

                    BanString.add(resultBean.dataList.get(i).image);
                }

                // The click callback keeps this response, so taps index the same dataList that
                // produced BanString.
                banner.createView(new CreateViewCallBack() {
                    @Override
                    public View createView(Context context, ViewGroup viewGroup, int viewType) {
                        return LayoutInflater.from(context).inflate(R.layout.custom_home_banner_page, null);
                    }
                }).bindView(new BindViewCallBack<View, String>() {
                    @Override
                    public void bindView(View itemView, String bean, int position) {
                        RoundedImageView iv_pic = itemView.findViewById(R.id.iv_pic);
                        PicassoUtil.setImag(getContext(), bean, iv_pic);
                    }
                }).setOnClickBannerListener(new OnClickBannerListener<View, String>() {
                    @Override
                    public void onClickBanner(View view, String bean, int position) {
                        //点击事件
                        Bundle bundle = new Bundle();
                        // Type "1" opens task detail, "2" position detail, "3" a web page with the
                        // item's link; other types do nothing, and a null type throws
                        // NullPointerException in the switch.
                        switch(resultBean.dataList.get(position).type){
                            case "1":
                                bundle.putString("projectId",resultBean.dataList.get(position).projectId);
                                ActivitySwitcher.startFragment(getActivity(), TaskDetailFra.class,bundle);
                              break;
                            case "2":
                                bundle.putString("positionId",resultBean.dataList.get(position).positionId);
                                ActivitySwitcher.startFragment(getActivity(),RecruitmentDetailFra.class,bundle);
                                break;
                          case "3":
                              bundle.putString("title","兼推客");
                              bundle.putString("url",resultBean.dataList.get(position).link);
                              ActivitySwitcher.startFragment(getActivity(), WebFra.class,bundle);
                              break;
                        }
                    }
                })
                .execute(BanString);
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {

            }
        });
    }


    /**
     * Filter state read by positionList; fields left unset stay null and go into the request
     * params as null.
     */
    private String provinceCityDistrict;
    private String educations;
    private String sex;
    private String settlement;
    private String experience;
    private String salaryPackage;
    private String categoryId;
    /**
     * postType defaults to "1" until getPreference or nothing changes it; sortType starts on "0",
     * matching the highlighted tuijianTV tab.
     */
    private String postType="1";
    private String sortType="0";

    /*首页设置（职位类型设置）*/
    private void getPreference() {
        // Stored userId and uuid are sent, or empty strings when none are saved.
        Map<String,Object> params = new HashMap<>();
        params.put("userId", SharePrefUtil.getString(getContext(),"uid",""));
        params.put("uuid", SharePrefUtil.getString(getContext(),"uuid",""));
        mOkHttpHelper.post_json(getContext(), Url.preference, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Without a preferred category, the previous postType and categoryId stay in
                // effect. Either way the list reloads from page 1, and because onResume calls
                // this, every return to the screen reloads the list.
                if (resultBean.categoryName != null) {
                    tuijianGangweiTV.setVisibility(View.VISIBLE);
                    tuijianGangweiTV.setText(resultBean.categoryName);
                    postType= resultBean.positionType;
                    categoryId= resultBean.categoryId;
                } else {
                    tuijianGangweiTV.setVisibility(View.VISIBLE);
                }
                page=1;
                positionList();
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {

            }
        });
    }

    /*首页推荐岗位*/
    private void positionList() {
        // Builds the request from the shared filter fields, so whoever changes a filter must set
        // page before calling this.
        Map<String, Object> params = new HashMap<>();
        params.put("positionType",postType);
        params.put("sortType",sortType);
        params.put("categoryId",categoryId);
        params.put("provinceCityDistrict",provinceCityDistrict);
        params.put("educations",educations);
        params.put("sex",sex);
        params.put("settlement",settlement);
        params.put("experience",experience);
        params.put("salaryPackage",salaryPackage);
        params.put("lon",lng);
        params.put("lat",lat);
        // nowPage carries the 1-based counter; whether the response is appended or replaces the
        // list is decided by page in onSuccess.
        params.put("nowPage",page);
        params.put("pageNo","10");
        mOkHttpHelper.post_json(getContext(), Url.positionList1, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onPositionListFailed();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the response has one; a non-numeric value would
                // throw NumberFormatException from parseInt.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both are finished because the request may have come from either a refresh or a
                // load-more.
                smart.finishLoadMore();
                smart.finishRefresh();
                // The adapter holds this same list instance, so page 1 refills it in place and
                // later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                }
                // resultBean.dataList must be non-null here or addAll throws.
                listBeans.addAll(resultBean.dataList);
                tuijianZhiweiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {
                onPositionListFailed();
            }
        });
    }

    /**
     * Stops both indicators and undoes the page increment from onLoadMore. Example: a failed page
     * 3 sets page back to 2, so the next load-more asks for page 3 again; page 1 stays at 1.
     */
    private void onPositionListFailed() {
        smart.finishRefresh();
        smart.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screening result: request code 333 with result code 111 and non-null data; any other
        // combination is ignored.
        if (requestCode == 333) {
            if (resultCode == 111) {
                if (data != null) {
                    // getStringExtra("educations") must be present or equals throws; the value 不限
                    // is sent as an empty string, anything else as is.
                    if (data.getStringExtra("educations").equals("不限")){
                        educations="";
                    }else{
                        educations = data.getStringExtra("educations");
                    }
                    // The remaining extras are copied as they are, null when absent.
                    sex = data.getStringExtra("sex");
                    settlement = data.getStringExtra("settlement");
                    experience = data.getStringExtra("experience");
                    salaryPackage = data.getStringExtra("salaryPackage");
                    page=1;
                    positionList();

                }
            }
        }

        // City picker result: request code 666 with result code 888.
        if (requestCode == 666) {
            if (resultCode == 888) {
                if (data != null) {
                    // The chosen city updates both labels, the region filter and the global site.
                    chengshiTV.setText(data.getStringExtra("cityStr"));
                    tvSite.setText(data.getStringExtra("cityStr"));
                    provinceCityDistrict=data.getStringExtra("cityStr");
                    AppConsts.site = data.getStringExtra("cityStr");
                    // selectSite goes back to 0 so the next district popup highlights the
                    // whole-city entry.
                    selectSite = 0;
                    page=1;
                    positionList();

                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The city label comes from the global site on every resume, and getPreference reloads the
        // list from page 1.
        chengshiTV.setText(AppConsts.site);
        getPreference();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView; location events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }




    /*地区*/
    public  void Site() {
        // Builds a new district popup each call and stores it in popupWindow and ll_sell,
        // replacing earlier ones.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_site, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with focusable and outside-touchable so a tap
        // outside or back can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        List<DataListBean> dataListBeans = new ArrayList<>();

        // Entry 0 is always the whole-city option; district entries follow from index 1.
        citylist.clear();
        DataListBean dataListBean = new DataListBean();
        dataListBean.title = "全部区域";
        dataListBean.check = false;
        dataListBeans.add(dataListBean);

        // The asset is read and parsed on the calling thread each time; parseData yields an empty
        // list on a parse failure, leaving only entry 0.
        ArrayList<Jsontwobean> jsontwoBeans = parseData(new GetJsonDataUtil().getJson(getContext(), "city2.json"));
        for (int i = 0; i < jsontwoBeans.size(); i++) {

            for (int j = 0; j < jsontwoBeans.get(i).getC().size(); j++) {
                if (jsontwoBeans.get(i).getC().get(j).getD() != null) {
                    for (int k = 0; k < jsontwoBeans.get(i).getC().get(j).getD().size(); k++) {
                        // Only a city whose name exactly equals tvSite's text contributes
                        // districts. Example: a match with 5 districts gives 6 entries, and no
                        // match gives just entry 0.
                        if (jsontwoBeans.get(i).getC().get(j).getName().equals(tvSite.getText().toString())){
                            citylist.add(jsontwoBeans.get(i).getC().get(j).getD().get(k).getName());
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

        //城市切换后原选中的区域可能已不存在
        if (selectSite >= dataListBeans.size()) {
            selectSite = 0;
        }
        // Exactly one entry starts checked, the saved selection.
        dataListBeans.get(selectSite).check = true;

        // Three columns, stacked vertically (orientation 1 is VERTICAL).
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        final SiteAdapter siteAdapter = new SiteAdapter(getContext(), dataListBeans);
        recyclerView.setAdapter(siteAdapter);
        siteAdapter.setOnItemClickListener(new SiteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int selectPosition) {

                // Saved so the next Site call restores this highlight.
                selectSite = selectPosition;

                // Entry 0 filters by the whole city using tvSite's text; other entries filter by
                // the district name alone.
                if (selectPosition==0){
                    quyuTV.setText("区域");
                    provinceCityDistrict= tvSite.getText().toString();
                }else{
                    quyuTV.setText(dataListBeans.get(selectPosition).title);
                    provinceCityDistrict= dataListBeans.get(selectPosition).title;
                }

                page=1;
                positionList();

                // Reloads before dismissing; the request runs asynchronously, so the popup closes
                // at once.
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


    /*获取广告*/
    private void getGuangGao() {
        // The ad request sends no parameters.
        HashMap<String, Object> params = new HashMap<String, Object>();

        mOkHttpHelper.post_json(getContext(), Url.indexAd, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // resultBean.ad must be non-null; the dialog opens only when the ad has an id.
                if (resultBean.ad.id!=null){
                    new GuangGaoDialog().setResultBean(resultBean).show(getChildFragmentManager(),"GuangGao");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Index into Site's entry list, where 0 is the whole-city option.
     */
    private int selectSite=0;
    /**
     * First-level categories from categoryList; dataListBeans holds the second-level list of
     * whichever first-level entry is selected.
     */
    private List<DataListBean> dataListBeansOne =new ArrayList<>();
    private List<DataListBean.CategoryList> dataListBeans=new ArrayList<>();



    /*分类*/
    private void categoryList() {

        // Fetches categories for postType; the second level starts as the first entry's
        // categoryList.
        Map<String, Object> params = new HashMap<>();
        params.put("type",postType);
        mOkHttpHelper.post_json(getContext(), Url.categoryList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                dataListBeansOne.clear();
                dataListBeansOne.addAll(resultBean.dataList);
                // An empty response clears the first level but keeps the old second-level list.
                if (dataListBeansOne.size() != 0) {
                    dataListBeans.clear();
                    dataListBeans.addAll(dataListBeansOne.get(0).categoryList);
                }
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {

            }
        });
    }

    /**
     * Saved positions in the first- and second-level category lists, reapplied as checked state
     * each time Post builds the popup.
     */
    private int selectPostOne=0;
    private int selectPost=0;

    /*分类*/
    public void Post() {
        // Builds the two-level category popup, sharing popupWindow and ll_sell with Site.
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
        RecyclerView ryTwo = view.findViewById(R.id.ryTwo);
        RecyclerView ryOne = view.findViewById(R.id.ryOne);
        TextView tvQueding = view.findViewById(R.id.tvQueding);
        // The confirm button clears the category filter instead of choosing one.
        tvQueding.setVisibility(View.VISIBLE);

        for (int i=0;i<dataListBeansOne.size();i++){
            dataListBeansOne.get(i).check=false;
        }
        if (dataListBeansOne.size()!=0){
            // selectPostOne must be below dataListBeansOne.size(), or get throws.
            dataListBeansOne.get(selectPostOne).check=true;
        }

        ryOne.setLayoutManager(new LinearLayoutManager(getContext()));
        postOneAdapter = new PostOneAdapter(getContext(), dataListBeansOne);
        ryOne.setAdapter(postOneAdapter);
        postOneAdapter.setOnItemClickListener(new PostOneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int selectPosition) {
                // Picking a first-level entry refills dataListBeans in place; postTwoAdapter is
                // created further down in Post, before any tap can reach here.
                selectPostOne = selectPosition;
                for (int i=0;i<dataListBeansOne.size();i++){
                    dataListBeansOne.get(i).check=false;
                }
                dataListBeansOne.get(selectPosition).check=true;
                postOneAdapter.notifyDataSetChanged();

                dataListBeans.clear();
                dataListBeans.addAll(dataListBeansOne.get(selectPosition).categoryList);
                postTwoAdapter.notifyDataSetChanged();

            }
        });

        for (int i=0;i<dataListBeans.size();i++){
            dataListBeans.get(i).check=false;
        }
        if (dataListBeans.size()!=0){
            // selectPost is an index into the second-level list currently shown and must be below
            // its size. Switching the first level does not reset it.
            dataListBeans.get(selectPost).check=true;
        }

        // Second level in two vertical columns.
        ryTwo.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        postTwoAdapter = new PostTwoAdapter(getContext(), dataListBeans);
        ryTwo.setAdapter(postTwoAdapter);
        postTwoAdapter.setOnItemClickListener(new PostTwoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int selectPosition) {

                // Unchecks every entry without checking the tapped one; the popup closes, and the
                // next Post checks selectPost again.
                for (int i=0;i<dataListBeans.size();i++){
                    dataListBeans.get(i).check=false;
                }
                selectPost = selectPosition;
                // The second-level id becomes the category filter, and the list restarts at page
                // 1.
                categoryId = dataListBeans.get(selectPosition).id;
                page=1;
                positionList();
                postTwoAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                ll_sell.clearAnimation();

            }
        });

        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the first second-level position and sends an empty categoryId, then
                // reloads from page 1.
                selectPost = 0;
                categoryId ="";
                page=1;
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
     * Created anew in each Post call; the first-level click handler calls notifyDataSetChanged on
     * the second-level adapter.
     */
    private PostOneAdapter postOneAdapter;
    private PostTwoAdapter postTwoAdapter;

    /**
     * Flattens city2.json into the three options lists by appending without clearing, so the lists
     * are complete only after one run; the single-thread guard in mHandler keeps it to one run per
     * instance.
     */
    private void initJsonData() {//解析数据

        ArrayList<Jsontwobean> jsontwoBeans = parseData(new GetJsonDataUtil().getJson(getContext(), "city2.json"));
        for (int i = 0; i < jsontwoBeans.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            // Example: a province with 2 cities, the first having 3 districts, gives cityList size
            // 2 and province_AreaList.get(0) size 3.
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            options1Items.add(jsontwoBeans.get(i).getName());
            for (int j = 0; j < jsontwoBeans.get(i).getC().size(); j++) {
                cityList.add(jsontwoBeans.get(i).getC().get(j).getName());

                ArrayList<String> city_AreaList = new ArrayList<>();
                // A city with no district list still gets an empty list, so options3Items[i][j]
                // stays aligned with options2Items[i][j].
                if (jsontwoBeans.get(i).getC().get(j).getD() != null) {
                    for (int k = 0; k < jsontwoBeans.get(i).getC().get(j).getD().size(); k++) {
                        String AreaName = jsontwoBeans.get(i).getC().get(j).getD().get(k).getName();
                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
        // Sent from the worker thread; the handler sets isLoaded on its own thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Converts each element of the JSON array to a Jsontwobean with Gson. On any exception the
     * entities parsed so far are returned and MSG_LOAD_FAILED is posted, so malformed input gives
     * a partial or empty list instead of a throw.
     */
    public ArrayList<Jsontwobean> parseData(String result) {
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for a non-object element, so toString throws and the
                // catch stops parsing at that element.
                Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
}
