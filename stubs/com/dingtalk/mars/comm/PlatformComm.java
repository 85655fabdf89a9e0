/*
 * Stand-in for the transport library's platform helpers: only its debug assertion.
 */
package com.dingtalk.mars.comm;

public class PlatformComm {
    public static class Assert {
        /** Fails loudly when a debug check does not hold. */
        public static void assertTrue(boolean condition) {
            if (!condition) {
                throw new AssertionError();
            }
        }
    }
}
