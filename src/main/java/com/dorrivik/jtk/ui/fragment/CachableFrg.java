package com.dorrivik.jtk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of MainActivity's tab pages: inflates rootLayout() once and binds it; when the tab comes
 * back the cached view is shown again. initView() runs each time the view is handed out (the pages
 * register on the EventBus there and unregister in onDestroyView).
 */
public abstract class CachableFrg extends TitleFragment {

    protected abstract int rootLayout();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        initView();
        return rootView;
    }
}
