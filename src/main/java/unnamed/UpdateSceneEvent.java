/*
 * Carries three values that never change once built. Each value can be read from its public field
 * or from the accessor of the same name. Nothing is checked for null.
 */
package unnamed;

import com.alibaba.odyssey.enums.EnumFeedScene;

/** Posted when a feed page changes its scene. */
public final class UpdateSceneEvent {
    public final String parentPageId;
    public final String pageId;
    public final EnumFeedScene scene;

    public UpdateSceneEvent(String parentPageId, String pageId, EnumFeedScene scene) {
        this.parentPageId = parentPageId;
        this.pageId = pageId;
        this.scene = scene;
    }

    public String parentPageId() {
        return parentPageId;
    }

    public String pageId() {
        return pageId;
    }

    public EnumFeedScene scene() {
        return scene;
    }
}
