/*
 * Renders one conference member's video through a RenderProxy. setActivated is the central switch.
 * While activated, the render listens to the member's state changes, the member node's stream
 * changes and, until the conference runs, the session state. Each of those events funnels into
 * updateRender, which enables the proxy only when the node is ready. The setMember and
 * setMemberNode overloads turn their configuration into RenderOptions and swap listeners between
 * nodes. A custom stream selector records the chosen stream, which feeds getStreamId,
 * getStreamType and the scale callbacks. Most setters forward to the proxy's current render and do
 * nothing while it has none.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfStream;
import com.alibaba.android.mozisdk.conf.IConfMemberRender;
import com.alibaba.android.mozisdk.conf.IConfRender;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MemberNode;
import com.alibaba.android.mozisdk.conf.MemberNodeManager;
import com.alibaba.android.mozisdk.conf.RenderState;
import com.alibaba.android.mozisdk.framework.provider.Provider;
import com.alibaba.android.mozisdk.mozi.client.RtcStream;
import com.alibaba.android.mozisdk.mozi.client.render.RtcRender;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamLoadStrategy;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamSelector;
import com.alibaba.android.mozisdk.utils.DDLog;

import java.util.Arrays;
import java.util.List;

/**
 * Render of a conference member.<br>
 * The state of render is managed through the {@link #setActivated(boolean)} method
 */
public class SmartConfRender implements IConfMemberRender, ConfMember.StateChangeListener, IConfSession.ConfStateListener, MemberNode.NodeStreamObserver {
    /**
     * These event types trigger updateRender in onStateChange. Camera and Attend also trigger
     * refreshParticipantInfo.
     */
    public static final List<ConfMember.StateType> careStateTypes = Arrays.asList(ConfMember.StateType.Camera, ConfMember.StateType.Publish, ConfMember.StateType.Attend, ConfMember.StateType.Video);
    /**
     * Owns the actual render. Every getter here returns null or false while
     * renderProxy.getRender() is null.
     */
    public RenderProxy renderProxy;
    public IConfSession session;
    /**
     * Holds the value of the last setActivated call. Listeners are registered only while it is
     * true.
     */
    public boolean activated;
    public MemberNode memberNode;
    public RenderOptions renderOptions;
    /**
     * Holds the stream last returned by the selector, including null. It stays null until the
     * proxy first selects.
     */
    public RtcStream stream;

    /**
     * session is dereferenced before it is stored, so it must be non-null. The selector is
     * installed during construction, so every later selection goes through createStreamSelector.
     */
    public SmartConfRender(@NonNull Context context, IConfSession session, boolean isTextureRender) {
        renderProxy = new RenderProxy();
        renderProxy.init(context, session.getMcsClient(), isTextureRender);
        renderProxy.setStreamSelector(createStreamSelector());
        this.session = session;
    }

    /**
     * Uses the member node's own selector when one exists and otherwise the default. The choice is
     * stored in stream so that getStreamId, getStreamType and the scale controller see the same
     * stream the proxy picked.
     */
    public final StreamSelector createStreamSelector() {
        return new DefaultStreamSelector() {
            @Override
            public RtcStream select(List<RtcStream> streams) {
                RtcStream selected;
                if (memberNode != null && memberNode.getStreamSelector() != null) {
                    selected = memberNode.getStreamSelector().select(streams);
                } else {
                    selected = super.select(streams);
                }
                stream = selected;
                return selected;
            }
        };
    }

    @Override
    public ConfMember getMember() {
        return memberNode == null ? null : memberNode.getMember();
    }


    @Override
    public RenderState getRenderState() {
        return renderProxy.getRender() == null ? null : renderProxy.getRender().getRenderState();
    }


    @Override
    public String getStreamId() {
        return stream == null ? null : stream.getStreamId();
    }


    @Override
    public String getStreamType() {
        return stream == null ? null : stream.getVideoType();
    }


    @Override
    public View getView() {
        return renderProxy.getRender() == null ? null : renderProxy.getRender().getView();
    }


    @Override
    public boolean isMirror() {
        return renderProxy.getRender() != null && renderProxy.getRender().isMirror();
    }


    @Override
    public boolean isSurfaceRender() {
        return renderProxy.getRender() != null && renderProxy.getRender().isSurfaceRender();
    }


