/*
 * Stand-in for the flybird UI SDK's cached value (unnamed.ValueCache, as the app's copy names it):
 * the value, whether it is still valid, the policy that invalidates it and the lock its readers
 * and writers hold.
 */
package unnamed;

import com.flybird.support.basics.valuecache.InvalidPolicy;

public class ValueCache {
    public final Object lock = new Object();
    public volatile boolean valid;
    public volatile Object value;
    public InvalidPolicy invalidPolicy;
}
