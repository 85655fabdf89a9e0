/*
 * Stand-in for the media SDK's video view factory (owt.conference.api.VideoRenderFactory). No
 * media engine runs here: it makes no view.
 */
package owt.conference.api;

public interface VideoRenderFactory {
}
