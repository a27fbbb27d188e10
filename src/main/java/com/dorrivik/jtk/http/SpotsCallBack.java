/*
 * Ties a non-cancelable ProgressDialog to one request. The dialog is shown in onBeforeRequest and
 * closed either in onFailure, along with a network error toast, or in onResponse, which
 * OkHttpHelper calls before onSuccess or onError.
 */
package com.dorrivik.jtk.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.dorrivik.jtk.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * BaseCallback that shows a modal loading dialog while the request runs.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private final ProgressDialog mDialog;

    public SpotsCallBack(Context context) {
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("加载中...");
        mDialog.setCancelable(false);
    }

    @Override
    public void onBeforeRequest(Request request) {
        mDialog.show();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismiss();
        ToastUtil.show("网络连接失败，请稍后重试");
    }

    @Override
    public void onResponse(Response response) {
        dismiss();
    }

    private void dismiss() {
        // The isShowing check makes a repeated dismiss, or one on a dialog never shown, do
        // nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
