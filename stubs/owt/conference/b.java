/*
 * Stand-in for the media SDK's conference client base (owt.conference.b, under its short name):
 * it keeps the session config it was made with; its audio device control is none. No media engine
 * runs here, so binding a stream to a view fails and unbinding does nothing; this client joins no
 * room, so a subscription fails and there is none to end.
 */
package owt.conference;

import android.content.Context;

import owt.base.ActionCallback;
import owt.base.OWTContext;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IStream;
import owt.conference.api.IRenderTarget;
import owt.conference.api.ISubscription;
import owt.conference.api.OwtClient;
import owt.conference.api.SubscriptionParams;

import unnamed.ConferenceCallbacks;
import unnamed.RenderConfig;

public abstract class b implements OwtClient {
    private final OwtSessionConfig owtSessionConfig;

    protected b(Context context, OwtSessionConfig owtSessionConfig, ConferenceCallbacks callbacks, OWTContext owtContext) {
        this.owtSessionConfig = owtSessionConfig;
    }

    public OwtSessionConfig getOwtSessionConfig() {
        return owtSessionConfig;
    }

    public IAudioDeviceCtl getAudioDeviceCtl() {
        return null;
    }

    @Override
    public void bind(String sessionId, IRenderTarget target, IStream stream, RenderConfig config, ActionCallback<Boolean> callback) {
        callback.onFailure(new OwtError("no media engine"));
    }

    @Override
    public void unbind(String sessionId, IRenderTarget target, boolean immediate) {
    }

    @Override
    public void scheduleSubscribe(String tag, IStream stream, SubscriptionParams params, ActionCallback<ISubscription> callback) {
        callback.onFailure(new OwtError("not connected"));
    }

    @Override
    public void scheduleUnSubscribe(String tag, IStream stream, boolean immediately) {
    }
}
