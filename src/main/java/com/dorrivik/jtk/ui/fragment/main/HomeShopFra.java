/*
 * Shows a tabbed list of recruitment items for a company user and puts publishing behind an
 * enterprise authentication check. initView builds five HomeShopItemFra pages, each told its
 * status through the "seach" argument, attaches them to the pager and tab strip, and queries the
 * user's status when no companyId is stored. Both that startup query and the publish button post
 * the stored uid to Url.centerInfo; depending on authStatus the success callback builds a popup
 * through Auth, slides its panel in and shows it, or, on the publish path only, opens
 * FaburenwuFra. Each successful answer saves companyId to shared preferences.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.CachableFrg;
import com.dorrivik.jtk.ui.fragment.ShopFra.FaburenwuFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.HomeShopItemFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.QiyerenzhengFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.TimeListFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 招聘
 */
public class HomeShopFra extends CachableFrg implements View.OnClickListener {

    /**
     * Pages in tab order; the page at index i gets "seach" = i and the title strings[i], so this
     * list and the titles array must stay the same length.
     */
    private List<Fragment> fragments = new ArrayList<>();
    public Context mContext;
    /**
     * popupWindow and ll_sell are replaced on every Auth call; the click listeners read these
     * fields rather than locals, so they act on the most recently built popup.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.imTuandui)
    ImageView imTuandui;
    @BindView(R.id.imFabu)
    ImageView imFabu;
    Unbinder unbinder;

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_shophome;
    }

    @Override
    protected void initView() {

        // Tab titles, one per page below, in the same order as the "seach" values "0" to "4".
        String[] strings = {"审核中","招募中", "已录用", "进行中","已完成"};
    HomeShopItemFra yaoqingFra = new HomeShopItemFra();
    Bundle args = new Bundle();
    // The "seach" string is the only thing that tells the five pages apart; "0" pairs with the
    // first title, 审核中.
    args.putString("seach", "0");
    yaoqingFra.setArguments(args);

    HomeShopItemFra zhaoerFra = new HomeShopItemFra();
    Bundle args1 = new Bundle();
    args1.putString("seach", "1");
    zhaoerFra.setArguments(args1);

        HomeShopItemFra zhaoerFra2 = new HomeShopItemFra();
    Bundle args2 = new Bundle();
    args2.putString("seach", "2");
    zhaoerFra2.setArguments(args2);

        HomeShopItemFra zhaoerFra3 = new HomeShopItemFra();
        Bundle args3 = new Bundle();
        args3.putString("seach", "3");
        zhaoerFra3.setArguments(args3);

      HomeShopItemFra zhaoerFra4 = new HomeShopItemFra();
        Bundle args4 = new Bundle();
        args4.putString("seach", "4");
        zhaoerFra4.setArguments(args4);

    fragments.add(yaoqingFra);
    fragments.add(zhaoerFra);
    fragments.add(zhaoerFra2);
        fragments.add(zhaoerFra3);
        fragments.add(zhaoerFra4);
    // Pages are added through the child fragment manager, so they belong to this fragment rather
    // than to the activity.
    viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(),fragments,strings));

    // Must come after setAdapter, since the tab strip takes its tab count and titles from the
    // pager's adapter.
    tabLayout.setViewPager(viewPager);

    imTuandui.setOnClickListener(this);
    imFabu.setOnClickListener(this);
    // An empty stored value counts as missing, so once a non-empty companyId has been saved by a
    // successful status query, later initView calls skip this check.
    if(StringUtil.isEmpty(SharePrefUtil.getString(getContext(),"companyId",""))){
        centerInfo();
    }

    }

    @Override
    public void onClick(View v) {
        // Publishing queries the status again on every tap instead of relying on the stored
        // companyId, while the team icon opens TimeListFra directly.
        switch (v.getId()) {
            case R.id.imFabu: //发布
                centerInfo1();
                break;

            case R.id.imTuandui:
                ActivitySwitcher.startFragment(getActivity(), TimeListFra.class);
                break;

        }
    }
    /**
     * Builds but does not show the authentication popup; callers must then start the panel
     * animation and call showAtLocation, and may only touch popupWindow and ll_sell after this
     * call has set them. Types "0", "2" and "3" choose the message and button labels; any other
     * type keeps the layout's own texts.
     */
    public void Auth(String type) {
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_auth, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //设置菜单拉出宽度
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置高度
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the content or the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off the full-screen popup may extend beyond the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view); //设置主布局
        ll_sell = view.findViewById(R.id.ll_sell);
        TextView tv_cancel = view.findViewById(R.id.tvQuxiao);
        TextView tv_confirm = view.findViewById(R.id.tvQuding);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("企业认证");
        if(type.equals("0")) {
            tvContent.setText("企业审核中");
            tv_cancel.setText("跳过");
            tv_confirm.setText("查看");
        }else if(type.equals("2")){
            tvContent.setText("企业审核不通过");
            tv_cancel.setText("跳过");
            tv_confirm.setText("去填写");
        }else if(type.equals("3")){
            tvContent.setText("请您完成企业认证，需要填写公司及负责人相关信息");
            tv_cancel.setText("跳过");
            tv_confirm.setText("去填写");
        }
        // Skipping only closes the popup; clearAnimation stops the slide-in the caller started on
        // ll_sell.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The status passed to Auth is forwarded unchanged, for example "2" after a failed
                // review.
                bundle.putString("type",type);
                ActivitySwitcher.startFragment(getActivity(), QiyerenzhengFra.class, bundle);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        // A tap on the ll_sell panel itself dismisses the popup the same way as skipping.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }
    /**
     * Startup status query with the stored uid, or an empty string if none is stored. Status "1",
     * or any value other than "0", "2" and "3", shows nothing here; only companyId is saved.
     */
    private void  centerInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(),"uid",""));

        OkHttpHelper.getInstance().post_json(getContext(), Url.centerInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // Failure, error and raw-response callbacks are empty, so if onSuccess is not reached
            // the user sees nothing and companyId stays unsaved, and the next initView queries
            // again.
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean data) {
                switch (data.authStatus){
                    case "0":
                        // Auth must run first because it creates the popupWindow and ll_sell used
                        // on the next two lines.
                        Auth("0");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom)); //设置动画效果
                        // rootView is inherited from the superclass; the popup is anchored at the
                        // bottom with no offset, and being full-screen it covers the page.
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0); //设置menu菜单的位置
                        break;
                    case "2":
                        Auth("2");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom)); //设置动画效果
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0); //设置menu菜单的位置
                        break;
                    case "3":
                        Auth("3");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom)); //设置动画效果
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0); //设置menu菜单的位置
                        break;
                }
                // Saved whatever the status, including when no popup was shown.
                SharePrefUtil.saveString(getContext(),"companyId",data.companyId);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }
