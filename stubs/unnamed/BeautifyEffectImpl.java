/*
 * Stand-in for the media SDK's beauty filter effect (unnamed.BeautifyEffectImpl, as the app's copy of the SDK names it).
 * No media engine runs here: it changes no picture.
 */
package unnamed;

import owt.base.OwtSessionConfig;
import owt.conference.api.BeautifyStrategy;
import owt.conference.api.BeautifyEffect;

public class BeautifyEffectImpl extends BeautifyEffect {
    public BeautifyEffectImpl(android.content.Context context, BeautifyStrategy strategy, OwtSessionConfig config) {
    }
}
