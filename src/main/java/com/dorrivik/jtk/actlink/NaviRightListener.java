package com.dorrivik.jtk.actlink;

import android.view.View;

/**
 * <i>导航</i> 右侧按钮监听器
 */
public interface NaviRightListener {

    /**
     * 设置 navi 右侧文字
     */
    String rightText();

    /**
     * 点击事件
     */
    void onRightClicked(View v);
}
