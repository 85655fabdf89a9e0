/*
 * Overlays a member tile with a stop-screen-share control: initView inflates a layout into this
 * view, looks up the stop control inside it, and routes its clicks to showStopHint, which opens a
 * hint for the inherited memberModel.
 */
package com.alibaba.android.teleconf.mozi.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.moziapp.ui.BaseMemberDecorView;

import unnamed.IdRes;
import unnamed.StopHintHelper;
import unnamed.LayoutRes;

public class LargeScreenShareDecorView extends BaseMemberDecorView {

    public View stopScreenShareView;

    public LargeScreenShareDecorView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Stop Share
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_conf_member_decor_self_screenshare, this);
        // The lookup must come after the inflate, since the control only exists once the layout
        // has been attached to this view.
        stopScreenShareView = findViewById(IdRes.decor_stop_screen_share_view);
        stopScreenShareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showStopHint();
            }
        });
    }

    public final void showStopHint() {
        // With no member bound yet, a click does nothing instead of passing null to the hint
        // helper.
        if (memberModel != null) {
            StopHintHelper.show(getContext(), memberModel);
        }
    }

    public LargeScreenShareDecorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeScreenShareDecorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
