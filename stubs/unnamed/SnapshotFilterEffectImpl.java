/*
 * Stand-in for the media SDK's snapshot filter effect (unnamed.SnapshotFilterEffectImpl, as the app's copy of the SDK names it).
 * No media engine runs here: it changes no picture.
 */
package unnamed;

import owt.base.OwtSessionConfig;
import owt.conference.api.BeautifyStrategy;
import owt.conference.api.SnapshotFilterEffect;

public class SnapshotFilterEffectImpl extends SnapshotFilterEffect {
    public SnapshotFilterEffectImpl(OwtSessionConfig config) {
    }
}