    @Override
    public void onStreamChanged() {
        updateRender();
    }

    @Override
    public void setStream(ConfStream stream) {

    }

    @Override
    public void release() {
        // Release only deactivates, which removes the listeners and disables the proxy. memberNode
        // and renderOptions are kept.
        setActivated(false);
    }

    @Override
    public void clearImage() {
        if (renderProxy.getRender() != null) {
            renderProxy.getRender().clearImage();
        }
    }

    @Override
    public void setMirror(boolean mirror) {
        if (renderProxy.getRender() != null) {
            renderProxy.getRender().setMirror(mirror);
        }
    }

    @Override
    public void setRenderBackground(Drawable bitmapDrawable) {
        if (renderProxy.getRender() != null) {
            renderProxy.getRender().setRenderBackground(bitmapDrawable);
        }
    }

    @Override
    public void setRenderListener(IConfRender.RenderListener listener) {
        if (renderProxy.getRender() != null) {
            renderProxy.getRender().setRenderListener(listener);
        }
    }

    @Override
    public void setRenderPolicy(RtcRender.RenderPolicy renderPolicy) {
        if (renderProxy.getRender() != null) {
            renderProxy.getRender().setRenderPolicy(renderPolicy);
        }
    }

    @Override
    public void setReuseEnabled(boolean reuseEnabled) {
        if (renderProxy.getRender() != null) {
            renderProxy.getRender().setReuseEnabled(reuseEnabled);
        }
    }

    @Override
    public void setScaleController(final IConfRender.ScaleController controller) {
        // A null controller is ignored, so any scale controller set earlier stays in effect.
        if (this.renderProxy.getRender() == null || controller == null) return;
        // A size-calculating controller is passed through directly. Any other controller is
        // adapted: the RtcStream argument is dropped, this render's current stream type is passed
        // instead, and the answer is converted by enum name.
        if (controller instanceof RtcRender.RenderSizeCalculateController) {
            this.renderProxy.getRender().setScaleController((RtcRender.RenderSizeCalculateController) controller);
        } else {
            this.renderProxy.getRender().setScaleController(new RtcRender.ScaleController() {
                @Override
                public RtcRender.ScaleType getMatchScaleType(RtcStream rtcStream, boolean isLandscape) {
                    return toRtcScaleType(controller.getMatchScaleType(getStreamType(), isLandscape));
                }

                @Override
                public RtcRender.ScaleType getMisMatchScaleType(RtcStream rtcStream, boolean isLandscape) {
                    return toRtcScaleType(controller.getMisMatchScaleType(getStreamType(), isLandscape));
                }
            });
        }
    }


    @Override
    public void setScaleType(IConfRender.ScaleType matchScaleType, IConfRender.ScaleType misMatchScaleType) {
        // Passing the same types as fallbacks makes the result independent of whether a stream is
        // present.
        setScaleType(matchScaleType, misMatchScaleType, matchScaleType, misMatchScaleType);
    }

    /**
     * Set the scale types of the video renderer view
     *
     * @param matchScaleType            scale type for the match case when a stream is present
     * @param misMatchScaleType         scale type for the mismatch case when a stream is present
     * @param matchFallbackScaleType    scale type for the match case otherwise
     * @param misMatchFallbackScaleType scale type for the mismatch case otherwise
     */
    @Override
    public void setScaleType(final IConfRender.ScaleType matchScaleType, final IConfRender.ScaleType misMatchScaleType,
                             final IConfRender.ScaleType matchFallbackScaleType, final IConfRender.ScaleType misMatchFallbackScaleType) {
        if (this.renderProxy.getRender() != null) {
            // Replaces whatever scale controller was set before, including one from
            // setScaleController. The isLandscape flag is not consulted.
            this.renderProxy.getRender().setScaleController(new RtcRender.ScaleController() {
                @Override
                public RtcRender.ScaleType getMatchScaleType(RtcStream rtcStream, boolean isLandscape) {
                    // The fallback applies when there is no stream. The primary type is used
                    // whenever a stream is present.
                    if (rtcStream == null) {
                        return toRtcScaleType(matchFallbackScaleType);
                    } else {
                        return toRtcScaleType(matchScaleType);
                    }
                }

                @Override
                public RtcRender.ScaleType getMisMatchScaleType(RtcStream rtcStream, boolean isLandscape) {
                    if (rtcStream == null) {
                        return toRtcScaleType(misMatchFallbackScaleType);
                    }
                    return toRtcScaleType(misMatchScaleType);
                }
            });
        }
    }

