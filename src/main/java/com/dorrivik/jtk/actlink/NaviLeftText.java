package com.dorrivik.jtk.actlink;

/**
 * Returns an int resource id, unlike NaviRightListener.rightText, which returns a String.
 */
public interface NaviLeftText {
    /**
     * 设置 navi 左侧文字资源
     */
    int leftText();
}
