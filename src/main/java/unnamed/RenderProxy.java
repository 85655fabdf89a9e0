package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.mozi.client.RtcStream;
import com.alibaba.android.mozisdk.mozi.client.render.RtcRender;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamProvider;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamSelector;
import com.alibaba.android.mozisdk.mozi.client.subscribe.Subscriber;
import com.alibaba.dingtalk.mcs_kmp.mcs_common.subscribe.SubscribeOptionHelper;

import java.util.ArrayList;

/**
 * Stands between a video view and the media client's render: the client makes the render when the
 * view attaches it; the streams on offer, the choice among them and whether it draws are kept
 * for it. The media client here makes no render (no media engine runs), so none is made. While it
 * draws, the stream its selector picks among the target member's streams is subscribed through the
 * client's subscriber (video only, at the resolution of the options' level), and the subscription
 * ends when it stops drawing or picks another.
 */
public class RenderProxy {
    private McsClientInterface client;
    private RtcRender render;
    private StreamProvider streamProvider;
    private StreamSelector streamSelector;
    private boolean activated;
    private boolean textureRender;
    private String target;
    private RenderOptions options;
    private MoziRemoteStream subscribed;

    public void attach(Context context, McsClientInterface client) {
        this.client = client;
    }

    /** As {@link #attach}, drawing on a texture view when asked. */
    public void init(Context context, McsClientInterface client, boolean isTextureRender) {
        this.textureRender = isTextureRender;
        attach(context, client);
    }

    /** The member (user id) whose streams the render draws, with how it draws them. */
    public void updateMember(String target, RenderOptions options) {
        this.target = target;
        this.options = options;
        updateSubscription();
    }

    public String getTarget() {
        return target;
    }

    public boolean isRenderEnabled() {
        return activated;
    }

    public void setRenderEnabled(boolean enabled) {
        setRenderActivated(enabled);
    }

    public RtcRender getRender() {
        return render;
    }

    public void setRenderActivated(boolean activated) {
        this.activated = activated;
        updateSubscription();
    }

    /** The stream the render draws now: subscribed while it draws. */
    public MoziRemoteStream getSubscribedStream() {
        return subscribed;
    }

    private void updateSubscription() {
        Subscriber subscriber = client == null ? null : client.getSubscriber();
        if (subscriber == null) {
            return;
        }
        MoziRemoteStream wanted = activated ? selectStream() : null;
        if (wanted == subscribed) {
            return;
        }
        // set first: ending the old subscription tells the node's observers, who may ask again
        MoziRemoteStream old = subscribed;
        subscribed = wanted;
        if (old != null) {
            subscriber.unsubscribe(old, false);
        }
        if (wanted != null) {
            StreamConfig config = new StreamConfig(true, false);
            config.renderOptions = options;
            config.maxResolution = options == null ? null
                    : SubscribeOptionHelper.resolutionOfLevel(StreamInfoUtils.getVideoCapability(wanted.getStream()), options.getResolutionLevel());
            subscriber.subscribe(wanted, config);
        }
    }

    private MoziRemoteStream selectStream() {
        if (target == null || streamSelector == null) {
            return null;
        }
        RtcStream picked = streamSelector.select(new ArrayList<RtcStream>(client.getParticipantStreams(target)));
        return picked instanceof MoziRemoteStream ? (MoziRemoteStream) picked : null;
    }

    public void setStreamProvider(StreamProvider streamProvider) {
        this.streamProvider = streamProvider;
    }

    public void setStreamSelector(StreamSelector streamSelector) {
        this.streamSelector = streamSelector;
    }
}
