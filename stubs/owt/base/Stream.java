/*
 * Stand-in for the media SDK's stream (owt.base.Stream): here only its source kinds, the video
 * sources with the type text a stream reports, and the audio source. No media engine runs here.
 */
package owt.base;

public abstract class Stream {

    /** Where a stream's video and audio come from; null for a kind the stream does not carry. */
    public static final class StreamSourceInfo {
        public final VideoSourceInfo videoSourceInfo;
        public final AudioSourceInfo audioSourceInfo;

        public StreamSourceInfo(VideoSourceInfo videoSourceInfo, AudioSourceInfo audioSourceInfo) {
            this.videoSourceInfo = videoSourceInfo;
            this.audioSourceInfo = audioSourceInfo;
        }

        public enum VideoSourceInfo {
            CAMERA("camera"),
            SCREEN_CAST("screen-cast");

            public final String type;

            VideoSourceInfo(String type) {
                this.type = type;
            }
        }

        public enum AudioSourceInfo {
            MIC
        }
    }
}
