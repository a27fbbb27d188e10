/*
 * Shows the user's profile page on the main screen and routes each menu entry to its own screen.
 * onResume sets the role title from the saved login state. It then either requests the profile
 * with the saved uid or shows the signed-out state, and always refreshes the unread-message badge.
 * The profile response fills the avatar, nickname and team label, and caches balance and team
 * status fields that onClick later passes to the wallet and team screens. Most entries first check
 * for a saved uid; without one they reset the login state and open the login screen.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.SendmessageBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.instance.UserInfo;
import com.dorrivik.jtk.ui.fragment.CachableFrg;
import com.dorrivik.jtk.ui.fragment.UserFra.IdeaFra;
import com.dorrivik.jtk.ui.fragment.UserFra.LianxikefuFra;
import com.dorrivik.jtk.ui.fragment.UserFra.MineQiuzhiFra;
import com.dorrivik.jtk.ui.fragment.UserFra.MineTaskFra;
import com.dorrivik.jtk.ui.fragment.UserFra.PersonalInformationFra;
import com.dorrivik.jtk.ui.fragment.UserFra.QianbaoFra;
import com.dorrivik.jtk.ui.fragment.UserFra.QiehuashenfenFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ResumeFra;
import com.dorrivik.jtk.ui.fragment.UserFra.SetFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ShoucangFra;
import com.dorrivik.jtk.ui.fragment.UserFra.TuanduiAuthFra;
import com.dorrivik.jtk.ui.fragment.UserFra.WodeTuanduiFra;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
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

/**
 * Implements View.OnClickListener so that a single onClick dispatches every menu entry by view id.
 */
public class HomeMineUserFra extends CachableFrg implements View.OnClickListener {

