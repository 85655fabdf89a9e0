/*
 * Stand-in for the Flutter engine's method codec (no messages are encoded here).
 */
package io.flutter.plugin.common;

public interface MethodCodec {
}
