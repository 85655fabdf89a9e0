package com.alibaba.android.dingtalkui.interfaces;

/**
 * Marks a view that shows a direction arrow.
 */
public interface HasArrow {
    void setArrowDirection(int direction);
}