    @Override
    public void setStreamLoadStrategy(StreamLoadStrategy streamLoadStrategy) {
        if (renderProxy.getRender() != null) {
            renderProxy.getRender().setStreamLoadStrategy(streamLoadStrategy);
        }
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (renderProxy.getRender() != null) {
            renderProxy.getRender().setZOrderMediaOverlay(isMediaOverlay);
        }
    }


    @Override
    public void setMemberNode(MemberNode memberNode, Provider<ConfStream, StreamConfig> provider) {
        // A fresh RenderOptions is built on every call. With a null provider, it is passed on with
        // default values.
        RenderOptions options = new RenderOptions();
        if (provider instanceof StreamConfigProvider) {
            StreamConfigProvider streamConfigProvider = (StreamConfigProvider) provider;
            // A null resolution level leaves the RenderOptions default in place instead of
            // overwriting it with null.
            if (streamConfigProvider.getResolutionLevel() != null) {
                options.setResolutionLevel(streamConfigProvider.getResolutionLevel());
            }
            options.setUserId(streamConfigProvider.getUserId());
            options.setSessionId(streamConfigProvider.getSessionId());
        } else if (provider != null) {
            // The provider is asked once, here, with a null stream. The options it yields are
            // fixed until the next setMember call.
            StreamConfig streamConfig = provider.provide(null);
            if (streamConfig != null) {
                if (streamConfig.renderOptions != null) {
                    // The provider's own options instance is used as is, and it takes precedence
                    // over options.
                    options = streamConfig.renderOptions;
                } else if (streamConfig.options != null) {
                    options.setUserId(streamConfig.options.userId);
                    options.setSessionId(streamConfig.options.sessionId);
                    // Resolution is taken from the StreamConfig itself, while user and session ids
                    // come from its nested options.
                    options.setResolutionLevel(streamConfig.resolutionLevel);
                }
            }
        }
        setMemberNode(memberNode, options);
    }

    @Override
    public void setMember(ConfMember member, StreamConfig streamConfig) {
        // Wraps the fixed config in a provider so that both setMember forms share the provider
        // path.
        setMember(member, new ProviderWrapper(streamConfig));
    }

    /**
     * @param member
     * @param provider 用于生成与 stream 相匹配的 StreamConfig
     */
    @Override
    public void setMember(ConfMember member, Provider<ConfStream, StreamConfig> provider) {
        // The node is looked up through the session's MemberNodeManager, so a given member maps to
        // that manager's node.
        setMemberNode(MemberNodeManager.getInstance(session).getMemberNode(member), provider);
    }

    @Override
    public void setMemberNode(MemberNode memberNode, RenderOptions options) {

        logDebug("setMemberNode: " + (memberNode != null && memberNode.getMember() != null ? memberNode.getMember().getUid() : "null"));
        // Detaches from the previous node before replacing it, so events from the old member stop
        // reaching this render. This happens whether or not the render is active.
        if (this.memberNode != null && this.memberNode.getMember() != null) {
            this.memberNode.getMember().removeStateChangeListener(this);
            this.memberNode.removeStreamObserver(this);
        }
        this.memberNode = memberNode;
        this.renderOptions = options;

        // While inactive, the new node and options are only stored. Listeners attach and the
        // render updates on the next setActivated(true).
        if (activated) {
            if (memberNode != null && memberNode.getMember() != null) {
                this.memberNode.getMember().addStateChangeListener(this);
                this.memberNode.addStreamObserver(this);
            }
            refreshParticipantInfo();
            updateRender();
        }
    }

