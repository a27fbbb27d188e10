/*
 * Shows one project's details and a state label, read-only. initView sizes the status-bar spacer,
 * reads "projectId" from the arguments and posts it with the stored uid to the projectDetail
 * endpoint. The success callback copies the returned ResultBean into the text views, choosing the
 * label first from checkStatus and then, for approved projects, from status. The ButterKnife
 * unbinder made in onCreateView is released in onDestroyView, which nulls the views the callback
 * writes to.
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

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 审核中: one of the company's projects still under review (or refused), for the "projectId"
 * argument. Shows the project's details only.
 */
public class FrimShenhezhongFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvYusuan)
    TextView tvYusuan;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLeixing)
    TextView tvLeixing;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvSite)
    TextView tvSite;
    /**
     * Spacer view whose height is set to the status bar height in initView, so the content starts
     * below the system bar.
     */
    @BindView(R.id.viTitle)
    View viTitle;
    /**
     * Holds the binding from onCreateView until onDestroyView calls unbind on it; between those
     * calls the bound fields are non-null.
     */
    Unbinder unbinder;
    /**
     * Read once from the arguments in initView and sent unchanged as the request's projectId.
     */
    private String projectId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The soft-input mode is set on the hosting activity's window, so it applies to the whole
        // activity, not only to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_frimshenhezhong, container, false);
        // Binding has to come before initView, which reads viTitle, imFinish and the other bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the system has no such dimension; statusBarHeight then
        // stays 0 and the spacer collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires viTitle's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viTitle.setLayoutParams(layoutParams);
        // getArguments() must be non-null. If the "projectId" key is absent, getString yields null
        // and that null is what gets posted.
        projectId = getArguments().getString("projectId");
        act.hideNaviBar();
        imFinish.setOnClickListener(this);
        // The detail is requested once each time the view is created, not on resume.
        projectDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
        }
    }

    /**
     * The uid comes from shared preferences and defaults to an empty string when none is stored.
     */
    private void projectDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("projectId", projectId);
        mOkHttpHelper.post_json(getContext(), Url.projectDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            // Only this callback changes the screen. On failure or error, the views keep whatever
            // the layout gave them.
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has unbound the views. unbind nulls
                // every field together, so a null tvTitle means none of the others can be used
                // either.
                if (tvTitle == null) {
                    return;
                }
                tvTitle.setText(resultBean.name);
                // The budget is built from the two bounds, for example minMoney 100 and maxMoney
                // 500 give "¥100-500".
                tvYusuan.setText("¥" + resultBean.minMoney + "-" + resultBean.maxMoney);
                tvTime.setText(resultBean.createDate);
                tvLeixing.setText(resultBean.projectTypeName);
                tvDetail.setText(resultBean.content);
                tvSite.setText(resultBean.city);
                // checkStatus "0" and "2" set the label directly, and "1" defers to status. Any
                // other value leaves tvState as it was, and a null value throws
                // NullPointerException from the string switch.
                switch (resultBean.checkStatus) {
                    case "0":
                        tvState.setText("审核中");
                        break;
                    case "2":
                        tvState.setText("审核失败");
                        break;
                    case "1":
                        // status "1" to "7" each have a label, for example "3" gives 进行中. An
                        // unlisted status leaves the label unchanged.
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
     * The views must be unbound after super.onDestroyView; the unbinder throws if it is called a
     * second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
