package com.taobao.android.dinamicx.widget;

/**
 * Stands in for the dynamic-template engine's node builder: makes a node of one widget kind.
 */
public interface IDXBuilderWidgetNode {
    DXWidgetNode build(Object tag);
}
