package com.dorrivik.jtk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of MainActivity's tab pages: inflates rootLayout() once, binds it and calls initView();
 * when the tab comes back the cached view is shown again, as it was left. A page that registered
 * on the EventBus in initView (and unregistered in onDestroyView) is registered again then.
 */
public abstract class CachableFrg extends TitleFragment {

    private boolean subscriber;

    protected abstract int rootLayout();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (subscriber && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        subscriber = EventBus.getDefault().isRegistered(this);
        super.onDestroyView();
    }
}
