/*
 * Shows a paged list of job postings and lets the user narrow it by full-time or part-time, sort
 * order, city and district, a two-level trade category, extra filters returned by ScreenFra, and a
 * search keyword. Each filter is kept in a field. Each filter change resets page to 1 and calls
 * positionList(), which rebuilds the whole request from those fields. positionList() then replaces
 * or extends listBeans, which the list adapter displays. A company's chat groups are fetched from
 * the server, filled in with member counts and avatars from the Tencent IM group manager, and
 * shown in a dialog whose items join the group and open a chat. A background thread parses the
 * bundled province, city and district JSON into three aligned option lists, and reports back
 * through mHandler.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.dorrivik.jtk.adapter.TuijianZhiweiAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.Jsontwobean;
import com.dorrivik.jtk.bean.QunLiaoBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.activity.CitySelectActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.dialog.QunliaoDialog;
import com.dorrivik.jtk.ui.fragment.main.livelist.LiveListFra;
import com.dorrivik.jtk.utils.GetJsonDataUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;
import com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 全部职位
 */
public class QuanBuZhiWeiFra extends TitleFragment implements View.OnClickListener {

    /**
     * Backing list of the job adapter; the adapter keeps this same list, so positionList() clears
     * it for page 1, appends each page to it and then notifies. Item clicks index into it by
     * position.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @BindView(R.id.llJianzhiTV)
    TextView llJianzhiTV;
    @BindView(R.id.llQuanzhiTV)
    TextView llQuanzhiTV;
    @BindView(R.id.backACIV)
    AppCompatImageView backACIV;
    @BindView(R.id.searchET)
    EditText searchET;
    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    @BindView(R.id.ryZhiwei)
    RecyclerView ryZhiwei;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * Created once in initView() around listBeans; every list update goes through
     * notifyDataSetChanged on it.
     */
    private TuijianZhiweiAdapter zhaopinAdapter;
    Unbinder unbinder;

    /**
     * page goes up by one per load-more and is reset to 1 by every other reload; it is sent as
     * nowPage.
     */
    private int page = 1;   //页数
    /**
     * Taken from the server's totalPage string on each successful load; if that string is empty
     * the previous value is kept, so onLoadMore compares against the last known count.
     */
    private int totalPage = 1;//总页数

    @BindView(R.id.fr)
    FrameLayout fr;

    //选择
    private static boolean isLoaded = false;
    /**
     * Three levels kept index-aligned by initJsonData(): options1Items[i] is a province name,
     * options2Items[i] its city names, options3Items[i][j] the district names of city j in that
     * province.
     */
    private List<String> options1Items = new ArrayList();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList();

