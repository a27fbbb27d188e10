package com.dorrivik.jtk.actlink;

import android.widget.TextView;

/**
 * <i>导航</i> 右侧按钮装饰器
 */
public interface NaviRightDecorator {
    
    /**
     * 装饰按钮
     */
    void decorRightBtn(TextView tv);
    
}
