/*
 * Hands the navigation title TextView to an implementer for styling.
 */
package com.dorrivik.jtk.actlink;

import android.widget.TextView;

/**
 * Navi 标题装饰者
 */
public interface NaviTitleDecorator {

    void decorTitle(TextView tv);

}
