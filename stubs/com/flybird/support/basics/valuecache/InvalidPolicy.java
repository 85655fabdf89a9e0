/*
 * Stand-in for the flybird UI SDK's cache invalidation policy (com.flybird.support.basics.valuecache.InvalidPolicy):
 * the rule by which a cached value stops being valid.
 */
package com.flybird.support.basics.valuecache;

public interface InvalidPolicy {
}
