/*
 * Stand-in for the flybird UI SDK's policy "invalid some time after the last update"
 * (unnamed.TimedInvalidPolicy, as the app's copy names it): the time of the last update.
 */
package unnamed;

import com.flybird.support.basics.valuecache.InvalidPolicy;

public class TimedInvalidPolicy implements InvalidPolicy {
    public volatile long lastUpdateTime;
}
