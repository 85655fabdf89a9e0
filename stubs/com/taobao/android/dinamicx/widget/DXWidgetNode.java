package com.taobao.android.dinamicx.widget;

import android.view.View;

import com.taobao.android.dinamicx.DXRuntimeContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the dynamic-template engine's widget node (the engine's member names kept as its
 * callers use them): a node of a widget tree with its children ({@link #F()}, {@link #C(int)}),
 * the template node it was made from ({@link #G0()}), its type ({@link #v()}), its runtime
 * context ({@link #I()}) and a weak reference to its view ({@link #R0()}, {@link #k3}).
 */
public class DXWidgetNode implements Cloneable {
    /** The view tag under which a view keeps its node. */
    public static final int p1 = 0x7f0a0001;

    private final List<DXWidgetNode> children = new ArrayList<>();
    private DXWidgetNode source;
    private int type;
    private DXRuntimeContext runtimeContext;
    private WeakReference<View> viewRef;

    public int F() {
        return children.size();
    }

    public DXWidgetNode C(int index) {
        return children.get(index);
    }

    public void addChild(DXWidgetNode child) {
        children.add(child);
    }

    public DXWidgetNode G0() {
        return source;
    }

    public void setSource(DXWidgetNode source) {
        this.source = source;
    }

    public int v() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DXRuntimeContext I() {
        return runtimeContext;
    }

    public void setRuntimeContext(DXRuntimeContext runtimeContext) {
        this.runtimeContext = runtimeContext;
    }

    public WeakReference<View> R0() {
        return viewRef;
    }

    public void k3(WeakReference<View> viewRef) {
        this.viewRef = viewRef;
    }

    /** A new node of this kind. */
    public DXWidgetNode build(Object tag) {
        return new DXWidgetNode();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
