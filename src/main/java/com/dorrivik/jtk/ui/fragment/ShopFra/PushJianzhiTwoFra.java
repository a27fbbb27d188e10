/*
 * Second step of a form for publishing or editing a part-time job. It collects experience,
 * education, settlement, pay, sex, online/offline type, address, head count and welfare tags
 * through pickers, a tag layout and an address screen, then forwards them to PushJianzhThreeFra.
 * Each choice is held twice: the TextView shows the label and a String field holds the code sent
 * on. The pay list, the welfare tags and, when a positionId is given, the saved position are
 * fetched in parallel. Their answers can arrive in any order, so the pay label and the welfare
 * selection are applied from whichever callback lands second.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

//发布兼职
public class PushJianzhiTwoFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvJingyan)
    TextView tvJingyan;
    @BindView(R.id.tvXueli)
    TextView tvXueli;
    @BindView(R.id.tvJiesuan)
    TextView tvJiesuan;
    @BindView(R.id.tvXinzi)
    TextView tvXinzi;
    @BindView(R.id.tvXingbie)
    TextView tvXingbie;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvXiayibu)
    TextView tvXiayibu;
    /**
     * Welfare tags fetched by welfareList; the selection shown here is kept in step with
     * welfaresList by the click listener and by selectSavedWelfares.
     */
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.etDetailSite)
    EditText etDetailSite;
    @BindView(R.id.tvisOnline)
    TextView tvisOnline;
    /**
     * Head count is read as raw text and passed on unchecked apart from being non-empty.
     */
    @BindView(R.id.etRenshu)
    EditText etRenshu;

    /**
     * Names of every welfare tag the server returned; it backs the adapter, so a tag's position is
     * an index into this list.
     */
    private List<String> hot_list = new ArrayList<>();
    /**
     * Reads hot_list directly, so refilling hot_list must be followed by notifyDataChanged to
     * redraw the tags.
     */
    private TagAdapter<String> adapter;
    private List<String> JingyanList = new ArrayList<>();
    private List<String> xueliList = new ArrayList<>();
    private List<String> JiesuanList = new ArrayList<>();
    private List<String> XinziList = new ArrayList<>();
    /**
     * Parallel to XinziList: the id at index i belongs to the pay label at index i, both filled
     * together in salaryList.
     */
    private List<String> XinziIdList = new ArrayList<>();
    private List<String> XingbieList = new ArrayList<>();
    /**
     * Names of the selected welfare tags, in click order; joined with commas when moving to the
     * next step.
     */
    private List<String> welfaresList = new ArrayList<>();

    private String categoryId;
    private String name;
    private String content;
    private String experience;//经验要求 0:1年以内 1:1-3年 2:3-5年 5:不限
    private String education;// 0- 初中及以下  1-中专/中技 2-高中 3-大专 4-本科 5-硕士 6-博士 7-不限
    private String settlement;//0:日结 1:周结  2:月结  3:完工结
    /**
     * Holds the picker index chosen in Xinzi, or the value loaded by positionDetail when editing.
     */
    private String salaryPackage;// 薪资包
    private String salaryId;//薪资id
    private String sex;//0男,1女,2不限
    private String welfares;
    private String isOnline;//   0线下  1线上
    /**
     * Non-empty only when an existing position is being edited; it switches on the prefill request
     * in initView.
     */
    private String positionId;
    private List<String> OnlineList = new ArrayList<>();

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Panning instead of resizing keeps the focused address and head-count fields visible
        // above the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_pushjianzhitwo, container, false);
        // Binding must happen before initView, which uses the bound views right away; the Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    /**
     * Reads the first step's values from the arguments, sets up the welfare tags, starts the
     * network loads and wires every clickable field to onClick.
     */
    public void initView() {

        // getArguments() is dereferenced directly, so this fragment must always be started with an
        // arguments Bundle.
        categoryId = getArguments().getString("categoryId");
        name = getArguments().getString("name");
        content = getArguments().getString("content");

        //是否是编辑职位，传过来positionId
        positionId = getArguments().getString("positionId");
        // Edit mode: positionDetail fills codes, labels, address and welfares from the saved
        // position.
        if (!StringUtil.isEmpty(positionId)) {
            positionDetail();
        }

        // Each tag is inflated from item_tag_select and shows the plain welfare name.
        adapter = new TagAdapter<String>(hot_list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(PushJianzhiTwoFra.this.getContext()).inflate(R.layout.item_tag_select,
                        parent, false);
                tv.setText(s);
                return tv;
            }
        };
        tag.setAdapter(adapter);
        // Clicking toggles the name in welfaresList: e.g. tapping an unselected tag adds its name,
        // and tapping it again removes it.
        tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (!welfaresList.contains(hot_list.get(position))) {
                    welfaresList.add(hot_list.get(position));
                } else {
                    welfaresList.remove(hot_list.get(position));
                }
                return true;
            }
        });

        // Both requests run alongside positionDetail; their callbacks reconcile the saved salaryId
        // and welfares with lists that may arrive later.
        salaryList();
        welfareList();

        tvXiayibu.setOnClickListener(this);
        tvJingyan.setOnClickListener(this);
        tvXueli.setOnClickListener(this);
        tvJiesuan.setOnClickListener(this);
        tvXinzi.setOnClickListener(this);
        tvXingbie.setOnClickListener(this);
        tvSite.setOnClickListener(this);
        tvisOnline.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the next-step branch fills this Bundle; the other branches ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Validation checks the visible labels in order and stops at the first empty one with
            // a toast, so a label set without its code field would still pass.
            case R.id.tvXiayibu:
                if (StringUtil.isEmpty(tvJingyan.getText().toString())) {
                    ToastUtil.show("请选择经验要求");
                    return;
                }
                if (StringUtil.isEmpty(tvXueli.getText().toString())) {
                    ToastUtil.show("请选择最低学历");
                    return;
                }
                if (StringUtil.isEmpty(tvJiesuan.getText().toString())) {
                    ToastUtil.show("请选择结算方式");
                    return;
                }
                if (StringUtil.isEmpty(tvXinzi.getText().toString())) {
                    ToastUtil.show("请选择薪资");
                    return;
                }
                if (StringUtil.isEmpty(tvXingbie.getText().toString())) {
                    ToastUtil.show("请选择性别要求");
                    return;
                }
                if (StringUtil.isEmpty(tvSite.getText().toString())) {
                    ToastUtil.show("请选择工作地点");
                    return;
                }
                if (StringUtil.isEmpty(tvSite.getText().toString())) {
                    ToastUtil.show("请选择工作地点");
                    return;
                }
                if (StringUtil.isEmpty(etDetailSite.getText().toString())) {
                    ToastUtil.show("请输入详细地址");
                    return;
                }
                if (StringUtil.isEmpty(etRenshu.getText().toString())) {
                    ToastUtil.show("请输入招聘人数");
                    return;
                }
                // Name and description come unchanged from the first step's arguments.
                bundle.putString("categoryId", categoryId);
                bundle.putString("name", name);
                bundle.putString("content", content);

                bundle.putString("experience", experience);
                bundle.putString("education", education);
                bundle.putString("settlement", settlement);
                bundle.putString("salaryId", salaryId);
                bundle.putString("salaryPackage", salaryPackage);
                bundle.putString("sex", sex);


                // The region is sent as shown, in the "province/city/town" form built by
                // onActivityResult or the saved text from positionDetail.
                bundle.putString("provinceCityDistrict", tvSite.getText().toString());
                bundle.putString("detail", etDetailSite.getText().toString());
                // Coordinates are whatever onActivityResult or positionDetail last stored.
                bundle.putString("lon", lng);
                bundle.putString("lat", lat);

                // Null in create mode; the next step can use it to tell editing from creating.
                bundle.putString("positionId", positionId);
                bundle.putString("isOnline", isOnline);
                bundle.putString("count", etRenshu.getText().toString());
                // Joins the names and drops the trailing comma: ["A", "B"] becomes "A,B," and then
                // "A,B". With no tags selected the "welfares" key is left out of the Bundle.
                welfares = "";
                if (welfaresList.size() > 0) {
                    for (int i = 0; i < welfaresList.size(); i++) {
                        welfares += welfaresList.get(i) + ",";
                    }
                    bundle.putString("welfares", welfares.substring(0, welfares.length() - 1));
                }

                // Every code and label collected here, plus the first-step values, now travel to
                // PushJianzhThreeFra.
                ActivitySwitcher.startFragment(getActivity(), PushJianzhThreeFra.class, bundle);
                break;
            case R.id.tvisOnline:
                PositionType();
                break;
            case R.id.tvJingyan:
                Jingyan();
                break;
            case R.id.tvXueli:
                Xueli();
                break;
            case R.id.tvJiesuan:
                Jiesuan();
                break;
            case R.id.tvXinzi:
                Xinzi();
                break;
            case R.id.tvXingbie:
                Xingbie();
                break;
            case R.id.tvSite:
                // The request code 222 is matched in onActivityResult to take back the picked
                // address.
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 222:
                // Only result code 111 with data carries an address; any other result leaves the
                // fields as they were.
                if (resultCode == 111) {
                    if (data != null) {
                        // The picked place's title pre-fills the detail field, which the user can
                        // still edit.
                        etDetailSite.setText(data.getStringExtra("title"));
                        // Builds the region label, e.g. province "A", city "B" and town "C" give
                        // "A/B/C".
                        tvSite.setText(data.getStringExtra("province") + "/" +
                                data.getStringExtra("city") + "/" + data.getStringExtra("town"));
                        lng = data.getStringExtra("lng");
                        lat = data.getStringExtra("lat");
                    }
                }
                break;
        }
    }

    //职位详情
    private void positionDetail() {
        // Fetches the saved position for editing; clientType is sent as "1".
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("positionId", positionId);
        map.put("clientType", "1");
        mOkHttpHelper.post_json(getContext(), Url.positionDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The views are nulled once the view is unbound, so a reply after leaving the
                // screen is dropped.
                if (tvSite == null) {
                    return;
                }
                experience = resultBean.experience;
                education = resultBean.education;
                settlement = resultBean.settlement;
                salaryPackage = resultBean.salaryPackage;
                salaryId = resultBean.salaryId;
                isOnline = resultBean.isOnline;
                // Only "1" shows as online; any other non-empty code shows as offline.
                if (!StringUtil.isEmpty(isOnline)) {
                    tvisOnline.setText(isOnline.equals("1") ? "线上" : "线下");
                }
                sex = resultBean.sex;
                tvSite.setText(resultBean.provinceCityDistrict);
                etDetailSite.setText(resultBean.detail);
                etRenshu.setText(resultBean.count);
                lat = resultBean.lat;
                lng = resultBean.lon;
                // Replace rather than append so the saved welfares are exactly the selection;
                // selectSavedWelfares then marks them if the tags are already loaded.
                welfaresList.clear();
                welfaresList.addAll(resultBean.welfares);
                selectSavedWelfares();
                // Codes are turned back into labels; a code outside the listed cases leaves the
                // label unchanged.
                switch (resultBean.experience) {
                    case "0":
                        tvJingyan.setText("1年以内");
                        break;
                    case "1":
                        tvJingyan.setText("1~3年");
                        break;
                    case "2":
                        tvJingyan.setText("3~5年");
                        break;
                    case "3":
                        tvJingyan.setText("5~10年");
                        break;
                    case "4":
                        tvJingyan.setText("10年以上");
                        break;
                    case "5":
                        tvJingyan.setText("不限");
                        break;
                }

                switch (resultBean.education) {
                    case "0":
                        tvXueli.setText("初中及以下");
                        break;
                    case "1":
                        tvXueli.setText("中专/中技");
                        break;
                    case "2":
                        tvXueli.setText("高中");
                        break;
                    case "3":
                        tvXueli.setText("大专");
                        break;
                    case "4":
                        tvXueli.setText("本科");
                        break;
                    case "5":
                        tvXueli.setText("硕士");
                        break;
                    case "6":
                        tvXueli.setText("博士");
                        break;
                    case "7":
                        tvXueli.setText("不限");
                        break;
                }

                switch (resultBean.settlement) {
                    case "0":
                        tvJiesuan.setText("日结");
                        break;
                    case "1":
                        tvJiesuan.setText("周结");
                        break;
                    case "2":
                        tvJiesuan.setText("月结");
                        break;
                    case "3":
                        tvJiesuan.setText("完工结");
                        break;
                    case "4":
                        tvJiesuan.setText("不限");
                        break;
                }

                // The pay label is the entry of this form's own pay list (salaryList) with the saved
                // salaryId; whichever of the two answers lands last sets it.
                if (XinziIdList.contains(salaryId)) {
                    tvXinzi.setText(XinziList.get(XinziIdList.indexOf(salaryId)));
                }

                switch (resultBean.sex) {
                    case "0":
                        tvXingbie.setText("男");
                        break;
                    case "1":
                        tvXingbie.setText("女");
                        break;
                    case "2":
                        tvXingbie.setText("不限");
                        break;
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Offers online/offline and stores the code: "线上" gives "1", "线下" gives "0", matching the
     * field's comment.
     */
    private void PositionType() {
        OnlineList.clear();
        OnlineList.add("线上");
        OnlineList.add("线下");
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvisOnline.setText(OnlineList.get(options1));
                isOnline = OnlineList.get(options1).equals("线上") ? "1" : "0";
            }
        })
                .setTitleText("选择工作类型")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvCustomOptions.setPicker(OnlineList);
        pvCustomOptions.show();
    }

    //经验要求
    private void Jingyan() {
        // Each picker rebuilds its list before showing, so opening it again never duplicates
        // entries.
        JingyanList.clear();
        JingyanList.add("不限");
        JingyanList.add("1年以内");
        JingyanList.add("1-3年");
        JingyanList.add("3-5年");
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvJingyan.setText(JingyanList.get(options1));
                // Codes come from the label, not the index: e.g. "1-3年" at index 2 stores "1", and
                // "不限" at index 0 stores "5".
                if (JingyanList.get(options1).equals("不限")) {
                    experience = "5";
                } else if (JingyanList.get(options1).equals("1年以内")) {
                    experience = "0";
                } else if (JingyanList.get(options1).equals("1-3年")) {
                    experience = "1";
                } else if (JingyanList.get(options1).equals("3-5年")) {
                    experience = "2";
                }
            }
        })
                .setTitleText("选择经验要求")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvCustomOptions.setPicker(JingyanList);
        pvCustomOptions.show();
    }

    //学历
    private void Xueli() {
        xueliList.clear();
        xueliList.add("不限");
        xueliList.add("初中及以下");
        xueliList.add("中专/中技");
        xueliList.add("高中");
        xueliList.add("大专");
        xueliList.add("本科");
        xueliList.add("硕士");
        xueliList.add("博士");
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (xueliList.get(options1).equals("不限")) {
                    education = "7";
                } else {
                    // Index 0 is "不限", so other entries shift down by one: "本科" at index 5 stores
                    // "4", which matches the field's code table.
                    education = (options1 - 1) + "";
                }
                tvXueli.setText(xueliList.get(options1));
            }
        })
                .setTitleText("请选择学历")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvCustomOptions.setPicker(xueliList);
        pvCustomOptions.show();
    }

    //结算方式
    private void Jiesuan() {
        JiesuanList.clear();
        JiesuanList.add("日结");
        JiesuanList.add("周结");
        JiesuanList.add("月结");
        JiesuanList.add("完工结");
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The index is the code: "月结" at index 2 stores "2".
                settlement = options1 + "";
                tvJiesuan.setText(JiesuanList.get(options1));
            }
        })
                .setTitleText("选择结算方式")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvCustomOptions.setPicker(JiesuanList);
        pvCustomOptions.show();
    }

    private void Xinzi() {
        // Uses XinziList as filled by salaryList; if that reply has not arrived yet, the picker
        // has no entries.
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // salaryPackage keeps the index while salaryId keeps the server id from the same
                // position in XinziIdList.
                salaryPackage = options1 + "";
                tvXinzi.setText(XinziList.get(options1));
                salaryId = XinziIdList.get(options1);
            }
        })
                .setTitleText("选择薪资")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvCustomOptions.setPicker(XinziList);
        pvCustomOptions.show();
    }

    private void Xingbie() {
        XingbieList.clear();
        XingbieList.add("男");
        XingbieList.add("女");
        XingbieList.add("不限");
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The index is the code: "男" 0, "女" 1, "不限" 2.
                sex = options1 + "";
                tvXingbie.setText(XingbieList.get(options1));
            }
        })
                .setTitleText("选择性别")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvCustomOptions.setPicker(XingbieList);
        pvCustomOptions.show();
    }

    //薪资数据
    private void salaryList() {
        // Loads the pay ranges with an empty request body and rebuilds both parallel lists from
        // dataList.
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.salaryList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                XinziList.clear();
                XinziIdList.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    // Label layout is "begin - end" followed by four spaces and the unit, e.g.
                    // "100 - 200    unit".
                    XinziList.add(resultBean.dataList.get(i).beginMoney + " - " + resultBean.dataList.get(i).endMoney + "    " + resultBean.dataList.get(i).unit);
                    XinziIdList.add(resultBean.dataList.get(i).id);
                }
                // In edit mode, if positionDetail already set salaryId, this shows its label; the
                // tvXinzi check skips it after the view is unbound.
                if (XinziIdList.contains(salaryId) && tvXinzi != null) {
                    tvXinzi.setText(XinziList.get(XinziIdList.indexOf(salaryId)));
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //福利数据
    private void welfareList() {
        // Loads the welfare tags for positionType "0" into hot_list.
        Map<String, Object> map = new HashMap<>();
        //职位类型
        map.put("positionType", "0");
        mOkHttpHelper.post_json(getContext(), Url.welfareList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Skips the update once the view is unbound, because tag is null then.
                if (tag == null) {
                    return;
                }
                hot_list.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    hot_list.add(resultBean.dataList.get(i).name);
                }
                // The tags are redrawn first, then the saved selection is applied to the new
                // positions.
                adapter.notifyDataChanged();
                selectSavedWelfares();
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Turns selected names into tag positions: hot_list [a, b, c] with welfaresList [c] gives {2}.
     * Names that are not in hot_list are skipped, and an empty hot_list gives an empty selection.
     */
    private void selectSavedWelfares() {
        Set<Integer> selected = new HashSet<>();
        for (int i = 0; i < hot_list.size(); i++) {
            if (welfaresList.contains(hot_list.get(i))) {
                selected.add(i);
            }
        }
        // The adapter's selected set decides which tags show as checked; it does not change
        // welfaresList.
        adapter.setSelectedList(selected);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the view fields to null; the network
        // callbacks check those nulls.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title text shown by TitleFragment for this screen.
        return "信息";
    }

}