/**
 * Publish-time check, the same request as centerInfo except that status "1" opens FaburenwuFra
 * instead of a popup, so only that status reaches the publish page.
 */
private void  centerInfo1(){
        Map<String, Object> params = new HashMap<>();
    params.put("uid", SharePrefUtil.getString(getContext(),"uid",""));

    OkHttpHelper.getInstance().post_json(getContext(), Url.centerInfo, params, new BaseCallback<ResultBean>() {
    @Override
    public void onBeforeRequest(Request request) {

    }

    @Override
    public void onFailure(Request request, Exception e) {
    }

    @Override
    public void onResponse(Response response) {
    }

    @Override
    public void onSuccess(Response response, ResultBean data) {
    switch (data.authStatus){
    case "0":
    Auth("0");
            ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom)); //设置动画效果
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0); //设置menu菜单的位置
            break;
    case "1":
    ActivitySwitcher.startFragment(getActivity(), FaburenwuFra.class);
    break;
    case "2":
    Auth("2");
            ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom)); //设置动画效果
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0); //设置menu菜单的位置
            break;
    case "3":
    Auth("3");
            ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom)); //设置动画效果
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0); //设置menu菜单的位置
            break;
    }
        // As in centerInfo, companyId is stored on every successful answer, which also lets later
        // initView calls skip the startup query once the value is non-empty.
        SharePrefUtil.saveString(getContext(),"companyId",data.companyId);
    }

    // Errors are ignored, so a tap whose request fails simply does nothing.
    @Override
        public void onError(Response response, int errorCode, Exception e) {
        }
    });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
