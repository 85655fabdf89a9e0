package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.flybird.support.basics.valuecache.InvalidPolicy;
import com.flybird.support.basics.valuecache.InvalidPolicyConfigurationChanged;

/**
 * Marks the wrapped ValueCache invalid whenever the device configuration changes.
 */
public class ValueCacheConfigListener implements ComponentCallbacks {

  public final ValueCache cache;

  public ValueCacheConfigListener(InvalidPolicyConfigurationChanged invalidPolicyConfigurationChanged, ValueCache valueCache) {

    this.cache = valueCache;
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {

    ValueCache cache2 = this.cache;
    // Fails fast with NullPointerException if the cache is null.
    cache2.getClass();
    // The lock-free branch only clears valid and keeps the old value. The locked branch also drops
    // value.
    if (ProcessState.lockFree) {
      cache2.valid = false;
      // Refresh policies are left untouched. Timed policies get the oldest possible update time.
      if (!(cache2.invalidPolicy instanceof RefreshInvalidPolicy)) {
        InvalidPolicy invalidPolicy = cache2.invalidPolicy;
        if (invalidPolicy instanceof TimedInvalidPolicy) {
          ((TimedInvalidPolicy) invalidPolicy).lastUpdateTime = Long.MIN_VALUE;
        } else if (invalidPolicy instanceof InvalidPolicyConfigurationChanged) {
        }
      }
    } else {
      // The policy reset, valid = false and value = null happen under one lock, so readers holding
      // it see all or none.
      synchronized (cache2.lock) {
        if (!(cache2.invalidPolicy instanceof RefreshInvalidPolicy)) {
          InvalidPolicy invalidPolicy2 = cache2.invalidPolicy;
          if (invalidPolicy2 instanceof TimedInvalidPolicy) {
            ((TimedInvalidPolicy) invalidPolicy2).lastUpdateTime = Long.MIN_VALUE;
          } else if (invalidPolicy2 instanceof InvalidPolicyConfigurationChanged) {
          }
        }
        cache2.valid = false;
        cache2.value = null;
      }
    }
  }

  @Override // android.content.ComponentCallbacks
  public void onLowMemory() {
  }
}
