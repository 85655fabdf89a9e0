/*
 * Shows a conference member's video inside the floating window. On show it takes the session's API
 * to find the remote member's first member node, binds it with a low-resolution stream
 * configuration, displays it and marks the decor view as floating; hide reverses the display and
 * the floating flag.
 */
package com.alibaba.android.teleconf.mozi.v3.minimize.floatview;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.moziapp.ui.BaseMemberDecorView;
import com.alibaba.android.moziapp.ui.MoziMemberItemView;
import com.alibaba.android.mozisdk.api.ResolutionLevel;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MemberNode;
import com.alibaba.android.mozisdk.conf.service.MemberNodeService;
import com.alibaba.android.teleconf.mozi.v3.view.MoziMemberDecorView;

import unnamed.ConfCollectionUtils;
import unnamed.TeleLogger;
import unnamed.ConfSessionUtils;
import unnamed.MediaOptions;
import unnamed.StreamConfigProvider;

/**
 * 悬浮窗视频会议模式根布局
 * 1.负责悬浮窗中画面以及drawee显示
 *
 */
public class VideoTalkFloatMemberView extends MoziMemberItemView implements IFloatMemberView {

    public VideoTalkFloatMemberView(Context context) {
        super(context);
    }

    public VideoTalkFloatMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTalkFloatMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initSession(IConfSession newSession) {
        // Adds nothing beyond the parent; it stores the session read later as confSession.
        super.initSession(newSession);
    }

    public final void bindMemberNode(MemberNode memberNode) {
        TeleLogger.log("VideoTalkFloatMemberView", "bindMemberNode " + ConfSessionUtils.describe(memberNode));

        // Each bind builds a fresh provider from MediaOptions.DEFAULT with resolution forced to
        // Low, so settings are not shared between binds.
        StreamConfigProvider streamProvider = new StreamConfigProvider(MediaOptions.DEFAULT);
        streamProvider.setResolutionLevel(ResolutionLevel.Low);

        bindMember(memberNode, streamProvider);
    }

    @Override
    public void show() {
        TeleLogger.log("VideoTalkFloatMemberView", "show");

        // confSession is inherited and set through initSession, so initSession must run before
        // show.
        MemberNodeService api = confSession.getAPI(MemberNodeService.class);

        if (api != null) {
            // Only the first node for the remote member is bound; any further nodes are ignored.
            MemberNode node = ConfCollectionUtils.first(api.getMemberNodes(confSession.getRemoteMember()));
            bindMemberNode(node);
        }

        // Runs even when the API is missing, showing the member without a new binding.
        showMember();
        ((MoziMemberDecorView) getDecorView()).setFloating(true);
    }

    @Override
    public void hide(boolean isReleaseTextureView) {
        TeleLogger.log("VideoTalkFloatMemberView", "hide");

        // Unlike setDecorViewIconStyle, show and hide cast the decor view without a type or null
        // check.
        hideMember();
        ((MoziMemberDecorView) getDecorView()).setFloating(false);
    }

    @Override
    public void setDecorViewIconStyle(boolean isFloating) {
        BaseMemberDecorView decorView = getDecorView();
        if (decorView != null) {
            // Decor views of other types are left unchanged, and a null decor view is skipped.
            if (decorView instanceof MoziMemberDecorView) {
                ((MoziMemberDecorView) decorView).setDecorViewIconStyle(isFloating);
            }
        }
    }
}
