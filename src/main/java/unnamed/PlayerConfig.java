package unnamed;

/**
 * How a video kit plays: for which business and user, which video and cache key, and the player's
 * modes (preloading, player type, orientation, mobile network handling, scene, extra features).
 */
public class PlayerConfig {
    public final String bizId;
    public final String userId;
    public String videoUrl;
    public String cacheKey;
    public int preloadType;
    public int playerType;
    public int screenOrientation;
    public int mobileNetType;
    public String scene;
    public boolean featureEnabled;

    public PlayerConfig(String bizId, String userId) {
        this.bizId = bizId;
        this.userId = userId;
    }
}
