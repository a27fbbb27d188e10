/*
 * Switches the signed-in user between two identities, stored as loginstate "0" and "1" in shared
 * preferences. A tap on tvQiehuan flips loginstate first and then calls getUrl. getUrl posts the
 * uid to judgeMember, logs out of the IM service through TUIManage, and logs in again with the id
 * and signature of the new identity. Only a successful IM login restarts the app at MainActivity;
 * a failed request or login writes the old loginstate back through restoreState. onResume reads
 * loginstate to choose the title, the button text and the icon.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.AppConsts;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.TUIManage;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.tencent.qcloud.tuikit.uikit.base.IUIKitCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe:切换身份
 */

public class QiehuashenfenFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvQiehuan)
    TextView tvQiehuan;
    @BindView(R.id.imType)
    ImageView imType;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_qiehuansehnfen, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvQiehuan.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvQiehuan:
                // A missing loginstate counts as "0". The new value is written before the request
                // is sent, and the failure paths undo it.
                if (SharePrefUtil.getString(getContext(), "loginstate", "0").equals("0")) {
                    SharePrefUtil.saveString(mContext, "loginstate", "1");
                    // true means the target identity is "1", which later logs in with
                    // resultBean.tid and the TWOSIGN signature.
                    getUrl(true);
                } else {
                    SharePrefUtil.saveString(mContext, "loginstate", "0");
                    getUrl(false);
                }
                break;
        }
    }


    /**
     * Clearing the task and starting MainActivity in a new one throws away the current back stack,
     * so screens open fresh under the switched identity.
     */
    public void reStartApp() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
    }


    /**
     * isQIye names the identity being switched to. The response is used only for its tid, which
     * becomes the IM user id when switching to "1" and is the fallback id when a switch back to
     * "0" fails.
     */
    private void getUrl(boolean isQIye) {

        Map<String, Object> judgeMember = new HashMap<>();
        // Unlike the loginstate read, a missing uid defaults to "0" here.
        judgeMember.put("uid", SharePrefUtil.getString(getContext(), "uid", "0"));
        mOkHttpHelper.post_json(getContext(), Url.judgeMember, judgeMember, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                restoreState(isQIye);
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {


                // The current IM session is dropped before logging in with the other credentials.
                TUIManage.logout();
                if (isQIye) {
                    AppConsts.userId = resultBean.tid;
                    AppConsts.sign = SharePrefUtil.getString(getContext(), "TWOSIGN", "");

                } else {
                    AppConsts.userId = SharePrefUtil.getString(getContext(), "uid", "0");
                    AppConsts.sign = SharePrefUtil.getString(getContext(), "userSign", "");
                }
                TUIManage.login(AppConsts.userId, AppConsts.sign, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // The app restarts only after IM login succeeds. On failure the previous
                        // identity is stored and logged in again, and the current screen stays.
                        reStartApp();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.i("TUIManagelogin", "登录IM失败，所有功能不可用[" + errCode + "]" + errMsg);
                        restoreState(isQIye);
                        // Logs in again with the previous identity. A switch to "1" falls back to
                        // uid and userSign, and a switch to "0" falls back to tid and TWOSIGN,
                        // matching the loginstate that restoreState just wrote.
                        AppConsts.userId = isQIye ? SharePrefUtil.getString(mContext, "uid", "0") : resultBean.tid;
                        AppConsts.sign = SharePrefUtil.getString(mContext, isQIye ? "userSign" : "TWOSIGN", "");
                        // The result of this fallback login is only logged; no further retry or
                        // restart follows.
                        TUIManage.login(AppConsts.userId, AppConsts.sign, new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Log.i("TUIManagelogin", "登录IM失败，所有功能不可用[" + errCode + "]" + errMsg);
                            }
                        });
                    }
                });

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                restoreState(isQIye);
            }
        });
    }

    /**
     * Writes back the value loginstate had before the tap. Example: for a switch to "1" (isQIye
     * true) it stores "0", and otherwise it stores "1".
     */
    private void restoreState(boolean isQIye) {
        SharePrefUtil.saveString(mContext, "loginstate", isQIye ? "0" : "1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onClick does not update these labels, so after a tap they stay unchanged until the next
        // resume or the restart.
        if (SharePrefUtil.getString(getContext(), "loginstate","0").equals("0")) {

            tvTitle.setText("当前身份：求职者");
            tvQiehuan.setText("切换为企业");
            imType.setImageResource(R.mipmap.qiuzhizhe);

        } else {
            tvTitle.setText("当前身份：企业");
            tvQiehuan.setText("切换为求职者");
            imType.setImageResource(R.mipmap.qiehuanshengfen1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public String getTitleName() {
        return "";
    }
}
