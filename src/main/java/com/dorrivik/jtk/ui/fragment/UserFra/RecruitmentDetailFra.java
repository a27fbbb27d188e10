/*
 * Shows one job posting and lets the user act on it, for a position id passed in the fragment
 * arguments. Each onResume posts positionDetail, and its response fills the views and the fields
 * that later taps read: phone, company, chat id, coordinates, and the résumé and sign-up flags.
 * Most taps first check for a stored uid and open the login screen if there is none. Sign-up first
 * shows a bottom popup: a résumé prompt if the user has no résumé, otherwise a remark form that
 * posts signupPosition. Navigation opens a reused sheet that dims the window and hands the
 * coordinates to one of three map apps through URI intents.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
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
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.dialog.ShareFra;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.utils.LngLonUtilCui;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.TellUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 招聘详情
 */
public class RecruitmentDetailFra extends TitleFragment implements View.OnClickListener {

    /**
     * Released in onDestroyView, which nulls the bound views; positionDetail checks for that
     * before touching them.
     */
    Unbinder unbinder;
    /**
     * Read from the "positionId" argument in initView and sent with every request and the share
     * link.
     */
    private String positionId;
    /**
     * Set by positionDetail and dialed by pmsLocationSuccess; it stays null until the first detail
     * response arrives.
     */
    private String phone;
    @BindView(R.id.tag)
    TagFlowLayout tag;
    private List<String> hot_list = new ArrayList<>();
    private TagAdapter<String> adapter;
    /**
     * companyId, companyName and imId come from the detail response and are used by the shop card
     * and chat taps.
     */
    private String companyId;
    private String companyName;
    private String imId;
    /**
     * Null until the first detail response. "0" makes the sign-up tap show the résumé prompt; any
     * other value shows the remark form.
     */
    private String isCreate;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvXueli)
    TextView tvXueli;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvShopSite)
    TextView tvShopSite;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvXinzidaiyu)
    TextView tvXinzidaiyu;
    @BindView(R.id.tvDaiyu)
    TextView tvDaiyu;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.viTitle)
    View viTitle;
    @BindView(R.id.tvBaoming)
    TextView tvBaoming;
    @BindView(R.id.tvLiuyan)
    TextView tvLiuyan;
    @BindView(R.id.imShoucang)
    ImageView imShoucang;
    @BindView(R.id.cvShop)
    CardView cvShop;
    @BindView(R.id.imCall)
    ImageView imCall;
    @BindView(R.id.imDaohang)
    ImageView imDaohang;

    /**
     * Navigation sheet state, built once by showNavigationPopup and kept for the fragment's life.
     */
    private View popupView3;
    private TranslateAnimation animation3;
    private PopupWindow popupWindow3;
    /**
     * Coordinates and address from the latest showNavigationPopup call, read by the sheet's click
     * listeners when they fire.
     */
    private String daoLat;
    private String daoLng;
    private String daoAddress;
    @BindView(R.id.imJubao)
    ImageView imJubao;
    @BindView(R.id.imFenxiang)
    ImageView imFenxiang;
    /**
     * Rebuilt by Apply or Auth on each sign-up tap, together with ll_sell, the panel that gets the
     * slide-in animation.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell;

    public RecruitmentDetailFra() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//输入法
        rootView = inflater.inflate(R.layout.fra_recruitmentdetail, container, false);

        // Binding must happen before initView, which reads the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Sizes the top spacer to the status bar height and wires every clickable view to this
     * fragment's onClick. It expects arguments holding "positionId".
     */
    public void initView() {
        act.hideNaviBar();
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, so the spacer then keeps a
        // height of 0. For example, a 24dp bar at density 3 gives 72 pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams(); //取控件当前的布局参数，高度设为状态栏高度
        linearParams.height = result;
        viTitle.setLayoutParams(linearParams);

        positionId = getArguments().getString("positionId");
        imFinish.setOnClickListener(this);
        tvBaoming.setOnClickListener(this);
        cvShop.setOnClickListener(this);
        tvLiuyan.setOnClickListener(this);
        imShoucang.setOnClickListener(this);
        imDaohang.setOnClickListener(this);
        imCall.setOnClickListener(this);
        imJubao.setOnClickListener(this);
        imFenxiang.setOnClickListener(this);
    }

    /**
     * The bundle is filled only by the report and shop-card branches. Every other branch except
     * close starts with the same gate: with no stored uid it shows a toast, saves "loginstate" as
     * "0", opens the login screen and returns without acting.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imJubao:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // Type "1" is passed to the report screen together with this position's id.
                bundle.putString("id", positionId);
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), JubaoFra.class, bundle);
                break;
            case R.id.imFinish:
                act.finish();
                break;
            case R.id.tvBaoming:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }

                // A tap before the detail response has set isCreate does nothing.
                if (isCreate == null) {
                    return;
                }
                // Auth or Apply must run first, because they create the popupWindow and ll_sell
                // that the next two lines animate and show.
                if (isCreate.equals("0")) {
                    Auth();
                    ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                    popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                } else {
                    Apply();
                    ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                    popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.imShoucang:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                collectionOrCancel();
                break;
            case R.id.tvLiuyan:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // Opens a chat with the company's imId, titled with the company name from the
                // detail response.
                ContactUtils.startChatActivity(imId, 1, companyName, "");
                break;
            case R.id.cvShop:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                bundle.putString("companyId", companyId);
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
                break;
            case R.id.imCall:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // From API 23 the call permission is asked for at run time. On grant the stored
                // phone is dialed; a denial does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.CALL_PHONE)
                            .onGranted(permissions -> {
                                pmsLocationSuccess();
                            })
                            .onDenied(permissions -> {
                            })
                            .start();
                } else {
                    pmsLocationSuccess();
                }
                break;
            case R.id.imDaohang:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // lat and lng are the values positionDetail stored. Slashes are stripped from the
                // shown address, so "A/B/C Rd 1" becomes "ABC Rd 1".
                showNavigationPopup(lat, lng, tvShopSite.getText().toString().replaceAll("/", ""));
                // Dimming has to come after showNavigationPopup, because re-showing a sheet that
                // is already open calls lighton and would undo an earlier dim.
                lightoff();

                break;
            case R.id.imFenxiang:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // The title, description and link for this position go into static AppConsts
                // fields before the share dialog is created, and the cover is cleared.
                AppConsts.SHAREDES = tvTitle.getText().toString();
                AppConsts.FENGMIAN = "";
                AppConsts.miaoshu = tvContent.getText().toString();
                AppConsts.SHAREURL = "https://www.jobsite.example/zhaopin/?id=" + positionId;
                new ShareFra().show(getFragmentManager(), "Menu");
                break;
        }
    }

    /*
     * 报名
     */
    public void Apply() {

        // Builds a fresh full-screen popup on every call, so no earlier text or listener is
        // carried over. The caller animates and shows it.
        popupWindow = new PopupWindow(getContext());
        View popView = getLayoutInflater().inflate(R.layout.popup_apply, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable plus the focusable and outside-touchable settings let a touch
        // outside or the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popView);
        ll_sell = popView.findViewById(R.id.ll_sell);
        RecyclerView recyclerView = popView.findViewById(R.id.recyclerView);
        ImageView imGuanbi = popView.findViewById(R.id.imGuanbi);
        TextView tvQuding = popView.findViewById(R.id.tvQuding);
        EditText etBiezhu = popView.findViewById(R.id.etBiezhu);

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
                // The remark may be an empty string. The popup closes right after the request is
                // sent, without waiting for its result.
                signupPosition(etBiezhu.getText().toString());
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        // A tap on the panel itself closes the popup just like the close icon does; clearAnimation
        // stops any slide-in still running.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    /*
     * 认证
     */
    public void Auth() {

        // Same popup setup as Apply but with the confirm dialog layout, retitled to ask the user
        // to create a résumé before signing up.
        popupWindow = new PopupWindow(getContext());
        View popView = getLayoutInflater().inflate(R.layout.popup_auth, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popView);
        ll_sell = popView.findViewById(R.id.ll_sell);
        TextView tvQuxiao = popView.findViewById(R.id.tvQuxiao);
        TextView tvQuding = popView.findViewById(R.id.tvQuding);
        TextView tvContent = popView.findViewById(R.id.tvContent);
        tvContent.setText("请您先添加个人简历再进行报名");
        tvQuxiao.setText("暂不完善");
        tvQuding.setText("现在创建");

        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        tvQuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the résumé editor. Coming back to this screen triggers onResume, which
                // reloads the detail and with it isCreate.
                ActivitySwitcher.startFragment(getActivity(), ResumeFra.class);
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

    /**
     * Posts uid, positionId and clientType "0" and fills the screen from the response. Failures
     * and errors are ignored, so the views keep their previous contents.
     */
    private void positionDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("positionId", positionId);
        params.put("clientType", "0");
        mOkHttpHelper.post_json(getContext(), Url.positionDetail, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has unbound the views; a null title
                // means the view is gone, so nothing is written.
                if (tvTitle == null) {
                    return;
                }
                tvTitle.setText(resultBean.name);
                lat = resultBean.lat;
                lng = resultBean.lon;
                phone = resultBean.phone;
                companyId = resultBean.companyId;
                companyName = resultBean.companyName;
                imId = resultBean.imId;

                // positionType "0" shows the raw salary text and the work time rows. Any other
                // value hides those rows and maps the salary band code to a label. positionType
                // must be non-null.
                if (resultBean.positionType.equals("0")) {
                    tvPrice.setText(resultBean.salary);
                    tvXinzidaiyu.setVisibility(View.VISIBLE);
                    tvDaiyu.setVisibility(View.VISIBLE);
                    tvXinzidaiyu.setText("上班时段：");


                    // Each work time slot is followed by two spaces, so ["9-12", "14-18"] becomes
                    // "9-12  14-18  ". An empty list shows "不限".
                    if (resultBean.workTime.size() != 0) {
                        String s="";
                        for (int i=0;i<resultBean.workTime.size();i++){
                            s=s+resultBean.workTime.get(i)+"  ";
                        }
                        tvDaiyu.setText(s);
                    } else {
                        tvDaiyu.setText("不限");
                    }
                } else {
                    tvXinzidaiyu.setVisibility(View.GONE);
                    tvDaiyu.setVisibility(View.GONE);
                    // Codes "0" to "5" map to bands, for example "2" gives "5~10k". Any other code
                    // leaves the previous price text in place.
                    switch (resultBean.salaryPackage) {
                        case "0":
                            tvPrice.setText("3k以下");
                            break;
                        case "1":
                            tvPrice.setText("3~5k");
                            break;
                        case "2":
                            tvPrice.setText("5~10k");
                            break;
                        case "3":
                            tvPrice.setText("10~20k");
                            break;
                        case "4":
                            tvPrice.setText("20~50k");
                            break;
                        case "5":
                            tvPrice.setText("50k以上");
                            break;
                    }
                }

                tvSite.setText(resultBean.provinceCityDistrict);
                tvTime.setText("更新于" + resultBean.createDate);


                // Empty experience and code "5" both show "不限". An unknown code leaves the
                // previous text.
                if (!StringUtil.isEmpty(resultBean.experience)) {
                    switch (resultBean.experience) {

                        case "0":
                            tvYear.setText("1年以内");
                            break;
                        case "1":
                            tvYear.setText("1~3年");
                            break;
                        case "2":
                            tvYear.setText("3~5年");
                            break;
                        case "3":
                            tvYear.setText("5~10年");
                            break;
                        case "4":
                            tvYear.setText("10年以上");
                            break;
                        case "5":
                            tvYear.setText("不限");
                            break;
                    }
                } else {
                    tvYear.setText("不限");
                }


                // Education codes "0" to "7" map to labels in order, and "7" means no requirement.
                // education must be non-null, and an unknown code changes nothing.
                switch (resultBean.education) {

                    case "0":
                        tvXueli.setText("初中及以下");
                        break;
                    case "1":
                        tvXueli.setText("中专/中技");
                        break;
                    case "2":
                        tvXueli.setText("高中");
                        break;
                    case "3":
                        tvXueli.setText("大专");
                        break;
                    case "4":
                        tvXueli.setText("本科");
                        break;
                    case "5":
                        tvXueli.setText("硕士");
                        break;
                    case "6":
                        tvXueli.setText("博士");
                        break;
                    case "7":
                        tvXueli.setText("不限");
                        break;
                }


                tvContent.setText(resultBean.content);
                // A new adapter is made on every refresh, and each welfare string is shown as a
                // tag view inflated from item_tag.
                adapter = new TagAdapter<String>(resultBean.welfares) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(RecruitmentDetailFra.this.getContext()).inflate(R.layout.item_tag, parent, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                tag.setAdapter(adapter);

                tvShopSite.setText(resultBean.provinceCityDistrict + resultBean.detail);
                tvEmail.setText("联系邮箱：" + resultBean.mailbox);
                // The logo resource is shown while the company logo loads and also if loading
                // fails.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo)).load(resultBean.companyLogo).into(riShopLogo);
                tvShopName.setText(resultBean.companyName);

                // Only "0" and "1" change the call icon; any other value leaves its visibility as
                // it was.
                switch (resultBean.isAccept) {
                    case "0":
                        imCall.setVisibility(View.GONE);
                        break;
                    case "1":
                        imCall.setVisibility(View.VISIBLE);
                        break;
                }

                // "0" shows the not-collected icon; any other value shows the collected one. This
                // is how a collect toggle becomes visible after the refetch.
                if (resultBean.isCollection.equals("0")) {
                    imShoucang.setImageResource(R.mipmap.shoucang);
                } else {
                    imShoucang.setImageResource(R.mipmap.yishoucang);
                }

                isCreate = resultBean.isCreate;
                // Once signed up, the button is disabled, so the sign-up popup can no longer be
                // opened.
                if (resultBean.isSign.equals("0")) {//未报名
                    tvBaoming.setText("立即报名");
                    tvBaoming.setEnabled(true);
                } else {
                    tvBaoming.setText("已报名");
                    tvBaoming.setEnabled(false);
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
     * Sends the remark typed in the Apply popup along with the user and position ids.
     */
    private void signupPosition(String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("positionId", positionId);
        params.put("remark", remark);
        // On success the sign-up result screen opens. This screen refreshes its own button from
        // onResume when the user returns. A refusal shows the server's note; other errors show a
        // short message.
        mOkHttpHelper.post_json(getContext(), Url.signupPosition, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ActivitySwitcher.startFragment(RecruitmentDetailFra.this.getActivity(), ZhiweibaomingokFra.class);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The toast shows when the HTTP response was not successful or an exception was
                // reported.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("报名失败");
                }
            }
        });
    }


    /**
     * Toggles the collected state on the server, sending cid as the position id with type "2". On
     * success it reloads the detail so the icon follows the server's isCollection. Failures are
     * silent.
     */
    private void collectionOrCancel() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("cid", positionId);
        params.put("type", "2");
        mOkHttpHelper.post_json(getContext(), Url.collectionOrCancel, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                positionDetail();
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
     * Builds the navigation sheet only on the first call and reuses it afterwards. The click
     * listeners below read the coordinates and address passed on the latest call.
     */
    private void showNavigationPopup(String getLat, String getLng, String jutiStrAdd) {
        daoLat = getLat;
        daoLng = getLng;
        daoAddress = jutiStrAdd;
        // First call only: inflate the sheet, wire its three app options and the two cancel
        // controls, and build the slide-in animation.
        if (popupWindow3 == null) {
            popupView3 = View.inflate(getActivity(), R.layout.pop_layout_dao_layout1, null);
            final TextView tv1 = popupView3.findViewById(R.id.tv1);
            final TextView tv2 = popupView3.findViewById(R.id.tv2);
            final TextView tv3 = popupView3.findViewById(R.id.tv3);
            popupWindow3 = new PopupWindow(popupView3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 关闭时恢复窗口亮度
            popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gaoDe(getActivity(), daoLng, daoLat, daoAddress);
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This option parses the coordinates, so it refuses empty strings with a
                    // toast. The other two options pass them on without this check.
                    if (StringUtil.isEmpty(daoLat) || StringUtil.isEmpty(daoLng)) {
                        ToastUtil.show("当前位置暂不可用");
                        return;
                    }

                    // The stored coordinates are converted before use. Element 0 of the result is
                    // passed as the latitude and element 1 as the longitude.
                    double[] doubles = LngLonUtilCui.gcj02_To_Bd09(Double.parseDouble(daoLat), Double.parseDouble(daoLng));
                    goToBaiduActivity(getActivity(), daoAddress, String.valueOf(doubles[0]), String.valueOf(doubles[1]));
                    popupWindow3.dismiss();
                    lighton();
                }
            });

            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTengxun(getActivity(), daoAddress, daoLat, daoLng);
                    popupWindow3.dismiss();
                    lighton();
                }
            });

            popupWindow3.setBackgroundDrawable(new BitmapDrawable());
            popupWindow3.setFocusable(true);
            popupWindow3.setOutsideTouchable(true);

            // 这里是位移动画
            animation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation3.setInterpolator(new AccelerateInterpolator());
            animation3.setDuration(200);
            //点击取消关闭
            popupView3.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            popupView3.findViewById(R.id.cancelImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });

        }

        // Showing a window that is already visible is avoided by dismissing it first. That
        // dismissal also restores full brightness.
        if (popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            lighton();
        }
        popupWindow3.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView3.startAnimation(animation3);
    }

    /**
     * Dims the whole activity window to 30% opacity while the navigation sheet is open; lighton
     * sets it back to fully opaque.
     */
    private void lightoff() {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    private void lighton() {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * If the app is installed, builds a driving route URI to the given address and coordinates.
     * Empty coordinates become 0.0, so lat "31.2" with empty lng gives tocoord=31.2,0.0. If the
     * app is missing, shows a toast and opens its store page.
     */
    private static void gotoTengxun(Context context, String address, String lat, String lng) {
        if (isAvailable(context, "com.tencent.map")) {
            double newLng = 0.0;
            double newLat = 0.0;
            if (!TextUtils.isEmpty(lng)) {
                newLng = Double.parseDouble(lng);
            }

            if (!TextUtils.isEmpty(lat)) {
                newLat = Double.parseDouble(lat);
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + address + "&tocoord=" + newLat + "," + newLng + "&policy=0&referer=appName"));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.tencent.map");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }


    /**
     * Builds a driving-direction URI from the current location to the address. The lat and lng
     * strings are only parsed here; when the app is missing, a toast and its store page are shown
     * instead.
     */
    private static void goToBaiduActivity(Context context, String address, String lat, String lng) {
        if (isAvailable(context, "com.baidu.BaiduMap")) {
            double newLat = 0;
            double newLng = 0;
            if (!TextUtils.isEmpty(lat)) {
                newLat = Double.parseDouble(lat);
            }

            if (!TextUtils.isEmpty(lng)) {
                newLng = Double.parseDouble(lng);
            }

            String url = "baidumap://map/direction?origin=我的位置&destination=" + address + "&mode=driving" +
                    "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Route-plan URI with the destination coordinates and name. Exceptions from starting the
     * activity are caught and printed; a missing app leads to the store page.
     */
    private static void gaoDe(Context context, String lng, String lat, String address) {
        if (isAvailable(context, "com.autonavi.minimap")) {
            try {
                Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + address + "&dev=0&t=0");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }


    /**
     * Dials the phone number stored by the last detail response, or null if that response has not
     * arrived yet.
     */
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    /**
     * 判断是否安装目标应用
     *
     * @param context     上下文
     * @param packageName 需判断应用的包名
     * @return true为已安装
     */
    public static boolean isAvailable(Context context, String packageName) {
        // Collects the package names of all installed packages and reports whether the list
        // contains packageName. A null list gives false.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        final List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                pName.add(packageInfos.get(i).packageName);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Reloads the detail on every resume, so changes made on other screens (sign-up, résumé,
     * collection) show up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        positionDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
