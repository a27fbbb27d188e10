package com.dorrivik.jtk.ui.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.Md5;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Description 求职者身份登录
 */
public class LoginUserFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.ckXieyi)
    CheckBox ckXieyi;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_loginuser, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvLogin.setOnClickListener(this);
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "登录";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvLogin) {
            userLogin();
        }
    }

    private void userLogin() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText())) {
            ToastUtil.show("请输入密码");
            return;
        }
        if (!ckXieyi.isChecked()) {
            ToastUtil.show("请阅读并同意《用户协议》和《隐私协议》");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString());
        params.put("password", Md5.encode(etPassword.getText().toString()));
        mOkHttpHelper.post_json(mContext, Url.passwordLogin, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.result.equals("2")) {
                    ToastUtil.show(resultBean.resultNote);
                    return;
                }
                loggedIn(resultBean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /** Stores the job seeker's keys and opens the main screen as a new task. */
    private void loggedIn(ResultBean resultBean) {
        SharePrefUtil.saveString(mContext, "loginstate", "0");
        SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
        SharePrefUtil.saveString(mContext, "phone", etPhone.getText().toString());
        SharePrefUtil.saveString(mContext, "tid", resultBean.tid);
        SharePrefUtil.saveString(mContext, "TWOSIGN", resultBean.twoSign);
        SharePrefUtil.saveString(mContext, "userSign", resultBean.userSign);
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
