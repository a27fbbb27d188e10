/*
 * Wallet screen that shows the user's balance, with a withdraw button and a title-bar action that
 * opens the detail list. The balance string starts from the launch arguments, is shown in tvYue,
 * and is overwritten by each successful centerInfo reply. centerInfo runs in every onResume. The
 * current value is what gets handed to TixianFra.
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
import com.dorrivik.jtk.actlink.NaviRightListener;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 钱包: shows the balance, 提现 opens TixianFra with it, the title bar's 明细 opens QianBaomingxiFra.
 */
public class QianbaoFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    @BindView(R.id.tvTixian)
    TextView tvTixian;
    @BindView(R.id.tvYue)
    TextView tvYue;
    Unbinder unbinder;
    /**
     * Starts as the "balance" argument (null before the mine page had its centerInfo answer) and
     * is replaced by centerInfo on every resume, so it is current again after a withdrawal.
     */
    private String balance;

    @Override
    public String getTitleName() {
        return "我的钱包";
    }

    @Override
    public String rightText() {
        return "明细";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_qianbao, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() must not be null, so whoever starts this fragment must pass a Bundle,
        // even one without "balance".
        balance = getArguments().getString("balance");
        if (StringUtil.isEmpty(balance)) {
            // An empty or missing argument falls back to "0", so both the view and TixianFra get a
            // number string.
            balance = "0";
        }
        tvYue.setText(balance);
        tvTixian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTixian://提现
                Bundle bundle = new Bundle();
                bundle.putString("balance", balance);
                // TixianFra receives the balance held at the moment of the click, which may still
                // be the launch value if centerInfo has not answered yet.
                ActivitySwitcher.startFragment(getActivity(), TixianFra.class, bundle);
                break;
        }
    }

    @Override
    public void onRightClicked(View v) {
        // The detail list is opened without arguments.
        ActivitySwitcher.startFragment(getActivity(), QianBaomingxiFra.class);
    }

    //获取余额
    private void centerInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        // BaseCallback is used with empty hooks, so a failure or an error code leaves the shown
        // balance as it was.
        mOkHttpHelper.post_json(getContext(), Url.centerInfo, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty balance in the reply is ignored, which keeps the earlier value instead
                // of blanking the view.
                if (!StringUtil.isEmpty(resultBean.balance)) {
                    balance = resultBean.balance;
                    // The reply can arrive after onDestroyView has unbound the views, and then
                    // tvYue is null.
                    if (tvYue != null) {
                        tvYue.setText(balance);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView on first display, so the balance is also fetched right
        // away, not only when the user comes back.
        centerInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, tvYue is null, which is the case the check in centerInfo guards against.
        unbinder.unbind();
    }
}
