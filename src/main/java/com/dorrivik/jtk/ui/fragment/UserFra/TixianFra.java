/*
 * Lets the user withdraw balance to one of three channels after entering a payment password.
 * Tapping the Weixin, Zhifubao or Yinhangka row restyles the rows, shows the fields that channel
 * needs and sets TixianType. Submit validates those fields and the amount, then opens PayFragment
 * with this fragment as its callback, and onInputFinish passes the password on to withDrawMoney,
 * which posts the request. For the Weixin channel an openid must first come from a two-step
 * UMShareAPI login, whose results reach the SDK through onActivityResult.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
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

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.ClearEditText;
import com.dorrivik.jtk.view.PayFragment;
import com.dorrivik.jtk.view.PayPwdView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class TixianFra extends TitleFragment implements View.OnClickListener, PayPwdView.InputCallBack {

    @BindView(R.id.tvJine)
    TextView tvJine;
    @BindView(R.id.llWeixin)
    LinearLayout llWeixin;
    @BindView(R.id.llZhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.llYinhangka)
    LinearLayout llYinhangka;
    @BindView(R.id.tvWeixin)
    TextView tvWeixin;
    @BindView(R.id.tvZhifubao)
    TextView tvZhifubao;
    @BindView(R.id.tvYinhangka)
    TextView tvYinhangka;
    @BindView(R.id.llZhanghao)
    LinearLayout llZhanghao;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llBank)
    LinearLayout llBank;
    @BindView(R.id.tvAuthorization)
    TextView tvAuthorization;
    @BindView(R.id.ceZhanghao)
    ClearEditText ceZhanghao;
    @BindView(R.id.ceName)
    ClearEditText ceName;
    @BindView(R.id.ceYinhang)
    ClearEditText ceYinhang;
    @BindView(R.id.tvMoney)
    EditText tvMoney;
    @BindView(R.id.tvQuanbu)
    TextView tvQuanbu;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    Unbinder unbinder;

    /**
     * A single instance created in initView and shown again, with fresh arguments, on each valid
     * submit.
     */
    private PayFragment fragment;
    private String balance;
    /**
     * Starts at "1", so until another row is tapped, submit checks the account and name fields as
     * for the Zhifubao channel.
     */
    private String TixianType = "1"; //1:支付宝    2:银行卡   0:微信
    private UMShareAPI mShareAPI;
    /**
     * Set only by umAuthListener after a completed login; it stays null until then, which blocks a
     * Weixin submit.
     */
    private String openid;

    @Override
    public String getTitleName() {
        return "提现";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_tixian, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // umOauthListener uses mShareAPI to request platform info once authorization completes.
        mShareAPI = UMShareAPI.get(mContext);
        balance = getArguments().getString("balance");
        tvJine.setText("提现金额需大于10元   当前可提现金额：¥" + balance);
        fragment = new PayFragment();
        llWeixin.setOnClickListener(this);
        llZhifubao.setOnClickListener(this);
        llYinhangka.setOnClickListener(this);
        tvQuanbu.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        tvAuthorization.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWeixin:
                llWeixin.setBackgroundResource(R.drawable.tixian_xuanzhong);
                llZhifubao.setBackgroundResource(R.drawable.tixian_weixuanzhong);
                llYinhangka.setBackgroundResource(R.drawable.tixian_weixuanzhong);
                tvWeixin.setTextColor(getResources().getColor(R.color.main_color));
                tvZhifubao.setTextColor(getResources().getColor(R.color.txt_33));
                tvYinhangka.setTextColor(getResources().getColor(R.color.txt_33));
                // The Weixin channel needs no typed account, only authorization, so all three
                // input rows are hidden; hidden fields keep their text, but withDrawMoney reads
                // only those of the current type.
                llZhanghao.setVisibility(View.GONE);
                llName.setVisibility(View.GONE);
                llBank.setVisibility(View.GONE);
                tvAuthorization.setVisibility(View.VISIBLE);
                TixianType = "0";
                break;
            case R.id.llZhifubao:
                llWeixin.setBackgroundResource(R.drawable.tixian_weixuanzhong);
                llZhifubao.setBackgroundResource(R.drawable.tixian_xuanzhong);
                llYinhangka.setBackgroundResource(R.drawable.tixian_weixuanzhong);
                tvWeixin.setTextColor(getResources().getColor(R.color.txt_33));
                tvZhifubao.setTextColor(getResources().getColor(R.color.main_color));
                tvYinhangka.setTextColor(getResources().getColor(R.color.txt_33));
                // Zhifubao needs an account and a real name but no bank, so only the bank row
                // stays hidden.
                llZhanghao.setVisibility(View.VISIBLE);
                llName.setVisibility(View.VISIBLE);
                tvAuthorization.setVisibility(View.GONE);
                llBank.setVisibility(View.GONE);
                TixianType = "1";
                break;
            case R.id.llYinhangka:
                llWeixin.setBackgroundResource(R.drawable.tixian_weixuanzhong);
                llZhifubao.setBackgroundResource(R.drawable.tixian_weixuanzhong);
                llYinhangka.setBackgroundResource(R.drawable.tixian_xuanzhong);
                tvWeixin.setTextColor(getResources().getColor(R.color.txt_33));
                tvZhifubao.setTextColor(getResources().getColor(R.color.txt_33));
                tvYinhangka.setTextColor(getResources().getColor(R.color.main_color));
                // Yinhangka needs all three inputs; withDrawMoney sends ceZhanghao as the card
                // number and ceName as the real name.
                llZhanghao.setVisibility(View.VISIBLE);
                llName.setVisibility(View.VISIBLE);
                llBank.setVisibility(View.VISIBLE);
                tvAuthorization.setVisibility(View.GONE);
                TixianType = "2";
                break;
            case R.id.tvQuanbu:
                // Fills in the whole balance, which still goes through the same checks on submit.
                tvMoney.setText(balance);
                break;
            case R.id.tvTijiao:
                // Checks run in the order shown and stop at the first missing field, so each tap
                // shows at most one message.
                if (TixianType.equals("0")) {
                    if (StringUtil.isEmpty(openid)) {
                        ToastUtil.show("请授权微信");
                        return;
                    }
                } else if (TixianType.equals("1")) {
                    if (StringUtil.isEmpty(ceZhanghao.getText().toString())) {
                        ToastUtil.show("请输入账号");
                        return;
                    }
                    if (StringUtil.isEmpty(ceName.getText().toString())) {
                        ToastUtil.show("请输入真实姓名");
                        return;
                    }
                } else if (TixianType.equals("2")) {
                    if (StringUtil.isEmpty(ceYinhang.getText().toString())) {
                        ToastUtil.show("请输入开户银行");
                        return;
                    }
                    if (StringUtil.isEmpty(ceZhanghao.getText().toString())) {
                        ToastUtil.show("请输入账号");
                        return;
                    }
                    if (StringUtil.isEmpty(ceName.getText().toString())) {
                        ToastUtil.show("请输入真实姓名");
                        return;
                    }
                }
                if (StringUtil.isEmpty(tvMoney.getText().toString())) {
                    ToastUtil.show("请输入提现金额");
                    return;
                } else if (parseAmount(tvMoney.getText().toString()) < 10) {
                    ToastUtil.show("提现金额需大于10元");
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_content", " ");
                    bundle.putString("extra_title", "请输入提现密码");
                    // The same PayFragment receives new arguments each time; its password input
                    // then calls onInputFinish here.
                    fragment.setArguments(bundle);
                    fragment.setPaySuccessCallBack(this);
                    fragment.show(act.getSupportFragmentManager(), "Pay");
                }
                break;
            case R.id.tvAuthorization:
                // The login starts only when the app is found installed, so doOauthVerify is not
                // called without it.
                if (!isWeixinAvailable(mContext)) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                }
                ToastUtil.show("正在跳转微信登录...");
                // First step of the login: umOauthListener.onComplete then requests platform info,
                // whose callback supplies the openid.
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                break;
        }
    }

    @Override
    public void onInputFinish(String psd) {
        // Dismisses the password dialog before posting, so it closes whatever the request's
        // outcome.
        if (fragment != null) {
            fragment.dismiss();
        }
        withDrawMoney(psd);
    }

    private void withDrawMoney(String psd) {
        // The body carries the common fields plus only the account fields of the selected type,
        // e.g. type "2" adds bankName, bankNumber and realName.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("type", TixianType);
        map.put("money", tvMoney.getText().toString());
        map.put("payPassword", psd);
        if (TixianType.equals("0")) {
            map.put("wxAccount", openid);
        } else if (TixianType.equals("1")) {
            map.put("aliAccount", ceZhanghao.getText().toString());
            map.put("aliName", ceName.getText().toString());
        } else if (TixianType.equals("2")) {
            map.put("bankName", ceYinhang.getText().toString());
            map.put("bankNumber", ceZhanghao.getText().toString());
            map.put("realName", ceName.getText().toString());
        }

        // Only onSuccess reacts; a failure or error leaves the screen open without a message.
        mOkHttpHelper.post_json(getContext(), Url.withDrawMoney, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Result "2": no withdrawal password set yet
                if (resultBean.result.equals("2")) {
                    ActivitySwitcher.startFragment(getActivity(), TixianmimaFra.class);
                } else {
                    // Any other result shows the server's note and closes the screen.
                    ToastUtil.show(resultBean.resultNote);
                    act.finishSelf();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Handles both QQ and Weixin in the same way: it fetches the user info with
            // umAuthListener, which records the openid.
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            }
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

    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A map without an "openid" key leaves openid null, so a Weixin submit is still
            // refused.
            openid = map.get("openid");
            ToastUtil.show("授权成功");
            tvAuthorization.setText("已授权");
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
     * Parses the amount for the minimum check; unparsable text such as "12a" gives 0 instead of
     * throwing.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Scans the installed packages for one exact package name; a null list counts as not
     * installed.
     */
    public static boolean isWeixinAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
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
        // Passes activity results on to the SDK, which needs them to finish the login started from
        // tvAuthorization and call the listeners.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so the view fields are null once the view is
        // destroyed.
        unbinder.unbind();
    }
}
