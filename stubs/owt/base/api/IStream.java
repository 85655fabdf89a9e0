/*
 * Stand-in for the media SDK's media stream (owt.base.api.IStream). No media engine runs here.
 */
package owt.base.api;

public interface IStream {

    String id();

    String origin();

    boolean hasVideo();

    String videoType();

    /** Sends the stream's media to the sink as well; no media flows here. */
    default void attach(Object sink) {
    }

    default void detach(Object sink) {
    }
}
