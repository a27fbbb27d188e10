/*
 * This screen shows four tabs of posting lists, each a ShopMoonlightItemFra told its tab by a
 * "seach" argument from "0" to "3", plus a push button. initView sizes a status-bar spacer, builds
 * the tabs and wires the button. A click posts the stored uid to the center-info endpoint, and the
 * success callback uses the returned authStatus to pick which popup to build and show. Auth and
 * SelectPosition each create a fresh PopupWindow and set the shared popupWindow and ll_sell
 * fields, and the callback then animates and shows them, so the builder must run first.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class ShopMoonlightFra extends CachableFrg implements View.OnClickListener {

    /**
     * A spacer whose height initView sets to the status bar height.
     */
    @BindView(R.id.viTitle)
    View viTitle;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.imPush)
    ImageView imPush;
    /**
     * The tab pages, added in the same order as the titles array that is passed beside them to the
     * adapter.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Replaced by a new instance each time Auth or SelectPosition runs, so it always refers to the
     * most recently built popup.
     */
    private PopupWindow popupWindow;
    /**
     * A container inside the current popup's content. The success callback animates it, and a tap
     * on it dismisses the popup.
     */
    private LinearLayout ll_sell;

    @Override
    protected void initView() {
        // 状态栏高度
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimension by name. If the identifier is not found (0), the spacer
        // gets height 0 instead of failing.
        int statusBarH = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
        // The cast requires viTitle's parent to be a RelativeLayout. setLayoutParams reapplies the
        // changed params so the new height takes effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = statusBarH;
        viTitle.setLayoutParams(layoutParams);

        String[] mTitles = {"正在审核", "正在招聘", "审核失败", "已下架"};

        // Every tab gets "type" "0" and a "seach" value equal to its index, so the first title's
        // tab gets "0" and the last gets "3".
        ShopMoonlightItemFra tabFrg0 = new ShopMoonlightItemFra();
        Bundle args0 = new Bundle();
        args0.putString("seach", "0");
        args0.putString("type", "0");
        tabFrg0.setArguments(args0);

        ShopMoonlightItemFra tabFrg1 = new ShopMoonlightItemFra();
        Bundle args1 = new Bundle();
        args1.putString("seach", "1");
        args1.putString("type", "0");
        tabFrg1.setArguments(args1);

        ShopMoonlightItemFra tabFrg2 = new ShopMoonlightItemFra();
        Bundle args2 = new Bundle();
        args2.putString("seach", "2");
        args2.putString("type", "0");
        tabFrg2.setArguments(args2);

        ShopMoonlightItemFra tabFrg3 = new ShopMoonlightItemFra();
        Bundle args3 = new Bundle();
        args3.putString("seach", "3");
        args3.putString("type", "0");
        tabFrg3.setArguments(args3);


        fragments.add(tabFrg0);
        fragments.add(tabFrg1);
        fragments.add(tabFrg2);
        fragments.add(tabFrg3);

        // The child fragment manager ties the tab pages to this fragment rather than to the
        // activity.
        MFragmentStatePagerAdapter mFragmentStatePagerAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(mFragmentStatePagerAdapter);
        // Must follow setAdapter, because the tab strip builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);

        // Only imPush is routed to onClick, so the switch there handles just that id.
        imPush.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imPush:
                centerInfo1();
                break;
        }
    }

    /**
     * 0待审核、1审核通过、2审核不通过、3未认证
     */

    private void centerInfo1() {
        Map<String, Object> map = new HashMap<>();
        // The request carries only the uid saved in shared preferences, or an empty string if none
        // is saved.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        OkHttpHelper.getInstance().post_json(getContext(), Url.centerInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            // On failure or error no popup is shown and the stored companyId is left unchanged.
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Statuses "0", "2" and "3" open the authentication popup from the bottom, and "1"
                // opens the chooser popup from the top. Each branch calls the builder before
                // animating, because the builder assigns the popupWindow and ll_sell that the next
                // two lines use. Any other status shows nothing.
                switch (resultBean.authStatus) {
                    case "0":
                        /**
                         * 审核
                         */
                        Auth("0");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        break;
                    case "1":
                        /**
                         * 通过
                         */
                        SelectPosition();
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
                        break;
                    case "2":
                        /**
                         * 未通过
                         */
                        Auth("2");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        break;
                    case "3":
                        /**
                         * 未认证
                         */
                        Auth("3");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        break;
                }
                // Runs after the switch for every status, including one with no matching case, so
                // companyId is saved even when no popup appears.
                SharePrefUtil.saveString(getContext(), "companyId", resultBean.companyId);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    /**
     * 审核
     */

    public void Auth(String type) {
        // A new full-screen popup is made on each call. The background drawable and focusable flag
        // let outside touches and the back key dismiss it, and disabling clipping lets it extend
        // past the screen bounds.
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
        TextView tv_quxiao = view.findViewById(R.id.tvQuxiao);
        TextView tv_quding = view.findViewById(R.id.tvQuding);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("企业认证");
        // The type chooses the message and button texts. A type other than "0", "2" or "3" keeps
        // the layout's own texts apart from the title.
        if (type.equals("0")) {
            /**
             * 审核
             */
            tvContent.setText("企业审核中");
            tv_quxiao.setText("跳过");
            tv_quding.setText("查看");

        } else if (type.equals("2")) {
            /**
             * 未通过
             */
            tvContent.setText("企业审核不通过");
            tv_quxiao.setText("跳过");
            tv_quding.setText("去填写");

        } else if (type.equals("3")) {
            /**
             * 未认证
             */
            tvContent.setText("请您完成企业认证，需要填写公司及负责人相关信息");
            tv_quxiao.setText("跳过");
            tv_quding.setText("去填写");
        }

        // Dismissing also clears the animation that the success callback started on ll_sell.
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        // Passes the same status on to QiyerenzhengFra; for example, "2" arrives there when the
        // popup was opened for that status.
        tv_quding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                ActivitySwitcher.startFragment(getActivity(), QiyerenzhengFra.class, bundle);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        // The popup fills the screen, so a tap on the container behind the buttons closes it like
        // the skip button.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    public void SelectPosition() {
        // Uses the same full-screen popup settings as Auth, but with the chooser layout.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_selectposition, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        LinearLayout llJianzhi = view.findViewById(R.id.llJianzhi);
        LinearLayout llQuanzhi = view.findViewById(R.id.llQuanzhi);

        // Neither option's handler dismisses the popup; only a tap on ll_sell does.
        llJianzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), PushJianzhiOneFra.class);
            }
        });

        llQuanzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), PushQuanzhiOneFra.class);
            }
        });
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
        // Only delegates to the superclass; nothing is reloaded on resume.
        super.onResume();

    }

    @Override
    protected int rootLayout() {
        // The layout resource for this screen.
        return R.layout.fra_shopmoonlight;
    }

}
