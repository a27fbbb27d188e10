/*
 * Shows the detail screen for one project. It reads the projectId argument and posts it, with the
 * stored uid, to the project detail endpoint. The response fills the text views and the money
 * record list, then starts a second request for the team named in that response, which fills the
 * team card. The status label comes from checkStatus and, when that is "1", from status, which
 * also decides whether tvZhifu is shown. Views are bound in onCreateView and unbound in
 * onDestroyView, and both response callbacks return early once views are cleared.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MineTaskItemDetaiAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*
 * 招聘、已完成 的详情界面
 * */

public class FrimYiwanchengFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvXiangqing)
    TextView tvXiangqing;
    Unbinder unbinder;
    @BindView(R.id.ryMoney)
    RecyclerView ryMoney;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvHeyong)
    TextView tvHeyong;
    @BindView(R.id.tvYizhifu)
    TextView tvYizhifu;
    @BindView(R.id.tvYiyanshou)
    TextView tvYiyanshou;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvYusuan)
    TextView tvYusuan;
    @BindView(R.id.tvCanNumber)
    TextView tvCanNumber;
    @BindView(R.id.tvFabuTime)
    TextView tvFabuTime;
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvShopState)
    TextView tvShopState;
    @BindView(R.id.tvShopSite)
    TextView tvShopSite;
    @BindView(R.id.tvFuwuNumber)
    TextView tvFuwuNumber;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvShopNumber)
    TextView tvShopNumber;
    @BindView(R.id.tvCanyuTime)
    TextView tvCanyuTime;
    @BindView(R.id.tvBaomingBeizhu)
    TextView tvBaomingBeizhu;
    @BindView(R.id.tvLiexing)
    TextView tvLiexing;
    @BindView(R.id.tvRenwuxiangqing)
    TextView tvRenwuxiangqing;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvBaomingTime)
    TextView tvBaomingTime;
    @BindView(R.id.tvLuyongTime)
    TextView tvLuyongTime;
    @BindView(R.id.tvJiedanTime)
    TextView tvJiedanTime;
    @BindView(R.id.tvWanjieTime)
    TextView tvWanjieTime;
    @BindView(R.id.tvZhifu)
    TextView tvZhifu;
    /**
     * teamId is set only from the project detail response, and the tvXiangqing click passes it on
     * to ShopTeamFra.
     */
    private String projectId, teamId;
    /**
     * The adapter holds this same list instance, so changing it in place and then calling
     * notifyDataSetChanged is how new records reach the screen.
     */
    private List<ResultBean.MoneyRecordList> listBeans = new ArrayList<>();
    private MineTaskItemDetaiAdapter mineTaskItemDetaiAdapter;
    @BindView(R.id.viTitle)
    View viTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode moves the window up for the keyboard instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_frimyiwancheng, container,
                false);
        // Binding must happen before initView, which reads the bound fields; the Unbinder is kept
        // so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hideNaviBar();
        // If the status_bar_height resource is not found, getIdentifier returns 0 and the spacer
        // height stays 0.
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires viTitle's parent to be a LinearLayout; the spacer is sized to the
        // status bar height so content starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = statusBarHeight1;
        viTitle.setLayoutParams(layoutParams);
        // The projectId argument must be read before projectDetail, because the request sends it.
        projectId = getArguments().getString("projectId");
        projectDetail();
        ryMoney.setLayoutManager(new LinearLayoutManager(getContext()));
        mineTaskItemDetaiAdapter = new MineTaskItemDetaiAdapter(getContext(), listBeans);
        ryMoney.setAdapter(mineTaskItemDetaiAdapter);

        imFinish.setOnClickListener(this);
        tvXiangqing.setOnClickListener(this);
        tvZhifu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is built on each click; the imFinish branch never uses it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            // tvZhifu is made visible only when status is "5", so this path opens Fabiaopingjia
            // for that project.
            case R.id.tvZhifu:
                bundle.putString("projectId", projectId);
                ActivitySwitcher.startFragment(getActivity(), Fabiaopingjia.class, bundle);
                break;
            case R.id.tvXiangqing:
                bundle.putString("teamId", teamId);
                ActivitySwitcher.startFragment(getActivity(), ShopTeamFra.class, bundle);
                break;

        }
    }

    private void projectDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("projectId", projectId);
        mOkHttpHelper.post_json(getContext(), Url.projectDetail, params, new BaseCallback<ResultBean>() {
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
                // onDestroyView unbinds and nulls the views, so a response that arrives after that
                // stops here instead of writing to a missing view.
                if (tvTitle == null) {
                    return;
                }
                tvTitle.setText(resultBean.name);
                // For example, minMoney 100 and maxMoney 500 give "¥100-500".
                tvYusuan.setText("¥" + resultBean.minMoney + "-" + resultBean.maxMoney);
                tvFabuTime.setText(resultBean.createDate);
                tvLiexing.setText(resultBean.projectTypeName);
                // signupDate fills both tvCanyuTime and tvBaomingTime.
                tvCanyuTime.setText(resultBean.signupDate);
                tvBaomingBeizhu.setText(resultBean.remark);
                tvRenwuxiangqing.setText(resultBean.content);
                tvHeyong.setText(resultBean.contractValue);
                tvYizhifu.setText(resultBean.payMoney);
                tvYiyanshou.setText(resultBean.acceptanceMoney);
                tvSite.setText(resultBean.city);
                tvBaomingTime.setText(resultBean.signupDate);
                tvLuyongTime.setText(resultBean.luyongDate);
                tvJiedanTime.setText(resultBean.hireDate);
                tvWanjieTime.setText(resultBean.finishDate);
                // For example, a signupCount of 3 shows as "3人".
                tvCanNumber.setText(resultBean.signupCount + "人");
                teamId = resultBean.teamId;
                // Clearing first means a repeated response replaces the records instead of
                // appending to them.
                listBeans.clear();
                listBeans.addAll(resultBean.moneyRecordList);
                mineTaskItemDetaiAdapter.notifyDataSetChanged();
                // The team request is chained here because its teamId comes only from this
                // response.
                teamDetail(resultBean.teamId);
                // checkStatus "0" and "2" only set the label, and "1" defers to status; any other
                // value leaves tvState unchanged. tvZhifu visibility changes only for status "5",
                // "6" and "7", so any other status keeps the layout's default.
                switch (resultBean.checkStatus) {
                    case "0":
                        tvState.setText("审核中");
                        break;
                    case "1":
                        switch (resultBean.status) {
                            case "1":
                                tvState.setText("招募中");
                                break;
                            case "2":
                                tvState.setText("已录用");
                                break;
                            case "3":
                                tvState.setText("进行中");
                                break;
                            case "4":
                                tvState.setText("用户已确认完工");
                                break;
                            case "5":
                                tvState.setText("待评价");
                                tvZhifu.setVisibility(View.VISIBLE);
                                break;
                            case "6":
                                tvState.setText("已完成");
                                tvZhifu.setVisibility(View.GONE);
                                break;
                            case "7":
                                tvState.setText("已取消");
                                tvZhifu.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    case "2":
                        tvState.setText("审核失败");
                        break;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void teamDetail(String teamId) {
        Map<String, Object> params = new HashMap<>();
        // The uid here comes from the userId field, not from the SharePrefUtil value read in
        // projectDetail.
        params.put("uid", userId);
        params.put("teamId", teamId);
        mOkHttpHelper.post_json(getContext(), Url.teamDetail, params, new BaseCallback<ResultBean>() {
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
                // getContext is null once the fragment is detached, and riShopLogo is null after
                // unbind; either case skips the update.
                if (getContext() == null || riShopLogo == null) {
                    return;
                }
                // The same logo image is shown while loading and when loading fails.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.logo)
                        .error(R.mipmap.logo)).load(resultBean.teamLogo).into(riShopLogo);
                tvShopName.setText(resultBean.name);
                tvShopSite.setText(resultBean.address);
                tvFuwuNumber.setText(resultBean.serviceQty);
                tvYear.setText(resultBean.duration);
                // For example, a count of 12 shows as "12人".
                tvShopNumber.setText(resultBean.count + "人");
                // A type of "0" shows the team label; any other value shows the company label.
                if (resultBean.type.equals("0")) {
                    tvShopState.setText("团队");
                } else {
                    tvShopState.setText("公司");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Only calls super; it adds no behaviour of its own.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound views here is what the null checks in both response callbacks rely on.
        unbinder.unbind();
    }
}
