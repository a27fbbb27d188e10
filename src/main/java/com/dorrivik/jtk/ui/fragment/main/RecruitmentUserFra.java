/*
 * Shows a paged, filterable list of job posts that the user can narrow by type, sort order, area,
 * category, keyword and the values returned from a separate filter screen. Every filter change
 * writes into shared fields, sets page to 1 and calls positionList. positionList posts all those
 * fields as one request, then either replaces or appends to listBeans, the list behind the
 * adapter. Area and category choices come from full-screen popups that Site and Post rebuild on
 * each open: Site reads districts from a bundled city2.json, and Post shows the categories that
 * categoryList fetched for the current type. Results from the city picker and the filter screen
 * arrive in onActivityResult keyed by request code, and onResume makes a fresh first-page load
 * each time the screen is shown.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.dorrivik.jtk.ui.fragment.CachableFrg;
import com.dorrivik.jtk.ui.fragment.UserFra.RecruitmentDetailFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ScreenFra;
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
 * Fragment whose layout comes from rootLayout. All nine clickable header views share onClick as
 * their listener, which dispatches on the view id.
 */
public class RecruitmentUserFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.tvJianzhi)
    TextView tvJianzhi;
    @BindView(R.id.tvQuanzhi)
    TextView tvQuanzhi;
    @BindView(R.id.tvQuyu)
    TextView tvQuyu;
    @BindView(R.id.tvZhiwei)
    TextView tvZhiwei;
    @BindView(R.id.imQuyu)
    ImageView imQuyu;
    @BindView(R.id.imZhiwe)
    ImageView imZhiwe;
    @BindView(R.id.tvTuijian)
    TextView tvTuijian;
    @BindView(R.id.tvFujin)
    TextView tvFujin;
    @BindView(R.id.tvZuixin)
    TextView tvZuixin;
    @BindView(R.id.ryZhiwei)
    RecyclerView ryZhiwei;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.imShaixuan)
    ImageView imShaixuan;
    @BindView(R.id.tvShaixuan)
    TextView tvShaixuan;
    @BindView(R.id.viTitle)
    View viTitle;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.tvSite)
    TextView tvSite;
    /**
     * Root of whichever popup was built last, by Site or by Post. onClick animates it right after
     * building, and the popup's own handlers clear that animation on dismiss.
     */
    private LinearLayout ll_sell;
    /**
     * Replaced with a new instance by every Site or Post call, so dismiss calls reach the popup
     * currently shown.
     */
    private PopupWindow popupWindow;

    private ZhaopinAdapter zhaopinAdapter;//招聘列表
    /**
     * Backing list shared by reference with zhaopinAdapter. positionList clears it for page 1 and
     * appends to it otherwise, then notifies the adapter.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * One-based page of the next request. Filter changes reset it to 1, load-more increments it,
     * and failed requests step it back.
     */
    private int page = 1;
    /**
     * Last page count reported by the server. It stays at 1 until a response carries a non-empty
     * totalPage.
     */
    private int totalPage = 1;
    @BindView(R.id.llButton)
    LinearLayout llButton;

    /**
     * Province names from city2.json, filled by initJsonData on the loader thread. Index i here
     * lines up with index i of options2Items and options3Items.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * District names of the city shown in tvSite, rebuilt by each Site call.
     */
    private ArrayList<String> citylist = new ArrayList<>();

    /**
     * Per province, per city, the list of district names. A city with no district array still gets
     * an empty list, so the indexes stay aligned.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this fragment and stays true once any instance
     * finishes loading.
     */
    private static boolean isLoaded = false;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Background loader for the city data. The null check in the handler makes each instance start
     * it at most once.
     */
    private Thread thread;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment. Its messages run there, not on the loader thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // MSG_LOAD_DATA starts the loader and MSG_LOAD_SUCCESS marks the data as loaded.
            // MSG_LOAD_FAILED, sent by parseData on a parse error, is received but changes
            // nothing.
            switch (msg.what) {
                case MSG_LOAD_DATA:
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
     * Index into the Site popup's list: 0 is the all-areas entry, and k is the k-th district of
     * the current city.
     */
    private int selectSite = 0;

    private PostOneAdapter postOneAdapter;
    private PostTwoAdapter postTwoAdapter;

    /**
     * Index of the checked top-level category in dataListBeansOne.
     */
    private int selectPostOne = 0;
    /**
     * Index of the checked second-level item in dataListBeans. Post marks that item only while the
     * index is still within the list's size.
     */
    private int selectPost = 0;
    // status bar height, used to offset the popups
    private int result = 0;

    /**
     * Sets up views and listeners but fetches no job list; the first positionList call comes from
     * onResume. It does start the city-data loader and the category request.
     */
    @Override
    protected void initView() {
        // Looks up the platform's status bar height resource by name. If the lookup returns 0,
        // result stays 0 and the spacer below collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // Sets the viTitle spacer to the status bar height in pixels. The cast requires viTitle's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        para.height = result;
        viTitle.setLayoutParams(para);
        // Queues the loader start on mHandler instead of starting it here, so the thread is
        // launched on a later pass of the message loop.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        ryZhiwei.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds listBeans itself, so any later clear or addAll on that list needs a
        // notify call before it shows.
        zhaopinAdapter = new ZhaopinAdapter(getContext(), listBeans);
        ryZhiwei.setAdapter(zhaopinAdapter);
        zhaopinAdapter.setOnItemClickListener(new ZhaopinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // Takes the id from listBeans at the clicked position and passes it to the detail
                // screen under the key positionId.
                bundle.putString("positionId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class, bundle);
            }
        });
        smart.setEnableNestedScroll(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and page 3, the footer is set to no more data and
                // nothing is fetched. With page 2, page becomes 3 and that page is requested.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    positionList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and re-enables load-more, which an earlier
                // last page may have turned off.
                page = 1;
                refreshlayout.setNoMoreData(false);
                positionList();
            }
        });

        // The area sent in requests and the site label both start from AppConsts.city. onResume
        // later overwrites the label with AppConsts.site.
        provinceCityDistrict = AppConsts.city;
        tvSite.setText(AppConsts.city);

        // Categories are loaded for the postType in effect, "0" at start; each type tab reloads them.
        categoryList();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action 2 is EditorInfo.IME_ACTION_GO, which only hides the keyboard. Action 3 is
                // IME_ACTION_SEARCH, which also reloads page 1 with the typed keyword. Any other
                // action returns false, so the default handling runs.
                if (actionId == 2) {

                    InputMethodManager manger = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manger.isActive()) {
                        manger.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    return true;
                } else if (actionId == 3) {

                    InputMethodManager manger = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manger.isActive()) {
                        manger.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    // The keyword is not stored. positionList reads etSearch's current text on
                    // every request, so later reloads use it too.
                    page = 1;
                    positionList();
                    return true;
                }
                return false;
            }
        });

        tvJianzhi.setOnClickListener(this);
        tvQuanzhi.setOnClickListener(this);
        tvTuijian.setOnClickListener(this);
        tvFujin.setOnClickListener(this);
        tvZuixin.setOnClickListener(this);
        tvQuyu.setOnClickListener(this);
        tvZhiwei.setOnClickListener(this);
        tvShaixuan.setOnClickListener(this);
        llSite.setOnClickListener(this);
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_recruitmentuser;
    }

    /**
     * The bundle is filled only in the tvShaixuan case. The sort, type and filter cases each end
     * by resetting page to 1 and calling positionList.
     */
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llSite:
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                intent.putExtra("flag", 0);
                // Passes the stored city, lat and lng, each defaulting to 定位失败 when its key is
                // absent, plus the current site label. The answer comes back in onActivityResult
                // under request code 666.
                intent.putExtra("city", SharePrefUtil.getString(getContext(), "city", "定位失败"));
                intent.putExtra("lat", SharePrefUtil.getString(getContext(), "lat", "定位失败"));
                intent.putExtra("lng", SharePrefUtil.getString(getContext(), "lng", "定位失败"));
                intent.putExtra("site", tvSite.getText().toString());
                startActivityForResult(intent, 666);
                break;
            // Each of the three sort tabs colors its own label with main_color and the other two
            // with txt_33. It then stores its sort code and reloads from page 1.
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
            // Site builds a new popup and sets ll_sell, so it must run before the animation and
            // show calls that use them.
            case R.id.tvQuyu:
                imQuyu.setImageResource(R.mipmap.zhaopin_xuanzhong_bg);
                tvQuyu.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                Site();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                // The popup is shown with top gravity at y = result + 270 pixels; with a 63 px
                // status bar it starts at y 333. The area popup anchors on llButton, while the
                // category popup anchors on the clicked view.
                popupWindow.showAtLocation(llButton, Gravity.TOP, 0, result + 270);
                break;
            case R.id.tvZhiwei:
                imZhiwe.setImageResource(R.mipmap.zhaopin_xuanzhong_bg);
                tvZhiwei.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                // Post must run first here for the same reason Site does in the area case.
                Post();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                popupWindow.showAtLocation(view, Gravity.TOP, 0, result + 270);
                break;
            // The two type tabs run the same reset, mirrored. Every filter, the category choice,
            // the area choice and the sort order return to their defaults, so no choice made under
            // one type carries over to the other.
            case R.id.tvJianzhi:
                postType = "0";
                tvJianzhi.setBackgroundResource(R.drawable.jianzhi_bg);
                tvQuanzhi.setBackgroundResource(R.drawable.bg_rect_white_10dp);
                tvJianzhi.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvQuanzhi.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                sortType = "0";
                tvTuijian.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                // Clears the filters that onActivityResult stored from the filter screen.
                sex = "";
                educations = "";
                settlement = "";
                experience = "";
                salaryPackage = "";
                selectPost = 0;
                categoryId = "";
                // Setting the label to 区域 makes positionList send the site label as the area.
                tvQuyu.setText("区域");
                provinceCityDistrict = tvSite.getText().toString();
                imQuyu.setImageResource(R.mipmap.zhaopin_bg);
                tvQuyu.setTextColor(getActivity().getResources().getColor(R.color.zhaopinbg));
                imZhiwe.setImageResource(R.mipmap.zhaopin_bg);
                tvZhiwei.setTextColor(getActivity().getResources().getColor(R.color.zhaopinbg));
                selectSite = 0;

                // Widens the active tab to 189 by 90 and shrinks the other to 90 by 90. These
                // values are raw pixels written into LayoutParams.
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) tvJianzhi.getLayoutParams();
                para.height = 90;
                para.width = 189;
                tvJianzhi.setLayoutParams(para);
                LinearLayout.LayoutParams para1 = (LinearLayout.LayoutParams) tvQuanzhi.getLayoutParams();
                para1.height = 90;
                para1.width = 90;
                tvQuanzhi.setLayoutParams(para1);

                // Reloads both the list and the categories for the new type. When categoryList
                // succeeds it also resets selectPostOne to 0.
                page = 1;
                positionList();
                categoryList();
                break;
            case R.id.tvQuanzhi:
                postType = "1";
                tvQuanzhi.setBackgroundResource(R.drawable.jianzhi_bg);
                tvJianzhi.setBackgroundResource(R.drawable.bg_rect_white_10dp);
                tvQuanzhi.setTextColor(getActivity().getResources().getColor(R.color.white));
                tvJianzhi.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                sortType = "0";
                tvTuijian.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvZuixin.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                sex = "";
                educations = "";
                settlement = "";
                experience = "";
                salaryPackage = "";
                selectPost = 0;
                categoryId = "";
                tvQuyu.setText("区域");
                provinceCityDistrict = tvSite.getText().toString();
                imQuyu.setImageResource(R.mipmap.zhaopin_bg);
                tvQuyu.setTextColor(getActivity().getResources().getColor(R.color.zhaopinbg));
                imZhiwe.setImageResource(R.mipmap.zhaopin_bg);
                tvZhiwei.setTextColor(getActivity().getResources().getColor(R.color.zhaopinbg));
                selectSite = 0;

                LinearLayout.LayoutParams para2 = (LinearLayout.LayoutParams) tvQuanzhi.getLayoutParams();
                para2.height = 90;
                para2.width = 189;
                tvQuanzhi.setLayoutParams(para2);
                LinearLayout.LayoutParams para3 = (LinearLayout.LayoutParams) tvJianzhi.getLayoutParams();
                para3.height = 90;
                para3.width = 90;
                tvJianzhi.setLayoutParams(para3);

                page = 1;
                positionList();
                categoryList();
                break;

            case R.id.tvShaixuan:
                // Hands the current type and filters to ScreenFra. Its answer returns in
                // onActivityResult under request code 333 with result code 111.
                bundle.putString("postType", postType);
                bundle.putString("educations", educations);
                bundle.putString("sex", sex);
                bundle.putString("settlement", settlement);
                bundle.putString("experience", experience);
                bundle.putString("salaryPackage", salaryPackage);
                ActivitySwitcher.startFrgForResult(getActivity(), ScreenFra.class, bundle, 333);
                break;
        }
    }

    //加载地址数据
    private void initJsonData() {
        //读取json串
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "city2.json");
        //解析json串
        ArrayList<Jsontwobean> jsonBean = parseData(JsonData);
        //循环省份，组装省、市、区县三级list数据
        for (int i = 0; i < jsonBean.size(); i++) {//循环所有省份
            // For each province, builds a city list and a matching list of district lists, so
            // index c in CityList pairs with index c in Province_AreaList.
            ArrayList<String> CityList = new ArrayList<>();//创建该省的城市数据
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//创建该省的城市的区县数据
            // The province name is added before its cities, which keeps options1Items aligned with
            // options2Items and options3Items.
            options1Items.add(jsonBean.get(i).getName());
            for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {//循环该省所有城市
                String CityName = jsonBean.get(i).getC().get(c).getName();
                CityList.add(CityName);//添加城市
                //创建区县数据
                ArrayList<String> Area_List = new ArrayList<>();
                //添加区县数据
                if (jsonBean.get(i).getC().get(c).getD() != null) {//循环市的所有区县
                    // Example: a city with districts [A, B] yields Area_List [A, B]. A city whose
                    // district array is null yields an empty list, which still takes its slot.
                    for (int ar = 0; ar < jsonBean.get(i).getC().get(c).getD().size(); ar++) {
                        Area_List.add(jsonBean.get(i).getC().get(c).getD().get(ar).getName());
                    }
                }
                Province_AreaList.add(Area_List);//添加该省城市的区县数据
            }
            options2Items.add(CityList);//添加省份所有城市数据
            options3Items.add(Province_AreaList);//添加省份的所有城市的所有区县数据
        }
        // Sent whether or not parsing succeeded; after a parse error the three lists are left
        // empty.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses a JSON array of province objects, turning each element into a Jsontwobean with Gson,
     * one at a time.
     */
    public ArrayList<Jsontwobean> parseData(String result) {
        //Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and toString on
                // null throws. The catch below then ends the loop and keeps the elements parsed
                // before that point.
                Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any error the message is queued and the partial list is returned, so callers
            // never receive null.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Values from the filter screen. They start as null, and the type tabs set them to empty
     * strings.
     */
    private String educations;
    private String sex;
    private String settlement;
    private String experience;
    private String salaryPackage;

    /**
     * Two request and result pairs are handled: 333 with 111 from ScreenFra, and 666 with 888 from
     * CitySelectActivity. Other pairs, and a null intent, change nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == 111) {
            if (data != null) {
                // An educations value of 不限 is stored as an empty string. The other four filters
                // are stored exactly as returned.
                if (data.getStringExtra("educations").equals("不限")) {
                    educations = "";
                } else {
                    educations = data.getStringExtra("educations");
                }
                sex = data.getStringExtra("sex");
                settlement = data.getStringExtra("settlement");
                experience = data.getStringExtra("experience");
                salaryPackage = data.getStringExtra("salaryPackage");
                page = 1;
                positionList();
            }

        }
        if (requestCode == 666 && resultCode == 888) {
            if (data != null) {
                // The picked city becomes the site label, the app-wide AppConsts.site that
                // onResume reads back, and the area sent in requests.
                tvSite.setText(data.getStringExtra("cityStr"));
                AppConsts.site = data.getStringExtra("cityStr");
                provinceCityDistrict = data.getStringExtra("cityStr");
                // Returns selectSite to the all-areas entry, since the old district index belonged
                // to the previous city's list.
                selectSite = 0;
                page = 1;
                positionList();
            }
        }
    }

    /**
     * Id of the chosen second-level category. It is null until a type tab or a popup choice sets
     * it, and an empty string means no category.
     */
    private String categoryId;
    /**
     * Either 0 or 1, set by the two type tabs. It is sent both as positionType here and as type in
     * the category request.
     */
    private String postType = "0";
    private String sortType = "0";
    /**
     * A district title, or the site label when the all-areas entry is chosen.
     */
    private String provinceCityDistrict;

    /**
     * Rebuilds the whole query from the fragment's fields on each call, so callers only need to
     * set fields and page first. The callback fills listBeans, updates totalPage and stops the
     * refresh or load-more spinner.
     */
    private void positionList() {
        Map<String, Object> params = new HashMap<>();
        params.put("positionType", postType);
        params.put("sortType", sortType);//0综合最新 推荐 1最新 2附近
        params.put("categoryId", categoryId);//职位分类
        // The area sent is the chosen district, or the tvSite label while the area tab shows 区域.
        params.put("provinceCityDistrict", "区域".equals(tvQuyu.getText().toString()) ? tvSite.getText().toString() : provinceCityDistrict);//省市区
        params.put("educations", educations);//学历要求
        params.put("keyword", etSearch.getText().toString());//搜索关键字
        params.put("sex", sex);//要求性别
        params.put("settlement", settlement);//月结要求
        params.put("experience", experience);//经验要求
        params.put("salaryPackage", salaryPackage);//是否包吃住
        params.put("lon", lng);
        params.put("lat", lat);
        // nowPage carries the page number, while pageNo is always sent as the string 10.
        params.put("nowPage", page);
        params.put("pageNo", "10");

        mOkHttpHelper.post_json(getContext(), Url.positionList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stops both spinners, because the request may have come from either a refresh or
                // a load-more.
                smart.finishLoadMore();
                smart.finishRefresh();
                // Undoes the load-more increment: if page 2 fails, page goes back to 1, so the
                // next load-more asks for page 2 again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A missing totalPage leaves the previous count in place.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // A page-1 response replaces the list by clearing it here. Responses for later
                // pages are appended after the existing items.
                if (page == 1) {
                    listBeans.clear();
                    zhaopinAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                zhaopinAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure, for a response that the callback reports as an
                // error.
                smart.finishLoadMore();
                smart.finishRefresh();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Top-level categories from the last successful categoryList call. Post shows them in ryOne.
     */
    private List<DataListBean> dataListBeansOne = new ArrayList<>();
    /**
     * Second-level items of the picked top-level category. This list object is shared with
     * postTwoAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<DataListBean.CategoryList> dataListBeans = new ArrayList<>();

    /**
     * Fetches the categories for postType. On failure or error the previous lists are left as they
     * were.
     */
    private void categoryList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", postType);//岗位类型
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
                // Replaces the top-level list and resets selectPostOne to 0, so that index is
                // inside the new list whenever the list is not empty.
                dataListBeansOne.clear();
                selectPostOne = 0;
                if (resultBean.dataList != null) {
                    dataListBeansOne.addAll(resultBean.dataList);
                }
                // When categories arrived, the second level is filled from the first one, matching
                // selectPostOne 0. When none arrived, the old second-level items stay.
                if (dataListBeansOne.size() != 0) {
                    dataListBeans.clear();
                    dataListBeans.addAll(dataListBeansOne.get(0).categoryList);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    //岗位
    public void Post() {
        // The popup is rebuilt on every open. The check flags are restored from selectPostOne and
        // selectPost, not kept in the views.
        popupWindow = new PopupWindow(getContext());
        // Inflated with a null parent, so the layout root's own params are not applied. The
        // popup's MATCH_PARENT width and height size it instead.
        View view = getLayoutInflater().inflate(R.layout.popup_post, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background, together with the focusable and outside-touchable settings, lets a touch
        // outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the popup may extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView ryTwo = view.findViewById(R.id.ryTwo);
        RecyclerView ryOne = view.findViewById(R.id.ryOne);
        TextView tvQueding = view.findViewById(R.id.tvQueding);
        // Only the category popup shows tvQueding, which clears the category choice.
        tvQueding.setVisibility(View.VISIBLE);
        // Example: with three categories and selectPostOne 2, the flags become false, false, true.
        for (int i = 0; i < dataListBeansOne.size(); i++) {
            dataListBeansOne.get(i).check = false;
        }
        // selectPostOne survives between openings and is reset when the categories reload.
        // selectPost is reset to 0 by the job-type tabs.
        if (dataListBeansOne.size() != 0) {
            dataListBeansOne.get(selectPostOne).check = true;
        }
        ryOne.setLayoutManager(new LinearLayoutManager(getContext()));
        postOneAdapter = new PostOneAdapter(getContext(), dataListBeansOne);
        ryOne.setAdapter(postOneAdapter);
        // Picking a top-level item refills dataListBeans in place from its categoryList and
        // redraws the grid. selectPost is left as it was.
        postOneAdapter.setOnItemClickListener(new PostOneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                selectPostOne = i;
                for (int j = 0; j < dataListBeansOne.size(); j++) {
                    dataListBeansOne.get(j).check = false;
                }
                dataListBeansOne.get(i).check = true;
                postOneAdapter.notifyDataSetChanged();
                dataListBeans.clear();
                dataListBeans.addAll(dataListBeansOne.get(i).categoryList);
                postTwoAdapter.notifyDataSetChanged();
            }
        });

        // Same restore for the second level. When selectPost is past the end, as after a switch to
        // a category with fewer items, no item is marked.
        for (int j = 0; j < dataListBeans.size(); j++) {
            dataListBeans.get(j).check = false;
        }
        if (selectPost < dataListBeans.size()) {
            dataListBeans.get(selectPost).check = true;
        }
        // Second-level items are shown in a vertical staggered grid of two columns.
        StaggeredGridLayoutManager siteManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        ryTwo.setLayoutManager(siteManager);
        postTwoAdapter = new PostTwoAdapter(getContext(), dataListBeans);
        ryTwo.setAdapter(postTwoAdapter);
        postTwoAdapter.setOnItemClickListener(new PostTwoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                // Only the flags are cleared here. The popup closes at once, and the next Post()
                // call re-marks the item from selectPost.
                for (int j = 0; j < dataListBeans.size(); j++) {
                    dataListBeans.get(j).check = false;
                }
                selectPost = i;
                // The clicked item's id becomes the category filter, and the list reloads from
                // page 1 before the popup closes.
                categoryId = dataListBeans.get(i).id;
                page = 1;
                positionList();
                postTwoAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the category filter and reloads, so the list covers every category of the
                // current type.
                selectPost = 0;
                categoryId = "";
                page = 1;
                positionList();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        //点击事件
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the root dismisses the popup without changing any choice.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    //地区
    public void Site() {
        // Built the same way as the Post popup. The list used here is a local one, separate from
        // the dataListBeans field.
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
        final List<DataListBean> dataListBeans = new ArrayList<>();
        citylist.clear();
        // Index 0 is the all-areas entry, titled 全部区域. District entries follow in file order.
        DataListBean dataListBea = new DataListBean();
        dataListBea.title = "全部区域";
        dataListBea.check = false;
        dataListBeans.add(dataListBea);
        // Reads and parses city2.json again on the calling thread each time the popup opens,
        // without using the lists that initJsonData fills.
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "city2.json");
        //解析json串
        ArrayList<Jsontwobean> options1Item = parseData(JsonData);
        for (int i = 0; i < options1Item.size(); i++) {
            for (int b = 0; b < options1Item.get(i).getC().size(); b++) {
                if (options1Item.get(i).getC().get(b).getD() != null) {
                    for (int c = 0; c < options1Item.get(i).getC().get(b).getD().size(); c++) {
                        // Collects the districts of every city whose name exactly equals the site
                        // label. If the label matches no city in the file, only the all-areas
                        // entry is shown.
                        if (options1Item.get(i).getC().get(b).getName().equals(tvSite.getText().toString())) {
                            citylist.add(options1Item.get(i).getC().get(b).getD().get(c).getName());
                        }
                    }
                }
            }
        }
        for (int i = 0; i < citylist.size(); i++) {
            DataListBean dataListBe = new DataListBean();
            dataListBe.title = citylist.get(i);
            dataListBe.check = false;
            dataListBeans.add(dataListBe);
        }
        // Index 0 is always the all-areas entry, so the list is never empty. selectSite keeps its
        // value between openings.
        dataListBeans.get(selectSite).check = true;
        StaggeredGridLayoutManager siteManager = new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(siteManager);
        SiteAdapter siteAdapter = new SiteAdapter(getContext(), dataListBeans);
        recyclerView.setAdapter(siteAdapter);
        siteAdapter.setOnItemClickListener(new SiteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The area label and arrow lose the highlight set in onClick, whichever item was
                // chosen.
                selectSite = position;
                imQuyu.setImageResource(R.mipmap.zhaopin_bg);
                tvQuyu.setTextColor(getActivity().getResources().getColor(R.color.zhaopinbg));
                // Example: position 0 sets the label back to 区域 and the area to the site label.
                // Position 3 uses the third district's title for both.
                if (position == 0) {
                    tvQuyu.setText("区域");
                    provinceCityDistrict = tvSite.getText().toString();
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
        //点击事件
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label follows AppConsts.site, which onActivityResult updates after a city pick.
        tvSite.setText(AppConsts.site);
        // initView never calls positionList, so this call makes the first load. It also reloads
        // each time the screen returns, from page 1.
        page = 1;
        positionList();
    }
}
