/*
 * Resets a password by SMS code. The user requests a code for the entered phone, then submits
 * phone, code and a new password typed twice. All local checks run in onClick before any request
 * is made. The password is sent only in its Md5.encode form. On success the server's note is shown
 * as a toast and the host activity is closed with act.finishSelf.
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
import com.dorrivik.jtk.utils.Md5;
import com.dorrivik.jtk.utils.TimerUtil2;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Description 忘记密码 / 修改密码：手机号 + 验证码 + 新密码
 */
public class ForgetFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans rather than resizes when the keyboard opens, so the lower password fields stay
        // visible while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_forget, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "修改密码";
    }

    public void initView() {
        tvGetCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                // Checked first because sendSms reads the phone straight from this field.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                sendSms();
                break;
            case R.id.tvSubmit:
                // The checks run in field order and stop at the first failure, so one toast shows
                // at a time. For example, a filled phone with an empty code gives only 请输入验证码,
                // even if both passwords are empty too.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText())) {
                    ToastUtil.show("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(etPasswordAgain.getText())) {
                    ToastUtil.show("请再次输入新密码");
                    return;
                }
                // Compared only after both are known to be non-empty, and nothing is trimmed.
                // "abc1" against "abc1 " counts as a mismatch.
                if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                    ToastUtil.show("两次输入的密码不一致");
                    return;
                }
                forgetPassword();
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
                // TimerUtil2 starts on the button and code field only once the server accepted the
                // send.
                new TimerUtil2(tvGetCode, etCode).timers();
                ToastUtil.show("验证码已发送，请注意查收");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Shows a toast only for an HTTP failure or an exception; other errors stay silent
                // here.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("验证码发送失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 忘记密码
     */
    private void forgetPassword() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString());
        params.put("code", etCode.getText().toString());
        // Only the hash is sent. It uses the same Md5.encode form that LoginUserFra's password
        // login sends.
        params.put("password", Md5.encode(etPassword.getText().toString()));
        mOkHttpHelper.post_json(mContext, Url.forgetPassword, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // resultNote is shown exactly as the server returned it.
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears all six bound views.
        unbinder.unbind();
    }
}
