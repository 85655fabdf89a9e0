/*
 * Stand-in for the media SDK's media stream (owt.base.api.IStream). No media engine runs here.
 */
package owt.base.api;

import owt.base.Stream;
import owt.conference.api.VideoSubscriptionConfig;

public interface IStream {

    String id();

    String origin();

    boolean hasVideo();

    String videoType();

    /** Where the stream's video and audio come from. */
    Stream.StreamSourceInfo getStreamSourceInfo();

    /** The video forms a subscriber may ask of the stream; none for a stream of this device. */
    VideoSubscriptionConfig getVideoSubscriptionConfig();

    /** Sends the stream's media to the sink as well; no media flows here. */
    default void attach(Object sink) {
    }

    default void detach(Object sink) {
    }
}
