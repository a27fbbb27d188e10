/*
 * Shows one company, chosen by the companyId argument, and lets the user collect or uncollect it
 * from the title bar's right button. initView only wires the positions list; the first fetch comes
 * from onResume, which calls companyDetail. On success, companyDetail fills the header, rebuilds
 * the picture row, refills listBeans and sets the right button text. onRightClicked sends a user
 * with no stored uid to LoginUserFra; otherwise it calls collectionOrCancel, whose success calls
 * companyDetail again.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivik.jtk.actlink.NaviRightListener;
import com.dorrivik.jtk.adapter.ZhaopinAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 公司详情: a company's public page (logo, name, address, introduction, pictures and open
 * positions). The right button of the title bar collects or uncollects the company.
 */
public class ShopDetailFra extends TitleFragment implements NaviRightListener {

    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView unbinds it, which sets every bound
     * view field below back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvJieshao)
    TextView tvJieshao;
    @BindView(R.id.llImages)
    LinearLayout llImages;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Read from the arguments in initView, then sent as companyId by companyDetail and as cid by
     * collectionOrCancel.
     */
    private String companyId;
    private ZhaopinAdapter shopZhiweiAdapter;
    /**
     * companyDetail clears and refills this list in place, and the item click listener indexes
     * into it with the clicked position.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shopdetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Every caller passes the company id under "companyId".
        companyId = getArguments().getString("companyId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopZhiweiAdapter = new ZhaopinAdapter(getContext(), listBeans);
        recyclerView.setAdapter(shopZhiweiAdapter);
        // The clicked positon is used directly as an index into listBeans, and that row's id goes
        // to RecruitmentDetailFra as positionId.
        shopZhiweiAdapter.setOnItemClickListener(new ZhaopinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int positon) {
                Bundle bundle = new Bundle();
                bundle.putString("positionId", listBeans.get(positon).id);
                ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class, bundle);
            }
        });
    }

    //公司详情
    private void companyDetail() {
        Map<String, Object> params = new HashMap<>();
        // When no uid is saved, an empty string is sent.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("companyId", companyId);
        // onBeforeRequest, onFailure, onError and onResponse do nothing, so a failed load leaves
        // the page as it was.
        mOkHttpHelper.post_json(getContext(), Url.companyDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A reply can arrive after the fragment is detached, or after onDestroyView when
                // unbind has set riShopLogo to null; in either case nothing is drawn.
                if (getContext() == null || riShopLogo == null) {
                    return;
                }
                // The bundled logo shows while the company logo loads and stays if loading fails.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo)).load(resultBean.companyLogo).into(riShopLogo);
                tvShopName.setText(resultBean.companyName);
                // The detail text is appended straight after provinceCityDistrict, with no
                // separator.
                tvSite.setText(resultBean.provinceCityDistrict + resultBean.detail);
                tvJieshao.setText(resultBean.content);

                // One picture per entry of images, side by side.
                llImages.removeAllViews();
                // 80 dp in pixels, truncated by the cast: density 2.0 gives 160 px squares with a
                // 16 px right margin (size / 10), and density 1.33 gives 106 px with 10 px.
                int size = (int) (80 * getResources().getDisplayMetrics().density);
                for (int i = 0; i < resultBean.images.size(); i++) {
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.rightMargin = size / 10;
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(getContext()).load(resultBean.images.get(i)).into(imageView);
                    llImages.addView(imageView);
                }

                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                shopZhiweiAdapter.notifyDataSetChanged();
                // With zero positions tvNoData is VISIBLE; with one or more it is GONE.
                tvNoData.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);

                // "0" means not collected.
                if (resultBean.isCollection.equals("0")) {
                    act.right.setText("收藏");
                } else {
                    // Any value other than "0" counts as collected.
                    act.right.setText("已收藏");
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

    //收藏或取消
    private void collectionOrCancel() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        // cid carries the same companyId that companyDetail sends under the name companyId.
        params.put("cid", companyId);
        // Type "1" marks a company.
        params.put("type", "1");
        // The request carries no collect or cancel flag; the resulting state is read back through
        // the companyDetail call below.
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
                // The reload sets the button from the server's state.
                companyDetail();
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
        // Reloaded on every resume, so a login or a collection change elsewhere shows on return.
        companyDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, riShopLogo is null, which companyDetail's success handler checks so it can
        // skip replies that arrive late.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "公司详情";
    }

    @Override
    public String rightText() {
        // Only the initial text; each companyDetail reply replaces it with 收藏 or 已收藏.
        return "收藏";
    }

    @Override
    public void onRightClicked(View v) {
        // An empty stored uid counts as logged out. In that case a toast asks for login,
        // loginstate is saved as "0" and LoginUserFra opens without any request; onResume reloads
        // the page on return.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            ToastUtil.show("请先登录");
            SharePrefUtil.saveString(getActivity(), "loginstate", "0");
            ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
            return;
        }
        collectionOrCancel();
    }
}
