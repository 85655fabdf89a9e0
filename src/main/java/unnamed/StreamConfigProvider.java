/*
 * Turns a ConfStream into a StreamConfig. Its media options carry a source type derived from the
 * stream's type plus this provider's user and session IDs. Its resolution level and enabled flag
 * copy the provider's fields at the moment provide is called, so later setter calls affect only
 * configs built afterwards. Each method first checks AndroidInstantRuntime for a patch on its
 * signature string and forwards through ipc$dispatch when one applies.
 */
package unnamed;

import com.alibaba.android.mozisdk.api.ResolutionLevel;
import com.alibaba.android.mozisdk.conf.ConfStream;
import com.alibaba.android.mozisdk.framework.provider.Provider;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class StreamConfigProvider implements Provider<ConfStream, StreamConfig> {
    private static transient IpChange $ipChange;

    public String sessionId;
    public String userId;
    public ResolutionLevel resolutionLevel;
    public boolean enabled;

    /**
     * This constructor leaves sessionId null, so every built MediaOptions gets a null session ID.
     */
    public StreamConfigProvider(String userId) {
        this.userId = userId;
    }

    /** The provider of the user and render session the options name. */
    public StreamConfigProvider(MediaOptions options) {
        // Copies the user and session IDs out of options; a null options throws
        // NullPointerException here.
        this(options.userId, options.sessionId);
    }

    public StreamConfigProvider(String userId, String sessionId) {
        this.userId = userId;
        this.sessionId = sessionId;
    }

    @Override
    public StreamConfig provide(ConfStream conf) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "87094275")) {
            return (StreamConfig) ipChange.ipc$dispatch("87094275", new Object[]{this, conf});
        }
        // A null stream yields a null config, and no options are built.
        if (conf == null) return null;
        StreamConfig config = new StreamConfig();
        config.options =
                new MediaOptions.Builder()
                        .setSourceType(getSourceType(conf))
                        .setUserId(userId)
                        .setSessionId(sessionId)
                        .build();
        // resolutionLevel is null until setResolutionLevel is called, and enabled is false until
        // setEnabled(true).
        config.resolutionLevel = resolutionLevel;
        config.enabled = enabled;
        return config;
    }

    public final String getSourceType(ConfStream conf) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-834165590")) {
            return (String) ipChange.ipc$dispatch("-834165590", new Object[]{this, conf});
        }
        // A null stream or an empty type falls back to camera. Only the exact, case-sensitive
        // "screen-cast" maps to screen cast. "camera", "Screen-Cast" and any other string map to
        // camera.
        if (conf == null || StringUtil.isEmpty(conf.getType())) {
            return MediaOptions.SOURCE_CAMERA;
        }
        final String type = conf.getType();
        switch (type) {
            case "screen-cast":
                return MediaOptions.SOURCE_SCREEN_CAST;
            case "camera":
            default:
                return MediaOptions.SOURCE_CAMERA;
        }
    }

    public ResolutionLevel getResolutionLevel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "958385459")) {
            return (ResolutionLevel) ipChange.ipc$dispatch("958385459", new Object[]{this});
        }
        return resolutionLevel;
    }

    public void setResolutionLevel(ResolutionLevel resolutionLevel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1618291963")) {
            ipChange.ipc$dispatch("1618291963", new Object[]{this, resolutionLevel});
            return;
        }
        this.resolutionLevel = resolutionLevel;
    }

    public String getUserId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1782234490")) {
            return (String) ipChange.ipc$dispatch("-1782234490", new Object[]{this});
        }
        return userId;
    }

    public String getSessionId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1488226733")) {
            return (String) ipChange.ipc$dispatch("-1488226733", new Object[]{this});
        }
        return sessionId;
    }

    public void setEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4220123")) {
            ipChange.ipc$dispatch("4220123", new Object[]{this, enabled});
            return;
        }
        this.enabled = enabled;
    }
}
