/*
 * Runs the job seeker's home screen: a location header, an image banner, a horizontal menu of six
 * list types and a paged list of positions. initView wires the views, then starts bannerList and
 * positionList. Both post JSON requests that read the location label, so the label must be set
 * before they run. A city chosen in the picker or a "location" event updates the label and repeats
 * both requests. The menu, pull-to-refresh and load-more all set the shared page and sortType
 * fields before calling positionList, whose callbacks replace or extend listBeans, the list the
 * adapter shows; other taps open detail screens, an ad dialog or a group-chat picker built on the
 * IM SDK.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.dorrivik.jtk.AppConsts;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.HomeMenuListAdapter;
import com.dorrivik.jtk.adapter.TuijianZhiweiAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.QunLiaoBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.SendmessageBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.live.showlive.ShowLiveAudienceActivity;
import com.dorrivik.jtk.ui.activity.CitySelectActivity;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.CachableFrg;
import com.dorrivik.jtk.ui.fragment.UserFra.FujinrenwuFra;
import com.dorrivik.jtk.ui.fragment.UserFra.FujinzhiweiFra;
import com.dorrivik.jtk.ui.fragment.UserFra.PingtairenwuFra;
import com.dorrivik.jtk.ui.fragment.UserFra.QuanBuZhiWeiFra;
import com.dorrivik.jtk.ui.fragment.UserFra.RecruitmentDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.RemenquanzhiFra;
import com.dorrivik.jtk.ui.fragment.UserFra.RemenrenwuFra;
import com.dorrivik.jtk.ui.fragment.UserFra.SearchFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ShopDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TaskDetailFra;
import com.dorrivik.jtk.ui.fragment.dialog.GuangGaoDialog;
import com.dorrivik.jtk.ui.fragment.dialog.QunliaoDialog;
import com.dorrivik.jtk.ui.fragment.main.livelist.LiveListFra;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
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

public class HomeUserFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.ryZhiwei)
    RecyclerView ryZhiwei;

    @BindView(R.id.llQuanburenwu)
    LinearLayout llQuanburenwu;
    @BindView(R.id.llPingtairenwu)
    LinearLayout llPingtairenwu;
    @BindView(R.id.llRemenrenwu)
    LinearLayout llRemenrenwu;
    @BindView(R.id.llFujinrenwu)
    LinearLayout llFujinrenwu;
    @BindView(R.id.llQuanbuziwei)
    TextView llQuanbuziwei;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.viTitle)
    View viTitle;
    @BindView(R.id.menuRecycler)
    RecyclerView menuRecycler;

    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    TextView view2;
    @BindView(R.id.view3)
    TextView view3;

    /**
     * Image URLs for the banner. Each successful banner response clears this list and refills it,
     * so images from an older response never mix with newer ones.
     */
    private List<String> BanString = new ArrayList<>();
    /**
     * The same list instance the position adapter was built with, so edits here followed by
     * notifyDataSetChanged are exactly what the recycler shows.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Entries for the horizontal menu. Each has an id from "1" to "6" and a check flag marking the
     * one that is selected.
     */
    private List<DataListBean> dataListBeans = new ArrayList<>();
    /**
     * Page of the position list, counted from 1 and sent as nowPage. It is reset to 1 before every
     * reload, raised by load-more and lowered again when a load fails.
     */
    private int page = 1;
    /**
     * Last page count the server reported. It starts at 1, so load-more is refused until a
     * response reports more pages.
     */
    private int totalPage = 1;
    private TuijianZhiweiAdapter tuijianZhiweiAdapter;
    /**
     * List type sent with each position request; "3" matches the menu entry that starts out
     * checked.
     */
    private String sortType = "3";

    private HomeMenuListAdapter homeMenuListAdapter;

    private int currSortType = 1;


    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    protected void initView() {
        // The height stays 0 if the system dimension is not found, and the spacer view then
        // collapses.
        int statusBarHeight = 0;
        //這是獲取狀態欄高度的標準方法
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires viTitle to sit inside a LinearLayout. The spacer takes the status bar
        // height so the header content starts below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viTitle.setLayoutParams(layoutParams);

        // With nested scrolling off, the list moves with its enclosing refresh layout rather than
        // scrolling on its own.
        ryZhiwei.setNestedScrollingEnabled(false);
        ryZhiwei.setLayoutManager(new LinearLayoutManager(getContext()));
        // A separate horizontal manager for the menu; the scroll listener below casts it back to
        // read which items are visible.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        menuRecycler.setLayoutManager(linearLayoutManager);

        tuijianZhiweiAdapter = new TuijianZhiweiAdapter(getContext(), listBeans);
        ryZhiwei.setAdapter(tuijianZhiweiAdapter);

        ryZhiwei.setLongClickable(true);
        // Both overrides only return what the base class returns.
        ryZhiwei.setOnTouchListener(new MyGestureListener(getContext()) {
            @Override
            public boolean left() {
                return super.left();
            }

            @Override
            public boolean right() {
                return super.right();
            }
        });

        // The tapped index is looked up in listBeans at click time, so it always refers to the
        // list as it is currently loaded.
        tuijianZhiweiAdapter.setOnItemClickListener(new TuijianZhiweiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

                Bundle bundle = new Bundle();
                bundle.putString("positionId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class, bundle);
            }

            // Buttons inside an item. The live button opens the company's live list, and the group
            // button fetches the company's group chats; taps on any other view id do nothing.
            @Override
            public void OnCilckItemView(int index, DataListBean dataListBean) {
                if (index == R.id.zhiboTV) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dataListBean.companyId);
                    ActivitySwitcher.startFragment(getActivity(), LiveListFra.class, bundle);

                } else if (index == R.id.qunliaoTV) {
                    getQunliao(dataListBean.companyId);
                }
            }
        });


        // Six fixed menu entries. Only the first starts checked, which matches the initial
        // sortType.
        dataListBeans.add(new DataListBean(R.mipmap.home_tab_1, R.drawable.home_tab_1, R.drawable.home_tab_1_false, "1", "推荐职位", true));
        dataListBeans.add(new DataListBean(R.mipmap.home_tab_2, R.drawable.home_tab_2, R.drawable.home_tab_2_false, "2", "精选兼职", false));
        dataListBeans.add(new DataListBean(R.mipmap.home_tab_3, R.drawable.home_tab_3, R.drawable.home_tab_3_false, "3", "附近职位", false));
        dataListBeans.add(new DataListBean(R.mipmap.home_tab_4, R.drawable.home_tab_4, R.drawable.home_tab_4_false, "4", "日结专区", false));
        dataListBeans.add(new DataListBean(R.mipmap.home_tab_5, R.drawable.home_tab_5, R.drawable.home_tab_5_false, "5", "高薪职位", false));
        dataListBeans.add(new DataListBean(R.mipmap.home_tab_6, R.drawable.home_tab_6, R.drawable.home_tab_6_false, "6", "线上职位", false));


        homeMenuListAdapter = new HomeMenuListAdapter(getContext(), dataListBeans);
        menuRecycler.setAdapter(homeMenuListAdapter);


        // When the scroll state changes, the three dot indicators follow the last fully visible
        // menu item.
        menuRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager linearLayoutManager1 = (LinearLayoutManager) menuRecycler.getLayoutManager();//LinearLayoutManager用于布局RecyclerView的子视图，即条目
                int lastItemPosition = linearLayoutManager1.findLastCompletelyVisibleItemPosition();//获取屏幕最后可以显示的条目的position


                Log.e("onScrollStateChanged", lastItemPosition + "--");


                // Example: if entries 0 to 2 are fully visible, lastItemPosition is 2 and the
                // second dot lights up. Positions 0, 3 and 5, or -1 when no item is fully visible,
                // leave the dots as they were.
                if (lastItemPosition == 1) {
                    view1.setBackgroundResource(R.drawable.app_home_srcoll_activity);
                    view2.setBackgroundResource(R.drawable.app_home_srcoll_def);
                    view3.setBackgroundResource(R.drawable.app_home_srcoll_def);
                } else if (lastItemPosition == 2) {
                    view1.setBackgroundResource(R.drawable.app_home_srcoll_def);
                    view2.setBackgroundResource(R.drawable.app_home_srcoll_activity);
                    view3.setBackgroundResource(R.drawable.app_home_srcoll_def);
                } else if (lastItemPosition == 4) {
                    view1.setBackgroundResource(R.drawable.app_home_srcoll_def);
                    view2.setBackgroundResource(R.drawable.app_home_srcoll_def);
                    view3.setBackgroundResource(R.drawable.app_home_srcoll_activity);
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        homeMenuListAdapter.setOnItemClickListener(new HomeMenuListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {


                // Maps the menu id to the server's type and reloads from page 1; tapping id "2",
                // for example, sends type "1". The page must be reset before positionList runs
                // because the request reads it.
                switch (dataListBeans.get(position).id) {
                    case "1":
                        sortType = "3";
                        page = 1;
                        positionList();
                        currSortType=1;
                        break;
                    case "2":
                        sortType = "1";
                        page = 1;
                        positionList();
                        currSortType=2;
                        break;
                    case "3":
                        sortType = "2";
                        page = 1;
                        positionList();
                        currSortType=3;
                        break;
                    case "4":
                        sortType = "4";
                        page = 1;
                        positionList();
                        currSortType=5;
                        break;
                    case "5":
                        sortType = "5";
                        page = 1;
                        positionList();
                        currSortType=5;
                        break;
                    case "6":
                        sortType = "6";
                        page = 1;
                        positionList();
                        currSortType=6;
                        break;
                }

                // Single selection: every check flag is cleared, the tapped one is set, and the
                // whole menu is redrawn.
                for (int i = 0; i < dataListBeans.size(); i++) {
                    dataListBeans.get(i).check = false;
                }
                dataListBeans.get(position).check = true;
                homeMenuListAdapter.notifyDataSetChanged();

            }
        });


        smart.setEnableNestedScroll(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and page 3, no request is made and the footer shows
                // that there is no more data. At page 2, page becomes 3 and that page is
                // requested.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    positionList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging and turns load-more back on, since an earlier end of
                // data may have disabled it. It then reloads both the list and the banner.
                page=1;
                refreshlayout.setNoMoreData(false);
                positionList();
                bannerList();
            }
        });


        llSite.setOnClickListener(this);
        llSeach.setOnClickListener(this);
        llQuanburenwu.setOnClickListener(this);
        llRemenrenwu.setOnClickListener(this);
        llPingtairenwu.setOnClickListener(this);
        llFujinrenwu.setOnClickListener(this);
        llQuanbuziwei.setOnClickListener(this);

        // The check keeps repeated view creation from registering twice; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The first requests read the city from the label, so it shows the shared site first.
        tvSite.setText(AppConsts.site);
        bannerList();
        positionList();

        // Asks once per view creation for a home-screen ad.
        getGuangGao();


    }

    /**
     * Fetches a company's group list from the server, then asks the IM SDK for each group's info
     * to fill in member count and avatar before the picker dialog opens.
     */
    private void getQunliao(String id) {
        Map<String, Object> param = new HashMap<>();
        param.put("companyId", id);
        mOkHttpHelper.post_json(getContext(), Url.groupCompanyList, param, new BaseCallback<QunLiaoBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("获取群聊失败");
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, QunLiaoBean resultBean) {
                // Group ids are collected in dataList order so that the SDK call covers every
                // listed group.
                final List<String> groupIdList = new ArrayList<>();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    groupIdList.add(resultBean.dataList.get(i).groupId);
                }


                V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        // Result i is written into dataList entry i. Entries past the number of
                        // results keep the values the server sent.
                        for (int i = 0; i < v2TIMGroupInfoResults.size(); i++) {
                            Log.e("getGroupManager", v2TIMGroupInfoResults.get(i).getGroupInfo().getMemberCount() + "");
                            resultBean.dataList.get(i).number = v2TIMGroupInfoResults.get(i).getGroupInfo().getMemberCount() + "";
                            resultBean.dataList.get(i).faceUrl = v2TIMGroupInfoResults.get(i).getGroupInfo().getFaceUrl();
                        }
                        new QunliaoDialog().setResultBean(resultBean).setClick(new QunliaoDialog.OnItemClick() {
                            @Override
                            public void onItemClick(QunLiaoBean.QunliaoBean dataListBean) {
                                // Joins with an empty request message, and on success opens the
                                // group chat.
                                V2TIMManager.getInstance().joinGroup(dataListBean.groupId, "", new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        TUIContactLog.i("joinGroup", "addGroup success");
                                        ContactUtils.startChatActivity(dataListBean.groupId, 2, dataListBean.name, dataListBean.groupType);
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        TUIContactLog.e("joinGroup", "addGroup err code = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
                                        // Code 10013 still opens the chat and 10010 only shows a
                                        // toast; any other code is just logged.
                                        if (code == 10013) {
                                            //已经是群成员
                                            ContactUtils.startChatActivity(dataListBean.groupId, 2, dataListBean.name, dataListBean.groupType);
                                        }
                                        if (code == 10010) {
                                            ToastUtil.show("群已解散");
                                        }
                                    }
                                });
                            }
                        }).show(getChildFragmentManager(), "QunliaoDialog");
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.show(ErrorMessageConverter.convertIMError(i, s));
                    }

                });
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The toast appears only when the HTTP call failed or an exception came back. An
                // otherwise successful response that reports an error code shows nothing.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("获取群聊失败");
                }
            }
        });
    }

    /**
     * Posts an empty body and shows the ad dialog only when the response holds an ad id; every
     * failure path is silent.
     */
    private void getGuangGao() {
        HashMap<String, Object> param = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.indexAd, param, new BaseCallback<ResultBean>() {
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

                // A response whose ad object has no id opens no dialog.
                if (resultBean.ad.id != null) {
                    new GuangGaoDialog().setResultBean(resultBean).show(getChildFragmentManager(), "GuangGao");
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * Delivered on the main thread. Only events of type "location" act: they re-read the shared
     * site into the label and reload the banner and the list from page 1.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean bean) {
        if (bean.type.equals("location")) {
            tvSite.setText(AppConsts.site);
            bannerList();
            page = 1;
            positionList();
        }
    }


    @Override
    public void onClick(View v) {
        // One bundle serves every branch, and each branch adds only its own keys.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llSite:
                // The picker gets the saved city, latitude and longitude from shared preferences,
                // with fixed defaults if none are saved, plus the current label text. Request code
                // 666 must match the check in onActivityResult.
                Intent data = new Intent(getActivity(), CitySelectActivity.class);
                data.putExtra("flag", 0);
                data.putExtra("city", SharePrefUtil.getString(getContext(),"city", "潍坊市"));
                data.putExtra("lat", SharePrefUtil.getString(getContext(),"lat", "36.71"));
                data.putExtra("lng", SharePrefUtil.getString(getContext(),"lng", "119.11"));
                data.putExtra("site", tvSite.getText().toString());
                startActivityForResult(data, 666);
                break;
            case R.id.llSeach:
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                break;
            // Switches the host's tab host to tab index 2 instead of opening a new screen; the
            // cast requires the host activity to be MainActivity.
            case R.id.llQuanburenwu:
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(2);

                break;
            case R.id.llRemenrenwu:
                // List screens receive the label text, so they follow whatever location the header
                // currently shows.
                bundle.putString("site", tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), RemenrenwuFra.class, bundle);
                break;
            case R.id.llPingtairenwu:
                bundle.putString("site", tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), PingtairenwuFra.class, bundle);
                break;
            case R.id.llFujinrenwu:
                bundle.putString("site", tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), FujinrenwuFra.class, bundle);
                break;

            case R.id.llQuanbuziwei:
                bundle.putString("site", tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), QuanBuZhiWeiFra.class, bundle);
                break;

            case R.id.llFujinzhiwei:
                bundle.putString("site", tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), FujinzhiweiFra.class, bundle);
                break;

            // Both of these entries open the same fragment, told apart only by positionType "1" or
            // "0".
            case R.id.llJingxuanjianzhi:
                bundle.putString("positionType", "1");
                bundle.putString("site", tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), RemenquanzhiFra.class, bundle);
                break;

            case R.id.llRemenQuanzhi:
                bundle.putString("positionType", "0");
                bundle.putString("site", tvSite.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), RemenquanzhiFra.class, bundle);
                break;

        }
    }


    /**
     * Posts the label's city. On success it replaces the URL list and rebuilds the banner with a
     * page factory, a binder and a click handler, then starts it with execute.
     */
    private void bannerList() {
        Map<String, Object> param = new HashMap<>();
        param.put("city", tvSite.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.bannerList, param, new BaseCallback<ResultBean>() {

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
                BanString.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    BanString.add(resultBean.dataList.get(i).image);
                }
                // The banner's view, binder and click handler are set again on every successful
                // response, each bound to that response's data.
                banner
                        .createView(new CreateViewCallBack() {
                            @Override
                            public View createView(Context context, ViewGroup parentView, int viewType) {
                                return LayoutInflater.from(context)
                                        .inflate(R.layout.custom_home_banner_page, null);
                            }
                        })
                        .bindView(new BindViewCallBack<View, String>() {
                            @Override
                            public void bindView(View convertView, String url, int pos) {
                                // Each page's image is loaded from its URL into the rounded image
                                // view of the inflated layout.
                                RoundedImageView iv_pic = convertView.findViewById(R.id.iv_pic);
                                PicassoUtil.setImag(getContext(), url, iv_pic);
                            }
                        }).setOnClickBannerListener(new OnClickBannerListener<View, String>() {


                    // position indexes resultBean.dataList, the same response the URLs came from,
                    // so a click always matches the image shown.
                    @Override
                    public void onClickBanner(View v, String url, int position) {
                        Bundle bundle = new Bundle();
                        switch (resultBean.dataList.get(position).type) {
                            //类型：1任务，2职位，3商家，4直播，5外部连接
                            case "1":
                                bundle.putString("projectId", resultBean.dataList.get(position).projectId);
                                ActivitySwitcher.startFragment(getActivity(), TaskDetailFra.class, bundle);

                                break;
                            case "2":
                                bundle.putString("positionId", resultBean.dataList.get(position).positionId);
                                ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class, bundle);

                                break;
                            case "3":
                                bundle.putString("companyId", resultBean.dataList.get(position).companyId);
                                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);

                                break;
                            case "4":
                                // Only live status "active" opens the audience screen; any other
                                // status shows a toast that the live has ended.
                                if (resultBean.dataList.get(position).liveStatus.equals("active")) {
                                    Intent intent_activity_audience = new Intent(getActivity(), ShowLiveAudienceActivity.class);
                                    intent_activity_audience.putExtra("room_title", resultBean.dataList.get(position).name);
                                    intent_activity_audience.putExtra("group_id", resultBean.dataList.get(position).roomId);
                                    // The video URL is passed under both play keys, and the cover
                                    // image is used both as cover and as avatar.
                                    intent_activity_audience.putExtra("use_cdn_play", resultBean.dataList.get(position).videoUrl);
                                    intent_activity_audience.putExtra("play_url", resultBean.dataList.get(position).videoUrl);
                                    intent_activity_audience.putExtra("pusher_id", resultBean.dataList.get(position).anchor);
                                    intent_activity_audience.putExtra("pusher_name", resultBean.dataList.get(position).name);
                                    intent_activity_audience.putExtra("cover_pic", resultBean.dataList.get(position).cover);
                                    intent_activity_audience.putExtra("pusher_avatar", resultBean.dataList.get(position).cover);
                                    intent_activity_audience.putExtra("company_id", resultBean.dataList.get(position).companyId);

                                    startActivity(intent_activity_audience);
                                } else {
                                    ToastUtil.show("直播已结束");
                                }
                                break;
                            case "5":
                                // External links open in the in-app web fragment with a fixed
                                // title.
                                bundle.putString("title", "兼推客");
                                bundle.putString("url", resultBean.dataList.get(position).link);
                                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);

                                break;
                        }
                    }
                }).execute(BanString);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    /**
     * Requests one page of 10 positions for the current type and location. The callbacks close the
     * refresh and load-more indicators, store the page count, and fill listBeans or roll back the
     * page.
     */
    private void positionList() {
        Map<String, Object> param = new HashMap<>();
        // The request carries the list type, the location text currently shown in the header,
        // the device position for the nearby list, and the page.
        param.put("type", sortType);
        param.put("provinceCityDistrict", tvSite.getText().toString());
        param.put("lon", lng);
        param.put("lat", lat);
        param.put("nowPage", page);
        param.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.positionList1, param, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Example: if a load-more to page 3 fails, page returns to 2, and the next swipe
                // asks for page 3 again.
                smart.finishLoadMore(false);
                smart.finishRefresh(false);
                ToastUtil.show("加载失败");
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Example: "4" sets totalPage to 4. An empty value keeps the previous count, so
                // load-more goes by the last known total.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Indicators close before the list changes, on both refresh and load-more.
                smart.finishLoadMore();
                smart.finishRefresh();

                // Page 1 replaces the whole list and later pages append to it. The refresh and
                // load-more indicators are finished on both success and error paths.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.dataList);
                tuijianZhiweiAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishLoadMore(false);
                smart.finishRefresh(false);
                // The indicators always close as failed, but the toast appears only on an HTTP
                // failure or an exception. The page rolls back so the next attempt repeats it.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("加载失败");
                }
                if (page > 1) {
                    page--;
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only request 666 with result 888 is handled. The new city goes into both the label and
        // AppConsts.site, so onResume and later requests keep it.
        if (requestCode == 666 && resultCode == 888) {
            if (result != null) {

                tvSite.setText(result.getStringExtra("cityStr"));
                AppConsts.site = result.getStringExtra("cityStr");
                bannerList();
                page = 1;
                positionList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is re-read from the shared site on each resume, so a change made elsewhere
        // appears here; no data is reloaded at this point.
        tvSite.setText(AppConsts.site);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This mirrors the register call in initView; after it, location events no longer reach
        // this fragment.
        EventBus.getDefault().unregister(this);
    }
}
