package com.dorrivik.jtk;

import android.app.Application;

import com.dorrivik.jtk.utils.ToastUtil;

/**
 * The application: gives ToastUtil its context and starts the chat kit.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        TUIManage.init(this);
    }
}
