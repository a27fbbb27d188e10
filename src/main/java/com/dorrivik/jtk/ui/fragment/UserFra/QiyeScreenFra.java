/*
 * Shows a filter screen where the user picks education, sex, age range, job-seeking status, years
 * of work, expected job, pay range and work type, then sends the picks back to the calling
 * activity. onCreateView binds the layout and hands off to initView. initView reads the current
 * filter strings from the fragment arguments, builds one DataListBean option list per criterion,
 * pre-checks the options whose codes appear in those strings, and attaches a ScreenAdapter and a
 * tap handler to each grid. The tap handlers, the reset button and the confirm button all share
 * the option lists and filter strings. Reset rebuilds the lists from the strings, and confirm
 * turns the check flags back into strings for the result intent.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.ScreenAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.dialog.ZhiYeListDialog;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//筛选
public class QiyeScreenFra extends TitleFragment implements View.OnClickListener {
    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it, and after
     * that the bound view fields below are cleared and must not be used.
     */
    Unbinder unbinder;
    @BindView(R.id.ryXueli)
    RecyclerView ryXueli;
    @BindView(R.id.ryXingbie)
    RecyclerView ryXingbie;
    @BindView(R.id.ryXinzi)
    RecyclerView ryXinzi;
    /**
     * This grid shows GongzuoTypeList (全职/兼职). GongzuoList is shown in qiuzhizhuangtaiRe instead.
     */
    @BindView(R.id.gongzuo)
    RecyclerView gongzuo;
    @BindView(R.id.tvChongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tvQueding)
    TextView tvQueding;
    @BindView(R.id.qiuzhizhuangtaiRe)
    RecyclerView qiuzhizhuangtaiRe;
    /**
     * lowET and hightET hold the pay range as free text. Confirm sends their contents exactly as
     * typed, with no parsing and no check that low is below high. Reset empties both.
     */
    @BindView(R.id.lowET)
    EditText lowET;
    @BindView(R.id.hightET)
    EditText hightET;
    /**
     * Shows the chosen job's categoryName. Only wishJob, the picked item's id, goes into the
     * result; this text is display only.
     */
    @BindView(R.id.qiwangzhiweiTV)
    TextView qiwangzhiweiTV;
    /**
     * llXinzi and ryXinzi form the section for the age-range list XinziList. Picking 全职 shows it
     * and picking 兼职 hides it, the opposite of the llJiesuan/ryJiesuan and llXingbie/ryXingbie
     * sections.
     */
    @BindView(R.id.llXinzi)
    LinearLayout llXinzi;
    @BindView(R.id.llXingbie)
    LinearLayout llXingbie;
    @BindView(R.id.llJiesuan)
    LinearLayout llJiesuan;
    @BindView(R.id.ryJiesuan)
    RecyclerView ryJiesuan;

    /**
     * One option list per grid. Each ScreenAdapter is built over the same list object, so handlers
     * flip check flags in place and call notifyDataSetChanged instead of passing the adapter new
     * data. The confirm button reads nothing but these flags, the two pay fields and wishJob.
     */
    private List<DataListBean> XuliList = new ArrayList<>();
    private List<DataListBean> XingbieList = new ArrayList<>();
    private List<DataListBean> XinziList = new ArrayList<>();
    private List<DataListBean> GongzuoList = new ArrayList<>();
    private List<DataListBean> JiesuanList = new ArrayList<>();
    private List<DataListBean> GongzuoTypeList = new ArrayList<>();
    private List<DataListBean> dataListBeans = new ArrayList<>();

    /**
     * Reset replaces these adapters and their listeners with new instances over the rebuilt lists.
     */
    private ScreenAdapter xueliAdapter, xigbieAdapter, xinxiAdapter, gongzuoAdapter, jiesuanAdapter, gongzuoTypeAdapter;

    /**
     * The shared helper instance, fetched in onCreateView. Only the expected-job lookup uses it.
     */
    public OkHttpHelper mOkHttpHelper;

    /**
     * Filter strings. initView fills them from the arguments, and reset reads them again to
     * restore the opening marks. Only confirm overwrites them from the check flags, just before
     * the result is sent. wishJob also changes when a dialog item is picked and becomes null on
     * reset.
     */
    private String workNature, provinceCityDistrict, wishJob, payHigh, payLow, educations, jobSearchingStatus, sex, birth, workdate;

    private String salaryPackage, postType, experience, settlement;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // SOFT_INPUT_ADJUST_PAN makes the window pan rather than resize when the soft keyboard
        // opens. The setting applies to the whole host activity window, not only this fragment.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rootView = inflater.inflate(R.layout.fra_qiye_sereen, container, false);
        // Binding has to happen before initView, which reads the bound views and configures them.
        unbinder = ButterKnife.bind(this, rootView);
        mOkHttpHelper = OkHttpHelper.getInstance();

        // initView runs on every view creation. It clears and rebuilds the option lists each time,
        // so taps that were never confirmed are discarded and the grids return to the argument
        // presets.
        initView();
        return rootView;
    }

    /**
     * Each grid is set up in the same order: clear its list, add the fixed options with their
     * string codes, pre-check those whose code occurs in the matching filter string, then attach a
     * three-column vertical StaggeredGridLayoutManager, an adapter and a tap handler. The fragment
     * must carry an arguments bundle, because every getString call goes through getArguments().
     */
    public void initView() {

        // Each key becomes the preset for one grid. payHigh and payLow are stored here, but the
        // pay fields are not filled from them.
        workNature = getArguments().getString("workNature");
        educations = getArguments().getString("educations");
        sex = getArguments().getString("sex");
        jobSearchingStatus = getArguments().getString("jobSearchingStatus");
        wishJob = getArguments().getString("wishJob");
        payHigh = getArguments().getString("payHigh");
        payLow = getArguments().getString("payLow");
        provinceCityDistrict = getArguments().getString("provinceCityDistrict");
        birth = getArguments().getString("birth");
        workdate = getArguments().getString("workdate");

        // This listener only writes a log line. It does not touch any filter value.
        lowET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "111");
            }
        });

        // Work-type options. The codes are what confirm sends as workNature: 全职 is "1" and 兼职 is
        // "0", so list position and code do not match.
        GongzuoTypeList.clear();
        DataListBean bean20 = new DataListBean();
        bean20.check = false;
        bean20.title = "全职";
        bean20.index = "1";
        GongzuoTypeList.add(bean20);

        DataListBean bean21 = new DataListBean();
        bean21.check = false;
        bean21.title = "兼职";
        bean21.index = "0";
        GongzuoTypeList.add(bean21);

        // Matching is by substring. workNature "0" checks 兼职 at position 1, "1" checks 全职, and a
        // value holding both digits checks both until a tap. Section visibility is not set here;
        // only taps change it.
        if (!StringUtil.isEmpty(workNature)) {
            for (int i = 0; i < GongzuoTypeList.size(); i++) {
                if (workNature.contains(GongzuoTypeList.get(i).index)) {
                    GongzuoTypeList.get(i).check = true;
                }
            }
        }

        gongzuo.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        gongzuoTypeAdapter = new ScreenAdapter(getContext(), GongzuoTypeList);
        gongzuo.setAdapter(gongzuoTypeAdapter);
        gongzuoTypeAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Acts as one choice between the two options. Tapping position 0 clears both
                // flags, so the check test that follows is always false and 全职 always ends up
                // selected; its code "1" takes the else branch, which shows the age section and
                // hides experience and sex.
                if (position == 0) {
                    for (int i = 0; i < GongzuoTypeList.size(); i++) {
                        GongzuoTypeList.get(i).check = false;
                    }
                    if (GongzuoTypeList.get(position).check) {
                        GongzuoTypeList.get(position).check = false;
                    } else {
                        GongzuoTypeList.get(position).check = true;
                        if (GongzuoTypeList.get(position).index.equals("0")) {
                            llXinzi.setVisibility(View.GONE);
                            ryXinzi.setVisibility(View.GONE);
                            llJiesuan.setVisibility(View.VISIBLE);
                            ryJiesuan.setVisibility(View.VISIBLE);
                            llXingbie.setVisibility(View.VISIBLE);
                            ryXingbie.setVisibility(View.VISIBLE);
                        } else {
                            llXinzi.setVisibility(View.VISIBLE);
                            ryXinzi.setVisibility(View.VISIBLE);
                            llJiesuan.setVisibility(View.GONE);
                            ryJiesuan.setVisibility(View.GONE);
                            llXingbie.setVisibility(View.GONE);
                            ryXingbie.setVisibility(View.GONE);
                        }
                    }
                    gongzuoTypeAdapter.notifyDataSetChanged();
                } else {
                    // Tapping 兼职 clears 全职 and toggles itself. Turning it on shows the experience
                    // and sex sections and hides age. Turning it off leaves no work type checked,
                    // which confirm sends as an empty workNature, and keeps the sections as they
                    // were.
                    GongzuoTypeList.get(0).check = false;
                    if (GongzuoTypeList.get(position).check) {
                        GongzuoTypeList.get(position).check = false;
                    } else {
                        if (GongzuoTypeList.get(position).index.equals("0")) {
                            llXinzi.setVisibility(View.GONE);
                            ryXinzi.setVisibility(View.GONE);
                            llJiesuan.setVisibility(View.VISIBLE);
                            ryJiesuan.setVisibility(View.VISIBLE);
                            llXingbie.setVisibility(View.VISIBLE);
                            ryXingbie.setVisibility(View.VISIBLE);
                        } else {
                            llXinzi.setVisibility(View.VISIBLE);
                            ryXinzi.setVisibility(View.VISIBLE);
                            llJiesuan.setVisibility(View.GONE);
                            ryJiesuan.setVisibility(View.GONE);
                            llXingbie.setVisibility(View.GONE);
                            ryXingbie.setVisibility(View.GONE);
                        }
                        GongzuoTypeList.get(position).check = true;
                    }
                    gongzuoTypeAdapter.notifyDataSetChanged();
                }
            }
        });

        // Education options, the only grid that allows several picks. 不限 has code "7" and starts
        // checked; the degrees use codes "0" to "6" in list order.
        XuliList.clear();
        DataListBean beans = new DataListBean();
        beans.check = true;
        beans.title = "不限";
        beans.index = "7";
        XuliList.add(beans);
        DataListBean bean2 = new DataListBean();
        bean2.check = false;
        bean2.title = "初中及以下";
        bean2.index = "0";
        XuliList.add(bean2);
        DataListBean bean3 = new DataListBean();
        bean3.check = false;
        bean3.title = "中专/中技";
        bean3.index = "1";
        XuliList.add(bean3);
        DataListBean bean4 = new DataListBean();
        bean4.check = false;
        bean4.title = "高中";
        bean4.index = "2";
        XuliList.add(bean4);
        DataListBean bean5 = new DataListBean();
        bean5.check = false;
        bean5.title = "大专";
        bean5.index = "3";
        XuliList.add(bean5);
        DataListBean bean6 = new DataListBean();
        bean6.check = false;
        bean6.title = "本科";
        bean6.index = "4";
        XuliList.add(bean6);
        DataListBean bean7 = new DataListBean();
        bean7.check = false;
        bean7.title = "硕士";
        bean7.index = "5";
        XuliList.add(bean7);
        DataListBean bean8 = new DataListBean();
        bean8.check = false;
        bean8.title = "博士";
        bean8.index = "6";
        XuliList.add(bean8);
        if (!StringUtil.isEmpty(educations)) {
            // 不限 is cleared before matching. A preset of "7" re-checks it through the loop, since
            // "7" contains its own code.
            XuliList.get(0).check = false;
            for (int i = 0; i < XuliList.size(); i++) {
                // Preset indexes replace 不限, which starts checked. A preset such as "34" leaves
                // only 大专 and 本科 checked until the user taps.
                if (educations.contains(XuliList.get(i).index)) {
                    XuliList.get(i).check = true;
                }
            }
        }

        ryXueli.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        xueliAdapter = new ScreenAdapter(getContext(), XuliList);
        ryXueli.setAdapter(xueliAdapter);
        xueliAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // 不限 excludes the rest. Tapping it clears every flag, and the test that follows
                // then sees false, so 不限 always ends up checked. Tapping a degree clears 不限 and
                // toggles that degree. Unchecking the last degree leaves nothing checked, which
                // confirm turns into an empty educations string.
                if (position == 0) {
                    for (int i = 0; i < XuliList.size(); i++) {
                        XuliList.get(i).check = false;
                    }
                    if (XuliList.get(position).check) {
                        XuliList.get(position).check = false;
                    } else {
                        XuliList.get(position).check = true;
                    }
                    xueliAdapter.notifyDataSetChanged();
                } else {
                    XuliList.get(0).check = false;
                    if (XuliList.get(position).check) {
                        XuliList.get(position).check = false;
                    } else {
                        XuliList.get(position).check = true;
                    }
                    xueliAdapter.notifyDataSetChanged();
                }
            }
        });

        // Sex options carry no code. Confirm maps them by title instead.
        XingbieList.clear();
        DataListBean beann = new DataListBean();
        beann.check = true;
        beann.title = "不限";
        XingbieList.add(beann);
        DataListBean bean9 = new DataListBean();
        bean9.check = false;
        bean9.title = "男";
        XingbieList.add(bean9);
        DataListBean bean10 = new DataListBean();
        bean10.check = false;
        bean10.title = "女";
        XingbieList.add(bean10);
        // A preset is used as a number. parseInt("0") + 1 selects 男 at position 1 and "1" selects
        // 女 at position 2, the same codes confirm writes. Only "0" and "1" fit the three-item
        // list. A non-numeric value throws NumberFormatException, and a larger digit indexes past
        // the end.
        if (!StringUtil.isEmpty(sex)) {
            for (int i = 0; i < XingbieList.size(); i++) {
                XingbieList.get(i).check = false;
            }
            if (sex.equals("")) {
                XingbieList.get(0).check = true;
            } else {
                XingbieList.get(Integer.parseInt(sex) + 1).check = true;
            }
        }

        ryXingbie.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        xigbieAdapter = new ScreenAdapter(getContext(), XingbieList);
        ryXingbie.setAdapter(xigbieAdapter);
        xigbieAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // One choice only: every flag is cleared and the tapped option is set. Tapping the
                // selected option keeps it selected, so a tap can never leave this grid empty.
                for (int i = 0; i < XingbieList.size(); i++) {
                    XingbieList.get(i).check = false;
                }
                XingbieList.get(position).check = true;

                xigbieAdapter.notifyDataSetChanged();
            }
        });


        // Age-range options shown in ryXinzi. Codes "1" to "5" are the ranges and 不限 is "6", which
        // confirm turns into an empty birth value.
        XinziList.clear();
        DataListBean bean11 = new DataListBean();
        bean11.check = false;
        bean11.title = "<20岁";
        bean11.index = "1";
        XinziList.add(bean11);
        DataListBean bean12 = new DataListBean();
        bean12.check = false;
        bean12.title = "20-25岁";
        bean12.index = "2";
        XinziList.add(bean12);
        DataListBean bean13 = new DataListBean();
        bean13.check = false;
        bean13.title = "25-30岁";
        bean13.index = "3";
        XinziList.add(bean13);
        DataListBean bean14 = new DataListBean();
        bean14.check = false;
        bean14.title = "30-35岁";
        bean14.index = "4";
        XinziList.add(bean14);
        DataListBean bean15 = new DataListBean();
        bean15.check = false;
        bean15.title = ">35岁";
        bean15.index = "5";
        XinziList.add(bean15);
        DataListBean bean16 = new DataListBean();
        bean16.check = false;
        bean16.title = "不限";
        bean16.index = "6";
        XinziList.add(bean16);
        // Matching is by substring, even though this grid is one-choice. A birth value of "23"
        // checks both 20-25岁 and 25-30岁 until a tap, and confirming straight away would then send
        // "3", the later checked code.
        if (!StringUtil.isEmpty(birth)) {
            for (int i = 0; i < XinziList.size(); i++) {
                if (birth.contains(XinziList.get(i).index)) {
                    XinziList.get(i).check = true;
                }
            }
        }

        ryXinzi.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        xinxiAdapter = new ScreenAdapter(getContext(), XinziList);
        ryXinzi.setAdapter(xinxiAdapter);
        xinxiAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Same one-choice handling as the sex grid: the tapped range replaces any others,
                // including ones checked by a multi-digit preset.
                for (int i = 0; i < XinziList.size(); i++) {
                    XinziList.get(i).check = false;
                }
                XinziList.get(position).check = true;

                xinxiAdapter.notifyDataSetChanged();
            }
        });

        // Job-seeking status options. The codes skip "3" and 不限 is "4". Unlike the other 不限
        // options, confirm sends this code as-is, so choosing 不限 yields jobSearchingStatus "4"
        // rather than an empty string.
        GongzuoList.clear();
        DataListBean bean17 = new DataListBean();
        bean17.check = false;
        bean17.title = "离职";
        bean17.index = "0";
        GongzuoList.add(bean17);
        DataListBean bean18 = new DataListBean();
        bean18.check = false;
        bean18.title = "在职";
        bean18.index = "1";
        GongzuoList.add(bean18);
        DataListBean bean19 = new DataListBean();
        bean19.check = false;
        bean19.title = "学生";
        bean19.index = "2";
        GongzuoList.add(bean19);

        DataListBean bean22 = new DataListBean();
        bean22.check = false;
        bean22.index = "4";
        bean22.title = "不限";
        GongzuoList.add(bean22);

        // No option starts checked. Without a preset, confirm sends an empty jobSearchingStatus
        // until the user taps one.
        if (!StringUtil.isEmpty(jobSearchingStatus)) {
            for (int i = 0; i < GongzuoList.size(); i++) {
                if (jobSearchingStatus.contains(GongzuoList.get(i).index)) {
                    GongzuoList.get(i).check = true;
                }
            }
        }

        qiuzhizhuangtaiRe.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        gongzuoAdapter = new ScreenAdapter(getContext(), GongzuoList);
        qiuzhizhuangtaiRe.setAdapter(gongzuoAdapter);

        gongzuoAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // One-choice handling: clearing every flag first makes each tap replace the
                // current selection.
                for (int i = 0; i < GongzuoList.size(); i++) {
                    GongzuoList.get(i).check = false;
                }
                GongzuoList.get(position).check = true;

                gongzuoAdapter.notifyDataSetChanged();

            }
        });


        // Years-of-work options shown in ryJiesuan. Codes "1" to "4" are the ranges and 不限 is "5",
        // which confirm sends back as an empty workdate.
        JiesuanList.clear();
        DataListBean bean23 = new DataListBean();
        bean23.check = false;
        bean23.title = "0-1年";
        bean23.index = "1";
        JiesuanList.add(bean23);
        DataListBean bean24 = new DataListBean();
        bean24.check = false;
        bean24.title = "1-3年";
        bean24.index = "2";
        JiesuanList.add(bean24);
        DataListBean bean25 = new DataListBean();
        bean25.check = false;
        bean25.title = "3-5年";
        bean25.index = "3";
        JiesuanList.add(bean25);
        DataListBean bean26 = new DataListBean();
        bean26.check = false;
        bean26.title = "10年";
        bean26.index = "4";
        JiesuanList.add(bean26);
        DataListBean bean27 = new DataListBean();
        bean27.check = false;
        bean27.title = "不限";
        bean27.index = "5";
        JiesuanList.add(bean27);

        // Matching is by substring, as in the other grids. With an empty workdate none of these
        // starts checked.
        if (!StringUtil.isEmpty(workdate)) {
            for (int i = 0; i < JiesuanList.size(); i++) {
                if (workdate.contains(JiesuanList.get(i).index)) {
                    JiesuanList.get(i).check = true;
                }
            }
        }

        ryJiesuan.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        jiesuanAdapter = new ScreenAdapter(getContext(), JiesuanList);
        ryJiesuan.setAdapter(jiesuanAdapter);
        jiesuanAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // One-choice handling, the same as the other single grids.
                for (int i = 0; i < JiesuanList.size(); i++) {
                    JiesuanList.get(i).check = false;
                }
                JiesuanList.get(position).check = true;

                jiesuanAdapter.notifyDataSetChanged();
            }
        });


        // All three share onClick below, which branches on the view id.
        tvChongzhi.setOnClickListener(this);
        tvQueding.setOnClickListener(this);
        qiwangzhiweiTV.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The job label starts an async lookup and picker. tvChongzhi restores the state the
        // screen opened with. tvQueding builds the result and closes the screen.
        switch (v.getId()) {
            case R.id.qiwangzhiweiTV:
                // Requests the company's job categories using the companyId saved in
                // SharedPreferences, or an empty string when none is stored. Only onSuccess acts;
                // on failure or error nothing is shown and wishJob keeps its value.
                Map<String, Object> params5 = new HashMap<>();
                params5.put("companyId", SharePrefUtil.getString(getContext(), "companyId",""));
                mOkHttpHelper.post_json(getContext(), Url.categoryCompanyList, params5, new BaseCallback<ResultBean>() {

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
                        // The dialog is built over the returned ResultBean. Picking an item stores
                        // its id in wishJob, which confirm returns, and puts its categoryName on
                        // the label.
                        ZhiYeListDialog dialog = new ZhiYeListDialog().setClick(new ZhiYeListDialog.OnItemClick() {
                            @Override
                            public void onItemClick(DataListBean bean) {
                                wishJob = bean.id;
                                qiwangzhiweiTV.setText(bean.categoryName);
                            }
                        })
                                .setResultBean(resultBean);
                        // The dialog is shown through the child fragment manager, which ties it to
                        // this fragment rather than to the activity.
                        dialog.show(QiyeScreenFra.this.getChildFragmentManager(), "ZhiYeList");
                        dialog.updateUI();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
                break;
            case R.id.tvChongzhi:
                // Reset rebuilds every list and adapter the same way initView does, using the same
                // string fields. Only confirm overwrites those fields, so they still hold the
                // argument values here, and reset returns each grid to the marks the screen opened
                // with rather than to a blank state.
                GongzuoTypeList.clear();
                DataListBean bean20 = new DataListBean();
                bean20.check = false;
                bean20.title = "全职";
                bean20.index = "1";
                GongzuoTypeList.add(bean20);

                DataListBean bean21 = new DataListBean();
                bean21.check = false;
                bean21.title = "兼职";
                bean21.index = "0";
                GongzuoTypeList.add(bean21);

                // The pay fields and expected job are cleared outright. wishJob becomes null, so
                // confirming right after reset puts a null wishJob extra into the result.
                lowET.setText("");
                hightET.setText("");
                wishJob = null;
                qiwangzhiweiTV.setText("");

                if (!StringUtil.isEmpty(workNature)) {
                    for (int i = 0; i < GongzuoTypeList.size(); i++) {
                        if (workNature.contains(GongzuoTypeList.get(i).index)) {
                            GongzuoTypeList.get(i).check = true;
                        }
                    }
                }

                // A new layout manager, adapter and listener replace the old ones, with the same
                // tap rules as in initView. Section visibility is not reset; it stays as the last
                // work-type tap left it.
                gongzuo.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                gongzuoTypeAdapter = new ScreenAdapter(getContext(), GongzuoTypeList);
                gongzuo.setAdapter(gongzuoTypeAdapter);
                gongzuoTypeAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        if (position == 0) {
                            for (int i = 0; i < GongzuoTypeList.size(); i++) {
                                GongzuoTypeList.get(i).check = false;
                            }
                            if (GongzuoTypeList.get(position).check) {
                                GongzuoTypeList.get(position).check = false;
                            } else {
                                GongzuoTypeList.get(position).check = true;
                                if (GongzuoTypeList.get(position).index.equals("0")) {
                                    llXinzi.setVisibility(View.GONE);
                                    ryXinzi.setVisibility(View.GONE);
                                    llJiesuan.setVisibility(View.VISIBLE);
                                    ryJiesuan.setVisibility(View.VISIBLE);
                                    llXingbie.setVisibility(View.VISIBLE);
                                    ryXingbie.setVisibility(View.VISIBLE);
                                } else {
                                    llXinzi.setVisibility(View.VISIBLE);
                                    ryXinzi.setVisibility(View.VISIBLE);
                                    llJiesuan.setVisibility(View.GONE);
                                    ryJiesuan.setVisibility(View.GONE);
                                    llXingbie.setVisibility(View.GONE);
                                    ryXingbie.setVisibility(View.GONE);
                                }
                            }
                            gongzuoTypeAdapter.notifyDataSetChanged();
                        } else {
                            GongzuoTypeList.get(0).check = false;
                            if (GongzuoTypeList.get(position).check) {
                                GongzuoTypeList.get(position).check = false;
                            } else {
                                if (GongzuoTypeList.get(position).index.equals("0")) {
                                    llXinzi.setVisibility(View.GONE);
                                    ryXinzi.setVisibility(View.GONE);
                                    llJiesuan.setVisibility(View.VISIBLE);
                                    ryJiesuan.setVisibility(View.VISIBLE);
                                    llXingbie.setVisibility(View.VISIBLE);
                                    ryXingbie.setVisibility(View.VISIBLE);
                                } else {
                                    llXinzi.setVisibility(View.VISIBLE);
                                    ryXinzi.setVisibility(View.VISIBLE);
                                    llJiesuan.setVisibility(View.GONE);
                                    ryJiesuan.setVisibility(View.GONE);
                                    llXingbie.setVisibility(View.GONE);
                                    ryXingbie.setVisibility(View.GONE);
                                }
                                GongzuoTypeList.get(position).check = true;
                            }
                            gongzuoTypeAdapter.notifyDataSetChanged();
                        }
                    }
                });

                // Education is rebuilt with 不限 checked, then the educations preset replaces it
                // when that string is non-empty, as in initView.
                XuliList.clear();
                DataListBean beans = new DataListBean();
                beans.check = true;
                beans.title = "不限";
                beans.index = "7";
                XuliList.add(beans);
                DataListBean bean2 = new DataListBean();
                bean2.check = false;
                bean2.title = "初中及以下";
                bean2.index = "0";
                XuliList.add(bean2);
                DataListBean bean3 = new DataListBean();
                bean3.check = false;
                bean3.title = "中专/中技";
                bean3.index = "1";
                XuliList.add(bean3);
                DataListBean bean4 = new DataListBean();
                bean4.check = false;
                bean4.title = "高中";
                bean4.index = "2";
                XuliList.add(bean4);
                DataListBean bean5 = new DataListBean();
                bean5.check = false;
                bean5.title = "大专";
                bean5.index = "3";
                XuliList.add(bean5);
                DataListBean bean6 = new DataListBean();
                bean6.check = false;
                bean6.title = "本科";
                bean6.index = "4";
                XuliList.add(bean6);
                DataListBean bean7 = new DataListBean();
                bean7.check = false;
                bean7.title = "硕士";
                bean7.index = "5";
                XuliList.add(bean7);
                DataListBean bean8 = new DataListBean();
                bean8.check = false;
                bean8.title = "博士";
                bean8.index = "6";
                XuliList.add(bean8);
                if (!StringUtil.isEmpty(educations)) {
                    XuliList.get(0).check = false;
                    for (int i = 0; i < XuliList.size(); i++) {
                        if (educations.contains(XuliList.get(i).index)) {
                            XuliList.get(i).check = true;
                        }
                    }
                }

                ryXueli.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                xueliAdapter = new ScreenAdapter(getContext(), XuliList);
                ryXueli.setAdapter(xueliAdapter);
                xueliAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        if (position == 0) {
                            for (int i = 0; i < XuliList.size(); i++) {
                                XuliList.get(i).check = false;
                            }
                            if (XuliList.get(position).check) {
                                XuliList.get(position).check = false;
                            } else {
                                XuliList.get(position).check = true;
                            }
                            xueliAdapter.notifyDataSetChanged();
                        } else {
                            XuliList.get(0).check = false;
                            if (XuliList.get(position).check) {
                                XuliList.get(position).check = false;
                            } else {
                                XuliList.get(position).check = true;
                            }
                            xueliAdapter.notifyDataSetChanged();
                        }
                    }
                });

                // Sex is rebuilt with 不限 checked, and the same "0"/"1" preset parsing as initView
                // applies.
                XingbieList.clear();
                DataListBean beann = new DataListBean();
                beann.check = true;
                beann.title = "不限";
                XingbieList.add(beann);
                DataListBean bean9 = new DataListBean();
                bean9.check = false;
                bean9.title = "男";
                XingbieList.add(bean9);
                DataListBean bean10 = new DataListBean();
                bean10.check = false;
                bean10.title = "女";
                XingbieList.add(bean10);
                if (!StringUtil.isEmpty(sex)) {
                    for (int i = 0; i < XingbieList.size(); i++) {
                        XingbieList.get(i).check = false;
                    }
                    if (sex.equals("")) {
                        XingbieList.get(0).check = true;
                    } else {
                        XingbieList.get(Integer.parseInt(sex) + 1).check = true;
                    }
                }

                ryXingbie.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                xigbieAdapter = new ScreenAdapter(getContext(), XingbieList);
                ryXingbie.setAdapter(xigbieAdapter);
                xigbieAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        for (int i = 0; i < XingbieList.size(); i++) {
                            XingbieList.get(i).check = false;
                        }
                        XingbieList.get(position).check = true;

                        xigbieAdapter.notifyDataSetChanged();
                    }
                });


                // Unlike the other grids, the age list is rebuilt without applying the birth
                // preset, so after reset no age range is checked.
                XinziList.clear();
                DataListBean bean11 = new DataListBean();
                bean11.check = false;
                bean11.title = "<20岁";
                bean11.index = "1";
                XinziList.add(bean11);
                DataListBean bean12 = new DataListBean();
                bean12.check = false;
                bean12.title = "20-25岁";
                bean12.index = "2";
                XinziList.add(bean12);
                DataListBean bean13 = new DataListBean();
                bean13.check = false;
                bean13.title = "25-30岁";
                bean13.index = "3";
                XinziList.add(bean13);
                DataListBean bean14 = new DataListBean();
                bean14.check = false;
                bean14.title = "30-35岁";
                bean14.index = "4";
                XinziList.add(bean14);
                DataListBean bean15 = new DataListBean();
                bean15.check = false;
                bean15.title = ">35岁";
                bean15.index = "5";
                XinziList.add(bean15);
                DataListBean bean16 = new DataListBean();
                bean16.check = false;
                bean16.title = "不限";
                bean16.index = "6";
                XinziList.add(bean16);

                ryXinzi.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                xinxiAdapter = new ScreenAdapter(getContext(), XinziList);
                ryXinzi.setAdapter(xinxiAdapter);
                xinxiAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        for (int i = 0; i < XinziList.size(); i++) {
                            XinziList.get(i).check = false;
                        }
                        XinziList.get(position).check = true;

                        xinxiAdapter.notifyDataSetChanged();
                    }
                });

                // Job-seeking status is rebuilt and re-marked from jobSearchingStatus, still
                // holding the opening value.
                GongzuoList.clear();
                DataListBean bean17 = new DataListBean();
                bean17.check = false;
                bean17.title = "离职";
                bean17.index = "0";
                GongzuoList.add(bean17);
                DataListBean bean18 = new DataListBean();
                bean18.check = false;
                bean18.title = "在职";
                bean18.index = "1";
                GongzuoList.add(bean18);
                DataListBean bean19 = new DataListBean();
                bean19.check = false;
                bean19.title = "学生";
                bean19.index = "2";
                GongzuoList.add(bean19);

                DataListBean bean22 = new DataListBean();
                bean22.check = false;
                bean22.index = "4";
                bean22.title = "不限";
                GongzuoList.add(bean22);

                if (!StringUtil.isEmpty(jobSearchingStatus)) {
                    for (int i = 0; i < GongzuoList.size(); i++) {
                        if (jobSearchingStatus.contains(GongzuoList.get(i).index)) {
                            GongzuoList.get(i).check = true;
                        }
                    }
                }

                qiuzhizhuangtaiRe.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                gongzuoAdapter = new ScreenAdapter(getContext(), GongzuoList);
                qiuzhizhuangtaiRe.setAdapter(gongzuoAdapter);

                gongzuoAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        for (int i = 0; i < GongzuoList.size(); i++) {
                            GongzuoList.get(i).check = false;
                        }
                        GongzuoList.get(position).check = true;

                        gongzuoAdapter.notifyDataSetChanged();

                    }
                });

                // Years of work are rebuilt and re-marked from workdate, still holding the opening
                // value.
                JiesuanList.clear();
                DataListBean bean23 = new DataListBean();
                bean23.check = false;
                bean23.title = "0-1年";
                bean23.index = "1";
                JiesuanList.add(bean23);
                DataListBean bean24 = new DataListBean();
                bean24.check = false;
                bean24.title = "1-3年";
                bean24.index = "2";
                JiesuanList.add(bean24);
                DataListBean bean25 = new DataListBean();
                bean25.check = false;
                bean25.title = "3-5年";
                bean25.index = "3";
                JiesuanList.add(bean25);
                DataListBean bean26 = new DataListBean();
                bean26.check = false;
                bean26.title = "10年";
                bean26.index = "4";
                JiesuanList.add(bean26);
                DataListBean bean27 = new DataListBean();
                bean27.check = false;
                bean27.title = "不限";
                bean27.index = "5";
                JiesuanList.add(bean27);

                if (!StringUtil.isEmpty(workdate)) {
                    for (int i = 0; i < JiesuanList.size(); i++) {
                        if (workdate.contains(JiesuanList.get(i).index)) {
                            JiesuanList.get(i).check = true;
                        }
                    }
                }

                ryJiesuan.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                jiesuanAdapter = new ScreenAdapter(getContext(), JiesuanList);
                ryJiesuan.setAdapter(jiesuanAdapter);
                jiesuanAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        for (int i = 0; i < JiesuanList.size(); i++) {
                            JiesuanList.get(i).check = false;
                        }
                        JiesuanList.get(position).check = true;

                        jiesuanAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.tvQueding:

                // The one-choice grids keep the last checked code in list order. Where a substring
                // preset left two checked, the later one wins, and nothing checked gives an empty
                // string.
                workNature = "";
                for (int i = 0; i < GongzuoTypeList.size(); i++) {
                    if (GongzuoTypeList.get(i).check) {
                        workNature = GongzuoTypeList.get(i).index;
                    }
                }
                jobSearchingStatus = "";
                for (int i = 0; i < GongzuoList.size(); i++) {
                    if (GongzuoList.get(i).check) {
                        jobSearchingStatus = GongzuoList.get(i).index;
                    }
                }

                // Education joins every checked code in list order. 大专 plus 本科 gives "34", 不限
                // alone gives "7", and nothing checked gives "".
                educations = "";
                for (int i = 0; i < XuliList.size(); i++) {
                    if (XuliList.get(i).check) {
                        educations = educations + XuliList.get(i).index;
                    }
                }
                // Sex is mapped from the title: 不限 becomes an empty string, 男 becomes "0", and any
                // other title, which here is 女, becomes "1". initView parses these codes back.
                sex = "";
                for (int i = 0; i < XingbieList.size(); i++) {
                    if (XingbieList.get(i).check) {
                        if (XingbieList.get(i).title.equals("不限")) {
                            sex = "";
                        } else if (XingbieList.get(i).title.equals("男")) {
                            sex = "0";
                        } else {
                            sex = "1";
                        }
                    }
                }
                // Age code "6" (不限) becomes an empty string. Any other checked range sends its own
                // code, for example 25-30岁 sends "3".
                birth = "";
                for (int i = 0; i < XinziList.size(); i++) {
                    if (XinziList.get(i).check) {
                        if (XinziList.get(i).index.equals("6")) {
                            birth = "";
                        } else {
                            birth = XinziList.get(i).index;
                        }
                    }
                }
                // Years code "5" (不限) becomes an empty string. The other ranges send "1" to "4".
                workdate = "";
                for (int i = 0; i < JiesuanList.size(); i++) {
                    if (JiesuanList.get(i).check) {
                        if (JiesuanList.get(i).index.equals("5")) {
                            workdate = "";
                        } else {
                            workdate = JiesuanList.get(i).index;
                        }
                    }
                }

                // The result carries every filter back under the same keys that initView reads, so
                // the caller can hand them straight back on the next open. Salary comes from the
                // two text fields, not from the payHigh and payLow arguments. provinceCityDistrict
                // is returned as received.
                Intent intent = new Intent();
                intent.putExtra("educations", educations);
                intent.putExtra("sex", sex);
                intent.putExtra("workNature", workNature);
                intent.putExtra("jobSearchingStatus", jobSearchingStatus);
                intent.putExtra("wishJob", wishJob);
                // The pay text is sent as typed, and an empty field gives an empty string. Nothing
                // checks that it is numeric.
                intent.putExtra("payHigh", hightET.getText() == null ? "" : hightET.getText().toString());
                intent.putExtra("payLow", lowET.getText() == null ? "" : lowET.getText().toString());
                intent.putExtra("provinceCityDistrict", provinceCityDistrict);
                intent.putExtra("birth", birth);
                intent.putExtra("workdate", workdate);

                // The caller receives these extras with result code 111. setResult runs before
                // finishSelf, matching Android's rule that an activity's result must be set before
                // it finishes.
                act.setResult(111, intent);
                act.finishSelf();
                break;
        }
    }


    @Override
    public void onResume() {
        // Adds nothing to the base class behavior.
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bind from onCreateView and clears the bound view fields. The next
        // onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // The title shown for this screen, 筛选 (filter).
        return "筛选";
    }

}
