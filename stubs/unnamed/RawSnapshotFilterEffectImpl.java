/*
 * Stand-in for the media SDK's raw snapshot filter effect (unnamed.RawSnapshotFilterEffectImpl, as the app's copy of the SDK names it).
 * No media engine runs here: it changes no picture.
 */
package unnamed;

import owt.base.OwtSessionConfig;
import owt.conference.api.BeautifyStrategy;
import owt.conference.api.SnapshotFilterEffect;

public class RawSnapshotFilterEffectImpl extends SnapshotFilterEffect {
    public RawSnapshotFilterEffectImpl() {
    }
}
