/*
 * Stand-in for the flybird UI SDK's policy "invalid only when refreshed" (unnamed.RefreshInvalidPolicy,
 * as the app's copy names it).
 */
package unnamed;

import com.flybird.support.basics.valuecache.InvalidPolicy;

public class RefreshInvalidPolicy implements InvalidPolicy {
}
