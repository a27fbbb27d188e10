/*
 * Cashier screen: it charges the amount given in "money" through the chosen payment way, then
 * reports the payment to the server. initView stores every argument, shows the amount and wires
 * the two payment boxes and the pay button. The pay click hands the amount to PayService. Only its
 * onPaid callback leads on: with a projectId it posts projectPayment, otherwise recharge. Either
 * post closes the screen when the server answers with success. A failed post shows a message
 * asking the user to contact support, since the money has already been paid.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import pay.PayService;

/**
 * 收银台. Opened by FrimJinxingzhongFra with "projectId", "contractValue", "money" (a project
 * payment) and, as JifenchongzhiFra, by ShopJifenChongzhiFra with "type", "comboId", "integralId",
 * "money" (a package or points recharge). Pays by Alipay or WeChat; only a payment the payment
 * service answers as paid is sent to the server (projectPayment or recharge).
 */
public class ShouyintaiFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.cb_Alipay)
    CheckBox cbAlipay;
    @BindView(R.id.cb_WeChat)
    CheckBox cbWeChat;
    @BindView(R.id.tvPay)
    TextView tvPay;
    Unbinder unbinder;
    /**
     * Only the project payment reads projectId and contractValue; only recharge reads type,
     * comboId and integralId. Both read money.
     */
    private String projectId;
    private String contractValue;
    private String money;
    private String type;
    private String comboId;
    private String integralId;

    @Override
    public String getTitleName() {
        return "收银台";
    }

    /**
     * onCreateView inflates whatever this returns, so a subclass can supply another layout and
     * keep the payment flow.
     */
    protected int layoutId() {
        return R.layout.fra_shouyintai;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        Bundle bundle = getArguments();
        projectId = bundle.getString("projectId");
        contractValue = bundle.getString("contractValue");
        money = bundle.getString("money");
        type = bundle.getString("type");
        comboId = bundle.getString("comboId");
        integralId = bundle.getString("integralId");
        // The amount string is shown as received, e.g. "100.00" becomes ¥100.00.
        tvMoney.setText("¥" + money);
        cbAlipay.setOnClickListener(this);
        cbWeChat.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // One way of payment at a time.
            case R.id.cb_Alipay:
                cbAlipay.setChecked(true);
                cbWeChat.setChecked(false);
                break;
            case R.id.cb_WeChat:
                cbWeChat.setChecked(true);
                cbAlipay.setChecked(false);
                break;
            case R.id.tvPay:
                // "0" 支付宝, "1" 微信
                final String payType = cbAlipay.isChecked() ? "0" : "1";
                // The same money string is charged by PayService and later sent to the server, so
                // the two always agree.
                PayService.pay(getActivity(), payType, money, new PayService.PayCallBack() {
                    @Override
                    public void onPaid() {
                        // An empty projectId marks a recharge, which is how ShopJifenChongzhiFra
                        // opens this screen; with a project id the payment goes to the project.
                        if (StringUtil.isEmpty(projectId)) {
                            recharge(payType);
                        } else {
                            projectPayment(payType);
                        }
                    }

                    @Override
                    public void onUnpaid() {
                        ToastUtil.show("支付未完成");
                    }
                });
                break;
        }
    }

    private void projectPayment(String payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        // contractValue and money are sent exactly as they came in the arguments.
        map.put("contractValue", contractValue);
        map.put("money", money);
        map.put("payType", payType);
        mOkHttpHelper.post_json(getContext(), Url.projectPayment, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // By this point the payment has been made, so the message asks the user to contact
                // support instead of paying again.
                ToastUtil.show("支付已完成，但提交失败，请联系客服");
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // The screen closes only after the server has accepted the payment.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The same message is shown when the HTTP status is unsuccessful or an exception
                // came with the error.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("支付已完成，但提交失败，请联系客服");
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void recharge(String payType) {
        Map<String, Object> map = new HashMap<>();
        // The stored company id, or "" if none has been saved.
        map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        // Passed as received; the keys the opening screen did not put go up as null values.
        map.put("type", type);
        map.put("comboId", comboId);
        map.put("integralId", integralId);
        map.put("money", money);
        map.put("payType", payType);
        mOkHttpHelper.post_json(getContext(), Url.recharge, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("支付已完成，但充值提交失败，请联系客服");
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // Closes the cashier once the server has recorded the recharge.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rule as in projectPayment: the error message appears for a non-successful
                // status or an exception.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("支付已完成，但充值提交失败，请联系客服");
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the four bound views.
        unbinder.unbind();
    }
}
