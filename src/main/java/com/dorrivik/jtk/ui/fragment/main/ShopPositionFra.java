/*
 * Shows a four-tab pager of position lists and a push button that checks the company's
 * certification state before a new position can be posted. initView sizes a spacer to the status
 * bar, builds one ShopMoonlightItemFra per tab in title order and wires the clicks. The two type
 * buttons restyle themselves as a toggle and pass "1" or "0" to every page through setType. The
 * push button posts the stored uid to Url.centerInfo. On success, authStatus chooses Auth or
 * SelectPosition, which rebuild the shared popupWindow and ll_sell; the callback then animates
 * ll_sell and shows the popup, so the builder must run before those two calls.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.CachableFrg;
import com.dorrivik.jtk.ui.fragment.ShopFra.PushJianzhiOneFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.PushQuanzhiOneFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.QiyerenzhengFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopMoonlightItemFra;
import com.dorrivik.jtk.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 页面描述：ShopPositionFra 职位列表
 */
public class ShopPositionFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viTitle)
    View viTitle;
    @BindView(R.id.imPush)
    ImageView imPush;
    @BindView(R.id.llQuanzhiTV)
    TextView llQuanzhiTV;
    @BindView(R.id.llJianzhiTV)
    TextView llJianzhiTV;

    /**
     * Holds the pages in tab order; setType casts every entry to ShopMoonlightItemFra, so only
     * that type may be added here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MFragmentStatePagerAdapter mFragmentStatePagerAdapter;
    /**
     * Both fields are replaced each time Auth or SelectPosition runs, and the click listeners read
     * the fields, so they act on the most recently built popup.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell;


    @Override
    protected int rootLayout() {
        return R.layout.fra_shopmoonlight;
    }

    @Override
    protected void initView() {
        //获取状态栏高度
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists; the height then stays 0 and the
        // spacer collapses.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires viTitle's parent in fra_shopmoonlight to be a RelativeLayout,
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viTitle.getLayoutParams();
        params.height = statusBarHeight1;
        viTitle.setLayoutParams(params);

        // The position of each title must match the order in which the pages are added to
        // fragments below, since the adapter pairs them by index.
        String[] titles = new String[]{"正在审核", "正在招聘", "审核失败", "已下架"};

        //正在审核
        ShopMoonlightItemFra shopViFraOne = new ShopMoonlightItemFra();
        Bundle bundleOne = new Bundle();
        // "seach" runs from "0" to "3", matching the tab index, and every page starts with "type"
        // "1", the same value the llQuanzhiTV button sends.
        bundleOne.putString("seach", "0");
        bundleOne.putString("type", "1");
        shopViFraOne.setArguments(bundleOne);
        //正在招聘
        ShopMoonlightItemFra shopViFraTwo = new ShopMoonlightItemFra();
        Bundle bundleTwo = new Bundle();
        bundleTwo.putString("seach", "1");
        bundleTwo.putString("type", "1");
        shopViFraTwo.setArguments(bundleTwo);
        //审核失败
        ShopMoonlightItemFra shopViFraThree = new ShopMoonlightItemFra();
        Bundle bundleThree = new Bundle();
        bundleThree.putString("seach", "2");
        bundleThree.putString("type", "1");
        shopViFraThree.setArguments(bundleThree);
        //已下架
        ShopMoonlightItemFra shopViFragment = new ShopMoonlightItemFra();
        Bundle bundle = new Bundle();
        bundle.putString("seach", "3");
        bundle.putString("type", "1");
        shopViFragment.setArguments(bundle);

        fragments.add(shopViFraOne);
        fragments.add(shopViFraTwo);
        fragments.add(shopViFraThree);
        fragments.add(shopViFragment);

        mFragmentStatePagerAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(mFragmentStatePagerAdapter);
        // With the limit equal to the page count (4), no page is ever far enough away to be
        // destroyed, so every page instance stays attached while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The tab strip reads its titles from the pager's adapter, so this call comes after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
        imPush.setOnClickListener(this);
        llQuanzhiTV.setOnClickListener(this);
        llJianzhiTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imPush:
                centerInfo1();
                break;
            case R.id.llQuanzhiTV:
                // The two buttons form a toggle: the chosen one gets white text and the
                // home_quanbuzhiwei background, and the other gets txt_33 text and a fully
                // transparent ARGB background.
                llQuanzhiTV.setTextColor(getActivity().getResources().getColor(R.color.white));
                llJianzhiTV.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                llQuanzhiTV.setBackgroundResource(R.drawable.home_quanbuzhiwei);
                llJianzhiTV.setBackgroundColor(Color.parseColor("#00000000"));
                setType("1");
                break;
            case R.id.llJianzhiTV:
                llQuanzhiTV.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                llJianzhiTV.setTextColor(getActivity().getResources().getColor(R.color.white));
                llJianzhiTV.setBackgroundResource(R.drawable.home_quanbuzhiwei);
                llQuanzhiTV.setBackgroundColor(Color.parseColor("#00000000"));
                setType("0");
                break;
        }
    }


    /**
     * Pushes the same type value to all four pages, whichever tab is showing, so the tabs stay
     * consistent after a toggle.
     */
    private void setType(String type) {
        for (int i = 0; i < fragments.size(); i++) {
            ShopMoonlightItemFra shopMoonlightItemFra = (ShopMoonlightItemFra) fragments.get(i);
            shopMoonlightItemFra.setType(type);
        }
    }

    /**
     * 公司是否实名认证
     */
    private void centerInfo1() {
        Map<String, Object> map = new HashMap<>();
        // Reads the uid saved in preferences; when none is stored, an empty string is sent.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        OkHttpHelper.getInstance().post_json(getContext(), Url.centerInfo, map, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean resultBean) {
                // Statuses "0", "2" and "3" show the certification popup sliding in from the
                // bottom, and "1" shows the position-type picker at the top with popshow_anim. Any
                // other value shows nothing, but the companyId is still saved.
                switch (resultBean.authStatus) {
                    case "0":
                        Auth("0");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(),
                                R.anim.in_from_bottom));
                        popupWindow.showAtLocation(rootView,
                                Gravity.BOTTOM, 0, 0);
                        break;
                    case "2":
                        Auth("2");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(),
                                R.anim.in_from_bottom));
                        popupWindow.showAtLocation(rootView,
                                Gravity.BOTTOM, 0, 0);
                        break;
                    case "1":
                        SelectPosition();
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(),
                                R.anim.popshow_anim));
                        popupWindow.showAtLocation(rootView,
                                Gravity.TOP, 0, 0);
                        break;
                    case "3":
                        Auth("3");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(),
                                R.anim.in_from_bottom));
                        popupWindow.showAtLocation(rootView,
                                Gravity.BOTTOM, 0, 0);
                        break;
                }
                // This runs after the switch for every status, so the stored companyId is
                // refreshed even when no popup was shown.
                SharePrefUtil.saveString(getContext(), "companyId", resultBean.companyId);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 企业认证
     *
     * @param type 当前认证状态
     */
    public void Auth(String type) {
        // A new full-screen popup is built on each call and replaces the previous reference.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_auth, null);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping disabled, the popup may extend past the screen bounds, such as under the
        // status bar.
        popupWindow.setClippingEnabled(false);
        // Focusable plus outside-touchable lets a touch outside the content or the back key close
        // the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_sell = view.findViewById(R.id.ll_sell);
        TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        TextView tvQuding = view.findViewById(R.id.tvQuding);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        tvTitle.setText("企业认证");

        // Only "0", "2" and "3" have texts here, because status "1" goes to SelectPosition
        // instead. For another value the labels keep whatever popup_auth defines.
        if (type.equals("0")) {
            tvContent.setText("企业审核中");
            tvQuxiao.setText("跳过");
            tvQuding.setText("查看");
        } else if (type.equals("2")) {
            tvContent.setText("企业审核不通过");
            tvQuxiao.setText("跳过");
            tvQuding.setText("去填写");
        } else if (type.equals("3")) {
            tvContent.setText("请您完成企业认证，需要填写公司及负责人相关信息");
            tvQuxiao.setText("跳过");
            tvQuding.setText("去填写");
        }
        // The skip button only closes the popup and clears ll_sell's entry animation.
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tvQuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Forwards the current status so QiyerenzhengFra can tell a review in progress
                // ("0") from a rejected ("2") or missing ("3") certification.
                bundle.putString("type", type);
                ActivitySwitcher.startFragment(getActivity(), QiyerenzhengFra.class, bundle);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        // Tapping the ll_sell container closes the popup the same way as the skip button.
        ll_sell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }


    /**
     * 选择职位类型
     */
    public void SelectPosition() {
        // Built the same way as in Auth, but inflated from popup_selectposition and shown at
        // Gravity.TOP by the caller.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_selectposition, null);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);

        LinearLayout llJianzhi = view.findViewById(R.id.llJianzhi);
        LinearLayout llQuanzhi = view.findViewById(R.id.llQuanzhi);

        // Each option opens its posting screen but does not dismiss the popup, so the popup stays
        // open until ll_sell is tapped.
        llJianzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(getActivity(),PushJianzhiOneFra.class);
            }
        });

        llQuanzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(getActivity(),PushQuanzhiOneFra.class);
            }
        });

        // Tapping the ll_sell container dismisses the picker and clears its show animation.
        ll_sell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }


    @Override
    public void onResume() {
        // Only delegates to the superclass; no state is refreshed when the fragment resumes.
        super.onResume();
    }
}
