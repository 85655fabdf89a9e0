/*
 * Stand-in for the hot-patch runtime's IpChange: the hook that a patched method body is handed to.
 * No patch is ever loaded here, so every $ipChange field of the program stays null.
 */
package com.android.alibaba.ip.runtime;

public interface IpChange {
    Object ipc$dispatch(String methodId, Object... args);
}
