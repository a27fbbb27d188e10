/*
 * Runs the enterprise login screen, which offers SMS-code login, phone-and-password login and
 * WEIXIN third-party login, all gated on the agreement checkbox. The logintype flag decides which
 * of the first two the login button runs and whether the password views are shown. Third-party
 * login chains two share-SDK callbacks: authorization first, then a profile fetch whose openid is
 * sent to the server to ask whether a phone is bound. A password login and a bound third-party
 * account finish the same way: the returned values go into shared preferences and AppConsts,
 * MainActivity starts on a fresh task, then an IM login runs with the new userId and sign.
 * onActivityResult must forward results to UMShareAPI, or the third-party chain never reaches its
 * callbacks.
 */
package com.dorrivik.jtk.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.AppConsts;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.biz.EventCenter;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
import com.dorrivik.jtk.utils.Md5;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description 企业身份登录
 */
public class LoginEnterpriseFra extends TitleFragment implements View.OnClickListener {

    /**
     * Views filled in by LoginEnterpriseFra_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and set back to null by unbind in onDestroyView, so they are non-null only
     * between those two calls.
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.viPassword)
    View viPassword;
    @BindView(R.id.tvLoginType)
    TextView tvLoginType;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvMynote)
    TextView tvMynote;
    @BindView(R.id.imWeChat)
    ImageView imWeChat;
    @BindView(R.id.ckXieyi)
    CheckBox ckXieyi;
    @BindView(R.id.tvYonghuxieyi)
    TextView tvYonghuxieyi;
    @BindView(R.id.tvYinsi)
    TextView tvYinsi;
    @BindView(R.id.tvForget)
    TextView tvForget;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView unbinds it once, and a second unbind
     * throws IllegalStateException.
     */
    Unbinder unbinder;
    /**
     * False means code mode: the password row and forget link are hidden and tvLogin requests an
     * SMS code. True means password mode: tvLogin runs userLogin.
     */
    private boolean logintype = false;
    private UMShareAPI mShareAPI;
    /**
     * The openid from the profile callback. findIsBindPhone sends it to the server and passes it
     * to AmendPhoneFra under the key thirdid when no phone is bound.
     */
    private String thirdUid;
    private String threeLoginType = "0";
    private String userIcon, nickName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens over the input
        // fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_loginenterprise, container, false);
        // Binding has to run before initView, because initView attaches listeners to the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    public void initView() {
        // Kept for umOauthListener, which uses this instance to fetch the profile after
        // authorization succeeds.
        mShareAPI = UMShareAPI.get(getContext());
        tvLoginType.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvMynote.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvYonghuxieyi.setOnClickListener(this);
        tvYinsi.setOnClickListener(this);
        imWeChat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is made on every click, but only the two agreement cases fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvLoginType:
                // Each tap flips the mode. From the initial false, the first tap sets true and
                // shows the password row and forget link, and a second tap hides them again.
                if (!logintype) {
                    tvLoginType.setText("验证码登录");
                    logintype = true;
                    viPassword.setVisibility(View.VISIBLE);
                    llPassword.setVisibility(View.VISIBLE);
                    tvForget.setVisibility(View.VISIBLE);
                } else {
                    tvLoginType.setText("密码登录");
                    logintype = false;
                    viPassword.setVisibility(View.GONE);
                    llPassword.setVisibility(View.GONE);
                    tvForget.setVisibility(View.GONE);
                }

