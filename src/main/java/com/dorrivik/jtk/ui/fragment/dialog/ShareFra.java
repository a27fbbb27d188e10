/*
 * Shows a full-width bottom sheet with three share targets and a cancel button. A tap on a target
 * builds a web link card from the static share fields in AppConsts and hands it to Umeng's
 * ShareAction, bound to the host activity. The outcome is reported by a toast from
 * umShareListener. Every tap dismisses the sheet right after the share is started, so the
 * listener's toast appears after the dialog is gone.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.AppConsts;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享: shares the link in AppConsts (SHAREURL, title SHAREDES, cover FENGMIAN, description
 * miaoshu) to WeChat friends, Moments or QQ. The caller sets those fields before showing it.
 */
public class ShareFra extends DialogFragment implements View.OnClickListener {

    View frView;
    Unbinder unbinder;
    @BindView(R.id.llWx)
    LinearLayout llWx;
    @BindView(R.id.llPyq)
    LinearLayout llPyq;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The framework applies window features only before the dialog's content is set, so the
        // title feature is requested first. The fully transparent background lets the layout's own
        // shape show at the edges.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Inflated with a null parent because the dialog window, not a container, hosts this view.
        frView = inflater.inflate(R.layout.dialog_fra_share, null);
        unbinder = ButterKnife.bind(this, frView);

        // A full-width sheet at the bottom of the screen.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding and then forcing MATCH_PARENT width stretches the sheet from
        // edge to edge. The height follows the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        llWx.setOnClickListener(this);
        llPyq.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View v) {
        // tvCancel has no case, so it falls through to the dismiss below without sharing anything.
        switch (v.getId()) {
            case R.id.llWx:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.llPyq:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.llQQ:
                share(SHARE_MEDIA.QQ);
                break;
        }
        dismiss();
    }

    private void share(SHARE_MEDIA platform) {
        // AppConsts is read at tap time, so the values the caller stored last are the ones that
        // get shared.
        UMWeb web = new UMWeb(AppConsts.SHAREURL);
        web.setTitle(AppConsts.SHAREDES);
        web.setThumb(new UMImage(getContext(), AppConsts.FENGMIAN));
        web.setDescription(AppConsts.miaoshu);
        new ShareAction(getActivity())
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * onStart does nothing. The other three callbacks each show one toast, for success, failure or
     * cancellation.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("分享已取消");
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
