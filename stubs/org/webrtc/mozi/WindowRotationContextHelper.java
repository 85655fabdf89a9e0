/*
 * Stand-in for the media SDK's window-rotation helper (org.webrtc.mozi.WindowRotationContextHelper). No media engine runs here.
 */
package org.webrtc.mozi;

public class WindowRotationContextHelper {

    /** The window whose rotation the camera follows. */
    public interface WindowContext {
    }
}
