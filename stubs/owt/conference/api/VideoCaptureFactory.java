/*
 * Stand-in for the media SDK's camera capturer factory (owt.conference.api.VideoCaptureFactory).
 * No media engine runs here: it makes no capturer.
 */
package owt.conference.api;

public interface VideoCaptureFactory {
}
