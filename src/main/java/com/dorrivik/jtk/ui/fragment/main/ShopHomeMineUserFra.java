/*
 * Shows the signed-in user's account page: avatar, name, a role label, an unread badge and a menu
 * of entries that open other screens. Its state lives in SharePrefUtil keys: uid marks a signed-in
 * user, companyId a user linked to a company, loginstate picks the role label, and message_num
 * drives the badge. onResume and most clicks read these keys. Users without a uid go to login, and
 * a uid without a companyId calls centerInfo, which may pop up a certification dialog. All other
 * users reach the target screen, and an EventBus event refreshes the badge.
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
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.SendmessageBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.instance.UserInfo;
import com.dorrivik.jtk.ui.fragment.CachableFrg;
import com.dorrivik.jtk.ui.fragment.ShopFra.GongsiDetailFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.QiyerenzhengFra;
import com.dorrivik.jtk.ui.fragment.ShopFra.ShopJifenFra;
import com.dorrivik.jtk.ui.fragment.UserFra.IdeaFra;
import com.dorrivik.jtk.ui.fragment.UserFra.LianxikefuFra;
import com.dorrivik.jtk.ui.fragment.UserFra.MyLiveListFra;
import com.dorrivik.jtk.ui.fragment.UserFra.QiehuashenfenFra;
import com.dorrivik.jtk.ui.fragment.UserFra.SetFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TaocanMingxiFra;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
import com.dorrivik.jtk.ui.im.TUIContactFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopHomeMineUserFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.imMessage)
    ImageView imMessage;
    @BindView(R.id.imSet)
    ImageView imSet;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUnreadCount)
    TextView tvUnreadCount;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.llLiainxikefu)
    LinearLayout llLiainxikefu;
    @BindView(R.id.llYijianfankui)
    LinearLayout llYijianfankui;
    @BindView(R.id.llGuanyuwomen)
    LinearLayout llGuanyuwomen;
    @BindView(R.id.llQiehuashenfen)
    LinearLayout llQiehuashenfen;
    @BindView(R.id.llJifen)
    LinearLayout llJifen;
    @BindView(R.id.llGongsi)
    LinearLayout llGongsi;
    @BindView(R.id.llToacan)
    LinearLayout llToacan;
    @BindView(R.id.llTongxunlu)
    LinearLayout llTongxunlu;
    @BindView(R.id.llZhibo)
    LinearLayout llZhibo;
    /**
     * Both are replaced on every Auth call; centerInfo reads them right after Auth to animate the
     * panel and show the window.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell;
    /**
     * Set only when companyInfo succeeds and handed to the points screen on click, so it stays
     * null until that request has returned.
     */
    private String integral;

    @Override
    protected int rootLayout() {
        return R.layout.fra_shophomemineuser;
    }

    @Override
    protected void initView() {
        // Every entry routes to the single onClick below, which switches on the clicked view's ID.
        llLiainxikefu.setOnClickListener(this);
        llYijianfankui.setOnClickListener(this);
        llGuanyuwomen.setOnClickListener(this);
        llQiehuashenfen.setOnClickListener(this);
        imSet.setOnClickListener(this);
        llJifen.setOnClickListener(this);
        llGongsi.setOnClickListener(this);
        llUser.setOnClickListener(this);
        llToacan.setOnClickListener(this);
        llTongxunlu.setOnClickListener(this);
        llZhibo.setOnClickListener(this);
        imMessage.setOnClickListener(this);
        // The badge state is read from preferences here, and again in onResume and the EventBus
        // handler.
        getMessageNum();
        // EventBus rejects registering the same subscriber twice, so the check guards a repeated
        // initView; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread because it changes tvUnreadCount visibility; events whose type is
     * anything other than message_num are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean bean) {
        if (bean.type.equals("message_num")) {
            getMessageNum();
        }
    }


    @Override
    public void onClick(View v) {

        // A new Bundle is made per click and filled only by the branches that pass arguments to
        // the next screen.
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            // llUser has no body and falls through to llGongsi, so both open the company detail
            // screen under the same check.
            case R.id.llUser://个人信息
            case R.id.llGongsi:
                // The gate repeated in most cases: with no companyId and no uid it marks
                // loginstate 0 and opens login. With a uid but no companyId it calls centerInfo,
                // which may show the certification dialog but opens nothing else. Only with a
                // stored companyId does the click reach its own screen.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                        ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    } else {
                        centerInfo();
                    }
                } else {
                    ActivitySwitcher.startFragment(getActivity(), GongsiDetailFra.class);
                }
                break;
            case R.id.llLiainxikefu:  //联系客服

                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                        ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    } else {
                        centerInfo();
                    }
                } else {
                    ActivitySwitcher.startFragment(getActivity(), LianxikefuFra.class);
                }
                break;
            case R.id.llYijianfankui://意见反馈
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                        ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    } else {
                        centerInfo();
                    }
                } else {
                    bundle.putString("clientType", "1");
                    ActivitySwitcher.startFragment(getActivity(), IdeaFra.class, bundle);
                }
                break;
            case R.id.llGuanyuwomen://关于我们
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                        ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    } else {
                        centerInfo();
                    }
                } else {
                    // The about entry opens the generic web screen, passing the page title and
                    // address in the bundle.
                    bundle.putString("title", "关于我们");
                    bundle.putString("url", "http://www.app.example/api/display/agreement?id=4");
                    ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                }

                break;
            case R.id.llQiehuashenfen://切换身份
                // Switching role checks only uid, not companyId, so a signed-in user without a
                // company still reaches it.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), QiehuashenfenFra.class);
                }
                break;
            case R.id.llJifen: //个人中心积分

                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                        ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    } else {
                        centerInfo();
                    }
                } else {
                    // integral is passed as currently held, which may be null if companyInfo has
                    // not yet succeeded.
                    bundle.putString("integral", integral);
                    ActivitySwitcher.startFragment(getActivity(), ShopJifenFra.class, bundle);
                }
                break;
            case R.id.imSet:
                // Settings is the only entry opened with no sign-in check at all.
                ActivitySwitcher.startFragment(getActivity(), SetFra.class);
                break;

            case R.id.llToacan: //套餐
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                        ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    } else {
                        centerInfo();
                    }
                } else {
                    ActivitySwitcher.startFragment(getActivity(), TaocanMingxiFra.class);
                }
                break;
            case R.id.llTongxunlu:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                        ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    } else {
                        centerInfo();
                    }
                } else {
                    ActivitySwitcher.startFragment(getActivity(), TUIContactFragment.class);
                }
                break;
            case R.id.llZhibo:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                        ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    } else {
                        centerInfo();
                    }
                } else {
                    ActivitySwitcher.startFragment(getActivity(), MyLiveListFra.class);
                }

                break;
            case R.id.imMessage:
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                    if(StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))){
                        ToastUtil.show("请先登录");
                        SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                        ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    }else {
                        centerInfo();
                    }

                } else {
                    // Writing 0 here means the badge is hidden the next time getMessageNum runs,
                    // for example from onResume on returning from the list.
                    SharePrefUtil.saveString(getContext(),"message_num","0");
                    ActivitySwitcher.startFragment(getActivity(), MessageList1Fra.class);
                }
                break;
        }
    }


    /**
     * Posts the stored companyId to the company info endpoint. On success it shows the logo, using
     * touxiang as placeholder and error image, sets the name on screen and in UserInfo, and keeps
     * integral. Failure and error callbacks are empty, so the previous display stays.
     */
    private void companyInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));

        OkHttpHelper.getInstance().post_json(getContext(), Url.companyInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after the fragment has detached; getContext is then
                // null, and Glide and the views are not touched.
                if (getContext() == null) {
                    return;
                }
                Glide.with(ShopHomeMineUserFra.this.getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.touxiang)
                        .error(R.mipmap.touxiang)).load(resultBean.companyLogo).into(riIcon);
                tvName.setText(resultBean.companyName);
                UserInfo.instance().setName(resultBean.companyName);
                integral = resultBean.integral;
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
     * Posts the stored uid to the center info endpoint. On success it copies icon and nick name
     * into UserInfo, may show the certification dialog based on authStatus, then saves the
     * returned companyId. That lets a later click or onResume pass the company gate.
     */
    private void centerInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));

        OkHttpHelper.getInstance().post_json(getContext(), Url.centerInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                UserInfo.instance().setIcon(resultBean.icon);
                UserInfo.instance().setName(resultBean.nickName);

                // authStatus 1 shows nothing, and so does any value not listed. 0, 2 and 3 each
                // build the dialog through Auth with that same status and slide its panel in from
                // the bottom.
                switch (resultBean.authStatus) {
                        case "0":
                            Auth("0");
                            // Auth must run first: it creates the popupWindow and ll_sell used on
                            // this line and the next.
                            ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                            break;
                    case "1":
                        break;
                        case "2":
                            Auth("2");
                            ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                            break;
                    case "3":
                            Auth("3");
                            ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                            break;
                    }

                // Saved after the switch on every successful response, whichever authStatus came
                // back.
                SharePrefUtil.saveString(getContext(), "companyId", resultBean.companyId);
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
     * Builds a full-screen, focusable popup from popup_auth whose texts depend on type. For 0, 2
     * and 3 it sets the content line and both button labels; any other type leaves the layout's
     * own text. It stores the window and its ll_sell panel in fields but does not show the window;
     * the caller animates and shows it.
     */
    public void Auth(String type) {
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_auth, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so the focus and outside-touch settings below can dismiss
        // the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the window may extend beyond the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        // Final local copies let the listeners dismiss this particular window and panel even if a
        // later Auth call replaces the fields.
        final PopupWindow popup = popupWindow;
        final LinearLayout sell = ll_sell;
        TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        TextView tvQuding = view.findViewById(R.id.tvQuding);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("企业认证");
        if (type.equals("0")) {
            tvContent.setText("企业审核中");
            tvQuxiao.setText("跳过");
            tvQuding.setText("查看");
        }else if(type.equals("2")){
            tvContent.setText("企业审核不通过");
            tvQuxiao.setText("跳过");
            tvQuding.setText("去填写");
        } else if (type.equals("3")) {
            tvContent.setText("请您完成企业认证，需要填写公司及负责人相关信息");
            tvQuxiao.setText("跳过");
            tvQuding.setText("去填写");
        }

        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                sell.clearAnimation();
            }
        });
        // Confirm passes the same type on to QiyerenzhengFra, then dismisses the popup and stops
        // the panel animation.
        tvQuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                ActivitySwitcher.startFragment(getActivity(), QiyerenzhengFra.class, bundle);
                popup.dismiss();
                sell.clearAnimation();
            }
        });
        // Tapping the panel itself dismisses it, just like the skip button.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                sell.clearAnimation();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Every return to the page re-checks sign-in. Without a uid it prompts, opens login again
        // and resets the avatar and name. With a uid but no companyId it shows the placeholder and
        // the unverified label; otherwise it fetches company info.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            ToastUtil.show("请先登录");
            SharePrefUtil.saveString(getActivity(), "loginstate", "0");
            ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
            // Placeholder and error image are both touxiang, so the avatar shows it whenever no
            // image loads.
            Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.mipmap.touxiang).error(R.mipmap.touxiang)).load("").into(riIcon);
            tvName.setText("未登录");
        } else {
            if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.touxiang).error(R.mipmap.touxiang)).load("").into(riIcon);
                tvName.setText("未认证");
            } else {
                companyInfo();
            }
        }

        // An unset loginstate defaults to 0, giving the 求职者 label; any other stored value gives
        // 企业.
        if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")) {
            tvTitle.setText("求职者");
        } else {
            tvTitle.setText("企业");
        }
        getMessageNum();

    }

    private void getMessageNum() {

        // Only the exact value 1 shows the badge; a missing key or any other value hides it.
        if (SharePrefUtil.getString(getContext(), "message_num", "").equals("1")) {
            tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView, so events stop reaching this fragment once its
        // views are destroyed.
        EventBus.getDefault().unregister(this);
    }

}
