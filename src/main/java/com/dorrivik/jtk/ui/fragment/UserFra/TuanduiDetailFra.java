/*
 * Shows one team, chosen by the teamId argument, with no buttons or edits. onCreateView binds the
 * views, and initView calls teamDetail straight away, so the page loads once per view creation
 * rather than on each resume. The success handler fills the header texts and rating, loads the
 * logo with Glide and puts the images into a banner through PicassoUtil.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 团队详情: the team of the argument teamId (teamDetail), read only.
 */
public class TuanduiDetailFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.mr_score)
    MaterialRatingBar mrScore;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvFuwuNumber)
    TextView tvFuwuNumber;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvPingfen)
    TextView tvPingfen;
    @BindView(R.id.tvShopGuimo)
    TextView tvShopGuimo;
    @BindView(R.id.tvJieshao)
    TextView tvJieshao;
    /**
     * Set from the arguments in initView before teamDetail reads it.
     */
    private String teamId;
    /**
     * Image URLs for the banner; each reply clears and refills the list, so a repeated load does
     * not pile up pages.
     */
    private List<String> BanString = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "团队详情";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_tuanduidetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        teamId = getArguments().getString("teamId");
        teamDetail();
    }

    //团队详情
    private void teamDetail() {
        Map<String, Object> map = new HashMap<>();
        // uid comes from the userId field, which this class does not declare itself, unlike
        // ShopDetailFra, which reads uid from preferences.
        map.put("uid", userId);
        map.put("teamId", teamId);
        // Only onSuccess does anything, so a failed request leaves the layout's default content.
        mOkHttpHelper.post_json(getContext(), Url.teamDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Skips drawing when the fragment is detached or when unbind has already nulled
                // the views.
                if (getContext() == null || tvShopName == null) {
                    return;
                }
                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.logo)
                                .error(R.mipmap.logo))
                        .load(resultBean.teamLogo)
                        .into(riShopLogo);
                tvShopName.setText(resultBean.name);
                tvSite.setText(resultBean.address);
                tvFuwuNumber.setText(resultBean.serviceQty);
                tvYear.setText(resultBean.duration);
                // The headcount with 人 appended; for example, count 12 shows 12人.
                tvShopGuimo.setText(resultBean.count + "人");
                tvJieshao.setText(resultBean.content);
                // The bar shows the whole part of the score, the text the score itself.
                tvPingfen.setText(resultBean.score + "分");
                // For example, a score of "4.7" shows 4.7分 in the text while the cast gives the
                // bar 4; "3.2" gives 3.
                mrScore.setRating((int) Double.parseDouble(resultBean.score));

                BanString.clear();
                BanString.addAll(resultBean.images);
                // Each page is inflated from custom_home_banner_page with no parent, and bindView
                // loads that page's URL into its iv_pic image.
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
                }).execute(BanString);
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
    public void onDestroyView() {
        super.onDestroyView();
        // After this, tvShopName is null, which the success handler checks so it can skip late
        // replies.
        unbinder.unbind();
    }
}
