/*
 * Stand-in for the flybird UI SDK's policy "invalid when the device configuration changes"
 * (com.flybird.support.basics.valuecache.InvalidPolicyConfigurationChanged).
 */
package com.flybird.support.basics.valuecache;

public class InvalidPolicyConfigurationChanged implements InvalidPolicy {
}
