package com.dorrivik.jtk.actlink;

/**
 * 导航左侧按钮
 */
public interface NaviLeftListener {

    /**
     * 点击事件
     */
    boolean onLeftClicked();

}
