/*
 * Shows the current company's package usage. When the view is created, it posts the stored
 * companyId to the myCombo endpoint. On success it writes used, remaining and total counts for
 * three quotas into text views, loads a fixed page into the web view, and sets three progress bars
 * to remaining-over-total percentages. The title bar's right text opens TaocanMingxiListFra, and
 * tvGouai opens ShopJifenChongzhiFra. Views are bound in onCreateView and unbound in
 * onDestroyView, so the asynchronous callback must check that they are still bound before touching
 * them.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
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
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopJifenChongzhiFra;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements NaviRightListener so the title bar shows rightText() and sends its tap to
 * onRightClicked.
 */
public class TaocanMingxiFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    Unbinder unbinder;
    @BindView(R.id.tvGouai)
    TextView tvGouai;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvZhiweifabuYiyong)
    TextView tvZhiweifabuYiyong;
    @BindView(R.id.tvZhiweifabushengyu)
    TextView tvZhiweifabushengyu;
    @BindView(R.id.tvXiangmufabuyiyong)
    TextView tvXiangmufabuyiyong;
    @BindView(R.id.tvXiangmufabushengyu)
    TextView tvXiangmufabushengyu;
    @BindView(R.id.tvZhiweishuaxinyiyong)
    TextView tvZhiweishuaxinyiyong;
    @BindView(R.id.tvZhiweishengyu)
    TextView tvZhiweishengyu;
    @BindView(R.id.tvYouxiaoqi)
    TextView tvYouxiaoqi;
    @BindView(R.id.pb1)
    ProgressBar pb1;
    @BindView(R.id.pb2)
    ProgressBar pb2;
    @BindView(R.id.pb3)
    ProgressBar pb3;

    @Override
    public String rightText() {
        return "套餐明细";
    }

    @Override
    public void onRightClicked(View v) {
        ActivitySwitcher.startFragment(getActivity(), TaocanMingxiListFra.class);
    }

    @Override
    public String getTitleName() {
        return "我的套餐";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens, and it
        // is set on the host activity's window rather than on this fragment's view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_taocanmingxi, container, false);
        // Binding must come before initView, which sets a listener on tvGouai and starts the
        // request whose callback writes to the bound fields; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvGouai.setOnClickListener(this);
        // The request is issued once per view creation, and this class has no other refresh path.
        myCombo();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvGouai:
                ActivitySwitcher.startFragment(getActivity(), ShopJifenChongzhiFra.class);
                break;
        }
    }

    /**
     * 查询当前公司套餐
     */
    private void myCombo() {
        Map<String, Object> params = new HashMap<>();
        // companyId is read from shared preferences with an empty-string default, so a missing
        // value is still sent, as an empty string.
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        // Only onSuccess acts; the failure, raw-response and error callbacks are empty, so on any
        // failure the views keep whatever the layout shows.
        OkHttpHelper.getInstance().post_json(getContext(), Url.myCombo, params, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean resultbean) {
                if (tvZhiweifabuYiyong == null) {
                    // The views were unbound in onDestroyView; nothing left to update.
                    return;
                }

                // Each quota uses the same pattern: the used count goes in one view, and the
                // remaining and total counts go in the other, all taken straight from ResultBean's
                // string fields.
                tvZhiweifabuYiyong.setText("已用:" + resultbean.zwyy + "次");
                tvZhiweifabushengyu.setText("剩余:" + resultbean.zwsy + "次 " + "/" + resultbean.zwzj + "次");

                tvXiangmufabuyiyong.setText("已用:" + resultbean.rwyy + "次");
                tvXiangmufabushengyu.setText("剩余:" + resultbean.rwsy + "次 " + "/" + resultbean.rwzj + "次");

                tvZhiweishuaxinyiyong.setText("已用:" + resultbean.sxyy + "次");
                tvZhiweishengyu.setText("剩余:" + resultbean.sxsy + "次 " + "/" + resultbean.sxzj + "次");

                String url = "http://www.jobsite.example/api/display/agreement?id=6";
                webView.loadUrl(url);

                // Example: zwsy "2" and zwzj "3" give 2/3 rounded HALF_UP to two decimals = 0.67,
                // times 100 = 67.00, and intValue gives 67 as the progress. When both strings are
                // "0", the block is skipped and the bar keeps its current progress.
                if (!resultbean.zwsy.equals("0") || !resultbean.zwzj.equals("0")) {
                    BigDecimal aBigDecimal = new BigDecimal(resultbean.zwsy);
                    BigDecimal vBigDecimal = new BigDecimal(resultbean.zwzj);//总共
                    BigDecimal divide = aBigDecimal.divide(vBigDecimal, 2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal multiply = divide.multiply(new BigDecimal(100));
                    pb1.setProgress(multiply.intValue());
                }

                if (!resultbean.rwsy.equals("0") || !resultbean.rwzj.equals("0")) {
                    BigDecimal aBigDecimal = new BigDecimal(resultbean.rwsy);
                    BigDecimal vBigDecimal = new BigDecimal(resultbean.rwzj);//总共
                    BigDecimal divide = aBigDecimal.divide(vBigDecimal, 2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal multiply = divide.multiply(new BigDecimal(100));
                    pb2.setProgress(multiply.intValue());
                }

                if (!resultbean.sxsy.equals("0") || !resultbean.sxzj.equals("0")) {
                    BigDecimal aBigDecimal = new BigDecimal(resultbean.sxsy);
                    BigDecimal vBigDecimal = new BigDecimal(resultbean.sxzj);//总共
                    BigDecimal divide = aBigDecimal.divide(vBigDecimal, 2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal multiply = divide.multiply(new BigDecimal(100));
                    pb3.setProgress(multiply.intValue());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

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
        // unbind nulls every bound field; the null check at the top of onSuccess relies on this
        // when a response arrives after the view is gone.
        unbinder.unbind();
    }
}
