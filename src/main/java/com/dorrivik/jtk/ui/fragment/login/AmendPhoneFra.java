/*
 * Finishes a WeChat login for an openid that has no phone bound yet. The user enters a phone
 * number, requests an SMS code and submits both. The openid from the "thirdid" argument goes with
 * them to the third-party login endpoint. On success, LoginUserFra.loggedIn stores the answer,
 * opens the main screen and logs into IM. The identity it uses is the loginstate preference saved
 * earlier by the login screen, not an argument of this screen.
 */
package com.dorrivik.jtk.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.TimerUtil2;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Description 微信登录绑定手机号（参数 thirdid：微信 openid）
 */
public class AmendPhoneFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;
    private String thirdid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window so the focused input stays above the soft keyboard, instead
        // of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_amendphone, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "绑定手机号";
    }

    public void initView() {
        // Read once here and reused by every submit. LoginUserFra.findIsBindPhone supplies it when
        // the server reports no bound phone.
        thirdid = getArguments().getString("thirdid");
        tvGetCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                // Only emptiness is checked; any phone format rule is left to the server.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                sendSms();
                break;
            case R.id.tvSubmit:
                // The phone is checked again because submit can be pressed without ever requesting
                // a code.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                thirdLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendSms() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString());
        mOkHttpHelper.post_json(mContext, Url.sendSms, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // TimerUtil2 is given the button and code field only after the server accepted the
                // request. A failed send therefore does not start it.
                new TimerUtil2(tvGetCode, etCode).timers();
                ToastUtil.show("验证码已发送，请注意查收");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A toast appears only when the HTTP call failed or an exception came with it.
                // Other errors show nothing here.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("验证码发送失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 第三方登录：绑定手机号后登录。身份取登录页点击微信时保存的 loginstate
     */
    private void thirdLogin() {
        Map<String, Object> params = new HashMap<>();
        // Type "0" matches the value LoginUserFra.findIsBindPhone sends for the same openid.
        params.put("type", "0");
        params.put("thirdUid", thirdid);
        params.put("phone", etPhone.getText().toString());
        params.put("code", etCode.getText().toString());
        mOkHttpHelper.post_json(mContext, Url.thirdLogin, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // loginstate falls back to "0" if nothing was saved. The phone comes from the
                // input field, not from the server's answer.
                LoginUserFra.loggedIn(AmendPhoneFra.this, SharePrefUtil.getString(mContext, "loginstate", "0"),
                        etPhone.getText().toString(), resultBean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound views. A second unbind would throw.
        unbinder.unbind();
    }
}
