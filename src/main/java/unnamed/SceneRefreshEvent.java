package unnamed;

import com.alibaba.odyssey.enums.EnumFeedScene;

/** Asks the feed home to switch to and refresh a scene. */
public final class SceneRefreshEvent {
    public final EnumFeedScene scene;

    public SceneRefreshEvent(EnumFeedScene scene) {
        this.scene = scene;
    }

    public EnumFeedScene scene() {
        return scene;
    }
}
