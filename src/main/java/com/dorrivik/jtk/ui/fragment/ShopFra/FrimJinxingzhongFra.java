/*
 * Shows one in-progress project to its merchant, fills the screen from two chained network calls,
 * and lets the user pay, record an accepted amount, view the team, or close the project.
 * onCreateView binds the views and initView reads projectId from the arguments and attaches an
 * empty money-record list, and every onResume runs projectDetail, whose success fills the fields,
 * stores teamId and projectApplyId and then calls teamDetail. The pay and check buttons first
 * build a popup into the shared popupWindow and ll_sell fields, and onClick then animates and
 * shows it. Confirming an acceptance posts the amount and reloads the detail; closing the project
 * posts and then finishes the host.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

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
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 商户：进行中项目详情
 */
public class FrimJinxingzhongFra extends TitleFragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView; they are only valid in
     * between, which is why the detail and team callbacks check getView() before writing to them.
     */
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvYusuan)
    TextView tvYusuan;
    @BindView(R.id.tvFabuTime)
    TextView tvFabuTime;
    @BindView(R.id.tvLiexing)
    TextView tvLiexing;
    @BindView(R.id.tvCanyuTime)
    TextView tvCanyuTime;
    @BindView(R.id.tvBaomingBeizhu)
    TextView tvBaomingBeizhu;
    @BindView(R.id.tvRenwuxiangqing)
    TextView tvRenwuxiangqing;
    @BindView(R.id.tvHeyong)
    TextView tvHeyong;
    @BindView(R.id.tvYizhifu)
    TextView tvYizhifu;
    @BindView(R.id.tvYiyanshou)
    TextView tvYiyanshou;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvCanNumber)
    TextView tvCanNumber;
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvShopSite)
    TextView tvShopSite;
    @BindView(R.id.tvShopState)
    TextView tvShopState;
    @BindView(R.id.tvFuwuNumber)
    TextView tvFuwuNumber;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvShopNumber)
    TextView tvShopNumber;
    @BindView(R.id.tvXiangqing)
    TextView tvXiangqing;
    @BindView(R.id.tvZhifu)
    TextView tvZhifu;
    @BindView(R.id.tvYanshou)
    TextView tvYanshou;
    @BindView(R.id.tvWanjie)
    TextView tvWanjie;
    @BindView(R.id.viTitle)
    View viTitle;
    /**
     * Returned by ButterKnife.bind in onCreateView and unbound in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ryMoney)
    RecyclerView ryMoney;
    private MineTaskItemDetaiAdapter mineTaskItemDetaiAdapter;

    /**
     * The same list instance is handed to the adapter once and is then refilled in place by
     * projectDetail, followed by notifyDataSetChanged, instead of being replaced.
     */
    private List<ResultBean.MoneyRecordList> listBeans = new ArrayList<>();
    /**
     * Read from the fragment arguments in initView and sent with every request on this screen.
     */
    private String projectId;
    /**
     * Stays null until the first projectDetail response arrives, so opening the team screen before
     * that forwards null ids.
     */
    private String teamId;
    private String projectApplyId;

    /**
     * Reassigned on every Pay or Check call, so both always refer to the popup built most
     * recently; onClick depends on that call running just before it uses them.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Applies to the whole activity window: the soft keyboard pans the content rather than
        // resizing it, so the popup amount fields stay visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_frimjinxingzhong, container, false);
        // Must run before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hideNaviBar();
        int statusBarHeight = 0;
        // Looks up the platform status_bar_height dimension; if it is not found the id is 0 and
        // viTitle keeps a height of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires viTitle's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        params.height = statusBarHeight;
        viTitle.setLayoutParams(params);

        // Assumes the fragment was started with arguments; a missing bundle throws, and a missing
        // key leaves projectId null.
        projectId = getArguments().getString("projectId");

        // The list starts empty and is filled only when projectDetail succeeds.
        ryMoney.setLayoutManager(new LinearLayoutManager(getContext()));
        mineTaskItemDetaiAdapter = new MineTaskItemDetaiAdapter(getContext(), listBeans);
        ryMoney.setAdapter(mineTaskItemDetaiAdapter);

        imFinish.setOnClickListener(this);
        tvXiangqing.setOnClickListener(this);
        tvZhifu.setOnClickListener(this);
        tvYanshou.setOnClickListener(this);
        tvWanjie.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the tvXiangqing branch puts anything in this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.tvWanjie:
                // The cancel callback is empty, so only the right-hand button goes on to call
                // finishProject.
                NormalDialog dialog = new NormalDialog(getContext(), "注意:请务必确保您的项目已经完成，一旦确认完结，该订单将结束", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        finishProject();
                    }
                });
                break;
            case R.id.tvXiangqing:
                // These come from fields and text views filled by projectDetail, so before the
                // response arrives they hold null or the layout's default text.
                bundle.putString("teamId", teamId);
                bundle.putString("remark", tvBaomingBeizhu.getText().toString());
                bundle.putString("createDate", tvCanyuTime.getText().toString());
                bundle.putString("projectId", projectId);
                bundle.putString("id", projectApplyId);
                ActivitySwitcher.startFragment(getActivity(), ShopTeamFra.class, bundle);
                break;
            case R.id.tvZhifu:
                // Pay has to come first because it creates the popupWindow and ll_sell that the
                // next two lines animate and show.
                Pay();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvYanshou:
                // As with the pay branch, Check builds the popup that is animated and shown next.
                Check();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * 项目详情
     */
    private void projectDetail() {
        // The uid here comes from shared preferences with an empty-string default, whereas the
        // other requests send the inherited userId.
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
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after the view is destroyed and unbound; returning early
                // keeps the callback from writing to released views.
                if (getView() == null) {
                    return;
                }
                tvTitle.setText(resultBean.name);
                // Concatenates the two bounds, e.g. minMoney 100 and maxMoney 500 give "¥100-500".
                tvYusuan.setText("¥" + resultBean.minMoney + "-" + resultBean.maxMoney);
                tvFabuTime.setText(resultBean.createDate);
                tvLiexing.setText(resultBean.projectTypeName);
                tvCanyuTime.setText(resultBean.signupDate);
                tvBaomingBeizhu.setText(resultBean.remark);
                tvRenwuxiangqing.setText(resultBean.content);
                tvHeyong.setText(resultBean.contractValue);
                tvYizhifu.setText(resultBean.payMoney);
                tvYiyanshou.setText(resultBean.acceptanceMoney);
                tvSite.setText(resultBean.city);
                // Appends the unit to the count, e.g. 3 becomes "3人".
                tvCanNumber.setText(resultBean.signupCount + "人");
                teamId = resultBean.teamId;
                projectApplyId = resultBean.projectApplyId;

                // Clearing first keeps repeated onResume reloads from stacking duplicate records;
                // addAll throws if the response has no moneyRecordList.
                listBeans.clear();
                listBeans.addAll(resultBean.moneyRecordList);
                mineTaskItemDetaiAdapter.notifyDataSetChanged();

                // The team request is chained here because its teamId is only known from this
                // response.
                teamDetail(resultBean.teamId);

                //0 审核中 1审核通过 2审核失败
                switch (resultBean.checkStatus) {
                    // Matches checkStatus as a string; any other value leaves tvState unchanged,
                    // and a null value throws from the switch.
                    case "0":
                        tvState.setText("审核中");
                        break;
                    case "1":
                        // The status is only read when the review passed, e.g. checkStatus "1"
                        // with status "3" shows 进行中; an unmatched status leaves the previous text.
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
     * 团队详情
     */
    private void teamDetail(String teamId) {
        Map<String, Object> params = new HashMap<>();
        // Sends the inherited userId rather than the preference value used by projectDetail.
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
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) {
                    return;
                }
                // Both placeholder and error are the app logo, so a missing or failing teamLogo
                // URL still shows the logo.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.logo)
                        .error(R.mipmap.logo))
                        .load(resultBean.teamLogo)
                        .into(riShopLogo);
                tvShopName.setText(resultBean.name);
                tvShopSite.setText(resultBean.address);
                tvFuwuNumber.setText(resultBean.serviceQty);
                tvYear.setText(resultBean.duration);
                tvShopNumber.setText(resultBean.count + "人");
                // Anything other than "0" takes the else branch, and a null type throws here.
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

    /**
     * 结束项目
     */
    private void finishProject() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("projectId", projectId);

        // Only onSuccess does anything; on failure or error nothing is shown and the screen stays
        // open.
        mOkHttpHelper.post_json(getContext(), Url.finishProject, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's result note and then finishes the host screen.
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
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
     * 确认验收
     */
    private void confirmAcceptance(String money) {
        // The amount is sent as the raw text the user typed; it is not parsed or range-checked.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("projectId", projectId);
        params.put("money", money);


        // Only onSuccess does anything, so a failed acceptance leaves the screen as it was.
        mOkHttpHelper.post_json(getContext(), Url.confirmAcceptance, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads the detail so the amounts and money records reflect the new acceptance.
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

    /**
     * Builds a full-screen popup with one amount field; its confirm button posts the amount
     * through confirmAcceptance.
     */
    public void Check() {
        // A new PopupWindow is created on each call and replaces the previous one in the field.
        popupWindow = new PopupWindow(getContext());
        View view = this.getLayoutInflater().inflate(R.layout.popup_check, null);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置空的背景，不设置无法关闭PopupWindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off the full-screen popup may extend beyond the screen bounds, such as
        // under the status bar.
        popupWindow.setClippingEnabled(false);
        //设置获取响应PopupWindow
        popupWindow.setFocusable(true);
        //设置点击其他地方隐藏PopupWindow
        popupWindow.setOutsideTouchable(true);
        // The content view must be set before showAtLocation is called in onClick.
        popupWindow.setContentView(view);

        // ll_sell is the container that onClick animates; tapping it also dismisses the popup.
        ll_sell = view.findViewById(R.id.ll_sell);
        final EditText etJine = view.findViewById(R.id.etJine);
        TextView tvQuding = view.findViewById(R.id.tvQuding);
        ImageView imGuanbi = view.findViewById(R.id.imGuanbi);
        imGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tvQuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only empty input is rejected; non-numeric text is sent as it is.
                if (StringUtil.isEmpty(etJine.getText().toString())) {
                    ToastUtil.show("请输入验收金额");
                    return;
                }
                // The popup closes as soon as the request is sent, without waiting for the result.
                confirmAcceptance(etJine.getText().toString());
                popupWindow.dismiss();
                ll_sell.clearAnimation();

            }
        });

        // Tapping the container closes the popup the same way as the close icon.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    /**
     * Builds the payment popup; its confirm button checks the two amounts and opens ShouyintaiFra
     * with them.
     */
    public void Pay() {
        popupWindow = new PopupWindow(getContext());
        View view = this.getLayoutInflater().inflate(R.layout.popup_pay, null);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置空的背景，不设置无法关闭PopupWindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        //设置获取响应PopupWindow
        popupWindow.setFocusable(true);
        //设置点击其他地方隐藏PopupWindow
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_sell = view.findViewById(R.id.ll_sell);
        final EditText etHeTong = view.findViewById(R.id.etHeTong);
        final EditText etBenci = view.findViewById(R.id.etBenci);
        TextView tvQuding = view.findViewById(R.id.tvQuding);
        ImageView imGuanbi = view.findViewById(R.id.imGuanbi);
        // Pre-fills the contract amount from the value projectDetail displayed, which the user can
        // still edit.
        etHeTong.setText(tvHeyong.getText().toString());


        imGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tvQuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StringUtil.isEmpty(etHeTong.getText().toString())) {
                    ToastUtil.show("请输入合同额");
                    return;
                }
                if (StringUtil.isEmpty(etBenci.getText().toString())) {
                    ToastUtil.show("请输入本次支付金额");
                    return;
                }
                // Compares the values as doubles, e.g. 600 against a contract of 500 shows the
                // error and stays open; an equal amount passes.
                try {
                    if (Double.parseDouble(etBenci.getText().toString()) >
                            Double.parseDouble(etHeTong.getText().toString())) {
                        ToastUtil.show("支付金额不得超过合同额");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入正确的金额");
                    return;
                }

                // The raw strings, not the parsed numbers, are passed on to ShouyintaiFra.
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectId);
                bundle.putString("contractValue", etHeTong.getText().toString());
                bundle.putString("money", etBenci.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), ShouyintaiFra.class, bundle);
                // Closes the popup after the next screen has been started.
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
        // Reloads on every resume, including on return from a screen started here, so the amounts
        // and records shown are refreshed.
        projectDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the guarded callbacks then return early instead of touching
        // them.
        unbinder.unbind();
    }
}
