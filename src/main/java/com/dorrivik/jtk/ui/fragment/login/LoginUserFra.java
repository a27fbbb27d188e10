/*
 * Job-seeker login screen with three paths: SMS code by default, password, and WeChat. The
 * tvLoginType toggle flips logintype and shows or hides the password row. tvLogin then either
 * sends a code and moves on to GetCodeFra, or posts an Md5 password. WeChat login chains three
 * steps: Umeng authorization, a platform-info fetch for the openid, and a server check. That check
 * either opens AmendPhoneFra to bind a phone or logs in at once. Each successful path ends in the
 * static loggedIn, which stores the keys, restarts the task at MainActivity and logs into IM.
 */
package com.dorrivik.jtk.ui.fragment.login;

import android.content.Intent;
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
    Unbinder unbinder;
    /**
     * false means SMS-code mode and true means password mode. The label always shows the mode that
     * the next tap would switch to.
     */
    private boolean logintype = false;
    /**
     * Held so that umOauthListener can ask for platform info once authorization completes.
     */
    private UMShareAPI mShareAPI;
    /**
     * The WeChat openid. umAuthListener writes it and findIsBindPhone reads it.
     */
    private String thirdUid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_loginuser, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "登录";
    }

    public void initView() {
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
        // Created on every click, though only the two agreement links put anything in it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvLoginType:
                // Leaving code mode: the label now offers 验证码登录, and the password row, its divider
                // and the forgot link appear.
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
                // Opens the enterprise login and finishes this activity, so back does not return
                // to the job-seeker screen.
                ActivitySwitcher.startFragment(getActivity(), LoginEnterpriseFra.class);
                act.finish();
                break;
            case R.id.tvYonghuxieyi:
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
                // The agreement check comes first on this path, before loginstate is saved.
                if (!ckXieyi.isChecked()) {
                    ToastUtil.show("请阅读并同意《用户协议》和《隐私协议》");
                    return;
                }
                // Saved before the handoff because AmendPhoneFra later reads loginstate from
                // preferences, not from its arguments.
                SharePrefUtil.saveString(getContext(), "loginstate", "0");
                // If WeChat is missing the flow stops here, but the loginstate saved above stays.
                if (!LoginEnterpriseFra.isWeixinAvailable(mContext)) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                }
                ToastUtil.show("正在跳转微信登录...");
                // Step one of three: authorize, then umOauthListener fetches platform info, then
                // umAuthListener checks whether a phone is bound.
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                break;
            case R.id.tvLogin:
                // Saved before any validation in both modes, so even an attempt that is then
                // rejected records the job-seeker identity.
                SharePrefUtil.saveString(act, "loginstate", "0");
                // In code mode only the phone and the agreement are checked here; password mode
                // does its own checks in userLogin.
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
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The "openid" entry of the platform-info map identifies the WeChat user to the
            // server.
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
    private UMAuthListener umOauthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The openid is taken from the platform-info call, whose result reaches
            // umAuthListener.
            mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
        }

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
        Map<String, Object> params = new HashMap<>();
        // Type "0" marks the job-seeker identity, the same value AmendPhoneFra's thirdLogin sends.
        params.put("type", "0");
        params.put("thirdUid", thirdUid);
        mOkHttpHelper.post_json(getContext(), Url.findIsBindPhone, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // isBind "0" means no phone is bound yet, for example on a first WeChat login, so
                // AmendPhoneFra opens with the openid. Any other value logs in with the phone the
                // server returned.
                if (resultBean.isBind.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("thirdid", thirdUid);
                    ActivitySwitcher.startFragment(getActivity(), AmendPhoneFra.class, bundle);
                } else {
                    loggedIn(LoginUserFra.this, "0", resultBean.phone, resultBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng only completes the WeChat authorization callbacks when the activity result is
        // forwarded to it.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 密码登录
     */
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
                // A result of "2" is treated as a refused login and its note is shown. Every other
                // result counts as success.
                if (resultBean.result.equals("2")) {
                    ToastUtil.show(resultBean.resultNote);
                } else {
                    // The EVT_LOGOUT event is sent before the new session is stored by loggedIn.
                    eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                    loggedIn(LoginUserFra.this, "0", etPhone.getText().toString(), resultBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString());
        mOkHttpHelper.post_json(mContext, Url.sendSms, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBeans) {
                ToastUtil.show("验证码已发送，请注意查收");
                Bundle bundle = new Bundle();
                bundle.putString("loginstate", "0");
                bundle.putString("phone", etPhone.getText().toString());
                // GetCodeFra opens only after the send succeeded. It receives the phone as an
                // argument, so the code screen cannot change the number.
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

    /**
     * Stores the keys of a login answer (userSign for either identity, as the identity switch reads
     * it) for the identity loginstate ("0" job seeker: IM as uid with userSign; "1" enterprise: IM
     * as tid with TWOSIGN, as LoginEnterpriseFra does), opens the main screen as a new task and
     * logs into IM. Used by this screen, GetCodeFra and AmendPhoneFra.
     */
    static void loggedIn(TitleFragment fra, String loginstate, String phone, ResultBean resultBean) {
        // tid and twoSign are written only when present, so an answer without them leaves any
        // values stored earlier. uid, phone and userSign are always overwritten.
        SharePrefUtil.saveString(fra.mContext, "loginstate", loginstate);
        SharePrefUtil.saveString(fra.mContext, "uid", resultBean.uid);
        SharePrefUtil.saveString(fra.mContext, "phone", phone);
        if (resultBean.tid != null) {
            SharePrefUtil.saveString(fra.mContext, "tid", resultBean.tid);
        }
        if (resultBean.twoSign != null) {
            SharePrefUtil.saveString(fra.mContext, "TWOSIGN", resultBean.twoSign);
        }
        SharePrefUtil.saveString(fra.mContext, "userSign", resultBean.userSign);
        // Any loginstate other than "1", including "0", takes the uid branch.
        if (loginstate.equals("1")) {
            AppConsts.userId = resultBean.tid;
            AppConsts.sign = resultBean.twoSign;
        } else {
            AppConsts.userId = resultBean.uid;
            AppConsts.sign = resultBean.userSign;
        }

        Intent intent = new Intent(fra.getContext(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, the login screens
        // included, so back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fra.act.startActivity(intent);
        // These are the values just placed in AppConsts by the branch above.
        String userId = AppConsts.userId;
        String sign = AppConsts.sign;
        // IM login is skipped when the chosen id is null or empty. The main screen has been
        // started either way.
        if (userId != null && !userId.equals("")) {
            // The call is asynchronous and its outcome is only logged, so a failed IM login does
            // not undo the switch to the main screen.
            TUILogin.login(fra.getContext(), 1400674853, userId, sign, new TUICallback() {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all twelve bound views of this screen. A second unbind would throw.
        unbinder.unbind();
    }
}
