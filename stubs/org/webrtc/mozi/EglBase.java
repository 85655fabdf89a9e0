/*
 * Stand-in for the media SDK's GL helper (org.webrtc.mozi.EglBase). No media engine runs here.
 */
package org.webrtc.mozi;

public class EglBase {

    /** A GL context that renderers share. */
    public interface Context {
    }
}
