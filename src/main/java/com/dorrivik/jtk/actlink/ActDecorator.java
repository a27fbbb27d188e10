package com.dorrivik.jtk.actlink;

/**
 * Activity 装饰器
 */
public interface ActDecorator {

    /**
     * contentView 设置之前
     */
    void beforeContentView();

    /**
     * contentView 设置之后
     */
    void afterContentView();

}
