/*
 * Shows the details of one task, identified by the "projectId" argument, and handles the actions
 * on it. Each time the fragment resumes, projectDetail posts the user id and projectId, fills the
 * views from the response, and stores companyId, teamId, teamStatus and isAuth for later clicks.
 * Sharing, opening the shop, collecting, reporting and signing up first check for a stored "uid";
 * without one they send the user to the login screen. The sign-up button acts on its own label: if
 * the user is not authenticated it shows a popup leading to team authentication, otherwise a
 * remark popup that posts the sign-up. Collecting or cancelling a collection re-fetches the
 * details so the icon matches the server.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.AppConsts;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.dialog.ShareFra;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//任务详情
public class TaskDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.imFinish)
    ImageView imFinish;
    /**
     * Its text is the sign-up state: projectDetail sets "立即报名" (sign up now) or "查看报名" (view
     * sign-up), and onClick branches on that text.
     */
    @BindView(R.id.tvBaoming)
    TextView tvBaoming;
    @BindView(R.id.tvShop)
    TextView tvShop;
    /**
     * Shows one of two icons, chosen by isCollection in each detail response.
     */
    @BindView(R.id.imShoucang)
    ImageView imShoucang;
    @BindView(R.id.imJubao)
    ImageView imJubao;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvLeixing)
    TextView tvLeixing;
    @BindView(R.id.tvXiangqing)
    TextView tvXiangqing;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvFabuTime)
    TextView tvFabuTime;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.imFenxiang)
    ImageView imFenxiang;
    /**
     * Spacer whose height initView sets to the status bar height.
     */
    @BindView(R.id.viTitle)
    View viTitle;

    /**
     * Holds the view bindings; released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Replaced by a new window on each sign-up click, built by Auth or Apply; the popup's click
     * listeners read this field, so they dismiss the current window.
     */
    private PopupWindow popupWindow;
    /**
     * Content panel of the current popup; it slides in from the bottom when shown, and its
     * animation is cleared on each dismiss.
     */
    private LinearLayout ll_sell;
    /**
     * Set once from the fragment arguments and sent with every request and with the share, report
     * and sign-up data.
     */
    private String projectId;
    /**
     * These four stay null until the first projectDetail response arrives.
     */
    private String companyId;
    private String teamId;
    private String teamStatus;
    private String isAuth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //软键盘弹出时平移布局
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Not attached to the container here; the fragment system adds the returned view itself.
        rootView = inflater.inflate(R.layout.fra_taskdetail, container, false);
        // Must run before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    public void initView() {
        act.hideNaviBar();
        //设置状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Stays 0 when the system dimension is not found, so the spacer collapses instead of
        // failing.
        int statusHeight = 0;
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent in fra_taskdetail to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        params.height = statusHeight;
        viTitle.setLayoutParams(params);


        // The caller must pass "projectId" in the arguments.
        projectId = getArguments().getString("projectId");

        imFinish.setOnClickListener(this);
        tvBaoming.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        imJubao.setOnClickListener(this);
        imShoucang.setOnClickListener(this);
        llShop.setOnClickListener(this);
        imFenxiang.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Shared by every case, but only filled by the cases that navigate with arguments.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imFenxiang:
                // An empty stored "uid" means the user is not logged in: show "请先登录" (please log
                // in first), save loginstate "0", and open the login screen. Each protected action
                // repeats this check.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                } else {
                    // The share text comes from the displayed type and content, so it reflects the
                    // last detail response; the values go through static AppConsts fields set
                    // before the share dialog opens.
                    AppConsts.SHAREDES = tvLeixing.getText().toString();//分享简介
                    AppConsts.FENGMIAN = "";//封面
                    AppConsts.miaoshu = tvXiangqing.getText().toString();//描述
                    // The share link ends with projectId.
                    AppConsts.SHAREURL = "https://app.example/renwu/?id=" + projectId;

                    new ShareFra().show(getFragmentManager(), "Menu");
                }
                break;
            case R.id.llShop:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                } else {
                    // Uses companyId from the last detail response, and is null before the first
                    // one arrives.
                    bundle.putString("companyId", companyId);
                    ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
                }
                break;
            case R.id.imShoucang:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                } else {
                    // The collection state is not toggled locally; collectionOrCancel re-fetches
                    // the details on success.
                    collectionOrCancel();
                }
                break;
            case R.id.imJubao:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                } else {
                    // Reports this task with type "0".
                    bundle.putString("id", projectId);
                    bundle.putString("type", "0");
                    ActivitySwitcher.startFragment(getActivity(), JubaoFra.class, bundle);
                }
                break;
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.tvBaoming:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // Any other label, or a hidden button, does nothing here.
                switch (tvBaoming.getText().toString()) {
                    case "立即报名":
                        // isAuth "0" opens the authentication popup, and any other value opens the
                        // remark popup. Auth or Apply must run before the animation and
                        // showAtLocation, because they create the popupWindow and ll_sell these
                        // lines use.
                        if (isAuth.equals("0")) {
                            Auth();
                            ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                            popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                        } else {
                            Apply();
                            ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                            popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                        }
                        break;
                    case "查看报名":
                        // Opens the user's task list with state "1".
                        bundle.putString("state", "1");
                        ActivitySwitcher.startFragment(getActivity(), MineTaskFra.class, bundle);
                        break;
                }
                break;
            case R.id.tvShop:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);

                } else {
                    bundle.putString("companyId", companyId);
                    ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
                }
                break;
        }
    }

    //项目详情
    private void projectDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("projectId", projectId);
        // The response fills the views only on success; failures and errors are ignored, so the
        // views keep their previous content.
        mOkHttpHelper.post_json(getContext(), Url.projectDetail, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Kept for later clicks: companyId for the shop screens, teamId and teamStatus for
                // team authentication, and isAuth for choosing the sign-up popup.
                companyId = resultBean.companyId;
                teamId = resultBean.myTeamId;
                teamStatus = resultBean.teamStatus;
                isAuth = resultBean.isAuth;
                // "0" shows the not-collected icon, and any other value shows the collected icon.
                if (resultBean.isCollection.equals("0")) {
                    imShoucang.setImageResource(R.mipmap.task_shoucang);
                } else {
                    imShoucang.setImageResource(R.mipmap.renwu_yishoucang);
                }
                tvShop.setText(resultBean.companyName + " >");
                // Maps applyStatus to the state label: "0" signing up, "1" hired, "2" ended, "3"
                // cancelled, "4" in progress, "5" completed. Only "0" and "3" show the button. For
                // "0", isSign "0" gives sign up now and anything else gives view sign-up; "3"
                // always offers sign-up again. Other values leave the label and button as they
                // were.
                switch (resultBean.applyStatus) {
                    case "0":
                        tvState.setText("报名中");
                        if (resultBean.isSign.equals("0")) {
                            tvBaoming.setText("立即报名");
                        } else {
                            tvBaoming.setText("查看报名");
                        }
                        tvBaoming.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        tvState.setText("已录用");
                        tvBaoming.setVisibility(View.GONE);
                        break;
                    case "2":
                        tvState.setText("已结束");
                        tvBaoming.setVisibility(View.GONE);
                        break;
                    case "3":
                        tvState.setText("已取消");
                        tvBaoming.setVisibility(View.VISIBLE);
                        tvBaoming.setText("立即报名");
                        break;
                    case "4":
                        tvState.setText("进行中");
                        tvBaoming.setVisibility(View.GONE);
                        break;
                    case "5":
                        tvState.setText("已完成");
                        tvBaoming.setVisibility(View.GONE);
                        break;
                }
                tvTitle.setText(resultBean.name);
                tvShopName.setText(resultBean.companyName);
                // Shows the app logo while the company logo loads and if it fails.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo)).load(resultBean.companyLogo).into(riShopLogo);
                // Joins the bounds as a range, for example minMoney 100 and maxMoney 300 give
                // "¥100-300".
                tvPrice.setText("¥" + resultBean.minMoney + "-" + resultBean.maxMoney);
                tvLeixing.setText(resultBean.projectTypeName);
                tvXiangqing.setText(resultBean.content);
                tvSite.setText(resultBean.city);
                tvNumber.setText(resultBean.signupCount);
                tvFabuTime.setText(resultBean.createDate);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //报名
    private void signupProject(String remark) {
        // The remark is sent as typed, empty if the user entered nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("projectId", projectId);
        params.put("remark", remark);
        mOkHttpHelper.post_json(getContext(), Url.signupProject, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Network failure shows "报名失败，请重试" (sign-up failed, please retry).
                ToastUtil.show("报名失败，请重试");
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's result note, then opens the sign-up success screen.
                ToastUtil.show(resultBean.resultNote);
                ActivitySwitcher.startFragment(getActivity(), BaomingchenggongFra.class);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The same retry message when the HTTP status is not successful or an exception
                // came with the error.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("报名失败，请重试");
                }
            }

            @Override
            public void onResponse(Response response) {
            }
        });

    }

    //收藏或取消
    private void collectionOrCancel() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // The task is sent as "cid" with type "0"; the same call both collects and cancels.
        params.put("cid", projectId);
        params.put("type", "0");
        mOkHttpHelper.post_json(getContext(), Url.collectionOrCancel, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // Reloads the details so the collect icon follows the server's new state.
                projectDetail();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //弹出窗口
    public void Auth() {
        // A full-screen popup asking the user to authenticate. Clipping is disabled so the window
        // may extend past the screen bounds. Focusable plus outside-touchable with a background
        // drawable lets taps outside and the back key close it.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_auth, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        final TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        final TextView tvQuding = view.findViewById(R.id.tvQuding);
        // Cancel only closes the popup.
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // Confirm opens team authentication with the team id and status from the last detail
        // response, then closes the popup.
        tvQuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("teamId", teamId);
                bundle.putString("checkStatus", teamStatus);
                ActivitySwitcher.startFragment(getActivity(), TuanduiAuthFra.class, bundle);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // Tapping the panel itself also closes the popup.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    //报名备注弹窗
    public void Apply() {
        // Builds the same full-screen popup as Auth, but with the remark layout, whose confirm
        // button submits the sign-up.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_apply, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ImageView imGuanbi = view.findViewById(R.id.imGuanbi);
        final TextView tvQuding = view.findViewById(R.id.tvQuding);
        final EditText etBiezhu = view.findViewById(R.id.etBiezhu);
        // The close icon dismisses without signing up.
        imGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tvQuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the typed remark and closes the popup at once; the outcome is reported
                // later by signupProject's toasts and navigation.
                signupProject(etBiezhu.getText().toString());
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the details on every resume, including the first, so the state, button and icons
        // update after returning from login, sign-up or authentication screens.
        projectDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the views must not be used after this.
        unbinder.unbind();
    }
}
