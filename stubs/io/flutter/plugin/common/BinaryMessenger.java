/*
 * Stand-in for the Flutter engine's messenger (no Dart runs here): it keeps the method handlers
 * of the channels by name and hands a call made to a channel to its handler.
 */
package io.flutter.plugin.common;

import unnamed.MethodCallRequest;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Hands a call to the channel's handler; a channel without one answers not implemented. */
    void send(String channel, MethodCallRequest call, MethodChannel.Result result);
}
