/*
 * Second step of publishing or editing a full-time job post for a company: it reads category,
 * name, content and an optional positionId from the fragment arguments, lets the user fill
 * experience, education, salary, online or offline type, location, head count, contacts and
 * welfare tags, then posts everything to Url.savePosition. Pickers turn the chosen labels into
 * numeric codes, and positionDetail turns the server's codes back into labels when an existing
 * post is loaded. Requests started in initView answer asynchronously, so their callbacks write
 * into shared fields and views and return early once ButterKnife has unbound the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jtk.utils.PhoneAndPwdUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.StringUtils;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;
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

/**
 * 商家-发布招聘
 */
public class PushQuanzhiTwoFra extends TitleFragment implements View.OnClickListener {
    /**
     * Shows the point cost text set by companyInfo, not the page title, which comes from
     * getTitleName.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvJingyan)
    TextView tvJingyan;
    @BindView(R.id.tvXueli)
    TextView tvXueli;
    @BindView(R.id.tvXinzi)
    TextView tvXinzi;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.etDetailSite)
    EditText etDetailSite;
    @BindView(R.id.etRenshu)
    EditText etRenshu;
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    @BindView(R.id.etYouxiang)
    EditText etYouxiang;

    @BindView(R.id.llXiayibu)
    LinearLayout llXiayibu;
    @BindView(R.id.imDinahua)
    ImageView imDinahua;

    @BindView(R.id.tvisOnline)
    TextView tvisOnline;


    /**
     * Renders hot_list as selectable tags; it is created in initView before any request result
     * arrives, so later results only need notifyDataChanged or setSelectedList.
     */
    private TagAdapter<String> adapter;
    @BindView(R.id.tag)
    TagFlowLayout tag;

    /**
     * Codes sent by savePosition; experience, education, salaryId, salaryPackage and isOnline are
     * set either by the pickers or by positionDetail, and welfares is rebuilt from welfaresList on
     * each submit.
     */
    private String positionId, categoryId, name, experience, education, salaryId, salaryPackage, isOnline, welfares;
    private String content;

    /**
     * Released in onDestroyView, after which every bound view field is null; the network callbacks
     * check for that before touching views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens, so the form layout is
        // not squeezed while typing in the lower edit fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_pushquanzhitwo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Names of every welfare tag offered by the server, filled by welfareList; a tag's position
     * here is the index the TagFlowLayout selection uses.
     */
    private List<String> hot_list = new ArrayList<>();

    private List<String> JingyanList = new ArrayList<>();
    private List<String> xueliList = new ArrayList<>();
    private List<String> JiesuanList = new ArrayList<>();
    private List<String> XinziList = new ArrayList<>();
    private List<String> OnlineList = new ArrayList<>();
    /**
     * Parallel to XinziList: the entry at the same index is the salaryId sent for that salary
     * label.
     */
    private List<String> XinziIdList = new ArrayList<>();
    private List<String> XingbieList = new ArrayList<>();
    /**
     * Names of the welfare tags the user has selected, toggled by tag clicks and replaced by the
     * saved list when an existing post is loaded.
     */
    private List<String> welfaresList = new ArrayList<>();


    /**
     * Starts as "1" to match the checked image the layout is expected to show; toggled by
     * imDinahua and overwritten from a loaded post.
     */
    private String isAccept = "1";

