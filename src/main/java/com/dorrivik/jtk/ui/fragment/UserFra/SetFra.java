/*
 * Runs the account settings screen. onCreateView inflates the layout, binds views through
 * ButterKnife, fills the cache-size and version labels, and sends every row's clicks to one
 * onClick that branches on view id. The "loginstate" preference decides whether the password row
 * is shown and which login screen opens after logout or account cancellation. The version check
 * compares the server's versionNumber with the local version code and may open a popup whose
 * confirm button downloads the package through AppUpdater, showing a progress dialog. state1 and
 * Auth each rebuild the shared popupWindow and ll_sell fields, so a popup must be built before it
 * is animated or shown.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.ShopFra.QiyerenzhengFra;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.login.ForgetFra;
import com.dorrivik.jtk.ui.fragment.login.LoginEnterpriseFra;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
import com.dorrivik.jtk.utils.APKVersionCodeUtils;
import com.dorrivik.jtk.utils.DataCleanManager;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述: 用户中心设置页面
 */
public class SetFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.llUpdate)
    LinearLayout llUpdate;
    @BindView(R.id.llClear)
    LinearLayout llClear;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView releases it, and a second unbind throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.tvVersonCode)
    TextView tvVersonCode;
    @BindView(R.id.tvCacheData)
    TextView tvCacheData;
    @BindView(R.id.llXiugaimima)
    LinearLayout llXiugaimima;
    @BindView(R.id.llYonghu)
    LinearLayout llYonghu;
    @BindView(R.id.llYinsi)
    LinearLayout llYinsi;
    @BindView(R.id.llXiangguan)
    LinearLayout llXiangguan;
    @BindView(R.id.llTianxianmima)
    LinearLayout llTianxianmima;
    @BindView(R.id.llZhuxiao)
    LinearLayout llZhuxiao;
    /**
     * Set in initView. versionupdate compares it with the server's number, so initView must run
     * before an update check.
     */
    private int verCode;
    private AppUpdater mAppUpdater;
    /**
     * Animated panel inside the popup currently built. state1 and Auth reassign it together with
     * popupWindow.
     */
    private LinearLayout ll_sell;
    /**
     * Replaced on every state1 or Auth call. The button listeners read this field, not a local, so
     * they dismiss whichever popup is current when they are clicked.
     */
    private PopupWindow popupWindow;
    private RelativeLayout rl;
    private LinearLayout ll_ll;
    private LinearLayout ll_search;
    private PopupWindow popupWindow1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN moves the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // rootView is also the anchor that later popups are shown against.
        rootView = inflater.inflate(R.layout.fra_set, container, false);
        // Binding must come before initView, because initView reads the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    //对控件进行初始化操作
    public void initView() {
//计算缓存的大小
        try {
            // If measuring the cache throws, the label keeps the text it has in the layout.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
            tvCacheData.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //版本号
        verCode = APKVersionCodeUtils.getVersionCode(getActivity());
        try {
            // For example, versionName "1.2.0" is shown as "V1.2.0". If the lookup fails, the
            // label keeps its layout text.
            tvVersonCode.setText("V" + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // loginstate defaults to "0" when it is unset, so a fresh install shows the row.
        if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")) {
            llTianxianmima.setVisibility(View.VISIBLE);
        } else {
            llTianxianmima.setVisibility(View.GONE);
        }

        // All nine rows share this fragment as listener, and onClick tells them apart by id.
        tvLogout.setOnClickListener(this);
        llXiugaimima.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        llClear.setOnClickListener(this);
        llYonghu.setOnClickListener(this);
        llYinsi.setOnClickListener(this);
        llXiangguan.setOnClickListener(this);
        llTianxianmima.setOnClickListener(this);
        llZhuxiao.setOnClickListener(this);
    }

    /**
     * Asks the activity's PackageManager for the package named by ContextUtil.getPackageName. A
     * lookup failure propagates to the caller, which catches it.
     */
    private String getVersionName() throws Exception {
//获取packagemanager的实例
        PackageManager packageManager = act.getPackageManager();
//按包名获取当前应用的包信息
        PackageInfo packInfo = packageManager.getPackageInfo(ContextUtil.getPackageName(),0);
        return packInfo.versionName;
    }


    @Override
    public void onClick(View v) {
        // A new Bundle is made for each click. Only the three agreement cases fill it.
        Bundle bd = new Bundle();
        switch (v.getId()) {
            case R.id.tvLogout:
                // Logout confirmation. The left button does nothing. The right button clears the
                // session on the device only, without any server call.
                NormalDialog normalDialog = new NormalDialog(getContext(), "退出登录", "取消", "确定", true);
                normalDialog.show();
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // Five session keys are blanked with "" rather than removed. The "uid"
                        // check elsewhere then treats the user as signed out.
                        SharePrefUtil.saveString(getContext(), "uid", "");
                        SharePrefUtil.saveString(getContext(), "tid", "");
                        SharePrefUtil.saveString(getContext(), "TWOSIGN", "");
                        SharePrefUtil.saveString(getContext(), "userSign", "");
                        SharePrefUtil.saveString(getContext(), "companyId", "");
                        // loginstate is written back in normalised form: "0" stays "0", and any
                        // other value, such as "2", becomes "1". The matching login screen then
                        // opens.
                        if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")){
                            SharePrefUtil.saveString(act, "loginstate", "0");
                            ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                        }else {
                            SharePrefUtil.saveString(act, "loginstate", "1");
                            ActivitySwitcher.startFragment(getActivity(), LoginEnterpriseFra.class);
                        }
                    }
                });

                break;
            //更新
            case R.id.llUpdate:
                versionupdate();
                break;

            //修改密码
            case R.id.llXiugaimima:
                // An empty uid means no session. loginstate is forced to "0" and the user login
                // opens. The return ends the handler just as the break would.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), ForgetFra.class);
                break;
            //清除缓存
            case R.id.llClear:
                // Cache clear confirmation. On confirm, the label is set to the fixed text "0.0KB"
                // instead of being measured again.
                NormalDialog normalDialog1 = new NormalDialog(mContext, "您确定要清理缓存吗？", "取消", "确定", true);
                normalDialog1.show();
                normalDialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // The toast is shown before clearAllCache runs.
                        ToastUtil.show("清空缓存成功！");
                        DataCleanManager.clearAllCache(mContext);
                        tvCacheData.setText("0.0KB");
                    }
                });

                break;
            case R.id.llYonghu:
                // The three agreement rows differ only in title and in the id query value 1, 2 or
                // 3. WebFra receives both values under the keys "title" and "url".
                bd.putString("title", "用户协议");
                bd.putString("url", "http://www.app.example/api/display/agreement?id=1");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bd);
                break;
            case R.id.llYinsi:
                bd.putString("title", "隐私协议");
                bd.putString("url", "http://www.app.example/api/display/agreement?id=2");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bd);
                break;
            case R.id.llXiangguan:
                bd.putString("title", "相关协议");
                bd.putString("url", "http://www.app.example/api/display/agreement?id=3");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bd);
                break;
            case R.id.llTianxianmima:
                // The row shows for the job seeker (loginstate "0") only: signed in, the password screen opens.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid",""))){
                        ToastUtil.show("请先登录");
                        SharePrefUtil.saveString(getActivity(), "loginstate", "0");
                        ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                }else {
                    ActivitySwitcher.startFragment(getActivity(), TixianmimaFra.class);
                }
                break;
            //注销账号
            case R.id.llZhuxiao:
                // Account cancellation confirmation. Unlike plain logout, the right button calls
                // logout(), which posts to the server before the session is cleared.
                NormalDialog normalDialog2 = new NormalDialog(getContext(), "确定要注销账号吗？", "取消", "确定", true);
                normalDialog2.show();
                normalDialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        logout();
                    }
                });
                break;
            default:
                break;

        }
    }

    /**
     * Posts an empty JSON map to Url.getversion. On success, versionNumber is parsed as an int and
     * compared with verCode. For example, with verCode 12, "13" opens the update popup and "12"
     * shows the up-to-date toast.
     */
    private void versionupdate() {
        Map<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(mContext, Url.getversion, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (verCode < Integer.parseInt(resultBean.versionNumber)) {
                    // state1 has to run first because it creates the popupWindow and ll_sell used
                    // on the next lines. The empty third argument becomes the progress dialog's
                    // message.
                    state1(resultBean.updataAddress, resultBean.updesc, "");
                    ll_sell.startAnimation(AnimationUtils.loadAnimation(act, R.anim.activity_translate_in));
                    //显示窗口
                    popupWindow.showAtLocation(rootView, Gravity.TOP
                            , 0, 10); //设置PopupWindow显示的位置
                } else {
                    ToastUtil.show("当前已是最新版本！");
                }

            }

            // A failed check shows nothing to the user.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Server-side account cancellation. It posts the stored uid. On success it blanks the same
     * five keys as plain logout and routes by loginstate in the same way. onFailure and onError
     * show a failure toast.
     */
    private void logout() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(mContext, Url.logout, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("注销失败，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SharePrefUtil.saveString(getContext(), "uid", "");
                SharePrefUtil.saveString(getContext(), "tid", "");
                SharePrefUtil.saveString(getContext(), "TWOSIGN", "");
                SharePrefUtil.saveString(getContext(), "userSign", "");
                SharePrefUtil.saveString(getContext(), "companyId", "");
                if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")){
                    SharePrefUtil.saveString(act, "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);
                }else {
                    SharePrefUtil.saveString(act, "loginstate", "1");
                    ActivitySwitcher.startFragment(getActivity(), LoginEnterpriseFra.class);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The toast appears when the HTTP status is not successful or an exception was
                // passed.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("注销失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }


    /**
     * Builds the full-screen update popup without showing it. The window is dimmed to alpha 0.6
     * right away, and the dismiss listener restores it. Disabling clipping lets the popup extend
     * past the screen bounds. Focusable together with outside-touchable lets the back key and
     * outside taps close it.
     */
    public void state1(final String apkurl, final String content, String adtime) {

        popupWindow = new PopupWindow(act);
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams params = act.getWindow().getAttributes();
        params.alpha = 0.6f;
        act.getWindow().setAttributes(params);
        //设置contentView
        View contentView = getLayoutInflater().inflate(R.layout.popup_tanchuang, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        // Replaces the shared panel reference, so versionupdate animates this popup's panel.
        ll_sell = contentView.findViewById(R.id.ll_sell);

        TextView tv_agree = contentView.findViewById(R.id.tv_agree);

        TextView tv_disAgree = contentView.findViewById(R.id.tv_disAgree);

        RoundedImageView roundedImageView = contentView.findViewById(R.id.image);

        // Decline closes the popup, which also restores window brightness through the dismiss
        // listener.
        tv_disAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is dismissed before the download starts, so the window is no longer
                // dimmed while the progress dialog is up.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                // Horizontal bar with max 100 to match the percent computed in onProgress. Because
                // it is not cancelable, it stays until a terminal callback dismisses it.
                final ProgressDialog progressDialog = new ProgressDialog(getContext()); //进度条，在下载的时候实时更新进度，提高用户友好度
                progressDialog.setTitle(content);
                progressDialog.setMessage(adtime);
                progressDialog.setIcon(R.mipmap.logo);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setCancelable(false);
                progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.load_msg_progress));
                // Only the download URL is configured here.
                UpdateConfig config = new UpdateConfig();
                config.setUrl(apkurl);

                mAppUpdater = new AppUpdater(getContext(), config)
                        .setHttpManager(OkHttpManager.getInstance())
                        .setUpdateCallback(new UpdateCallback() {
                            @Override
                            public void onDownloading(boolean isDownloading) {
                                // isDownloading true means a download is already running, so the
                                // second tap only shows a warning.
                                if (isDownloading)
                                    ToastUtil.show("已经在下载中,请勿重复下载。");
                            }

                            @Override
                            public void onStart(String url) {
                                progressDialog.show();
                            }

                            @Override
                            public void onProgress(long progress, long total, boolean isChanged) {
                                if (isChanged) {

                                    // Turns bytes into a percent. For example, 512000 of 2048000
                                    // gives 0.25 × 100 = 25. Updates happen only when isChanged is
                                    // true.
                                    int rate = Math.round(progress * 1.0f / total * 100);
                                    progressDialog.setProgress(rate); //设置进度
                                }
                            }

                            @Override
                            public void onFinish(File file) {
                                // onFinish, onError and onCancel each close the dialog. No other
                                // action follows a finished download here.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onError(Exception e) {
                                progressDialog.dismiss();

                            }

                            @Override
                            public void onCancel() {
                                progressDialog.dismiss();
                            }
                        });
                // Starts the download that drives the callbacks above.
                mAppUpdater.start();
            }
        });
        //popupwindow消失的时候恢复成原来的透明度
        popupWindow.setOnDismissListener(new poponDismissListener());
    }


    /**
     * Restores full window alpha however the update popup is closed: a button, an outside tap or
     * the back key.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            lighton();

        }

    }

    /**
     * 账户信息
     */
    private void centerInfo() {
        // Posts the uid to Url.centerInfo. For authStatus "0", "2" or "3" it builds the
        // verification popup and slides it up from the bottom. Other values show nothing.
        // companyId is stored after every success.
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
                // Each case calls Auth before animating, because Auth creates the ll_sell and
                // popupWindow that the next lines use.
                switch (resultBean.authStatus) {
                    case "0":   //审核中
                        Auth("0");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                        //显示窗口
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM
                                , 0, 0); //设置PopupWindow显示的位置
                        break;
                    case "2":   //认证失败
                        Auth("2");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                        //显示窗口
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM
                                , 0, 0); //设置PopupWindow显示的位置
                        break;
                    case "3":  //未认证
                        Auth("3");
                        ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                        //显示窗口
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM
                                , 0, 0); //设置PopupWindow显示的位置
                        break;

                }


                // Saved after the switch, so it is stored whatever authStatus is.
                SharePrefUtil.saveString(getContext(), "companyId", (resultBean.companyId));

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 企业认证
     *
     * @param type 认证状态
     */
    public void Auth(final String type) {
        // Builds the enterprise-verification popup. Unlike state1, it does not change window alpha
        // and sets no dismiss listener.
        popupWindow = new PopupWindow(getContext());
        //设置contentView
        View contentView = getLayoutInflater().inflate(R.layout.popup_auth, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        ll_sell = contentView.findViewById(R.id.ll_sell);

        TextView quxiao = contentView.findViewById(R.id.tvQuxiao);

        TextView quding = contentView.findViewById(R.id.tvQuding);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);

        tvTitle.setText("企业认证");
        // Texts per status: "0" shows under review with a view button, "2" shows rejected with a
        // fill-in button, and "3" shows not verified with a fill-in button. Any other type keeps
        // the layout's text.
        if (type.equals("0")) {
            tvContent.setText("企业审核中");
            quxiao.setText("跳过");
            quding.setText("查看");
        } else if (type.equals("2")) {
            tvContent.setText("企业审核不通过");
            quxiao.setText("跳过");
            quding.setText("去填写");
        } else if (type.equals("3")) {
            tvContent.setText("请您完成企业认证，需要填写公司及负责人相关信息");
            quxiao.setText("跳过");
            quding.setText("去填写");
        }

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // Passes the status to QiyerenzhengFra under "type", then closes the popup.
        quding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                ActivitySwitcher.startFragment(getActivity(), QiyerenzhengFra.class, bundle);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        // Tapping the panel itself also closes the popup, in the same way as the skip button.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

    }


    /**
     * Only calls the base implementation; nothing on the screen is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Undoes the 0.6 alpha that state1 sets.
     */
    private void lighton() {

        WindowManager.LayoutParams params = act.getWindow().getAttributes();
        params.alpha = 1f;
        act.getWindow().setAttributes(params);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. Any listener that runs after this and touches them would see
        // null.
        unbinder.unbind();

    }

    /**
     * Title text supplied to the TitleFragment base.
     */
    @Override
    public String getTitleName() {
        return "设置";
    }
}
