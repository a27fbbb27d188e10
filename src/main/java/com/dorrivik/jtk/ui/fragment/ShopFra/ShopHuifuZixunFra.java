/*
 * Sends a reply to one message and then closes. initView reads "bid" and "commentId" from the
 * arguments and hooks up the send label. A tap checks that the text box is not empty and then
 * calls replyLeave, which posts the stored uid, both ids and the typed text to the replyLeave
 * endpoint. On success the server's resultNote is shown as a toast and the hosting activity's
 * finishSelf is called.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 回复咨询：回复 ShopLiuyanFra 中点中的留言（bid 留言人，commentId 留言 id）
 */
public class ShopHuifuZixunFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    Unbinder unbinder;

    /**
     * Read once from the arguments in initView and passed on unchanged with each reply request.
     */
    private String bid;
    private String commentId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The soft-input mode is set on the hosting activity's window, so the mode applies to the
        // whole activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_shophuifuzixun, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        bid = getArguments().getString("bid");
        commentId = getArguments().getString("commentId");
        tvFasong.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fasong:
                // An empty box shows a toast and returns before any request is made. What counts
                // as empty is decided by StringUtil.isEmpty.
                if (StringUtil.isEmpty(etContent.getText().toString())) {
                    ToastUtil.show("请输入回复内容");
                    return;
                }
                replyLeave();
                break;
        }
    }

    /**
     * The text is read again here when the request is built, so it is whatever the box holds at
     * the moment of sending.
     */
    private void replyLeave() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("bid", bid);
        map.put("commentId", commentId);
        map.put("content", etContent.getText().toString());

        mOkHttpHelper.post_json(getContext(), Url.replyLeave, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            // Only success has an effect: the message from the server is shown and the screen is
            // closed. On failure or error, the typed text stays so the user can send again.
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "回复咨询";
    }
}
