/*
 * Shows a team's profile to an enterprise and, when opened from a project, that team's application
 * for it. initView reads the arguments and hides the remark and join-time rows when they are
 * empty. It also hides the hire button unless an activity started this screen for a result, wires
 * the clicks and then calls teamDetail. teamDetail posts the user's uid and the teamId, then fills
 * the header, stats and image banner. It also saves imId and name, which the chat click needs, so
 * both stay null until that response arrives. Hiring runs through a confirmation dialog into
 * confirmationHire, which answers the caller with 111 and closes.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;
import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.PicassoUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 团队详情 as the enterprise sees it, for "teamId". Opened from a project it also gets "projectId",
 * "remark", "createDate" and "id" (the team's application) and shows the application; opened for a
 * result (FrimzhaomuzhongFra, request 222) it can hire the team, answering 111. Evaluations open
 * ShopTeamPingjiaFra; 聊一聊 chats with the team's owner.
 */
public class ShopTeamFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.mr_score)
    MaterialRatingBar mrScore;
    @BindView(R.id.tvPinjia)
    TextView tvPinjia;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvFuwuNumber)
    TextView tvFuwuNumber;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvPingfen)
    TextView tvPingfen;
    @BindView(R.id.tvShopNumber)
    TextView tvShopNumber;
    @BindView(R.id.tvCanyuTime)
    TextView tvCanyuTime;
    @BindView(R.id.tvBaomingBeizhu)
    TextView tvBaomingBeizhu;
    @BindView(R.id.tvTUanduiJieshao)
    TextView tvTUanduiJieshao;
    @BindView(R.id.tvQuedingjilu)
    TextView tvQuedingjilu;
    @BindView(R.id.tvLiaoYiLiao)
    TextView tvLiaoYiLiao;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;
    @BindView(R.id.llCanyuTime)
    LinearLayout llCanyuTime;
    Unbinder unbinder;
    /**
     * All five come straight from the arguments, and Bundle.getString gives null for a key that
     * was not put. Only confirmationHire uses projectId and projectApplyId; remark and createDate
     * fill the two optional rows.
     */
    private String teamId, projectId, remark, createDate, projectApplyId;
    /** The team owner's uid (his IM id) and the team name, from teamDetail. */
    private String imId, name;
    /**
     * Image URLs from the latest teamDetail response. The banner and the full-screen preview share
     * this one list, so a preview index is the same as a banner position.
     */
    private List<String> BanString = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "团队详情";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shopteam, container, false);
        // Binding has to follow the inflate and come before initView, because initView touches the
        // bound views at once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        Bundle bundle = getArguments();
        teamId = bundle.getString("teamId");
        projectId = bundle.getString("projectId");
        remark = bundle.getString("remark");
        createDate = bundle.getString("createDate");
        projectApplyId = bundle.getString("id");
        // Each optional row is hidden as a whole when its value is empty, for example when the
        // screen is opened for a team outside any project.
        if (StringUtil.isEmpty(remark)) {
            llRemark.setVisibility(View.GONE);
        } else {
            tvBaomingBeizhu.setText(remark);
        }
        if (StringUtil.isEmpty(createDate)) {
            llCanyuTime.setVisibility(View.GONE);
        } else {
            tvCanyuTime.setText(createDate);
        }
        // Only a caller waiting for the hiring result gets the hire button.
        if (getActivity().getCallingActivity() == null) {
            tvQuedingjilu.setVisibility(View.GONE);
        }
        tvPinjia.setOnClickListener(this);
        tvQuedingjilu.setOnClickListener(this);
        tvLiaoYiLiao.setOnClickListener(this);
        // Called last, so every listener is already in place before any data arrives.
        teamDetail();
    }

    @Override
    public void onClick(View v) {
        // Switches on the id of the clicked view; initView registers this listener on exactly
        // these three views.
        switch (v.getId()) {
            case R.id.tvPinjia:
                Bundle bundle = new Bundle();
                bundle.putString("teamId", teamId);
                // The evaluation list needs only the team id.
                ActivitySwitcher.startFragment(getActivity(), ShopTeamPingjiaFra.class, bundle);
                break;
            case R.id.tvLiaoYiLiao:
                // imId and name are null until teamDetail has succeeded; the 1 and "" are passed
                // as they stand.
                ContactUtils.startChatActivity(imId, 1, name, "");
                break;
            case R.id.tvQuedingjilu:
                // The right button (确定) starts the hire; the left one (取消) only closes the dialog,
                // since OnLeftClick is empty.
                NormalDialog normalDialog = new NormalDialog(getContext(), "确定录用?", "取消", "确定", true);
                normalDialog.show();
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        confirmationHire();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                break;
        }
    }

    private void teamDetail() {
        Map<String, Object> map = new HashMap<>();
        // userId is loaded by TitleFragment.onAttach from stored prefs and is "" when signed out.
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
                // The response can come back after the fragment has left or its views were unbound
                // (unbind sets riShopLogo to null); in either case the UI is not touched.
                if (getContext() == null || riShopLogo == null) {
                    return;
                }
                // Kept for the 聊一聊 click, which opens a chat with this uid under this name.
                imId = resultBean.uid;
                name = resultBean.name;
                // The logo resource serves as both the placeholder while loading and the image
                // shown if loading fails.
                Glide.with(ShopTeamFra.this.getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.logo)
                        .error(R.mipmap.logo)).load(resultBean.teamLogo).into(riShopLogo);
                tvShopName.setText(resultBean.name);
                // Only "0" means a team; any other value is shown as a company.
                if (resultBean.type.equals("0")) {
                    tvState.setText("团队");
                } else {
                    tvState.setText("公司");
                }
                // One score string drives both the stars and the text; for example "4.5" gives 4.5
                // stars and "4.5分".
                mrScore.setRating(Float.parseFloat(resultBean.score));
                tvPingfen.setText(resultBean.score + "分");
                // The counts are shown as sent, e.g. serviceQty "12" reads 服务12次 and count "8"
                // reads 团队规模 8人.
                tvFuwuNumber.setText("服务" + resultBean.serviceQty + "次");
                tvYear.setText("入驻" + resultBean.duration + "年");
                tvShopNumber.setText("团队规模 " + resultBean.count + "人");
                tvSite.setText(resultBean.address);
                tvTUanduiJieshao.setText(resultBean.content);

                // Cleared before refilling so a second successful response replaces the images
                // instead of appending to them.
                BanString.clear();
                BanString.addAll(resultBean.images);
                // The banner chain has four steps: inflate a page layout, load each URL into its
                // image, open a preview on click, then run over BanString.
                banner.createView(new CreateViewCallBack() {
                    @Override
                    public View createView(Context context, ViewGroup container, int type) {
                        return LayoutInflater.from(context).inflate(R.layout.custom_home_banner_page, null);
                    }
                }).bindView(new BindViewCallBack<View, String>() {
                    @Override
                    public void bindView(View view, String data, int position) {
                        RoundedImageView ivPic = view.findViewById(R.id.iv_pic);
                        PicassoUtil.setImag(getContext(), data, ivPic);
                    }
                }).setOnClickBannerListener(new OnClickBannerListener<View, String>() {
                    @Override
                    public void onClickBanner(View view, String path, int position) {
                        // The preview gets the whole list and starts at the clicked position, so
                        // the user can swipe through every team image.
                        ImagePreview
                                .getInstance()
                                .setContext(getContext())
                                .setIndex(position)
                                .setImageList(BanString)
                                .start();
                    }
                }).execute(BanString);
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
     * Hires this team's application; the caller (FrimzhaomuzhongFra) closes too on result 111.
     */
    private void confirmationHire() {
        // Sends only the project and the application ids; which team is hired follows from
        // projectApplyId.
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("projectApplyId", projectApplyId);
        mOkHttpHelper.post_json(getContext(), Url.confirmationHire, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the server's note is shown. onFailure and onError are empty, so the
                // screen then stays open with no message.
                ToastUtil.show(resultBean.resultNote);
                // setResult has to come before finishSelf so the result code reaches the calling
                // screen.
                act.setResult(111);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is what the null check in teamDetail's
        // onSuccess relies on.
        unbinder.unbind();
    }
}
