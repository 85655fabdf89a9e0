package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.render.RtcRender;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamProvider;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamSelector;

/**
 * Stands between a video view and the media client's render: the client makes the render when the
 * view attaches it; the streams on offer, the choice among them and whether it draws are kept
 * for it. The media client here makes no render (no media engine runs), so none is made.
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
    }

    public void setStreamProvider(StreamProvider streamProvider) {
        this.streamProvider = streamProvider;
    }

    public void setStreamSelector(StreamSelector streamSelector) {
        this.streamSelector = streamSelector;
    }
}
