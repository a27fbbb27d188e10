/*
 * Inflates the contact layout, binds its views, wires the call button and immediately posts an
 * empty JSON map to the customer endpoint. On success the response fills the three text views and
 * stores the phone number that a later tap on the call button hands to TellUtil. The failure,
 * error and raw-response callbacks do nothing, so the screen keeps its layout defaults in those
 * cases.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.TellUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 联系客服: shows the service phone, WeChat and note from customer; the button dials the phone.
 */
public class LianxikefuFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvWx)
    TextView tvWx;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvCall)
    TextView tvCall;
    Unbinder unbinder;
    /**
     * Stays null until the customer request succeeds; the call button reads it at tap time.
     */
    private String phone;

    @Override
    public String getTitleName() {
        return "联系客服";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_lianxikefu, container, false);
        // Binding has to happen before initView, which sets a listener on tvCall.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvCall.setOnClickListener(this);
        customer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dials whatever number the last successful response stored, or null if none has
            // arrived yet.
            case R.id.tvCall://拨打客服电话
                TellUtil.tell(getContext(), phone);
                break;
        }
    }

    //在线客服
    private void customer() {
        Map<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.customer, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // tvPhone is null once unbind has run, so a response that lands after the view is
                // gone is dropped, including its phone number.
                if (tvPhone == null) {
                    return;
                }
                phone = resultBean.phone;
                tvPhone.setText(resultBean.phone);
                tvWx.setText(resultBean.wx);
                tvContent.setText(resultBean.content);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which the null check in onSuccess relies on.
        unbinder.unbind();
    }
}
