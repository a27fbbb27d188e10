/*
 * Shows the company's point balance, a fixed web page, and a button that opens the top-up screen.
 * The balance first comes from the "integral" argument, then is replaced on every onResume by a
 * companyInfo request keyed by the stored companyId. The right-hand title action opens the points
 * detail screen.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.actlink.NaviRightListener;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShopJifenFra extends TitleFragment implements View.OnClickListener, NaviRightListener {


    Unbinder unbinder;
    @BindView(R.id.tvJifen)
    TextView tvJifen;
    @BindView(R.id.tvChongzhi)
    TextView tvChongzhi;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Holds the last known balance. It starts as the argument value and is overwritten by each
     * successful server response.
     */
    private String integral;

    @Override
    public String getTitleName() {
        // The title is empty; the balance and page make up the content.
        return "";
    }

    /**
     * Supplies the right-hand label whose tap is handled by onRightClicked.
     */
    @Override
    public String rightText() {
        return "积分明细";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_jifen, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvChongzhi.setOnClickListener(this);
        // getArguments() must be non-null, so the fragment has to be started with a Bundle. A
        // missing "integral" key gives null, which shows an empty label.
        integral = getArguments().getString("integral");
        tvJifen.setText(integral);
        webView.loadUrl("http://www.agreement-host.example/api/display/agreement?id=5");

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvChongzhi:
                // No bundle is passed. ShopJifenChongzhiFra loads its own data.
                ActivitySwitcher.startFragment(getActivity(), ShopJifenChongzhiFra.class);
                break;
        }
    }


    /**
     * Asks the server for the company record and takes only its integral field. The failure and
     * error callbacks do nothing, so the shown value stays whatever was there before.
     */
    private void companyInfo() {
        String sUrl = Url.companyInfo;
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));

        OkHttpHelper.getInstance().post_json(getContext(), sUrl, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                integral = resultBean.integral;
                // The response can arrive after onDestroyView has unbound tvJifen. In that case
                // the value is kept in integral but not displayed.
                if (tvJifen == null) {
                    return;
                }
                tvJifen.setText(integral);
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
    public void onResume() {
        super.onResume();
        // Requesting here rather than once in onCreateView refreshes the balance each time the
        // user returns, for example after a top-up.
        companyInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRightClicked(View view) {
        ActivitySwitcher.startFragment(getActivity(), JifenmingxiFra.class);
    }
}