    /**
     * Worker that runs initJsonData(); created at most once per fragment instance.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; the worker thread posts MSG_LOAD_SUCCESS or MSG_LOAD_FAILED back here.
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
                    // initJsonData() sends this only after it has filled all three option lists,
                    // so they are complete once the flag is set.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    // Posted by parseData() when the JSON cannot be read; nothing is done and
                    // isLoaded keeps its old value.
                    break;

            }
        }
    };
    /**
     * District chosen in the region popup; when null or empty, positionList() sends AppConsts.site
     * instead.
     */
    private String provinceCityDistrict;
    @BindView(R.id.topLL)
    LinearLayout topLL;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.viTitle)
    View viTitle;
    @BindView(R.id.tvTuijian)
    TextView tvTuijian;
    @BindView(R.id.tvFujin)
    TextView tvFujin;
    @BindView(R.id.tvZuixin)
    TextView tvZuixin;
    @BindView(R.id.tvQuyu)
    TextView tvQuyu;
    @BindView(R.id.imQuyu)
    ImageView imQuyu;
    @BindView(R.id.tvZhiwei)
    TextView tvZhiwei;
    @BindView(R.id.imZhiwe)
    ImageView imZhiwe;
    @BindView(R.id.tvShaixuan)
    TextView tvShaixuan;
    @BindView(R.id.imShaixuan)
    ImageView imShaixuan;
    /**
     * Root view of whichever popup Site() or Post() built last; it must be reassigned before the
     * show animation in onClick, and a tap on it dismisses the popup.
     */
    private LinearLayout ll_sell;
    /**
     * Replaced by a new PopupWindow each time Site() or Post() runs; the older one is not reused.
     */
    private PopupWindow popupWindow;
    /**
     * Index into the list Site() builds, where 0 is the "all areas" entry; reset to 0 when a new
     * city is picked.
     */
    private int selectSite = 0;
    /**
     * Indices of the chosen first-level and second-level trade categories; both go back to 0
     * whenever categoryList() returns, and selectPost goes back to 0 when the first level changes.
     */
    private int selectPostOne = 0;
    private int selectPost = 0;
    private PostTwoAdapter postTwoAdapter;
    /**
     * Passed to ScreenFra under the key "postType"; nothing in this class reassigns it.
     */
    private String postType = "0";
    /**
     * Switched by the two type tabs; categoryList() sends type "1" when this is "7" and "0" for
     * any other value.
     */
    private String positionType = "8"; //职位类型 7 全职 8 兼职
    /**
     * Null until a second-level category is tapped; it is then sent with every list request until
     * another category is chosen.
     */
    private String categoryId;
    /**
     * These five filters stay null until ScreenFra returns a result, and are sent as they are,
     * null included.
     */
    private String sex;
    private String settlement;
    private String experience;
    private String educations;
    private String salaryPackage;
    private String sortType = "0";  //0:推荐,1:最新,2:附近
    /**
     * City whose districts Site() lists; starts from the "site" argument and is replaced by the
     * city picker's result.
     */
    private String site;
    private List<DataListBean> dataListBeansOne = new ArrayList();  //工种一级的集合
    private List<DataListBean.CategoryList> dataListBeans = new ArrayList(); //工种二级的集合
    private int result = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Applied to the host activity's window, so the window pans instead of resizing when the
        // keyboard opens for searchET.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_quanbuzhiwei, container, false);
        // Binding has to come before initView(), which reads the bound views; the Unbinder is
        // released in onDestroyView().
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hideNaviBar();
        //界面顶部距离
        int result = 0;
        // Looks up the system status-bar height; if the dimension is missing the id is 0 and the
        // spacer stays 0 px high. For example, a 72 px status bar gives viTitle a height of 72 px,
        // so the header starts below it.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = result;
        viTitle.setLayoutParams(layoutParams);

        // The fragment must be started with arguments; "site" fills tvSite and "keyword" pre-fills
        // the search box, so the first positionList() call sends that keyword.
        Bundle arguments = getArguments();
        site = arguments.getString("site");
        tvSite.setText(site);
        searchET.setText(arguments.getString("keyword"));
        // Starts the background parse of the area data; its output only fills the option lists and
        // does not touch the job list.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        ryZhiwei.setLayoutManager(new LinearLayoutManager(getContext()));
        zhaopinAdapter = new TuijianZhiweiAdapter(getContext(), listBeans);
        ryZhiwei.setAdapter(zhaopinAdapter);
        //点击侦听
        zhaopinAdapter.setOnItemClickListener(new TuijianZhiweiAdapter.OnItemClickListener() {
            //进入职位详情
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The position indexes listBeans, the list the adapter shows, and its id is passed
                // to the detail page as "positionId".
                bundle.putString("positionId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class, bundle);
            }

            @Override
            public void OnCilckItemView(int viewId, DataListBean dataListBeansposition) {
                // The live button opens the company's live list; the group-chat button starts the
                // three-step flow in getQunliao(). Both use the item's companyId.
                if (viewId == R.id.zhiboTV) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dataListBeansposition.companyId);
                    ActivitySwitcher.startFragment(getActivity(), LiveListFra.class, bundle);
                } else if (viewId == R.id.qunliaoTV) {
                    getQunliao(dataListBeansposition.companyId);
                }
            }
        });
        smart.setEnableNestedScroll(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // Incremented before the request; onFailure in positionList() steps it back so
                    // the same page is retried.
                    page++;
                    positionList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                // Clears any earlier "no more data" state so paging can continue after a fresh
                // page 1.
                refreshLayout.setNoMoreData(false);
                positionList();
            }
        });
        // The first list load and the category load run as two separate asynchronous requests with
        // no order between them.
        positionList();
        categoryList();
        //事件
        tvTuijian.setOnClickListener(this);
        tvFujin.setOnClickListener(this);
        tvZuixin.setOnClickListener(this);
        tvQuyu.setOnClickListener(this);
        tvZhiwei.setOnClickListener(this);
        tvShaixuan.setOnClickListener(this);
        llSite.setOnClickListener(this);
        llSeach.setOnClickListener(this);
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH: reloads page 1 with the typed keyword.
                if (actionId == 3) {
                    page = 1;
                    positionList();
                    return true;
                }
                return false;
            }
        });
        backACIV.setOnClickListener(this);
        llQuanzhiTV.setOnClickListener(this);
        llJianzhiTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the filter case puts anything into this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.backACIV:
                getActivity().finish();
                break;
            case R.id.llSeach:
                page = 1;
                positionList();
                break;
            case R.id.llSite:
                // Opens the city picker with the stored city and coordinates, or fixed defaults
                // when nothing is stored; the reply is handled in onActivityResult under result
                // code 888.
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("city", SharePrefUtil.getString(getContext(), "city", "潍坊市"));
                intent.putExtra("lat", SharePrefUtil.getString(getContext(), "lat", "36.71"));
                intent.putExtra("lng", SharePrefUtil.getString(getContext(), "lng", "119.11"));
                intent.putExtra("site", tvSite.getText().toString());
                startActivityForResult(intent, 999);
                break;
            // Part-time tab: restyles both tabs and moves positionType from "7" to "8" (a value
            // already "8" stays). It then reloads page 1 and the categories, because the category
            // request depends on the type.
            case R.id.llJianzhiTV:
                llJianzhiTV.setTextColor(getActivity().getResources().getColor(R.color.white));
                llQuanzhiTV.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                llJianzhiTV.setBackgroundResource(R.drawable.home_quanbuzhiwei);
                llQuanzhiTV.setBackgroundColor(Color.parseColor("#00000000"));
                if (positionType.equals("7")) {
                    positionType = "8";
                }
                page = 1;
                positionList();
                categoryList();
                break;
            // Full-time tab, the mirror of the case above: positionType goes from "8" to "7" and
            // both the list and the categories are reloaded.
            case R.id.llQuanzhiTV:
                llQuanzhiTV.setTextColor(getActivity().getResources().getColor(R.color.white));
                llJianzhiTV.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                llQuanzhiTV.setBackgroundResource(R.drawable.home_quanbuzhiwei);
                llJianzhiTV.setBackgroundColor(Color.parseColor("#00000000"));
                if (positionType.equals("8")) {
                    positionType = "7";
                }
                page = 1;
                positionList();
                categoryList();
                break;
            // Sort tabs: recommended sends sortType "0", nearby "2" and newest "1"; each
            // highlights only its own tab and reloads from page 1.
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
            // Site() builds a fresh popup and sets ll_sell, so it must run before the animation
            // and show calls below.
            case R.id.tvQuyu:
                imQuyu.setImageResource(R.mipmap.zhaopin_xuanzhong_bg);
                tvQuyu.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                Site();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                // The popup is placed from the top of the window at a y offset of result + 350 px;
                // with the field result at its initial 0, that is 350 px.
                popupWindow.showAtLocation(v, Gravity.TOP, 0, result + 350);
                break;
            case R.id.tvZhiwei:
                imZhiwe.setImageResource(R.mipmap.zhaopin_xuanzhong_bg);
                tvZhiwei.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                Post();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                popupWindow.showAtLocation(v, Gravity.TOP, 0, result + 350);
                break;
            // Opens ScreenFra with request code 333; its filters come back in onActivityResult
            // with result code 111.
            case R.id.tvShaixuan:
                bundle.putString("postType", postType);
                ActivitySwitcher.startFrgForResult(getActivity(), ScreenFra.class, bundle, 333);
                break;
        }
    }

    /**
     * Three asynchronous steps: the server lists the company's groups, the IM SDK fills in member
     * counts and avatars, then a dialog lets the user join one. A failure at any step ends
     * silently.
     */
    private void getQunliao(String companyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", companyId);
        mOkHttpHelper.post_json(getContext(), Url.groupCompanyList, params, new BaseCallback<QunLiaoBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, QunLiaoBean resultBean) {
                // Group IDs are collected in the same order as resultBean.dataList.
                List<String> groupIDList = new ArrayList<>();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    groupIDList.add(resultBean.dataList.get(i).groupId);
                }
                V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        for (int i = 0; i < v2TIMGroupInfoResults.size(); i++) {
                            V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(i);
                            Log.e("getGroupManager", v2TIMGroupInfoResult.getGroupInfo().getMemberCount() + "");
                            // The i-th IM result is written into the i-th server bean by position,
                            // and the count is stored as a string.
                            resultBean.dataList.get(i).number = v2TIMGroupInfoResult.getGroupInfo().getMemberCount() + "";
                            resultBean.dataList.get(i).faceUrl = v2TIMGroupInfoResult.getGroupInfo().getFaceUrl();
                        }
                        // Shown through the child fragment manager, so the dialog belongs to this
                        // fragment.
                        QunliaoDialog qunliaoDialog = new QunliaoDialog();
                        qunliaoDialog.setResultBean(resultBean).setClick(new QunliaoDialog.OnItemClick() {
                            @Override
                            public void onItemClick(QunLiaoBean.QunliaoBean dataListBean) {
                                // Joins with an empty request message; on success the group chat
                                // opens.
                                V2TIMManager.getInstance().joinGroup(dataListBean.groupId, "", new V2TIMCallback() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        TUIContactLog.e("joinGroup", "addGroup err code = " + code + ", desc = ");
                                        // Error code 10013 opens the chat with the same arguments
                                        // as on success, and 10010 shows a toast; any other error
                                        // code only gets logged.
                                        if (code == 10013) {
                                            ContactUtils.startChatActivity(dataListBean.groupId, 2, dataListBean.name, dataListBean.groupType);
                                        }
                                        if (code == 10010) {
                                            ToastUtil.show("群已解散");
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        TUIContactLog.i("joinGroup", "addGroup success");
                                        ContactUtils.startChatActivity(dataListBean.groupId, 2, dataListBean.name, dataListBean.groupType);
                                    }
                                });
                            }
                        }).show(getChildFragmentManager(), "QunliaoDialog");
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filter result from ScreenFra: all five filters are replaced at once, even with null
        // values, and the list restarts at page 1.
        if (requestCode == 333 && resultCode == 111 && data != null) {
            educations = data.getStringExtra("educations");
            sex = data.getStringExtra("sex");
            settlement = data.getStringExtra("settlement");
            experience = data.getStringExtra("experience");
            salaryPackage = data.getStringExtra("salaryPackage");
            page = 1;
            positionList();
        }
        // City picker result, matched on result code 888 alone without checking requestCode; the
        // new city becomes site (the district popup's city) and AppConsts.site, which
        // positionList() uses now that the district is cleared.
        if (resultCode == 888 && data != null) {
            tvSite.setText(data.getStringExtra("cityStr"));
            site = data.getStringExtra("cityStr");
            provinceCityDistrict = "";
            selectSite = 0;
            tvQuyu.setText("区域");
            AppConsts.site = data.getStringExtra("cityStr");
            page = 1;
            positionList();
        }

    }

    //职位列表
    private void positionList() {
        // Builds the request from the current fields every time, so a caller only needs to set a
        // field, reset page and call this.
        Map<String, Object> params = new HashMap<>();
        params.put("type", positionType);
        params.put("sortType", sortType);
        params.put("categoryId", categoryId);
        // A chosen district takes priority; otherwise the global AppConsts.site is sent.
        if (StringUtil.isEmpty(provinceCityDistrict))
            params.put("provinceCityDistrict", AppConsts.site);
        else {
            params.put("provinceCityDistrict", provinceCityDistrict);
        }
        params.put("educations", educations);
        params.put("sex", sex);
        params.put("settlement", settlement);
        params.put("experience", experience);
        params.put("salaryPackage", salaryPackage);
        params.put("keyword", searchET.getText() != null ? searchET.getText().toString() : "");
        // nowPage is the page to fetch; pageNo is a fixed "10" sent as a string.
        params.put("nowPage", page);
        params.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.positionList1, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment. Example: page went from 2 to 3, the request
                // failed, and page is 2 again, so the next pull asks for 3 again.
                if (page > 1) {
                    page--;
                }
                // ButterKnife's unbind clears bound fields, so this null check covers a response
                // that arrives after the view is destroyed.
                if (smart != null) {
                    smart.finishLoadMore();
                    smart.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server sends totalPage as a string; a non-numeric value would make parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list; later pages are appended below the items already
                // shown.
                if (page == 1) {
                    listBeans.clear();
                    zhaopinAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                // The empty-state view depends only on this response's dataList: a null or empty
                // list shows it, anything else hides it.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                zhaopinAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Parts of the empty-state block; only llNoData is toggled in this class.
     */
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    //工种分类
    private void categoryList() {
        Map<String, Object> params = new HashMap<>();
        // The category endpoint uses its own type codes: "1" for positionType "7", "0" otherwise.
        if (positionType.equals("7")) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }
        mOkHttpHelper.post_json(getContext(), Url.categoryList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Replaces the first-level categories; the second-level list is rebuilt from them
                // the next time Post() opens.
                dataListBeansOne.clear();
                // Replaces the first-level list; the stored selections start over at the first
                // entries of the new list.
                dataListBeansOne.addAll(resultBean.dataList);
                selectPostOne = 0;
                selectPost = 0;
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //职位工种分类
    public void Post() {
        // Builds a new category popup on each open, with two linked lists: the first level on the
        // left and its subcategories in a grid.
        popupWindow = new PopupWindow(getContext());
        final View view = getLayoutInflater().inflate(R.layout.popup_post, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with setOutsideTouchable lets a touch outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the full-size popup may extend past the screen edges.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView ryTwo = view.findViewById(R.id.ryTwo);
        RecyclerView ryOne = view.findViewById(R.id.ryOne);

        // Resets every first-level flag, then marks the stored selection and loads its
        // subcategories; this is skipped while no categories have arrived.
        for (int i = 0; i < dataListBeansOne.size(); i++) {
            dataListBeansOne.get(i).check = false;
        }
        if (dataListBeansOne.size() != 0) {
            dataListBeansOne.get(selectPostOne).check = true;
            dataListBeans.clear();
            dataListBeans.addAll(dataListBeansOne.get(selectPostOne).categoryList);
        }
        ryOne.setLayoutManager(new LinearLayoutManager(getContext()));
        PostOneAdapter postOneAdapter = new PostOneAdapter(getContext(), dataListBeansOne);
        ryOne.setAdapter(postOneAdapter);
        postOneAdapter.setOnItemClickListener(new PostOneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Picking a first-level category resets the subcategory choice to 0 and refills
                // the shared subcategory list. postTwoAdapter is assigned later in this method,
                // before any tap can reach this listener.
                selectPostOne = position;
                selectPost = 0;
                for (int i = 0; i < dataListBeansOne.size(); i++) {
                    dataListBeansOne.get(i).check = false;
                }
                dataListBeansOne.get(position).check = true;
                postOneAdapter.notifyDataSetChanged();
                //二级分类
                dataListBeans.clear();
                dataListBeans.addAll(dataListBeansOne.get(position).categoryList);
                postTwoAdapter.notifyDataSetChanged();
            }
        });
        for (int i = 0; i < dataListBeans.size(); i++) {
            dataListBeans.get(i).check = false;
        }
        if (dataListBeans.size() != 0) {
            // selectPost is used as is against the refilled list; it is reset to 0 when the
            // first-level choice changes.
            dataListBeans.get(selectPost).check = true;
        }
        // Subcategories are laid out in a two-column grid.
        ryTwo.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        postTwoAdapter = new PostTwoAdapter(getContext(), dataListBeans);
        ryTwo.setAdapter(postTwoAdapter);
        postTwoAdapter.setOnItemClickListener(new PostTwoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Clears every flag without setting a new one; the tapped item is flagged again
                // through selectPost the next time Post() builds the popup.
                for (int i = 0; i < dataListBeans.size(); i++) {
                    dataListBeans.get(i).check = false;
                }
                selectPost = position;
                // Only a subcategory tap changes categoryId and reloads the list; a first-level
                // tap alone sends no request.
                categoryId = dataListBeans.get(position).id;
                page = 1;
                positionList();
                postTwoAdapter.notifyDataSetChanged();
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

    //区域
    public void Site() {
        // Builds a new region popup on each open, listing "all areas" followed by the districts of
        // the current city.
        popupWindow = new PopupWindow(getContext());
        final View view = getLayoutInflater().inflate(R.layout.popup_site, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // A local list, separate from the field with the same name used by Post(); entry 0 is the
        // "all areas" item.
        final List<DataListBean> dataListBeans = new ArrayList<>();
        DataListBean dataListBean = new DataListBean();
        dataListBean.title = "全部区域";
        dataListBean.check = false;
        dataListBeans.add(dataListBean);
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        // Reads and parses the asset again on the calling thread every time the popup opens,
        // independent of the worker's option lists.
        String json = getJsonDataUtil.getJson(getContext(), "city2.json");//获取assets目录下的json文件数据

        ArrayList<Jsontwobean> jsonBean = parseData(json);//用Gson 转成实体

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            for (int i1 = 0; i1 < jsonBean.get(i).getC().size(); i1++) {//遍历城市（第二级）

                if ((jsonBean.get(i).getC().get(i1).getD()) != null) {
                    for (int i2 = 0; i2 < jsonBean.get(i).getC().get(i1).getD().size(); i2++) {
                        // Only cities whose name equals site contribute districts. Example: if
                        // site matches a city with 5 districts, the list holds 6 items, "all
                        // areas" first.
                        if (jsonBean.get(i).getC().get(i1).getName().equals(site)) {
                            DataListBean dataListBeana = new DataListBean();
                            dataListBeana.title = jsonBean.get(i).getC().get(i1).getD().get(i2).getName();
                            dataListBeana.check = false;
                            dataListBeans.add(dataListBeana);
                        }
                    }
                }

            }
        }

        // Entry 0 always exists, so selectSite 0 is always in range even when no city matches.
        dataListBeans.get(selectSite).check = true;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        SiteAdapter siteAdapter = new SiteAdapter(getContext(), dataListBeans);
        recyclerView.setAdapter(siteAdapter);

        siteAdapter.setOnItemClickListener(new SiteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

                // Position 0 clears the district, so positionList() falls back to AppConsts.site;
                // any other position sends that district's title.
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

    //解析省市区数据
    private void initJsonData() {

        // Runs on the worker thread and only appends to the option lists, so the guard in mHandler
        // keeps it from filling them twice for one instance.
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String json = getJsonDataUtil.getJson(getContext(), "city2.json");//获取assets目录下的json文件数据

        ArrayList<Jsontwobean> jsonBean = parseData(json);//用Gson 转成实体

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            options1Items.add(jsonBean.get(i).getName());

            for (int i1 = 0; i1 < jsonBean.get(i).getC().size(); i1++) {//遍历城市
                CityList.add(jsonBean.get(i).getC().get(i1).getName());

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                if ((jsonBean.get(i).getC().get(i1).getD()) != null) {
                    for (int i2 = 0; i2 < jsonBean.get(i).getC().get(i1).getD().size(); i2++) {
                        City_AreaList.add(jsonBean.get(i).getC().get(i1).getD().get(i2).getName());
                    }
                }
                Province_AreaList.add(City_AreaList);
            }

            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses each element of the JSON array on its own with Gson. On any exception it returns the
     * entries parsed so far and posts MSG_LOAD_FAILED, which also happens when Site() calls it on
     * the main thread.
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
     * Adds nothing to the base class behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which clears the bound view fields checked in
        // positionList()'s failure callback.
        unbinder.unbind();
    }
}