                break;
            case R.id.tvMynote:
                ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                // Finishes the hosting activity right after starting the user-login screen.
                act.finish();
                break;
            case R.id.tvYonghuxieyi:
                // WebFra receives the page title and address under the keys title and url.
                bundle.putString("title", "用户协议");
                bundle.putString("url", "http://www.app.example/api/display/agreement?id=1");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.tvYinsi:
                bundle.putString("title", "隐私协议");
                bundle.putString("url", "http://www.app.example/api/display/agreement?id=2");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.tvForget:
                ActivitySwitcher.startFragment(getActivity(), ForgetFra.class);
                break;
            case R.id.imWeChat:
                // The agreement check comes first, so nothing is saved and no authorization starts
                // while the box is unchecked.
                if (!ckXieyi.isChecked()) {
                    ToastUtil.show("请阅读并同意《用户协议》和《隐私协议》");
                    return;
                }
                // loginstate is stored before the install check, so it stays set even when the
                // toast below stops the flow.
                SharePrefUtil.saveString(getContext(), "loginstate", "1");
                threeLoginType = "0";
                boolean wechat = isWeixinAvailable(mContext);
                if (!wechat) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                }
                ToastUtil.show("正在跳转微信登录...");
                // Starts authorization. On success, umOauthListener requests the profile,
                // umAuthListener reads it, and findIsBindPhone decides where to go.
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                break;
            case R.id.tvLogin:
                // In code mode this branch checks the phone and the agreement before sendSms. In
                // password mode userLogin runs its own checks.
                SharePrefUtil.saveString(act, "loginstate", "1");
                if (!logintype) {
                    if (TextUtils.isEmpty(etPhone.getText())) {
                        ToastUtil.show("请输入手机号");
                        return;
                    }
                    if (!ckXieyi.isChecked()) {
                        ToastUtil.show("请阅读并同意《用户协议》和《隐私协议》");
                        return;
                    }
                    sendSms();
                } else {
                    userLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取第三方平台用户信息
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        // Reads name, iconurl and openid from the profile map. The openid becomes thirdUid, which
        // findIsBindPhone sends to the server.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            nickName = map.get("name");
            userIcon = map.get("iconurl");
            thirdUid = map.get("openid");
            findIsBindPhone();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("onError", "onError: 授權失敗");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel", "onCancel: 授權取消");
        }
    };
    /**
     * First stage of third-party login. A completed QQ or WEIXIN authorization requests that
     * platform's profile through umAuthListener, and any other platform ends the chain here.
     */
    private UMAuthListener umOauthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        }

        // Errors and cancellations in either listener are only logged, so the user stays on this
        // screen without a message.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("onError", "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel", "onCancel: 授权取消");
        }
    };

    /**
     * 第三方登录判断是否绑定手机
     */
    private void findIsBindPhone() {
        // The type sent is always "0", together with the openid captured by umAuthListener.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "0");
        params.put("thirdUid", thirdUid);
        mOkHttpHelper.post_json(getContext(), Url.findIsBindPhone, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // isBind must be non-null here. "0" sends the user to bind a phone, and any other
                // value is treated as an already bound account.
                if (resultBean.isBind.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("thirdid", thirdUid);
                    ActivitySwitcher.startFragment(getActivity(), AmendPhoneFra.class, bundle);
                } else {
                    // Unlike userLogin, this path stores the phone returned by the server rather
                    // than a typed value.
                    SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                    SharePrefUtil.saveString(mContext, "phone", resultBean.phone);
                    SharePrefUtil.saveString(mContext, "tid", resultBean.tid);
                    SharePrefUtil.saveString(mContext, "TWOSIGN", resultBean.twoSign);
                    SharePrefUtil.saveString(mContext, "userSign", resultBean.userSign);
                    AppConsts.userId = resultBean.tid;
                    AppConsts.sign = resultBean.twoSign;

                    Intent intent = new Intent(getContext(), MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the existing activities, so MainActivity
                    // becomes the root of a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    act.startActivity(intent);
                    String userId = AppConsts.userId;
                    String sign = AppConsts.sign;
                    // IM login runs only when a non-empty tid was stored in AppConsts.userId. Its
                    // outcome is only logged.
                    if (userId != null && !userId.equals("")) {
                        TUILogin.login(getContext(), 1400674853, userId, sign, new TUICallback() {
                            @Override
                            public void onSuccess() {
                                Log.i("TUIManagelogin", "登录成功");
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                Log.i("TUIManagelogin", "登录IM失败，所有功能不可用[" + errorCode + "]" + errorMsg);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvailable(Context context) {
        // Scans every installed package, fetched with no extra flags, for the WEIXIN client's
        // package name. It returns true at the first match and false when the list is null or has
        // no match.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK, which delivers the outcome of doOauthVerify to
        // umOauthListener.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录
     */
    private void userLogin() {
        // The checks run in order (phone, then password, then agreement), and the first that fails
        // shows its toast and stops the request.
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
        // The password is sent only as the Md5.encode digest of the typed text, never as the raw
        // input.
        params.put("password", Md5.encode(etPassword.getText().toString()));

        mOkHttpHelper.post_json(mContext, Url.passwordLogin, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A result of "2" is a rejected login, and the server's resultNote is shown. Any
                // other value is handled as success.
                if (resultBean.result.equals("2")) {
                    ToastUtil.show(resultBean.resultNote);
                } else {
                    // A logout event is broadcast before the new account's values are stored.
                    eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                    SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                    // The phone is taken from the input field, not from the response.
                    SharePrefUtil.saveString(mContext, "phone", etPhone.getText().toString());
                    SharePrefUtil.saveString(mContext, "tid", resultBean.tid);
                    SharePrefUtil.saveString(mContext, "TWOSIGN", resultBean.twoSign);
                    SharePrefUtil.saveString(mContext, "userSign", resultBean.userSign);
                    AppConsts.userId = resultBean.tid;
                    AppConsts.sign = resultBean.twoSign;

                    SharePrefUtil.saveString(mContext, "phone", etPhone.getText().toString());
                    //页面跳转
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    act.startActivity(intent);
                    String userId = AppConsts.userId;
                    String sign = AppConsts.sign;
                    if (userId != null && !userId.equals("")) {
                        TUILogin.login(getContext(), 1400674853, userId, sign, new TUICallback() {
                            @Override
                            public void onSuccess() {
                                Log.i("TUIManagelogin", "登录成功");
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                Log.i("TUIManagelogin", "登录IM失败，所有功能不可用[" + errorCode + "]" + errorMsg);
                            }
                        });
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The failure toast shows only when the HTTP response was unsuccessful or an
                // exception was passed in.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("登录失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void sendSms() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString());
        // The request body is just the phone. On success the code is entered on the next screen
        // rather than here.
        mOkHttpHelper.post_json(mContext, Url.sendSms, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBeans) {
                ToastUtil.show("验证码已发送，请注意查收");
                Bundle bundle = new Bundle();
                // GetCodeFra receives loginstate "1" and the typed phone to finish the code login.
                bundle.putString("loginstate", "1");
                bundle.putString("phone", etPhone.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), GetCodeFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("验证码发送失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. After this call every bound view field is null.
        unbinder.unbind();
    }

}
