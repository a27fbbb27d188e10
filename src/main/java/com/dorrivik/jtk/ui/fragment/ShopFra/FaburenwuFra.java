/*
 * Provides a form for posting a project requirement: project type, budget range, region, title and
 * description. On creation it loads the project type list, which the type picker reads later. It
 * also loads the company's point cost, which is shown in tvTitle. The region comes back from
 * SelectAddressFra through onActivityResult, which also sets the coordinates sent with the post.
 * onClick validates the fields in a fixed order and shows the first problem as a toast. Only then
 * does it call saveProject, whose reply either closes the screen or offers to open
 * ShopJifenChongzhiFra.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 发布任务
 */
public class FaburenwuFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvLiexing)
    TextView tvLiexing;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.etXuqiu)
    EditText etXuqiu;
    @BindView(R.id.etMiaoshu)
    EditText etMiaoshu;
    @BindView(R.id.llFabu)
    LinearLayout llFabu;
    @BindView(R.id.etMinMoney)
    EditText etMinMoney;
    @BindView(R.id.etMaxMoney)
    EditText etMaxMoney;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    Unbinder unbinder;
    /**
     * projectTypeId stays null until a type is picked, and the submit check relies on that.
     * province, city and town are filled only by onActivityResult.
     */
    private String projectTypeId, province, city, town;
    /**
     * Filled by projectTypeList. leixing builds its picker from this list and maps the chosen
     * index back to it.
     */
    private List<DataListBean> leixingList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_faburenwu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvLiexing.setOnClickListener(this);
        tvSite.setOnClickListener(this);
        llFabu.setOnClickListener(this);

        // If the type list has not loaded when tvLiexing is tapped, the picker opens with no
        // options.
        projectTypeList();
        companyInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLiexing:
                leixing();
                break;

            case R.id.tvSite:
                // Request code 222 is matched in onActivityResult, together with result code 111.
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;

            case R.id.llFabu:
                if (StringUtil.isEmpty(projectTypeId)) {
                    ToastUtil.show("请选择项目类型");
                    return;
                }
                // Both budget fields must be filled before either one is parsed.
                if (StringUtil.isEmpty(etMinMoney.getText().toString()) || StringUtil.isEmpty(etMaxMoney.getText().toString())) {
                    ToastUtil.show("请填写项目预算");
                    return;
                }

                if (Double.parseDouble(etMinMoney.getText().toString()) == 0) {
                    ToastUtil.show("最少金额不能为0");
                    return;
                }

                if (Double.parseDouble(etMaxMoney.getText().toString()) == 0) {
                    ToastUtil.show("最多金额不能为0");
                    return;
                }

                // Equal values pass. For example, min 50 and max 50 are accepted, while min 100
                // and max 50 are rejected.
                if (Double.parseDouble(etMinMoney.getText().toString()) > Double.parseDouble(etMaxMoney.getText().toString())) {
                    ToastUtil.show("最多金额少于最少金额");
                    return;
                }

                // tvSite gets its text from onActivityResult, so an empty label means no address
                // has come back from SelectAddressFra.
                if (StringUtil.isEmpty(tvSite.getText().toString())) {
                    ToastUtil.show("请选择地区要求");
                    return;
                }
                if (StringUtil.isEmpty(etXuqiu.getText().toString())) {
                    ToastUtil.show("请输入需求标题");
                    return;
                }
                if (StringUtil.isEmpty(etMiaoshu.getText().toString())) {
                    ToastUtil.show("请输入描述详情");
                    return;
                }

                saveProject();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "发布项目需求";
    }

    private void projectTypeList() {
        Map<String, Object> paramsMap = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.projectTypeList, paramsMap, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first keeps the list from holding duplicate types if this callback runs
                // again. A failed request leaves the list as it was.
                leixingList.clear();
                leixingList.addAll(resultBean.dataList);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void saveProject() {
        Map paramsMap = new HashMap<>();
        // companyId is read from shared preferences and is empty if absent.
        paramsMap.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        paramsMap.put("projectTypeId", projectTypeId);
        paramsMap.put("minMoney", etMinMoney.getText().toString());
        paramsMap.put("maxMoney", etMaxMoney.getText().toString());
        // The region is joined with slashes, so province A, city B and town C give "A/B/C".
        paramsMap.put("provinceCityDistrict", province + "/" + city + "/" + town);
        // lng and lat are the values stored by onActivityResult from the address picker.
        paramsMap.put("lon", lng);
        paramsMap.put("lat", lat);
        paramsMap.put("name", etXuqiu.getText().toString());
        paramsMap.put("content", etMiaoshu.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.saveProject, paramsMap, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Result "2" shows the server note in a dialog whose right button opens
                // ShopJifenChongzhiFra. Result "0" shows the note and closes this screen. Any
                // other result changes nothing.
                if (resultBean.result.equals("2")) {
                    NormalDialog dialog = new NormalDialog(getContext(), resultBean.resultNote, "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(getActivity(), ShopJifenChongzhiFra.class);
                        }

                        @Override
                        public void OnLeftClick() {
                        }
                    });
                } else if (resultBean.result.equals("0")) {
                    ToastUtil.show(resultBean.resultNote);
                    act.finishSelf();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    private void companyInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        mOkHttpHelper.post_json(getContext(), Url.companyInfo, paramsMap, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // projectIntegral from the company record is inserted into the notice text. A
                // failed request leaves tvTitle as the layout set it.
                tvTitle.setText("（本地发布将扣除" + resultBean.projectIntegral + "积分或一次发布职位机会）");

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs the request code from onClick, result code 111 and a non-null Intent. Any other
        // result is ignored.
        if (requestCode == 222 && resultCode == 111 && data != null) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            town = data.getStringExtra("town");
            // The label joins the three names without separators, unlike the slash-joined value
            // sent by saveProject.
            tvSite.setText(province + city + town);
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
        }

    }

    private void leixing() {
        List<String> list = new ArrayList<>();
        // Names are added in the same order as leixingList, so a picker index also indexes
        // leixingList to get the id.
        for (int i = 0; i < leixingList.size(); i++) {
            list.add(leixingList.get(i).name);
        }

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards against an index outside the list, for example when the list is empty.
                if (options1 < 0 || options1 >= list.size()) {
                    return;
                }
                tvLiexing.setText(list.get(options1));
                projectTypeId = leixingList.get(options1).id;
            }
        }).setTitleText("请选择项目类型")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(0xff000000)
                .setContentTextSize(20)
                .build();

        pvNoLinkOptions.setPicker(list);
        pvNoLinkOptions.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the Unbinder from onCreateView. Calling it a second time
        // throws.
        unbinder.unbind();
    }
}
