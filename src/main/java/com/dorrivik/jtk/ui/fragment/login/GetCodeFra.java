/*
 * Second step of SMS login. The login screen has already sent a code to the phone given in the
 * arguments. This screen shows that number, takes the code and posts phone and code to the SMS
 * login endpoint. A resend reuses the stored phone, since there is no editable phone field here. A
 * successful login goes through LoginUserFra.loggedIn with the loginstate argument, which decides
 * whether IM uses the uid or the tid.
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
import com.dorrivik.jtk.utils.TimerUtil2;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Description 验证码登录：输入发送到手机的验证码（参数 loginstate：0 求职者，1 企业；phone）
 */
public class GetCodeFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    Unbinder unbinder;
    private String loginstate, phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window when the keyboard opens, so the code field stays visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_getcode, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "验证码登录";
    }

    public void initView() {
        // Both arguments are needed. phone feeds the label and every request, and loginstate is
        // passed unchanged to loggedIn.
        loginstate = getArguments().getString("loginstate");
        phone = getArguments().getString("phone");
        tvPhone.setText("验证码已发送至 " + phone);
        // The code was sent by the login screen, so the countdown runs from the start.
        new TimerUtil2(tvGetCode, etCode).timers();
        tvGetCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                // No phone check is needed here, because phone came from the arguments rather than
                // from user input.
                sendSms();
                break;
            case R.id.tvLogin:
                if (TextUtils.isEmpty(etCode.getText())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                smsLogin();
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
        params.put("phone", phone);
        mOkHttpHelper.post_json(mContext, Url.sendSms, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // TimerUtil2 starts again on a successful resend.
                new TimerUtil2(tvGetCode, etCode).timers();
                ToastUtil.show("验证码已发送，请注意查收");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only an HTTP failure or an exception produces the failure toast.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("验证码发送失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 验证码登录
     */
    private void smsLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", etCode.getText().toString());
        mOkHttpHelper.post_json(mContext, Url.smsLogin, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A loginstate of "1" makes loggedIn take tid and twoSign for IM; any other value
                // takes uid and userSign.
                LoginUserFra.loggedIn(GetCodeFra.this, loginstate, phone, resultBean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound views; a second unbind would throw.
        unbinder.unbind();
    }
}
