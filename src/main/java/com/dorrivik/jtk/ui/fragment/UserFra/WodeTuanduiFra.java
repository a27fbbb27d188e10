/*
 * Fetches one team record by teamId and shows it. onCreateView inflates fra_wodetuandui and binds
 * its views. initView sizes a spacer to the status bar, copies five values from the arguments,
 * sets click listeners and calls teamDetail. On success, teamDetail fills the labels, loads the
 * logo and three more images with Glide, keeps those three URLs for full-screen preview and feeds
 * the returned image list to the banner. tvXiugai forwards the five values to TuanduiAuthFra,
 * imFinish calls finish on act, and onDestroyView releases the bindings.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Context;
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//团队详情
public class WodeTuanduiFra extends TitleFragment implements View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null all the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    @BindView(R.id.imYingye)
    ImageView imYingye;
    @BindView(R.id.imShenfezheng)
    ImageView imShenfezheng;
    @BindView(R.id.imShenfenfan)
    ImageView imShenfenfan;
    @BindView(R.id.imShoucang)
    ImageView imShoucang;
    @BindView(R.id.imJubao)
    ImageView imJubao;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvXiugai)
    TextView tvXiugai;
    @BindView(R.id.tvTuandui)
    TextView tvTuandui;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llDaohang)
    LinearLayout llDaohang;
    @BindView(R.id.tvYingyezhizhao)
    TextView tvYingyezhizhao;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.viTitle)
    View viTitle;
    /**
     * Copied from the fragment arguments in initView and passed on unchanged to TuanduiAuthFra
     * when tvXiugai is clicked. teamId is also sent with the detail request.
     */
    private String teamId,checkStatus,authStatus,zlCheckStatus,isHas;
    /**
     * Image URLs taken from the latest successful detail response, for the preview clicks. They
     * stay null until that response arrives.
     */
    private String zmImage,bmImage,businessLicense;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Banner image URLs, cleared and refilled on every successful response. The same list is
     * handed to ImagePreview, so a tapped banner position is also the preview index.
     */
    private List<String> BanString = new ArrayList<>();
    @BindView(R.id.tvJieshao)
    TextView tvJieshao;
    @BindView(R.id.tvChengyuan)
    TextView tvChengyuan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode shifts the window when the soft keyboard opens, instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_wodetuandui, container, false);
        // Binding must come before initView, which uses viTitle and the click targets.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        //隐藏状态栏和虚拟按键栏
        act.hideNaviBar();
        //自适应全面屏
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no status_bar_height dimen. In that case
        // height stays 0 and the spacer below gets zero height.
        int height = 0;
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            height = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires viTitle's parent in the layout to be a LinearLayout. Setting the
        // params back applies the new height, which leaves a blank band as tall as the status bar.
        LinearLayout.LayoutParams linearLp = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        linearLp.height = height;
        viTitle.setLayoutParams(linearLp);

        // The fragment must be started with an arguments bundle, or getArguments() returns null
        // and this line throws. A missing key only leaves that field null, and the null is
        // forwarded as is.
        teamId = getArguments().getString("teamId");
        checkStatus = getArguments().getString("checkStatus");

        authStatus = getArguments().getString("authStatus");
        zlCheckStatus = getArguments().getString("zlCheckStatus");
        isHas = getArguments().getString("isHas");

        imFinish.setOnClickListener(this);
        imYingye.setOnClickListener(this);
        imShenfezheng.setOnClickListener(this);
        imShenfenfan.setOnClickListener(this);
        tvXiugai.setOnClickListener(this);

        // The request is sent each time the view is created, so a rebuilt view reloads the team
        // data.
        teamDetail();
    }

    @Override
    public void onClick(View v) {
        // A new bundle is made on every click, but only the tvXiugai branch fills and uses it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvXiugai:
                //修改
                bundle.putString("teamId",teamId);
                bundle.putString("checkStatus",checkStatus);
                bundle.putString("authStatus",authStatus);
                bundle.putString("zlCheckStatus",zlCheckStatus);
                bundle.putString("isHas",isHas);
                ActivitySwitcher.startFragment(getActivity(), TuanduiAuthFra.class, bundle);
                break;
            case R.id.imFinish:
                act.finish();
                break;
            case R.id.imShenfenfan:
                // Each of the three image views opens a single-image preview at index 0, using the
                // URL stored by the latest response.
                ImagePreview
                        .getInstance()
                        .setContext(getContext())
                        .setIndex(0)
                        .setImage(bmImage)
                        .start();
                break;
            case R.id.imShenfezheng:
                ImagePreview
                        .getInstance()
                        .setContext(getContext())
                        .setIndex(0)
                        .setImage(zmImage)
                        .start();
                break;
            case R.id.imYingye:
                ImagePreview
                        .getInstance()
                        .setContext(getContext())
                        .setIndex(0)
                        .setImage(businessLicense)
                        .start();
                break;
            default:
                break;
        }
    }

    //队伍详情
    private void teamDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid",userId);
        map.put("teamId",teamId);
        // Only onSuccess does any work. Failures, errors and raw responses are ignored, so on a
        // failed request the screen stays as inflated.
        mOkHttpHelper.post_json(getContext(), Url.teamDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The callback can arrive after the fragment is detached or after unbind has
                // nulled riShopLogo. Returning early then avoids touching null views.
                if (getContext() == null || riShopLogo == null) {
                    return;
                }
                // The same drawable serves as placeholder and error image, so a logo that fails to
                // load shows R.mipmap.logo.
                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.logo)
                                .error(R.mipmap.logo))
                        .load(resultBean.teamLogo)
                        .into(riShopLogo);
                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.ic_defaut)
                                .error(R.mipmap.ic_defaut))
                        .load(resultBean.businessLicense)
                        .into(imYingye);
                // These are kept for onClick, which previews the same URLs that were just loaded
                // into the thumbnails.
                businessLicense = resultBean.businessLicense;
                zmImage = resultBean.zmImage;
                bmImage = resultBean.bmImage;

                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.ic_defaut)
                                .error(R.mipmap.ic_defaut))
                        .load(resultBean.zmImage)
                        .into(imShenfezheng);
                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.ic_defaut)
                                .error(R.mipmap.ic_defaut))
                        .load(resultBean.bmImage)
                        .into(imShenfenfan);

                tvShopName.setText(resultBean.name);
                // A type of "0" writes "团队" plus the member count and hides tvYingyezhizhao and
                // imYingye. Any other value writes "公司" and shows both; for example, type "1" with
                // count 5 gives "公司 | 5人".
                if (resultBean.type.equals("0")) {
                    //团队
                    tvState.setText("团队"+" | "+resultBean.count+"人");
                    tvYingyezhizhao.setVisibility(View.GONE);
                    imYingye.setVisibility(View.GONE);
                }else {
                    tvState.setText("公司"+" | "+resultBean.count+"人");
                    tvYingyezhizhao.setVisibility(View.VISIBLE);
                    imYingye.setVisibility(View.VISIBLE);
                }
                tvTuandui.setText("团队负责人："+resultBean.principalName);
                tvPhone.setText("联系电话："+resultBean.principalPhone);
                // Each name is followed by "、", so ["A","B"] becomes "A、B、" and then "A、B" once
                // the last character is cut. An empty list leaves "", which the isEmpty check
                // passes through so substring(0, -1) is never called.
                String names = "";
                for (int i = 0; i < resultBean.playerNames.size(); i++) {
                    names += resultBean.playerNames.get(i)+"、";
                }
                //去掉末尾的分隔符
                tvChengyuan.setText(names.isEmpty() ? names : names.substring(0, names.length() - 1));
                tvSite.setText(resultBean.address);
                tvJieshao.setText(resultBean.content);

                // Clearing first stops a repeated response from appending duplicate images.
                BanString.clear();
                for (int i = 0; i < resultBean.images.size(); i++) {
                    BanString.add(resultBean.images.get(i));
                }
                // The banner is given a page layout, a binder that loads each URL into iv_pic, and
                // a click listener that previews the whole list from the tapped position. execute
                // then supplies BanString as the data.
                Banner svVideo = banner.createView(new CreateViewCallBack() {
                    @Override
                    public View createView(Context context, ViewGroup container, int type) {
                        View inflate = LayoutInflater
                                .from(context)
                                .inflate(R.layout.custom_home_banner_page, null);
                        return inflate;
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
                        ImagePreview
                                .getInstance()
                                .setContext(getContext())
                                .setIndex(position)
                                .setImageList(BanString)
                                .start();
                    }
                });
                svVideo.execute(BanString);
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound fields here is what the riShopLogo check in onSuccess relies on when a
        // response arrives after the view is gone.
        unbinder.unbind();
    }
}
