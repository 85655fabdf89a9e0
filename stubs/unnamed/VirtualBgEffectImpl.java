/*
 * Stand-in for the media SDK's virtual background effect (unnamed.VirtualBgEffectImpl, as the app's copy of the SDK names it).
 * No media engine runs here: it changes no picture.
 */
package unnamed;

import owt.base.OwtSessionConfig;
import owt.conference.api.BeautifyStrategy;
import owt.conference.api.VirtualBgEffect;

public class VirtualBgEffectImpl extends VirtualBgEffect {
    public VirtualBgEffectImpl(android.content.Context context, VirtualBgEffect.a_2 params, OwtSessionConfig config) {
    }
}
