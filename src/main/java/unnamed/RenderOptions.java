package unnamed;

import com.alibaba.android.mozisdk.api.ResolutionLevel;

/**
 * How a subscribed stream is to be drawn, handed with its subscription; the media client reads it:
 * the user and render session whose stream is drawn, and the resolution level asked.
 */
public class RenderOptions {
    private String userId;
    private String sessionId;
    private ResolutionLevel resolutionLevel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setResolutionLevel(ResolutionLevel resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
    }

    public ResolutionLevel getResolutionLevel() {
        return resolutionLevel;
    }
}
