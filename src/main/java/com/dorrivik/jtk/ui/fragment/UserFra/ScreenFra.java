/*
 * Builds a job-filter screen with six choice grids: work type, education, sex, salary, experience
 * and settlement. Each grid is a ScreenAdapter over a list of DataListBean items whose check flag
 * is the selection state. initView reads the current filter codes from the fragment arguments,
 * marks the matching items and wires click listeners that edit those flags. The reset button
 * rebuilds every grid except work type, and the confirm button turns the checked items back into
 * code strings and hands them to the host with result code 111. Work type only controls whether
 * the salary row or the settlement and sex rows are shown.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment listens for clicks itself, and onClick tells the reset and confirm buttons apart by
 * view id. Every grid uses one pattern: its list holds the check flags, a listener changes them,
 * and notifyDataSetChanged makes the adapter redraw.
 */
public class ScreenFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ryXueli)
    RecyclerView ryXueli;
    @BindView(R.id.ryXingbie)
    RecyclerView ryXingbie;
    @BindView(R.id.ryXinzi)
    RecyclerView ryXinzi;
    @BindView(R.id.ryGongzuo)
    RecyclerView ryGongzuo;
    @BindView(R.id.ryJiesuan)
    RecyclerView ryJiesuan;
    @BindView(R.id.tvChongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tvQueding)
    TextView tvQueding;
    Unbinder unbinder;
    /**
     * Each adapter is created in initView and replaced by a new one on reset, so always reach the
     * current adapter through these fields and not through a saved reference.
     */
    private ScreenAdapter xueliAdapter;
    private ScreenAdapter xingbieAdapter;
    private ScreenAdapter xinxiAdapter;
    private ScreenAdapter gongzuoAdapter;
    private ScreenAdapter jiesuanAdapter;
    /**
     * The list entries are the selection state. initView and reset clear and refill these lists,
     * and confirm reads their check flags, so an entry's position in its list must line up with
     * the code mapping used on confirm.
     */
    private List<DataListBean> XuliList = new ArrayList<>();
    private List<DataListBean> XingbieList = new ArrayList<>();
    private List<DataListBean> XinziList = new ArrayList<>();
    private List<DataListBean> GongzuoList = new ArrayList<>();
    private List<DataListBean> JiesuanList = new ArrayList<>();
    /**
     * Holds two entries: 全职 with index "1" at position 0 and 兼职 with index "0" at position 1.
     * Positions and index codes are therefore swapped.
     */
    private List<DataListBean> GongzuoTypeList = new ArrayList<>();
    /**
     * A comma list of single-digit education codes. It arrives from the arguments, for example
     * "3,4", and is rebuilt on confirm with a trailing comma, for example "3,4,".
     */
    private String educations;
    @BindView(R.id.llJiesuan)
    LinearLayout llJiesuan;
    @BindView(R.id.llXingbie)
    LinearLayout llXingbie;
    @BindView(R.id.llXinzi)
    LinearLayout llXinzi;
    @BindView(R.id.gongzuo)
    RecyclerView gongzuo;
    private ScreenAdapter gongzuoTypeAdapter;
    /**
     * Read from the arguments and used to choose the first row visibility and the checked
     * work-type item. It is not changed afterwards.
     */
    private String postType;

    /**
     * The views must be bound before initView runs, because initView sets layout managers,
     * adapters and visibility on the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets pan mode on the host activity's window. This affects the whole activity, not only
        // this fragment's views.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_sereen, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Called once per view creation. The lists are cleared before they are filled, so a
        // recreated view starts from the arguments again and never doubles its entries.
        initView();
        return rootView;
    }

    /**
     * These hold the incoming argument codes until confirm overwrites them with the outgoing
     * codes. An empty string or null means no restriction, and "0", "1" and so on pick the option
     * one place past 不限 in the matching list.
     */
    private String sex;
    private String settlement;
    private String experience;
    private String salaryPackage;


    /**
     * Runs in a fixed order. It reads the arguments, sets row visibility, then builds each grid by
     * filling the list, marking items from the incoming code, and attaching the layout manager,
     * adapter and click listener. It ends by wiring the two buttons.
     */
    public void initView() {
        // getArguments() must be non-null and must carry postType, because postType.equals is
        // called on it right below. A missing postType throws a NullPointerException there.
        postType = getArguments().getString("postType");
        educations = getArguments().getString("educations");
        sex = getArguments().getString("sex");
        settlement = getArguments().getString("settlement");
        experience = getArguments().getString("experience");
        salaryPackage = getArguments().getString("salaryPackage");
        // "0" means part-time, which shows settlement and sex and hides salary. Any other value,
        // "1" included, shows salary and hides settlement and sex.
        if (postType.equals("0")) {
            //兼职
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

        // The work-type items are rebuilt from scratch on each view creation, and both start
        // unchecked until the postType match below.
        GongzuoTypeList.clear();
        DataListBean data = new DataListBean();
        data.check = false;
        data.title = "全职";
        data.index = "1";
        GongzuoTypeList.add(data);

        DataListBean data2 = new DataListBean();
        data2.check = false;
        data2.title = "兼职";
        data2.index = "0";
        GongzuoTypeList.add(data2);
        //处理传过来的岗位类型
        if (!StringUtil.isEmpty(postType)) {
            // Matches by substring, so postType "0" checks 兼职, "1" checks 全职, and a value that
            // holds both digits, such as "0,1", checks both.
            for (int i = 0; i < GongzuoTypeList.size(); i++) {
                if (postType.contains(GongzuoTypeList.get(i).index)) {
                    GongzuoTypeList.get(i).check = true;
                }
            }
        }
        // Three columns, vertical, so the two work-type items share a single row.
        gongzuo.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        gongzuoTypeAdapter = new ScreenAdapter(getContext(), GongzuoTypeList);
        gongzuo.setAdapter(gongzuoTypeAdapter);
        // Both branches switch the visible rows by the tapped item's index code. Index "0" shows
        // settlement and sex; any other code shows salary.
        gongzuoTypeAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                if (position == 0) {
                    //全职
                    for (int i = 0; i < GongzuoTypeList.size(); i++) {
                        // Every item is cleared first. The check test below then always sees
                        // false, so tapping position 0 always leaves 全职 checked and on its own.
                        GongzuoTypeList.get(i).check = false;
                    }
                    if (GongzuoTypeList.get(position).check) {
                        GongzuoTypeList.get(position).check = false;
                    } else {
                        GongzuoTypeList.get(position).check = true;
                        // Position 0 holds index "1", so this branch shows the salary row and
                        // hides the settlement and sex rows.
                        if (GongzuoTypeList.get(position).index.equals("0")) {
                            //兼职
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
                    //兼职
                    //全职清空
                    GongzuoTypeList.get(0).check = false;
                    // Only 全职 was cleared above. Tapping 兼职 therefore toggles it, and the row
                    // visibility changes only when it goes from unchecked to checked.
                    if (GongzuoTypeList.get(position).check) {
                        GongzuoTypeList.get(position).check = false;
                    } else {
                        // For 兼职 the index is "0", so checking it hides salary and shows
                        // settlement and sex. Unchecking it leaves the rows as they are.
                        if (GongzuoTypeList.get(position).index.equals("0")) {
                            //兼职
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
                        // The check is set after the visibility switch. The order does not matter
                        // here, because the redraw only happens at the notify call below.
                        GongzuoTypeList.get(position).check = true;
                    }
                    gongzuoTypeAdapter.notifyDataSetChanged();
                }
            }
        });

        //学历
        XuliList.clear();
        // 不限 sits at position 0 with code "7", and positions 1 to 7 hold codes "0" to "6". A
        // position is one past its code, except for 不限.
        DataListBean data3 = new DataListBean();
        data3.check = true;
        data3.title = "不限";
        data3.index = "7";
        XuliList.add(data3);
        DataListBean data4 = new DataListBean();
        data4.check = false;
        data4.title = "初中及以下";
        data4.index = "0";
        XuliList.add(data4);
        DataListBean data5 = new DataListBean();
        data5.check = false;
        data5.title = "中专/中技";
        data5.index = "1";
        XuliList.add(data5);
        DataListBean data9 = new DataListBean();
        data9.check = false;
        data9.title = "高中";
        data9.index = "2";
        XuliList.add(data9);
        DataListBean data11 = new DataListBean();
        data11.check = false;
        data11.title = "大专";
        data11.index = "3";
        XuliList.add(data11);
        DataListBean data12 = new DataListBean();
        data12.check = false;
        data12.title = "本科";
        data12.index = "4";
        XuliList.add(data12);
        DataListBean data14 = new DataListBean();
        data14.check = false;
        data14.title = "硕士";
        data14.index = "5";
        XuliList.add(data14);
        DataListBean data8 = new DataListBean();
        data8.check = false;
        data8.title = "博士";
        data8.index = "6";
        XuliList.add(data8);
        //处理传过来的
        if (!StringUtil.isEmpty(educations)) {
            // Every flag is overwritten here, including 不限's default true, so the incoming codes
            // fully decide the starting checks.
            for (int i = 0; i < XuliList.size(); i++) {
                // This matches single-digit codes inside a comma list. For example, "3,4" checks
                // 大专 and 本科. 不限 ("7") stays checked only when the codes hold it.
                XuliList.get(i).check = educations.contains(XuliList.get(i).index);
            }
        }
        // Three columns, so the eight education items fill three rows: 3, 3 and 2.
        ryXueli.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        xueliAdapter = new ScreenAdapter(getContext(), XuliList);
        ryXueli.setAdapter(xueliAdapter);
        xueliAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Position 0 is 不限. Choosing it clears every specific level, so 不限 and a specific
                // level are never checked together through this listener.
                if (position == 0) {
                    // After this loop, position 0's check is false, so the branch below always
                    // sets 不限 to true. Tapping 不限 again never unchecks it.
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
                    //不为不限的时候，不限清空
                    XuliList.get(0).check = false;
                    // A specific level toggles on its own after 不限 is cleared, so several levels
                    // can be checked at once. Unchecking the last one can leave nothing checked,
                    // and confirm then shows the toast.
                    if (XuliList.get(position).check) {
                        XuliList.get(position).check = false;
                    } else {
                        XuliList.get(position).check = true;
                    }
                    xueliAdapter.notifyDataSetChanged();
                }
            }
        });
        //性别
        XingbieList.clear();
        // 不限, 男 and 女 sit at positions 0, 1 and 2. Confirm encodes them as "", "0" and "1", so
        // code n maps to position n+1.
        DataListBean data6 = new DataListBean();
        data6.check = true;
        data6.title = "不限";
        XingbieList.add(data6);
        DataListBean data7 = new DataListBean();
        data7.check = false;
        data7.title = "男";
        XingbieList.add(data7);
        DataListBean data13 = new DataListBean();
        data13.check = false;
        data13.title = "女";
        XingbieList.add(data13);
        //判断传递过来是啥
        if (!StringUtil.isEmpty(sex)) {
            // The default check on 不限 is cleared before the decoded option is set, so only one
            // item ends up checked.
            for (int i = 0; i < XingbieList.size(); i++) {
                XingbieList.get(i).check = false;
            }
            if (sex.equals("")) {
                XingbieList.get(0).check = true;
            } else {
                // The code is parsed as a number and shifted by one. For example, sex "1" checks
                // position 2, which is 女. A code that is not a number throws
                // NumberFormatException, and a code above 1 throws IndexOutOfBoundsException.
                XingbieList.get(Integer.parseInt(sex) + 1).check = true;
            }
        }

        ryXingbie.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        xingbieAdapter = new ScreenAdapter(getContext(), XingbieList);
        ryXingbie.setAdapter(xingbieAdapter);
        xingbieAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Single choice: every flag is cleared and the tapped item is set. Tapping the
                // item that is already checked keeps it checked.
                for (int i = 0; i < XingbieList.size(); i++) {
                    XingbieList.get(i).check = false;
                }
                XingbieList.get(position).check = true;
                xingbieAdapter.notifyDataSetChanged();
            }
        });
        //薪资
        XinziList.clear();
        // 不限 comes first, followed by six salary bands. Confirm encodes the bands as "0" to "5" in
        // list order.
        DataListBean data15 = new DataListBean();
        data15.check = true;
        data15.title = "不限";
        XinziList.add(data15);
        DataListBean data16 = new DataListBean();
        data16.check = false;
        data16.title = "3k以下";
        XinziList.add(data16);
        DataListBean data17 = new DataListBean();
        data17.check = false;
        data17.title = "3k-5k";
        XinziList.add(data17);
        DataListBean data18 = new DataListBean();
        data18.check = false;
        data18.title = "5-10k";
        XinziList.add(data18);
        DataListBean data19 = new DataListBean();
        data19.check = false;
        data19.title = "10-20k";
        XinziList.add(data19);
        DataListBean data20 = new DataListBean();
        data20.check = false;
        data20.title = "20-50k";
        XinziList.add(data20);
        DataListBean data21 = new DataListBean();
        data21.check = false;
        data21.title = "50k以上";
        XinziList.add(data21);
        if (!StringUtil.isEmpty(salaryPackage)) {
            for (int i = 0; i < XinziList.size(); i++) {
                XinziList.get(i).check = false;
            }
            if (salaryPackage.equals("")) {
                XinziList.get(0).check = true;
            } else {
                // Code n checks position n+1. For example, salaryPackage "2" checks position 3,
                // 5-10k. A value above "5" or one that is not a number makes this line throw.
                XinziList.get(Integer.parseInt(salaryPackage) + 1).check = true;
            }
        }
        ryXinzi.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        xinxiAdapter = new ScreenAdapter(getContext(), XinziList);
        ryXinzi.setAdapter(xinxiAdapter);
        // Same single-choice rule as the sex grid: exactly one salary item stays checked after any
        // tap.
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

        //经验（工作工龄）
        GongzuoList.clear();
        // 不限 comes first, followed by five experience ranges. Confirm encodes the ranges as "0" to
        // "4" in list order.
        DataListBean data22 = new DataListBean();
        data22.check = true;
        data22.title = "不限";
        GongzuoList.add(data22);
        DataListBean data23 = new DataListBean();
        data23.check = false;
        data23.title = "一年以内";
        GongzuoList.add(data23);
        DataListBean data24 = new DataListBean();
        data24.check = false;
        data24.title = "1-3年";
        GongzuoList.add(data24);
        DataListBean data25 = new DataListBean();
        data25.check = false;
        data25.title = "3-5年";
        GongzuoList.add(data25);
        DataListBean data26 = new DataListBean();
        data26.check = false;
        data26.title = "5-10年";
        GongzuoList.add(data26);
        DataListBean data27 = new DataListBean();
        data27.check = false;
        data27.title = "10年以上";
        GongzuoList.add(data27);
        if (!StringUtil.isEmpty(experience)) {
            for (int i = 0; i < GongzuoList.size(); i++) {
                GongzuoList.get(i).check = false;
            }
            if (experience.equals("")) {
                GongzuoList.get(0).check = true;
            } else {
                // Code n checks position n+1. For example, experience "4" checks position 5,
                // 10年以上. Codes outside "0" to "4" make this line throw.
                GongzuoList.get(Integer.parseInt(experience) + 1).check = true;
            }
        }
        ryGongzuo.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        gongzuoAdapter = new ScreenAdapter(getContext(), GongzuoList);
        ryGongzuo.setAdapter(gongzuoAdapter);
        // Single choice: clearing first and then setting the tapped item keeps exactly one
        // experience range checked.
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
        //结算
        JiesuanList.clear();
        // 不限 comes first, followed by four settlement types. Confirm encodes them as "0" to "3" in
        // list order.
        DataListBean data28 = new DataListBean();
        data28.check = true;
        data28.title = "不限";
        JiesuanList.add(data28);
        DataListBean data29 = new DataListBean();
        data29.check = false;
        data29.title = "日结";
        JiesuanList.add(data29);
        DataListBean data30 = new DataListBean();
        data30.check = false;
        data30.title = "周结";
        JiesuanList.add(data30);
        DataListBean data31 = new DataListBean();
        data31.check = false;
        data31.title = "月结";
        JiesuanList.add(data31);
        DataListBean data32 = new DataListBean();
        data32.check = false;
        data32.title = "完工结";
        JiesuanList.add(data32);
        if (!StringUtil.isEmpty(settlement)) {
            for (int i = 0; i < JiesuanList.size(); i++) {
                JiesuanList.get(i).check = false;
            }
            if (settlement.equals("")) {
                JiesuanList.get(0).check = true;
            } else {
                // Code n checks position n+1. For example, settlement "3" checks position 4, 完工结.
                // Codes outside "0" to "3" make this line throw.
                JiesuanList.get(Integer.parseInt(settlement) + 1).check = true;
            }
        }
        ryJiesuan.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        jiesuanAdapter = new ScreenAdapter(getContext(), JiesuanList);
        ryJiesuan.setAdapter(jiesuanAdapter);
        // Single choice: every other settlement item is cleared whenever one is tapped.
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


        // Both buttons go to onClick, which dispatches on the view id.
        tvChongzhi.setOnClickListener(this);
        tvQueding.setOnClickListener(this);


    }


    /**
     * Only the reset and confirm ids are handled. A click from any other view falls through the
     * switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        // The reset case rebuilds state, and the confirm case reads state and ends the screen.
        // Neither case touches the work-type list or the row visibility.
        switch (v.getId()) {
            case R.id.tvChongzhi:
                //重置
                XuliList.clear();
                // Reset rebuilds education in the same order as initView, but here 不限 starts
                // unchecked too. Confirming right after a reset, with no level chosen, shows the
                // toast and returns.
                DataListBean data4 = new DataListBean();
                data4.check = false;
                data4.title = "不限";
                data4.index = "7";
                XuliList.add(data4);
                DataListBean data5 = new DataListBean();
                data5.check = false;
                data5.title = "初中及以下";
                data5.index = "0";
                XuliList.add(data5);
                DataListBean data9 = new DataListBean();
                data9.check = false;
                data9.title = "中专/中技";
                data9.index = "1";
                XuliList.add(data9);
                DataListBean data11 = new DataListBean();
                data11.check = false;
                data11.title = "高中";
                data11.index = "2";
                XuliList.add(data11);
                DataListBean data12 = new DataListBean();
                data12.check = false;
                data12.title = "大专";
                data12.index = "3";
                XuliList.add(data12);
                DataListBean data14 = new DataListBean();
                data14.check = false;
                data14.title = "本科";
                data14.index = "4";
                XuliList.add(data14);
                DataListBean data8 = new DataListBean();
                data8.check = false;
                data8.title = "硕士";
                data8.index = "5";
                XuliList.add(data8);
                DataListBean data10 = new DataListBean();
                data10.check = false;
                data10.title = "博士";
                data10.index = "6";
                XuliList.add(data10);

                // A fresh adapter and listener are attached for each grid. The adapter fields then
                // point at the new instances that the listeners notify.
                ryXueli.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                xueliAdapter = new ScreenAdapter(getContext(), XuliList);
                ryXueli.setAdapter(xueliAdapter);
                // This listener toggles the tapped item and nothing else. After a reset, 不限 and
                // specific levels can therefore be checked together, and all of their codes then
                // go into the result.
                xueliAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        // A tap flips the check flag: checked becomes unchecked and unchecked
                        // becomes checked.
                        if (XuliList.get(position).check) {
                            XuliList.get(position).check = false;
                        } else {
                            XuliList.get(position).check = true;
                        }
                        xueliAdapter.notifyDataSetChanged();
                    }
                });
                // Sex, salary, experience and settlement are reset with 不限 checked, so each of
                // them encodes to "" on confirm until the user picks something else.
                XingbieList.clear();
                DataListBean data6 = new DataListBean();
                data6.check = true;
                data6.title = "不限";
                XingbieList.add(data6);
                DataListBean data7 = new DataListBean();
                data7.check = false;
                data7.title = "男";
                XingbieList.add(data7);
                DataListBean data13 = new DataListBean();
                data13.check = false;
                data13.title = "女";
                XingbieList.add(data13);
                ryXingbie.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                xingbieAdapter = new ScreenAdapter(getContext(), XingbieList);
                ryXingbie.setAdapter(xingbieAdapter);
                xingbieAdapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        for (int i = 0; i < XingbieList.size(); i++) {
                            XingbieList.get(i).check = false;
                        }
                        XingbieList.get(position).check = true;
                        xingbieAdapter.notifyDataSetChanged();
                    }
                });
                // The salary bands are rebuilt in the same order as initView, so the codes "0" to
                // "5" still match their labels on confirm.
                XinziList.clear();
                DataListBean data15 = new DataListBean();
                data15.check = true;
                data15.title = "不限";
                XinziList.add(data15);
                DataListBean data16 = new DataListBean();
                data16.check = false;
                data16.title = "3k以下";
                XinziList.add(data16);
                DataListBean data17 = new DataListBean();
                data17.check = false;
                data17.title = "3k-5k";
                XinziList.add(data17);
                DataListBean data18 = new DataListBean();
                data18.check = false;
                data18.title = "5-10k";
                XinziList.add(data18);
                DataListBean data19 = new DataListBean();
                data19.check = false;
                data19.title = "10-20k";
                XinziList.add(data19);
                DataListBean data20 = new DataListBean();
                data20.check = false;
                data20.title = "20-50k";
                XinziList.add(data20);
                DataListBean data21 = new DataListBean();
                data21.check = false;
                data21.title = "50k以上";
                XinziList.add(data21);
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
                // The experience ranges are rebuilt in the same order as initView, so the codes
                // "0" to "4" still match on confirm.
                GongzuoList.clear();
                DataListBean data22 = new DataListBean();
                data22.check = true;
                data22.title = "不限";
                GongzuoList.add(data22);
                DataListBean data23 = new DataListBean();
                data23.check = false;
                data23.title = "一年以内";
                GongzuoList.add(data23);
                DataListBean data24 = new DataListBean();
                data24.check = false;
                data24.title = "1-3年";
                GongzuoList.add(data24);
                DataListBean data25 = new DataListBean();
                data25.check = false;
                data25.title = "3-5年";
                GongzuoList.add(data25);
                DataListBean data26 = new DataListBean();
                data26.check = false;
                data26.title = "5-10年";
                GongzuoList.add(data26);
                DataListBean data27 = new DataListBean();
                data27.check = false;
                data27.title = "10年以上";
                GongzuoList.add(data27);
                ryGongzuo.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                gongzuoAdapter = new ScreenAdapter(getContext(), GongzuoList);
                ryGongzuo.setAdapter(gongzuoAdapter);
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

                // The settlement types are rebuilt in the same order as initView, so the codes "0"
                // to "3" still match on confirm.
                JiesuanList.clear();
                DataListBean data28 = new DataListBean();
                data28.check = true;
                data28.title = "不限";
                JiesuanList.add(data28);
                DataListBean data29 = new DataListBean();
                data29.check = false;
                data29.title = "日结";
                JiesuanList.add(data29);
                DataListBean data30 = new DataListBean();
                data30.check = false;
                data30.title = "周结";
                JiesuanList.add(data30);
                DataListBean data31 = new DataListBean();
                data31.check = false;
                data31.title = "月结";
                JiesuanList.add(data31);
                DataListBean data32 = new DataListBean();
                data32.check = false;
                data32.title = "完工结";
                JiesuanList.add(data32);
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
                // Reset only changes the grids and leaves the screen open. Nothing is sent to the
                // host until confirm.
                break;
            // Confirm turns each grid's checked items back into code strings, in list order, and
            // returns them. Education is checked first, so an empty education choice stops the
            // screen before any other field is overwritten.
            case R.id.tvQueding:
                //学历
                educations = "";
                // Appends each checked code followed by a comma, in list order. For example, 大专
                // and 本科 checked gives "3,4,", and 不限 checked gives "7,".
                for (int i = 0; i < XuliList.size(); i++) {
                    if (XuliList.get(i).check) {
                        educations = educations + XuliList.get(i).index + ",";
                    }
                }
                // An empty string means no education item is checked. The method returns here, the
                // screen stays open and no result is set.
                if (StringUtil.isEmpty(educations)) {
                    ToastUtil.show("学历要求最少选择一个!");
                    return;
                }
                //性别
                sex = "";
                // If more than one item were checked, the last one in list order would win. The
                // single-choice listener keeps only one checked.
                for (int i = 0; i < XingbieList.size(); i++) {
                    if (XingbieList.get(i).check) {
                        // Decoded by label: 不限 gives "", 男 gives "0" and anything else gives "1".
                        // This is the reverse of the n+1 lookup in initView.
                        sex = XingbieList.get(i).title.equals("不限") ? "" : XingbieList.get(i).title.equals("男") ? "0" : "1";
                    }
                }
                //结算方式
                settlement = "";
                // The checked item's label is matched to a code. A label outside the switch leaves
                // settlement as "".
                for (int i = 0; i < JiesuanList.size(); i++) {
                    if (JiesuanList.get(i).check) {
                        // Switching on the label text means the titles here must match the titles
                        // built in initView and reset exactly, or the item encodes as "".
                        switch (JiesuanList.get(i).title) {
                            case "不限":
                                settlement = "";
                                break;
                            case "日结":
                                settlement = "0";
                                break;
                            case "周结":
                                settlement = "1";
                                break;
                            case "月结":
                                settlement = "2";
                                break;
                            case "完工结":
                                settlement = "3";
                                break;
                        }
                    }
                }
                //工龄
                experience = "";
                // Same label-to-code mapping as settlement, with five ranges, "0" to "4", behind
                // 不限.
                for (int i = 0; i < GongzuoList.size(); i++) {
                    if (GongzuoList.get(i).check) {
                        switch (GongzuoList.get(i).title) {
                            case "不限":
                                experience = "";
                                break;
                            case "一年以内":
                                experience = "0";
                                break;
                            case "1-3年":
                                experience = "1";
                                break;
                            case "3-5年":
                                experience = "2";
                                break;
                            case "5-10年":
                                experience = "3";
                                break;
                            case "10年以上":
                                experience = "4";
                                break;
                        }
                    }
                }

                //薪资
                salaryPackage = "";
                // Same label-to-code mapping, with six salary bands, "0" to "5", behind 不限.
                for (int i = 0; i < XinziList.size(); i++) {
                    if (XinziList.get(i).check) {
                        switch (XinziList.get(i).title) {
                            case "不限":
                                salaryPackage = "";
                                break;
                            case "3k以下":
                                salaryPackage = "0";
                                break;
                            case "3k-5k":
                                salaryPackage = "1";
                                break;
                            case "5-10k":
                                salaryPackage = "2";
                                break;
                            case "10-20k":
                                salaryPackage = "3";
                                break;
                            case "20-50k":
                                salaryPackage = "4";
                                break;
                            case "50k以上":
                                salaryPackage = "5";
                                break;

                        }
                    }
                }
                // The education string is not empty here, because of the guard above, so cutting
                // its last character is in range. For example, "3,4," becomes "3,4" before it is
                // put in the extra.
                Intent intent = new Intent();
                //去掉末尾逗号
                intent.putExtra("educations", this.educations.substring(0,this.educations.length()-1).replaceAll("不限",""));
                // Each remaining extra is either "" for 不限 or a one-digit code, in the same format
                // that initView reads back from the arguments.
                intent.putExtra("sex", sex);
                intent.putExtra("settlement", settlement);
                intent.putExtra("experience", experience);
                intent.putExtra("salaryPackage", salaryPackage);
                // Result code 111 goes to the host through act together with the intent. The
                // intent carries only education, sex, settlement, experience and salary.
                act.setResult(111, intent);
                // Called after setResult, so the result is in place before the screen is closed.
                act.finishSelf();
                break;
        }
    }

    /**
     * Only calls the superclass, with nothing of its own to do on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unbinding after the superclass call releases the ButterKnife view bindings. Clicks or
     * adapter callbacks must not touch the bound views after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Supplies the title text that TitleFragment shows for this screen.
     */
    @Override
    public String getTitleName() {
        return "筛选";
    }
}
