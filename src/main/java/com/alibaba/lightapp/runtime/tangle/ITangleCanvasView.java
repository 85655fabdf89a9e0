package com.alibaba.lightapp.runtime.tangle;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.wukong.Callback;

import java.util.Map;

/**
 * The canvas the mini-app runtime draws a shared picture's marks on, laid over the picture: it is
 * cleared, then loaded with the marks of a container (with the canvas's size and scene).
 */
public abstract class ITangleCanvasView extends FrameLayout {

    public ITangleCanvasView(Context context) {
        super(context);
    }

    /** Clears what the canvas shows. */
    public abstract void reset();

    /** Loads the marks of the container; the callback tells whether they showed. */
    public abstract void update(String containerId, Map<String, String> params, Callback<Boolean> callback);
}
