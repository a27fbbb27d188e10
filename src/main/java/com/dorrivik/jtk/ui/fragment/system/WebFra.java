/*
 * Shows a web page inside a titled fragment: the "url" argument is loaded into the bound MyWebView
 * when the view is created, and the "title" argument supplies the title through getTitleName.
 */
package com.dorrivik.jtk.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.view.MyWebView;

/**
 * 网页：协议、关于我们（参数 title：标题，url：网页地址）
 */
public class WebFra extends TitleFragment {

    @BindView(R.id.webView)
    MyWebView myWebView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        // Binding has to come before the next line, since myWebView stays null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this, rootView);
        // Needs arguments carrying "url"; without any arguments getArguments() returns null and
        // this line throws.
        myWebView.loadUrl(getArguments().getString("url"));
        return rootView;
    }

    @Override
    public String getTitleName() {
        return getArguments().getString("title");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }
}
