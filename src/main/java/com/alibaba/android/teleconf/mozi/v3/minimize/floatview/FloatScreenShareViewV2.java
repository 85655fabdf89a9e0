/*
 * Shows the member floating window in the v4 layout while the user shares their screen. It reports
 * the FloatScreenShare style and swaps the status text for a screen-sharing one.
 */
package com.alibaba.android.teleconf.mozi.v3.minimize.floatview;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfSession;

import unnamed.LayoutRes;
import unnamed.R;

/** The floating window of a conference while the user shares their screen in it. */
public class FloatScreenShareViewV2 extends TeleConfFloatMemberContentView {

    public FloatScreenShareViewV2(Context context, IConfSession session) {
        super(context, session, LayoutRes.layout_video_conf_float_v4);
    }

    @Override
    public TeleFloatStyle getFloatStyle() {
        return TeleFloatStyle.FloatScreenShare;
    }

    @Override
    protected int statusText() {
        // After the session ends, the parent's ended text is kept, so the window stops saying that
        // sharing goes on.
        return session.getState() == IConfSession.ConfState.Ended
                ? super.statusText()
                : R.string.dt_conf_float_status_screen_sharing;
    }
}