    @Override
    public void setActivated(boolean activated) {
        // Repeating the current value returns early, so listeners are never added twice.
        if (this.activated == activated) {
            return;
        }
        logDebug("setRenderActivated: " + activated + ", member: " + (memberNode != null && memberNode.getMember() != null ? memberNode.getMember().getUid() : "null"));
        this.activated = activated;
        if (activated) {
            refreshParticipantInfo();
            // The session listener is needed only to catch the switch to Running. It is not
            // removed at that point, only on deactivation.
            if (session.getState() != IConfSession.ConfState.Running) {
                session.addConfStateListener(this);
            }
            if (memberNode != null && memberNode.getMember() != null) {
                memberNode.getMember().addStateChangeListener(this);
                memberNode.addStreamObserver(this);
            }
            updateRender();
        } else {
            // Removal is unconditional, since the listener may have been added on an earlier
            // activation.
            session.removeConfStateListener(this);
            if (memberNode != null && memberNode.getMember() != null) {
                memberNode.getMember().removeStateChangeListener(this);
                memberNode.removeStreamObserver(this);
            }
            // Deactivation disables the proxy directly rather than through updateRender, so it
            // applies even when no node is set.
            renderProxy.setRenderEnabled(false);
        }
    }

    /**
     * Queries participant info only for a remote member in a running large conference whose camera
     * is open and whose attend state is Active. Each check that fails returns silently. For
     * example, the local member is never queried.
     */
    public final void refreshParticipantInfo() {
        if (!activated) {
            return;
        }
        if (memberNode == null) {
            return;
        }
        if (memberNode.getMember() == null || memberNode.getMember().isSelf()) {
            return;
        }
        if (session.getState() != IConfSession.ConfState.Running) {
            return;
        }
        if (!session.isLargeConf()) {
            return;
        }
        if (!memberNode.getMember().isCameraOpen()) {
            return;
        }
        if (memberNode.getMember().getAttendState() != ConfMember.AttendState.Active) {
            return;
        }

        session.queryParticipantInfo(memberNode.getMember().getSessionId());
    }

    /**
     * update current render based on state of activation & member
     */
    public final void updateRender() {
        // Rendering needs activation, a node, and a node that reports ready. Any other case falls
        // through and disables the proxy.
        if (activated && memberNode != null && memberNode.isReady()) {
            // other members are not rendered before the conference is running; the render is left as it is
            if (memberNode.getMember() != null && !memberNode.getMember().isSelf() && IConfSession.ConfState.Running != session.getState()) {
                return;
            }
            // Points the proxy at the node's render target with the options stored by
            // setMemberNode before enabling it.
            renderProxy.updateMember(memberNode.getRenderTarget(), renderOptions);
            renderProxy.setRenderEnabled(true);
            return;
        }
        renderProxy.setRenderEnabled(false);
    }


    @Override
    public void onStateChange(ConfMember.StateChangeEvent event) {
        if (memberNode == null) return;

        // SessionId refreshes participant info but is not in careStateTypes, so it does not
        // re-render.
        if (event != null && (event.getStateType() == ConfMember.StateType.Camera || event.getStateType() == ConfMember.StateType.Attend || event.getStateType() == ConfMember.StateType.SessionId)) {
            refreshParticipantInfo();
        }

        if (event != null && isCareState(event)) {
            updateRender();
        } else {
            logDebug("got state change but not care it, event=" + (event != null ? event.getStateType() : null) + ", member=" + memberNode.getMember().getUid());
        }

    }


    public final boolean isCareState(ConfMember.StateChangeEvent event) {
        return careStateTypes.contains(event.getStateType());
    }


    @Override
    public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState newState) {
        // Only the transition to Running acts. It runs the checks that were skipped while the
        // conference was not yet running.
        if (newState == IConfSession.ConfState.Running) {
            refreshParticipantInfo();
            updateRender();
        }
    }

    public final void logDebug(String msg) {
        // Every message goes through DDLog.e, the error-level call, and includes the proxy and
        // this render's identifier.
        DDLog.e("SmartConfRender", "[SmartConfRender] " + msg + ", renderProxy=" + renderProxy + ", this=" + this);
    }


    @Override
    public String toString() {
        // Returns the short identifier that logDebug appends as this=.
        return "SmartConfRender@" + Integer.toHexString(hashCode());
    }


    public final RtcRender.ScaleType toRtcScaleType(IConfRender.ScaleType scaleType) {
        // Converts by constant name. A null value maps to null, and a name missing from
        // RtcRender.ScaleType makes valueOf throw IllegalArgumentException.
        return scaleType == null ? null : RtcRender.ScaleType.valueOf(scaleType.name());
    }

}
