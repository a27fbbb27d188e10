/*
 * Shows the company whose id is stored under "companyId": logo, name, address, introduction, an
 * optional video and an image banner. initView only wires views and listeners. The data is loaded
 * by companyInfo, which onResume calls on first display and on every return. The success callback
 * stores lat and lon for the navigation button and refills the image list that both the banner and
 * the full-screen preview read. Views are unbound in onDestroyView, and the callback checks for
 * that before touching them.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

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
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 公司主页: the own company (stored "companyId") from companyInfo, with its images, address,
 * introduction and video. 修改 opens XiugaiShopFra; the page reloads when it comes back.
 */
public class GongsiDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.navi_left)
    ImageView naviLeft;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvXiugaigongsi)
    TextView tvXiugaigongsi;
    @BindView(R.id.riLogo)
    RoundedImageView riLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llDaohang)
    LinearLayout llDaohang;
    @BindView(R.id.tvJieshao)
    TextView tvJieshao;
    @BindView(R.id.viTitle)
    View viTitle;
    @BindView(R.id.videoVV)
    VideoView videoVV;
    /**
     * Frame that holds the video player; it is shown or hidden depending on whether the response
     * has a video.
     */
    @BindView(R.id.face_first_set)
    FrameLayout videoViewWrapper;
    Unbinder unbinder;
    /**
     * Image URLs from the last successful load. The same list instance feeds the banner and the
     * preview opened on tap, so it is refilled in place rather than replaced.
     */
    private List<String> BanString = new ArrayList<>();
    /**
     * Stay null until a companyInfo response arrives, so the navigation button does nothing before
     * the first load.
     */
    private String lat, lon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_gongsidetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hideNaviBar();
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viTitle.setLayoutParams(layoutParams);
        // Gives the video on-screen playback controls. setVideoURI later only sets the source, and
        // playback starts from these controls.
        videoVV.setMediaController(new MediaController(getContext()));
        naviLeft.setOnClickListener(this);
        tvXiugaigongsi.setOnClickListener(this);
        llDaohang.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_left:
                act.finishSelf();
                break;
            case R.id.tvXiugaigongsi:
                ActivitySwitcher.startFragment(getActivity(), XiugaiShopFra.class);
                break;
            case R.id.llDaohang:
                // Hands the company's place to whatever map app is installed.
                if (lat == null || lon == null) {
                    break;
                }
                // The URI puts the coordinates first and the site text followed by the detail
                // text, without a separator, as the query. For example, lat "31.2", lon "121.4",
                // site "S" and detail "D" give geo:31.2,121.4?q=SD, and Uri.encode percent-encodes
                // any non-ASCII characters.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + lat + "," + lon + "?q=" + Uri.encode(tvSite.getText().toString() + tvDetail.getText().toString())));
                // startActivity throws ActivityNotFoundException when no installed app handles
                // geo: URIs; the exception is caught and a toast is shown instead of a crash.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("您尚未安装地图");
                }
                break;
        }
    }

    /**
     * The companyId comes from shared preferences, with an empty string when nothing is stored.
     */
    private void companyInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        mOkHttpHelper.post_json(getContext(), Url.companyInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null context means the fragment has been detached, and a null riLogo means the
                // views have been unbound. Either way there is nothing left to fill.
                if (GongsiDetailFra.this.getContext() == null || riLogo == null) {
                    return;
                }
                // The logo drawable is shown while the image loads and again if it fails to load.
                Glide.with(GongsiDetailFra.this.getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.logo)
                        .error(R.mipmap.logo)).load(resultBean.companyLogo).into(riLogo);
                tvShopName.setText(resultBean.companyName);
                tvSite.setText(resultBean.provinceCityDistrict);
                tvDetail.setText(resultBean.detail);
                tvJieshao.setText(resultBean.content);
                // Saved so that a later tap on llDaohang can build the map intent.
                lat = resultBean.lat;
                lon = resultBean.lon;
                // companyInfo leaves video out when the company has none.
                if (resultBean.video != null) {
                    videoViewWrapper.setVisibility(View.VISIBLE);
                    videoVV.setVideoURI(Uri.parse(resultBean.video));
                } else {
                    videoViewWrapper.setVisibility(View.GONE);
                }

                // Clearing and refilling keeps the instance the preview listener reads. A null
                // images field would make addAll throw NullPointerException.
                BanString.clear();
                BanString.addAll(resultBean.images);
                // The banner is given fresh view and bind callbacks on every load. execute then
                // hands it the current list, and each page inflates custom_home_banner_page and
                // loads its URL into iv_pic.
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
                        // The preview opens at the tapped page and can page through every URL in
                        // BanString.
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
     * onResume runs after onCreateView, so the first load happens here, once the views are bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Also after XiugaiShopFra, so edits show at once.
        companyInfo();
    }

    /**
     * Unbinding nulls riLogo, so a response that arrives later returns early from onSuccess.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
