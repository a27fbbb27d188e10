package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.GonguzojingliAdapter;
import com.dorrivik.jtk.adapter.JiaoyujingliAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.BirthdayToAgeUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.TellUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 简历详情
 */
public class ChakanjianliFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.riLogo)
    RoundedImageView riLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvJingyan)
    TextView tvJingyan;
    @BindView(R.id.tvGangwei)
    TextView tvGangwei;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvChusheng)
    TextView tvChusheng;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvQiuzhizhuangtai)
    TextView tvQiuzhizhuangtai;
    @BindView(R.id.tvGongzuoxinzhi)
    TextView tvGongzuoxinzhi;
    @BindView(R.id.tvDianhua)
    TextView tvDianhua;
    @BindView(R.id.tvJujue)
    TextView tvJujue;
    @BindView(R.id.tvLuyong)
    TextView tvLuyong;
    @BindView(R.id.llPersonalInformation)
    LinearLayout llPersonalInformation;
    @BindView(R.id.ryGongzuo)
    RecyclerView ryGongzuo;
    @BindView(R.id.ryJiaoyu)
    RecyclerView ryJiaoyu;
    @BindView(R.id.tvLiaoYiLiao)
    TextView tvLiaoYiLiao;
    private JiaoyujingliAdapter jiaoyujingliAdapter;
    private GonguzojingliAdapter gonguzojingliAdapter;
    private List<ResultBean.WorkExperienceList> listBeans = new ArrayList<>();
    private List<ResultBean.EducationalExperienceList> JiaoyulistBeans = new ArrayList<>();
    private String positionApplyId, gangwei, remark, phone, state, memberId;
    private String imId = null;
    private String name = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This sets the mode on the host activity's window, so it stays in effect for the whole
        // activity after this fragment is gone.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(
                R.layout.fra_chakanjianli, container, false);
        // Binding has to come before initView(), because initView() uses the bound views at once.
        // The unbinder is released in onDestroyView().
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    /**
     * The "state" argument must not be null, because state.equals throws otherwise. When it is
     * "1", the reject and hire buttons are hidden.
     */
    public void initView() {
        positionApplyId = getArguments().getString("positionApplyId");
        gangwei = getArguments().getString("gangwei");
        remark = getArguments().getString("remark");
        memberId = getArguments().getString("memberId");
        state = getArguments().getString("state");
        if (state.equals("1")) {
            tvJujue.setVisibility(View.GONE);
            tvJujue.setVisibility(View.GONE);
            tvLuyong.setVisibility(View.GONE);
        }
        ryGongzuo.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapters keep these same list instances. resumeInfo() refills them in place, and
        // replacing the lists would leave the adapters showing the old data.
        gonguzojingliAdapter = new GonguzojingliAdapter(getContext(), listBeans);
        ryGongzuo.setAdapter(gonguzojingliAdapter);
        gonguzojingliAdapter.setOnItemClickListener(new GonguzojingliAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });
        ryJiaoyu.setLayoutManager(new LinearLayoutManager(getContext()));
        jiaoyujingliAdapter = new JiaoyujingliAdapter(getContext(), JiaoyulistBeans);
        ryJiaoyu.setAdapter(jiaoyujingliAdapter);
        jiaoyujingliAdapter.setOnItemClickListener(new JiaoyujingliAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
            }
        });
        tvDianhua.setOnClickListener(this);
        tvJujue.setOnClickListener(this);
        tvLuyong.setOnClickListener(this);
        tvLiaoYiLiao.setOnClickListener(this);
        // The resume is requested each time the view is created.
        resumeInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDianhua:
                // Dials `phone`, which stays null until resumeInfo() succeeds.
                pmsLocationSuccess();
                break;
            case R.id.tvJujue:
                NormalDialog normalDialog = new NormalDialog(getContext(), "确定拒绝?", "取消", "确定", true);
                normalDialog.show();
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // Type "0" is sent for refuse. The left button only dismisses the dialog.
                        refuseOrHire("0");
                    }
                });

                break;
            case R.id.tvLuyong:
                NormalDialog normalDialog2 = new NormalDialog(getContext(), "确定录用?", "取消", "确定", true);
                normalDialog2.show();
                normalDialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // Type "1" is sent for hire.
                        refuseOrHire("1");
                    }
                });

                break;
            case R.id.tvLiaoYiLiao:
                // imId and name are null until resumeInfo() succeeds. imId is the memberId
                // argument.
                ContactUtils.startChatActivity(imId, 1, name, "");
                break;
            default:
                break;
        }
    }

    /**
     * 用户简历详情
     */
    private void resumeInfo() {
        // Here "uid" is the resume owner's memberId from the arguments. refuseOrHire() sends the
        // logged-in user's uid instead.
        Map<String, Object> mapParams = new HashMap();
        mapParams.put("uid", memberId);
        mapParams.put("type", "1");
        mapParams.put("positionApplyId", positionApplyId);
        mOkHttpHelper.post_json(getContext(), Url.resumeInfo, mapParams, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) {
                    return;
                }
                // The logo is shown while loading and also when icon is missing or fails to load.
                Glide.with(ChakanjianliFra.this.getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.logo)
                        .error(R.mipmap.logo)).load(resultBean.icon).into(riLogo);
                tvName.setText(resultBean.nickName);
                tvGangwei.setText("报名岗位：" + gangwei);
                // A null value shows as an empty string rather than "null".
                tvChusheng.setText("出生年月：" + (resultBean.birthday == null ? "" : resultBean.birthday));
                tvSite.setText("户口所在地：" + (resultBean.hukouLocation == null ? "" : resultBean.hukouLocation));
                tvPhone.setText("联系电话：" + resultBean.phone);
                phone = resultBean.phone;
                tvEmail.setText("电子邮箱：" + resultBean.mailbox);
                tvRemark.setText(remark);
                imId = memberId;
                name = resultBean.nickName;


                // The summary line depends on which fields are present. With no birthday,
                // workYears "3" and education "X" give "3年经验 · X". With birthday, no workYears:
                // age · education. With birthday and workYears, no education: "3年经验 · " + age.
                // With all three: "3年经验 · " + age + " · X".
                if (StringUtil.isEmpty(resultBean.birthday)) {
                    tvJingyan.setText((StringUtil.isEmpty(resultBean.workYears) ? "" : resultBean.workYears + "年经验 · ") + (resultBean.education == null ? "" : resultBean.education));
                } else {
                    if (StringUtil.isEmpty(resultBean.workYears)) {
                        tvJingyan.setText(BirthdayToAgeUtil.BirthdayToAge(resultBean.birthday) + " · " + (resultBean.education == null ? "" : resultBean.education));
                    } else {
                        if (StringUtil.isEmpty(resultBean.education)) {
                            tvJingyan.setText(resultBean.workYears + "年经验 · " + (BirthdayToAgeUtil.BirthdayToAge(resultBean.birthday)));
                        } else {
                            tvJingyan.setText(resultBean.workYears + "年经验 · " + BirthdayToAgeUtil.BirthdayToAge(resultBean.birthday) + " · " + (resultBean.education == null ? "" : resultBean.education));
                        }
                    }
                }

                // Values other than "0" to "3" leave the layout's text unchanged. A null value
                // throws, as any String switch does.
                switch (resultBean.jobSearchingStatus) {//(0是离职找工作1是在职找工作2是在校学生3是随便看看)
                    case "0":
                        tvQiuzhizhuangtai.setText("求职状态：" + "离职找工作");
                        break;
                    case "1":
                        tvQiuzhizhuangtai.setText("求职状态：" + "在职找工作");
                        break;
                    case "2":
                        tvQiuzhizhuangtai.setText("求职状态：" + "在校学生");
                        break;
                    case "3":
                        tvQiuzhizhuangtai.setText("求职状态：" + "随便看看");
                        break;
                }

                // Unmatched values leave the text unchanged, and null throws.
                switch (resultBean.workNature) {//工作性质（1兼职全职2全职3兼职）
                    case "1":
                        tvGongzuoxinzhi.setText("工作性质：" + "兼职、全职");
                        break;
                    case "2":
                        tvGongzuoxinzhi.setText("工作性质：" + "全职");
                        break;
                    case "3":
                        tvGongzuoxinzhi.setText("工作性质：" + "兼职");
                        break;
                }

                // The list is cleared and refilled rather than replaced, so the adapter's
                // reference stays valid. addAll throws if the server list is null.
                listBeans.clear();
                listBeans.addAll(resultBean.workExperienceList);
                gonguzojingliAdapter.notifyDataSetChanged();

                JiaoyulistBeans.clear();
                JiaoyulistBeans.addAll(resultBean.educationalExperienceList);
                jiaoyujingliAdapter.notifyDataSetChanged();
            }

            // On failure the views keep their layout text, and phone, imId and name stay null.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 拒绝或录用
     */
    private void refuseOrHire(String type) {
        Map<String, Object> mapParams = new HashMap();
        // The logged-in user's uid is read from preferences, or "" if none is stored.
        mapParams.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mapParams.put("type", type);
        mapParams.put("positionApplyId", positionApplyId);

        mOkHttpHelper.post_json(getContext(), Url.refuseOrHire, mapParams, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the server's resultNote is shown. The buttons and other views are not
                // changed.
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Dials the number loaded by resumeInfo(). It is called directly from the tvDianhua click.
     */
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every bound view field. Network callbacks that arrive after this point see
        // null views.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "简历详情";
    }

}
