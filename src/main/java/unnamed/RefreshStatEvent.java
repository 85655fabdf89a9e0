/*
 * Carries a feed list's loading state as an immutable event: the parent page id, feed scene and
 * refresh stat are set once in the constructor and read either as public final fields or through
 * same-named accessors.
 */
package unnamed;

import com.alibaba.odyssey.enums.EnumFeedScene;
import com.alibaba.odyssey.enums.EnumRefreshStat;

/** Posted when a feed list changes its loading state. */
public final class RefreshStatEvent {
    public final String parentPageId;
    public final EnumFeedScene scene;
    public final EnumRefreshStat stat;

    public RefreshStatEvent(String parentPageId, EnumFeedScene scene, EnumRefreshStat stat) {
        this.parentPageId = parentPageId;
        this.scene = scene;
        this.stat = stat;
    }

    public String parentPageId() {
        return parentPageId;
    }

    public EnumFeedScene scene() {
        return scene;
    }

    public EnumRefreshStat stat() {
        return stat;
    }
}
