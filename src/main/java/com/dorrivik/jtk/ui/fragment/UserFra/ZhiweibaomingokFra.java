package com.dorrivik.jtk.ui.fragment.UserFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.biz.ActivitySwitcher;

/**
 * 职位报名成功: the same page as BaomingchenggongFra, opened after a position sign-up. 查看报名
 * shows the user's position sign-ups.
 */
public class ZhiweibaomingokFra extends BaomingchenggongFra {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zhiweibaomingok, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Opens 我的求职 on its 已报名 tab.
     */
    @Override
    protected void chakanbaoming() {
        Bundle bundle = new Bundle();
        bundle.putString("state", "1");
        ActivitySwitcher.startFragment(getActivity(), MineQiuzhiFra.class, bundle);
    }
}
