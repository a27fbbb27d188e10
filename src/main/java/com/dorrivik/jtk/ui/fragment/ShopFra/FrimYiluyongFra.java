/*
 * Shows the details of one project and its attached team, and lets the user leave, open a message
 * screen or open the team's detail screen. onCreateView inflates the layout, binds the views and
 * calls initView. initView sizes the top spacer to the status bar and reads projectId from the
 * arguments before requesting the project detail. When that request succeeds, its result fills the
 * project fields, stores teamId and projectApplyId, and starts a second request for the team
 * detail. As a result, the team half of the screen fills only after the project half. The click
 * handler builds the bundles for the next screens from the stored ids and some displayed texts.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.UserFra.LiuyanxixunFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FrimYiluyongFra extends TitleFragment implements View.OnClickListener {
    /**
     * Holds the binding made in onCreateView. onDestroyView unbinds it, after which every view
     * field below is null.
     */
    Unbinder unbinder;
    @BindView(R.id.tvXiangqing)
    TextView tvXiangqing;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvYusuan)
    TextView tvYusuan;
    @BindView(R.id.tvPeopleNumber)
    TextView tvPeopleNumber;
    @BindView(R.id.tvFabuTime)
    TextView tvFabuTime;
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvShopState)
    TextView tvShopState;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvFuwuNumber)
    TextView tvFuwuNumber;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvCanyuTime)
    TextView tvCanyuTime;
    @BindView(R.id.tvBaomingBeizhu)
    TextView tvBaomingBeizhu;
    @BindView(R.id.tvLeixing)
    TextView tvLeixing;
    @BindView(R.id.tvRenwuxiangqing)
    TextView tvRenwuxiangqing;
    @BindView(R.id.tvRenwuSite)
    TextView tvRenwuSite;
    @BindView(R.id.tvTuanduiNumber)
    TextView tvTuanduiNumber;
    @BindView(R.id.tvShopGuimo)
    TextView tvShopGuimo;
    @BindView(R.id.tvLiuyan)
    TextView tvLiuyan;
    @BindView(R.id.viTitle)
    View viTitle;
    /**
     * projectId comes from the fragment arguments. projectApplyId stays null until the project
     * detail request succeeds.
     */
    private String projectId, projectApplyId;
    /**
     * Filled from the project detail response. It is used both for the team request and for the
     * bundle passed to ShopTeamFra.
     */
    private String teamId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_frimyiluyong, container, false);
        // Binding must happen before initView, which reads viTitle and sets listeners on bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hideNaviBar();
        // The platform's status bar height resource is looked up by name. If it is not found, the
        // id is 0 and the spacer gets height 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        // The cast requires viTitle's parent to be a LinearLayout; any other parent type makes
        // this throw.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = top;
        viTitle.setLayoutParams(layoutParams);

        // The fragment must be started with an arguments Bundle, otherwise bundle.getString fails.
        // A missing projectId key gives a null id, which is still sent with the request.
        Bundle bundle = getArguments();
        projectId = bundle.getString("projectId");
        projectDetail();

        imFinish.setOnClickListener(this);
        tvXiangqing.setOnClickListener(this);
        tvLiuyan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is made on every click, including the finish click, which never uses it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.tvLiuyan:
                bundle.putString("leaveId", projectId);
                bundle.putString("id", projectId);
                bundle.putString("type", "0");
                ActivitySwitcher.startFragment(getActivity(), LiuyanxixunFra.class, bundle);
                break;
            case R.id.tvXiangqing:
                // If this is clicked before the project request succeeds, teamId and
                // projectApplyId are still null. The two texts then hold whatever the views show
                // at that moment. remark and createDate are copied from the screen, not from the
                // response.
                bundle.putString("teamId", teamId);
                bundle.putString("remark", tvBaomingBeizhu.getText().toString());
                bundle.putString("createDate", tvCanyuTime.getText().toString());
                bundle.putString("projectId", projectId);
                bundle.putString("id", projectApplyId);
                ActivitySwitcher.startFragment(getActivity(), ShopTeamFra.class, bundle);
                break;
        }
    }

    private void projectDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("projectId", projectId);
        // Only onSuccess acts. A failure or error leaves the views as the layout defines them, and
        // nothing is retried.
        mOkHttpHelper.post_json(getContext(), Url.projectDetail, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has unbound the views. A null tvName
                // marks that case, and the update is dropped.
                if (tvName == null) {
                    return;
                }
                tvName.setText(resultBean.name);
                // For minMoney 100 and maxMoney 500 this shows ¥100-500.
                tvYusuan.setText("¥" + resultBean.minMoney + "-" + resultBean.maxMoney);
                tvFabuTime.setText(resultBean.createDate);
                tvLeixing.setText(resultBean.projectTypeName);
                tvCanyuTime.setText(resultBean.signupDate);
                tvBaomingBeizhu.setText(resultBean.remark);
                tvRenwuxiangqing.setText(resultBean.content);
                tvRenwuSite.setText(resultBean.city);
                tvTuanduiNumber.setText(resultBean.signupCount);
                // tvCanyuTime was set from signupDate a few lines up, but this later write with
                // signDate is the one that stays on screen. It is also what the tvXiangqing click
                // sends as createDate.
                tvCanyuTime.setText(resultBean.signDate);
                // With signupCount 3 this shows 3人, while tvTuanduiNumber above gets the bare
                // value.
                tvPeopleNumber.setText(resultBean.signupCount + "人");
                // Stored for the click handler, which passes both on to ShopTeamFra.
                teamId = resultBean.teamId;
                projectApplyId = resultBean.projectApplyId;
                // The team request needs the teamId from this response, so it is issued only from
                // here.
                teamDetail(resultBean.teamId);
                // checkStatus selects the review state. Only when it is "1" does status choose the
                // finer label. A value matched by neither switch leaves tvState unchanged.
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
                                break;
                            case "6":
                                tvState.setText("已完成");
                                break;
                            case "7":
                                tvState.setText("已取消");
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

            @Override
            public void onResponse(Response response) {


            }
        });
    }

    /**
     * Loads the team shown in the lower part of the screen, sending userId together with the given
     * teamId.
     */
    private void teamDetail(String teamId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("teamId", teamId);
        mOkHttpHelper.post_json(getContext(), Url.teamDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Checks both the context that Glide needs and a bound view. The response may
                // arrive after the fragment is detached or its views are unbound.
                if (getContext() == null || riShopLogo == null) {
                    return;
                }
                // The logo resource is shown while the image loads and also if loading fails.
                Glide.with(FrimYiluyongFra.this.getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.logo)
                        .error(R.mipmap.logo)).load(resultBean.teamLogo).into(riShopLogo);
                tvShopName.setText(resultBean.name);
                tvSite.setText(resultBean.address);
                tvFuwuNumber.setText(resultBean.serviceQty);
                tvYear.setText(resultBean.duration);
                tvShopGuimo.setText(resultBean.count + "人");
                // Type "0" is shown as 团队; other values are shown as 公司.
                if (resultBean.type.equals("0")) {
                    tvShopState.setText("团队");
                } else {
                    tvShopState.setText("公司");
                }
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. Late network callbacks rely on the resulting
        // null fields to skip their updates.
        unbinder.unbind();
    }
}
