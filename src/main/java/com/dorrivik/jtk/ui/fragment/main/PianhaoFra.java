/*
 * Shows a choice between jianzhiTV and quanzhiTV plus a submit button. onCreateView inflates the
 * layout, binds the views and makes this fragment their click listener. Each choice sets the type
 * field and swaps the two buttons' styles. Submit opens Pianhao1Fra for a result with that type,
 * and the returned result finishes the host activity. The binding made in onCreateView is released
 * in onDestroyView.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.fragment.TitleFragment;

public class PianhaoFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.submitTV)
    TextView submitTV;
    @BindView(R.id.jianzhiTV)
    TextView jianzhiTV;
    @BindView(R.id.quanzhiTV)
    TextView quanzhiTV;
    /**
     * Value sent as "type" on submit. It starts as "Q", the same value a quanzhiTV click sets, so
     * submitting without any click sends "Q".
     */
    private String type = "Q";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets the soft-input mode on the host activity's window, so it affects the whole
        // activity, not just this fragment's views.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_pian_hao, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;

    }

    private void initView() {
        jianzhiTV.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        quanzhiTV.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 444 is the request code submit passes when opening Pianhao1Fra. The result code is not
        // checked, so a cancelled result also finishes the host activity.
        if (requestCode == 444) {
            act.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jianzhiTV://兼职
                type = "J";
                // The chosen button gets the yindaoquan1 background with white text and the other
                // gets yindaoquan2 with color_9CA2A3, so only one appears selected.
                jianzhiTV.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.yindaoquan1));
                jianzhiTV.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                quanzhiTV.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.yindaoquan2));
                quanzhiTV.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9CA2A3));
                break;
            case R.id.quanzhiTV://全职
                type = "Q";
                quanzhiTV.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.yindaoquan1));
                quanzhiTV.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                jianzhiTV.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.yindaoquan2));
                jianzhiTV.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9CA2A3));
                break;
            case R.id.submitTV://提交
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                ActivitySwitcher.startFrgForResult(getActivity(), Pianhao1Fra.class, bundle, 444);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder after unbinding keeps a repeated onDestroyView from calling unbind a
        // second time, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public String getTitleName() {
        return "我的偏好";
    }
}
