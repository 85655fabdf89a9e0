/*
 * Declares a render bound to one conference member, or to one of a member's layout nodes, and the
 * settings that shape its drawing: mirroring, scale types, background, render policy, z-order and
 * stream loading. As an IConfRender it also has the two-type setScaleType. Besides these settings,
 * it can be activated or deactivated, cleared of its image and released.
 */
package com.alibaba.android.mozisdk.conf;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.android.mozisdk.framework.provider.Provider;
import com.alibaba.android.mozisdk.mozi.client.render.RtcRender;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamLoadStrategy;

import unnamed.RenderOptions;
import unnamed.StreamConfig;

/**
 * A render of one conference member: which member (or member node) it shows, with which stream,
 * and how it draws. It draws only while activated.
 */
public interface IConfMemberRender extends IConfRender {
    ConfMember getMember();

    RenderState getRenderState();

    String getStreamId();

    String getStreamType();

    View getView();

    boolean isMirror();

    boolean isSurfaceRender();

    void setStream(ConfStream stream);

    void release();

    void clearImage();

    void setMirror(boolean mirror);

    void setRenderBackground(Drawable drawable);

    void setRenderListener(IConfRender.RenderListener listener);

    void setRenderPolicy(RtcRender.RenderPolicy renderPolicy);

    void setReuseEnabled(boolean reuseEnabled);

    void setScaleController(IConfRender.ScaleController controller);

    /**
     * Adds fallback scale types to the two of IConfRender, again one for a view whose orientation
     * matches the picture's and one for a view whose orientation does not.
     */
    void setScaleType(ScaleType matchScaleType, ScaleType misMatchScaleType,
                      ScaleType matchFallbackScaleType, ScaleType misMatchFallbackScaleType);

    void setStreamLoadStrategy(StreamLoadStrategy streamLoadStrategy);

    void setZOrderMediaOverlay(boolean isMediaOverlay);

    /**
     * Each overload of setMemberNode and setMember takes its stream settings in one of two forms:
     * one fixed value (RenderOptions or StreamConfig), or a Provider that gives a StreamConfig for
     * a ConfStream.
     */
    void setMemberNode(MemberNode memberNode, Provider<ConfStream, StreamConfig> provider);

    void setMemberNode(MemberNode memberNode, RenderOptions options);

    void setMember(ConfMember member, StreamConfig streamConfig);

    void setMember(ConfMember member, Provider<ConfStream, StreamConfig> provider);

    void setActivated(boolean activated);
}