    /**
     * Cached from the latest successful profile response. All stay null until one arrives, and
     * failed requests leave the previous values. onClick forwards them to the wallet and team
     * screens; a null checkStatus makes the team entry do nothing.
     */
    private String balance, teamId, checkStatus, authStatus, isHas, zlCheckStatus;

    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.imMessage)
    ImageView imMessage;
    @BindView(R.id.imSet)
    ImageView imSet;
    /**
     * Role label: 求职者 when the saved loginstate is "0", 企业 for any other value, and blank when no
     * uid is saved.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llQianbao)
    LinearLayout llQianbao;
    @BindView(R.id.llWodejianli)
    LinearLayout llWodejianli;
    @BindView(R.id.llShoucang)
    LinearLayout llShoucang;
    @BindView(R.id.tvQuanbu)
    TextView tvQuanbu;
    @BindView(R.id.llYibaoming)
    LinearLayout llYibaoming;
    @BindView(R.id.llYiwancheng)
    LinearLayout llYiwancheng;
    @BindView(R.id.llJinxingzhong)
    LinearLayout llJinxingzhong;
    @BindView(R.id.llYizhongbiao)
    LinearLayout llYizhongbiao;
    @BindView(R.id.llQiuzhi)
    LinearLayout llQiuzhi;
    @BindView(R.id.llTuanduirenzheng)
    LinearLayout llTuanduirenzheng;
    @BindView(R.id.llLiainxikefu)
    LinearLayout llLiainxikefu;
    @BindView(R.id.llYijianfankui)
    LinearLayout llYijianfankui;
    @BindView(R.id.llGuanyuwomen)
    LinearLayout llGuanyuwomen;
    @BindView(R.id.llQiehuashenfen)
    LinearLayout llQiehuashenfen;
    /**
     * Team entry label, set in centerInfo from the team status fields; it stays as it was for
     * status values the switches don't list.
     */
    @BindView(R.id.tvTuandui)
    TextView tvTuandui;
    @BindView(R.id.myLoveli)
    LinearLayout myLoveli;
    /**
     * Unread badge, visible only while the saved message_num preference equals "1".
     */
    @BindView(R.id.tvUnreadCount)
    TextView tvUnreadCount;


    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    @Override
    protected void initView() {
        // One listener serves all entries and onClick tells them apart by view id, so a new entry
        // needs both a line here and a case there.
        llUser.setOnClickListener(this);
        llQianbao.setOnClickListener(this);
        llWodejianli.setOnClickListener(this);
        llShoucang.setOnClickListener(this);
        tvQuanbu.setOnClickListener(this);
        llYibaoming.setOnClickListener(this);
        llYizhongbiao.setOnClickListener(this);
        llJinxingzhong.setOnClickListener(this);
        llYiwancheng.setOnClickListener(this);
        llQiuzhi.setOnClickListener(this);
        llTuanduirenzheng.setOnClickListener(this);
        llLiainxikefu.setOnClickListener(this);
        llYijianfankui.setOnClickListener(this);
        llGuanyuwomen.setOnClickListener(this);
        llQiehuashenfen.setOnClickListener(this);
        imSet.setOnClickListener(this);
        myLoveli.setOnClickListener(this);
        imMessage.setOnClickListener(this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from throwing; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Runs on the main thread because getMessageNum changes view visibility. Only events with type
     * message_num act, and they re-read the message_num preference rather than taking a count from
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void senmessage(SendmessageBean bean) {
        if (bean.type.equals("message_num")) {
            getMessageNum();
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle per click, so each destination gets only the keys its own case puts;
        // cases that start without a bundle ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imMessage://消息
                // This login gate repeats in every case except 关于我们 and myLoveli. With no saved
                // uid it resets loginstate to "0", which onResume shows as 求职者. It then opens the
                // login screen and returns before the destination opens.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // Clears the flag before opening the list, so getMessageNum hides the badge on the
                // next resume or message_num event.
                SharePrefUtil.saveString(getContext(), "message_num", "0");
                ActivitySwitcher.startFragment(getActivity(), MessageList1Fra.class);
                break;
            case R.id.imSet://设置
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), SetFra.class);
                break;
            case R.id.llGuanyuwomen://关于我们
                bundle.putString("title", "关于我们");
                // Opens without the login gate; WebFra gets the page title and address in the
                // bundle.
                bundle.putString("url", "http://www.portal.example/api/display/agreement?id=4");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.llJinxingzhong://进行中
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                bundle.putString("state", "3");
                ActivitySwitcher.startFragment(getActivity(), MineTaskFra.class, bundle);
                break;
            case R.id.llLiainxikefu://联系客服
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), LianxikefuFra.class);
                break;
            case R.id.llQianbao://我的钱包
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // Passes the balance cached by centerInfo, which is null if no profile response
                // has arrived yet.
                bundle.putString("balance", balance);
                ActivitySwitcher.startFragment(getActivity(), QianbaoFra.class, bundle);
                break;
            case R.id.llQiehuashenfen://切换身份
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), QiehuashenfenFra.class);
                break;
            case R.id.llQiuzhi://我的任务
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // No bundle here, so MineTaskFra receives no state key, unlike the status entries
                // that pass one.
                ActivitySwitcher.startFragment(getActivity(), MineTaskFra.class);
                break;
            case R.id.llShoucang://我的收藏
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), ShoucangFra.class);
                break;
            case R.id.llTuanduirenzheng:// 根据认证状态打开团队认证页或我的团队页
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // 基本信息尚未加载
                if (checkStatus == null) {
                    break;
                }
                // Routing by team status: checkStatus "0", "2" or "3" opens TuanduiAuthFra, and
                // "1" checks zlCheckStatus next. Any other checkStatus value opens nothing.
                switch (checkStatus) {
                    case "0":
                    case "2":
                    case "3":
                        bundle.putString("teamId", teamId);
                        bundle.putString("checkStatus", checkStatus);
                        bundle.putString("authStatus", authStatus);
                        bundle.putString("zlCheckStatus", zlCheckStatus);
                        bundle.putString("isHas", isHas);
                        ActivitySwitcher.startFragment(getActivity(), TuanduiAuthFra.class, bundle);
                        break;
                    case "1":
                        // With checkStatus "1", only zlCheckStatus "1" opens WodeTuanduiFra, while
                        // "0", "2" or "3" open TuanduiAuthFra. For example, checkStatus "1" with
                        // zlCheckStatus "2" goes to TuanduiAuthFra. Both destinations get the same
                        // five keys.
                        switch (zlCheckStatus) {
                            case "0":
                            case "2":
                            case "3":
                                bundle.putString("teamId", teamId);
                                bundle.putString("checkStatus", checkStatus);
                                bundle.putString("authStatus", authStatus);
                                bundle.putString("zlCheckStatus", zlCheckStatus);
                                bundle.putString("isHas", isHas);
                                ActivitySwitcher.startFragment(getActivity(), TuanduiAuthFra.class, bundle);
                                break;
                            case "1":
                                bundle.putString("teamId", teamId);
                                bundle.putString("checkStatus", checkStatus);
                                bundle.putString("authStatus", authStatus);
                                bundle.putString("zlCheckStatus", zlCheckStatus);
                                bundle.putString("isHas", isHas);
                                ActivitySwitcher.startFragment(getActivity(), WodeTuanduiFra.class, bundle);
                                break;
                        }
                        break;
                }
                break;
            case R.id.llUser://个人信息
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), PersonalInformationFra.class);
                break;
            case R.id.llWodejianli://我的简历
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), ResumeFra.class);
                break;
            // 全部 opens the position applications on their 全部 tab (state "0"). The status entries
            // open 我的任务 on the tab of their label: 已报名 "1", 已中标 "2", 进行中 "3", 已完成 "4".
            case R.id.llYibaoming:
            case R.id.tvQuanbu://全部
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                // This shared body tells the two views apart by id. The break after starting
                // MineTaskFra keeps llYibaoming from also opening MineQiuzhiFra.
                if (view.getId() == R.id.llYibaoming) {
                    bundle.putString("state", "1");
                    ActivitySwitcher.startFragment(getActivity(), MineTaskFra.class, bundle);
                    break;
                }
                bundle.putString("state", "0");
                ActivitySwitcher.startFragment(getActivity(), MineQiuzhiFra.class, bundle);
                break;
            case R.id.llYijianfankui://意见反馈
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), IdeaFra.class);
                break;
            case R.id.llYiwancheng://已完成
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                bundle.putString("state", "4");
                ActivitySwitcher.startFragment(getActivity(), MineTaskFra.class, bundle);
                break;
            case R.id.llYizhongbiao://已中标
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                bundle.putString("state", "2");
                ActivitySwitcher.startFragment(getActivity(), MineTaskFra.class, bundle);
                break;
            case R.id.myLoveli:
                // Opens without the login gate.
                ActivitySwitcher.startFragment(getActivity(), PianhaoFra.class);
                break;
        }
    }

    //获取基本信息
    private void centerInfo() {
        Map<String, Object> params = new HashMap<>();
        // Sends the saved uid; onResume calls this only when that uid is non-empty.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.centerInfo, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after the fragment has left its host, when getContext is
                // null; returning then skips Glide and all view and field updates.
                if (getContext() == null) {
                    return;
                }
                // touxiang serves as both placeholder and error image, so a missing or failing
                // icon address still shows the default avatar.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.touxiang)
                        .error(R.mipmap.touxiang)).load(resultBean.icon).into(riIcon);
                // Also copies icon and nickname into the shared UserInfo instance.
                UserInfo.instance().setIcon(resultBean.icon);
                UserInfo.instance().setName(resultBean.nickName);
                tvNickName.setText(resultBean.nickName);
                balance = resultBean.balance;
                teamId = resultBean.teamId;
                checkStatus = resultBean.checkStatus;
                authStatus = resultBean.authStatus;
                isHas = resultBean.isHas;
                zlCheckStatus = resultBean.zlCheckStatus;
                // Label choice: checkStatus "0" gives 团队认证, "1" or "2" defer to zlCheckStatus, and
                // "3" defers to authStatus. Example: checkStatus "3", authStatus "1",
                // zlCheckStatus "0" gives 团队认证. With authStatus "3" the label is 我的团队 whatever
                // zlCheckStatus is.
                switch (checkStatus) {
                    case "0":
                        tvTuandui.setText("团队认证");
                        break;
                    case "1":
                    case "2":
                        // zlCheckStatus "0" gives 团队认证, and "1" to "3" give 我的团队.
                        switch (zlCheckStatus) {
                            case "0":
                                tvTuandui.setText("团队认证");
                                break;
                            case "1":
                            case "2":
                            case "3":
                                tvTuandui.setText("我的团队");
                                break;
                        }
                        break;
                    case "3":
                        switch (authStatus) {
                            case "0":
                                tvTuandui.setText("团队认证");
                                break;
                            case "1":
                            case "2":
                                switch (zlCheckStatus) {
                                    case "0":
                                        tvTuandui.setText("团队认证");
                                        break;
                                    case "1":
                                    case "2":
                                    case "3":
                                        tvTuandui.setText("我的团队");
                                        break;
                                }
                                break;
                            case "3":
                                tvTuandui.setText("我的团队");
                                break;
                        }
                        break;
                }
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
        // Read before the uid check; for a signed-out user the title is then blanked below.
        if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")) {
            tvTitle.setText("求职者");
        } else {
            tvTitle.setText("企业");
        }
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            centerInfo();
        } else {
            // An empty model leaves only the touxiang placeholder or error image, which replaces
            // any avatar shown before sign-out.
            Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.touxiang)
                    .error(R.mipmap.touxiang)).load("").into(riIcon);
            tvNickName.setText("未登录");
            tvTitle.setText("");
        }

        // Runs whether or not a uid is saved, so the badge follows the preference even when signed
        // out.
        getMessageNum();
    }

    private void getMessageNum() {
        // Only the exact value "1" shows the badge; a missing value, "0" or anything else hides
        // it.
        if (SharePrefUtil.getString(getContext(), "message_num", "").equals("1")) {
            tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop reaching this fragment once its
        // views are destroyed.
        EventBus.getDefault().unregister(this);
    }
}
