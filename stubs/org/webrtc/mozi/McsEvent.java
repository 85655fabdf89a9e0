/*
 * Stand-in for the media SDK's media event (org.webrtc.mozi.McsEvent). No media engine runs here.
 */
package org.webrtc.mozi;

public class McsEvent {
}
