package com.alibaba.android.teleconf.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the views of the meeting screen; they are set up with the screen's init context, which
 * the fragments shown over the meeting pass on from their parent.
 */
public abstract class AbstractTeleConfView extends FrameLayout {

    public AbstractTeleConfView(Context context) {
        super(context);
    }

    /** What the meeting screen hands its views when it sets them up. */
    public static class InitContext {
    }

    /** A screen or fragment that gives the init context of the meeting screen. */
    public interface InitContextProvider {
        InitContext getInitContext();
    }
}