    public void initView() {
        // These argument keys come from the first step of the form; name and content are not
        // editable here and are passed straight through to savePosition.
        categoryId = getArguments().getString("categoryId");
        name = getArguments().getString("name");
        content = getArguments().getString("content");
        positionId = getArguments().getString("positionId");


        // A non-empty positionId means an existing post is being edited, so its saved values are
        // fetched and fill the form; for a new post the fields stay empty until picked.
        if (!StringUtil.isEmpty(positionId)) {
            positionDetail();
        }

        adapter = new TagAdapter<String>(hot_list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_select, parent, false);
                textView.setText(s);
                return textView;
            }
        };
        tag.setAdapter(adapter);
        tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clicking a tag flips its membership in welfaresList by name; returning true
                // marks the click as handled.
                if (!welfaresList.contains(hot_list.get(position))) {
                    welfaresList.add(hot_list.get(position));
                } else {
                    welfaresList.remove(hot_list.get(position));
                }
                return true;
            }
        });


        // salaryList fills the salary labels synchronously, so they exist before the user can open
        // the salary picker; welfareList and companyInfo start requests that answer later.
        salaryList();

        welfareList();

        companyInfo();

        llXiayibu.setOnClickListener(this);

        tvJingyan.setOnClickListener(this);

        tvXueli.setOnClickListener(this);

        tvXinzi.setOnClickListener(this);

        tvSite.setOnClickListener(this);

        llXiayibu.setOnClickListener(this);

        imDinahua.setOnClickListener(this);

        tvisOnline.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imDinahua:
                // Flips the flag between "1" and "0" and swaps the image to match, so the icon
                // always mirrors the value savePosition will send.
                if (isAccept.equals("1")) {
                    isAccept = "0";
                    imDinahua.setImageResource(R.mipmap.weixuanzhong);
                } else {
                    isAccept = "1";
                    imDinahua.setImageResource(R.mipmap.xuanzhong);
                }
                break;
            case R.id.llXiayibu:
                // Checks run in screen order and stop at the first empty or invalid field with a
                // toast, so savePosition is reached only when all of them pass.
                if (StringUtil.isEmpty(tvJingyan.getText().toString())) {
                    ToastUtil.show("请选择经验要求");
                    return;
                }
                if (StringUtil.isEmpty(tvXueli.getText().toString())) {
                    ToastUtil.show("请选择最低学历");
                    return;
                }
                if (StringUtil.isEmpty(tvXinzi.getText().toString())) {
                    ToastUtil.show("请选择薪资");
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


                // Builds a comma-joined string with a trailing comma, for example selected tags A
                // and B give "A,B,"; savePosition strips the last character before sending. With
                // no tags it stays empty and the key is left out.
                welfares = "";
                if (welfaresList.size() > 0) {
                    for (int i = 0; i < welfaresList.size(); i++) {
                        welfares = welfares + welfaresList.get(i) + ",";
                    }
                }

                if (StringUtil.isEmpty(etYouxiang.getText().toString())) {
                    ToastUtil.show("请输入联系邮箱");
                    return;
                }
                if (!PhoneAndPwdUtil.isEmail(etYouxiang.getText().toString())) {
                    ToastUtil.show("请输入正确的邮箱");
                    return;
                }
                if (StringUtil.isEmpty(tvPhone.getText().toString())) {
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                // Phone format is checked after email, so a user with both wrong sees the email
                // message first.
                if (!StringUtils.isMobile(tvPhone.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }

                savePosition();

                break;

            case R.id.tvJingyan:
                Jingyan();
                break;
            case R.id.tvXueli:
                Xueli();
                break;
            case R.id.tvXinzi:
                Xinzi();
                break;
            case R.id.tvSite:
                // Request code 222 is matched in onActivityResult, which fills the address fields
                // when the picker returns.
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;
            case R.id.tvisOnline:
                PositionType();
                break;
        }
    }

    /**
     * Collects every field into one JSON map; positionId is null for a new post and carries the id
     * when editing, and fields not used by a full-time post are sent as empty strings.
     */
    private void savePosition() {
        Map<String, Object> map = new HashMap<>();
        map.put("positionId", positionId);
        map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        // Type "1" is the same value welfareList uses to ask for welfare tags, keeping both
        // requests on the full-time category.
        map.put("positionType", "1");
        map.put("categoryId", categoryId);
        map.put("name", name);
        map.put("content", content);
        map.put("experience", experience);
        map.put("education", education);
        map.put("settlement", "");
        map.put("salaryId", salaryId);
        map.put("salaryPackage", salaryPackage);
        map.put("isOnline", isOnline);
        map.put("sex", "");
        map.put("provinceCityDistrict", tvSite.getText().toString());
        map.put("detail", etDetailSite.getText().toString());
        // lng and lat come either from the address picker result or from a loaded post, so they
        // stay unset if neither has happened.
        map.put("lon", lng);
        map.put("lat", lat);
        map.put("count", etRenshu.getText().toString());
        map.put("phone", tvPhone.getText().toString());
        map.put("mailbox", etYouxiang.getText().toString());
        // Drops the trailing comma added in onClick: "A,B," becomes "A,B". The null check covers a
        // call before onClick has built the string.
        if (welfares != null && welfares.length() > 0) {
            map.put("welfares", welfares.substring(0, welfares.length() - 1));
        }
        map.put("workTime", "");
        map.put("endDate", "");
        map.put("isAccept", isAccept);

        mOkHttpHelper.post_json(getContext(), Url.savePosition, map, new BaseCallback<ResultBean>() {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Success is told apart only by the note text: this exact message opens a dialog
                // whose confirm button goes to the points recharge screen, while any other note is
                // treated as saved.
                if (resultBean.resultNote.equals("积分不足，请充值！")) {
                    NormalDialog dialog = new NormalDialog(getContext(), "积分不足，请充值！", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(getActivity(), ShopJifenChongzhiFra.class);
                        }
                    });
                } else {
                    ToastUtil.show(resultBean.resultNote);
                    // After a save the user is sent back to MainActivity and this host activity
                    // closes, dropping both form steps.
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    act.startActivity(intent);
                    act.finishSelf();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Shows the failure toast when the server answered with an error status or an
                // exception was passed.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("保存失败，请重试");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("保存失败，请重试");
            }

            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Loads a saved post by positionId for this user and fills every form field from the response;
     * it runs only when positionId is non-empty.
     */
    private void positionDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("positionId", positionId);
        map.put("clientType", "1");

        mOkHttpHelper.post_json(getContext(), Url.positionDetail, map, new BaseCallback<ResultBean>() {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // tvisOnline is null after the view is unbound, so a late response is ignored
                // instead of writing into a destroyed view.
                if (tvisOnline == null) {
                    return;
                }
                experience = resultBean.experience;
                education = resultBean.education;
                salaryPackage = resultBean.salaryPackage;
                salaryId = resultBean.salaryId;
                isOnline = resultBean.isOnline;
                // "1" shows as online and any other non-empty value as offline, the reverse of the
                // mapping in PositionType.
                if (!StringUtil.isEmpty(isOnline)) {
                    tvisOnline.setText(isOnline.equals("1") ? "线上" : "线下");
                }
                tvSite.setText(resultBean.provinceCityDistrict);
                etDetailSite.setText(resultBean.detail);
                etRenshu.setText(resultBean.count);
                etYouxiang.setText(resultBean.mailbox);
                tvPhone.setText(resultBean.phone);
                // Any value except "0", including null, is shown as checked and sent back as "1".
                if ("0".equals(resultBean.isAccept)) {
                    isAccept = "0";
                    imDinahua.setImageResource(R.mipmap.weixuanzhong);
                } else {
                    isAccept = "1";
                    imDinahua.setImageResource(R.mipmap.xuanzhong);
                }
                lat = resultBean.lat;
                lng = resultBean.lon;
                // Replaces the selection with the saved welfare names; selectSavedWelfares marks
                // them only if hot_list is already loaded, otherwise welfareList marks them when
                // it arrives.
                welfaresList.clear();
                welfaresList.addAll(resultBean.welfares);
                selectSavedWelfares();

                // Maps saved codes to labels, e.g. "1" shows "1~3年"; a code not listed leaves the
                // text as it was.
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

                // Code "7" means no requirement; "0" to "6" run from lowest to highest level, the
                // same order the Xueli picker uses after its first entry.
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

                // Salary codes "0" to "5" follow the order of XinziList, so code "3" shows the
                // fourth label, "10~20k".
                switch (resultBean.salaryPackage) {
                    case "0":
                        tvXinzi.setText("3k以下");
                        break;
                    case "1":
                        tvXinzi.setText("3~5k");
                        break;
                    case "2":
                        tvXinzi.setText("5~10k");
                        break;
                    case "3":
                        tvXinzi.setText("10~20k");
                        break;
                    case "4":
                        tvXinzi.setText("20~50k");
                        break;
                    case "5":
                        tvXinzi.setText("50k以上");
                        break;
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * Fetches the company's record by the stored companyId only to show how many points a local
     * post costs.
     */
    private void companyInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));

        mOkHttpHelper.post_json(getContext(), Url.companyInfo, map, new BaseCallback<ResultBean>() {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (tvTitle == null) {
                    return;
                }
                tvTitle.setText("（本地发布将扣除" + resultBean.projectIntegral + "积分或一次发布职位机会）");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker's result (request 222, result 111) is handled; data carries
        // title, province, city, town, lng and lat extras.
        if (requestCode == 222 && resultCode == 111 && data != null) {
            etDetailSite.setText(data.getStringExtra("title"));
            // Joins the three region parts with slashes, for example province P, city C and town T
            // give "P/C/T"; this text is sent as provinceCityDistrict.
            tvSite.setText(data.getStringExtra("province") + "/" + data.getStringExtra("city") + "/" + data.getStringExtra("town"));
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
        }
    }

    /**
     * Rebuilds the four experience options on each open and shows a single-column picker; the
     * chosen label sets both the text and the code.
     */
    private void Jingyan() {
        JingyanList.clear();
        JingyanList.add("不限");
        JingyanList.add("1年以内");
        JingyanList.add("1-3年");
        JingyanList.add("3-5年");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvJingyan.setText(JingyanList.get(options1));
                // Label to code: "不限" is "5", "1年以内" "0", "1-3年" "1", "3-5年" "2", the same codes
                // positionDetail reads back.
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
        pvOptions.setPicker(JingyanList);//条件选择器
        pvOptions.show();
    }

    /**
     * Shows eight education options with "不限" first; the code is derived from the picked index.
     */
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
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (xueliList.get(options1).equals("不限")) {
                    education = "7";
                } else {
                    // Shifts the index down by one to skip the leading "不限": picking "本科" at index
                    // 5 gives education "4", which positionDetail shows as "本科" again.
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
        pvOptions.setPicker(xueliList);//条件选择器
        pvOptions.show();
    }

    /**
     * Shows a two-option picker for whether the job is online or offline.
     */
    private void PositionType() {
        OnlineList.clear();
        OnlineList.add("线上");
        OnlineList.add("线下");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvisOnline.setText(OnlineList.get(options1));

                // "线上" is sent as isOnline "1" and "线下" as "0". On a new post isOnline stays null
                // until this picker is used.
                isOnline = OnlineList.get(options1).equals("线上") ? "1" : "0";

            }
        })
                .setTitleText("选择工作类型")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(OnlineList);//条件选择器
        pvOptions.show();
    }


    /**
     * Opens a picker over XinziList, which salaryList must have filled earlier; initView does that
     * before any click can happen.
     */
    private void Xinzi() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Uses the picked index both as salaryPackage and to look up salaryId: picking
                // "10~20k" at index 3 sets salaryPackage "3" and salaryId "3".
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
        pvOptions.setPicker(XinziList);//条件选择器
        pvOptions.show();
    }

    /**
     * Fills the two salary lists in step so the same index gives the label and its id; clearing
     * first keeps a second call from duplicating entries.
     */
    private void salaryList() {
        XinziList.clear();
        XinziIdList.clear();
        XinziList.add("3k以下");
        XinziIdList.add("0");
        XinziList.add("3~5k");
        XinziIdList.add("1");
        XinziList.add("5~10k");
        XinziIdList.add("2");
        XinziList.add("10~20k");
        XinziIdList.add("3");
        XinziList.add("20~50k");
        XinziIdList.add("4");
        XinziList.add("50k以上");
        XinziIdList.add("5");
    }


    /**
     * Loads the welfare tag names for type "1" into hot_list and refreshes the tag view.
     */
    private void welfareList() {
        Map<String, Object> map = new HashMap<>();
        map.put("positionType", "1");

        mOkHttpHelper.post_json(getContext(), Url.welfareList, map, new BaseCallback<ResultBean>() {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // tag is null after unbinding; returning early avoids using views that belong to a
                // destroyed layout.
                if (tag == null) {
                    return;
                }
                hot_list.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    hot_list.add(resultBean.dataList.get(i).name);
                }
                adapter.notifyDataChanged();
                // Reapplies the saved selection because the post details may have arrived before
                // the tag names did.
                selectSavedWelfares();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * Converts selected welfare names into tag positions: with hot_list [A, B, C] and welfaresList
     * [C, A] the selection becomes {0, 2}. Names not found in hot_list are skipped, and an empty
     * hot_list clears the selection.
     */
    private void selectSavedWelfares() {
        Set<Integer> selected = new HashSet<>();
        for (int i = 0; i < hot_list.size(); i++) {
            if (welfaresList.contains(hot_list.get(i))) {
                selected.add(i);
            }
        }
        adapter.setSelectedList(selected);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Unbinding nulls the view fields, which the request callbacks test before updating the
     * screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "发布全职信息";
    }
}
