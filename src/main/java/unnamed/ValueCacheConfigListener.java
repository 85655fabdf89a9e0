/*
 * Invalidates a ValueCache on every Android configuration change. It marks the cache invalid and,
 * unless the policy is a RefreshInvalidPolicy, resets a TimedInvalidPolicy's lastUpdateTime to
 * Long.MIN_VALUE. ProcessState.lockFree chooses between writing fields directly and writing them
 * under cache.lock; only the locked path also drops the cached value.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.flybird.support.basics.valuecache.InvalidPolicy;
import com.flybird.support.basics.valuecache.InvalidPolicyConfigurationChanged;

public class ValueCacheConfigListener implements ComponentCallbacks {

  public final ValueCache cache;

  /**
   * Only the cache is kept; the policy argument is not stored.
   */
  public ValueCacheConfigListener(InvalidPolicyConfigurationChanged invalidPolicyConfigurationChanged, ValueCache valueCache) {

    this.cache = valueCache;
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {

    ValueCache cache = this.cache;
    // getClass() throws NullPointerException for a null cache before any field is touched.
    cache.getClass();
    if (ProcessState.lockFree) {
      cache.valid = false;
      if (!(cache.invalidPolicy instanceof RefreshInvalidPolicy)) {
        InvalidPolicy invalidPolicy = cache.invalidPolicy;
        if (invalidPolicy instanceof TimedInvalidPolicy) {
          ((TimedInvalidPolicy) invalidPolicy).lastUpdateTime = Long.MIN_VALUE;
        } else if (invalidPolicy instanceof InvalidPolicyConfigurationChanged) {
        }
      }
    } else {
      synchronized (cache.lock) {
        if (!(cache.invalidPolicy instanceof RefreshInvalidPolicy)) {
          InvalidPolicy invalidPolicy = cache.invalidPolicy;
          if (invalidPolicy instanceof TimedInvalidPolicy) {
            ((TimedInvalidPolicy) invalidPolicy).lastUpdateTime = Long.MIN_VALUE;
          } else if (invalidPolicy instanceof InvalidPolicyConfigurationChanged) {
          }
        }
        // Both writes happen while holding the lock, so readers holding the same lock never see
        // the flag and value out of step.
        cache.valid = false;
        cache.value = null;
      }
    }
  }

  /**
   * Low-memory callbacks are ignored and the cached value is kept.
   */
  @Override // android.content.ComponentCallbacks
  public void onLowMemory() {
  }
}
