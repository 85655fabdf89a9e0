/*
 * Stand-in for the media SDK's stream (owt.base.Stream): here only its source kinds, the video
 * sources with the type text a stream reports. No media engine runs here.
 */
package owt.base;

public abstract class Stream {

    public static final class StreamSourceInfo {
        private StreamSourceInfo() {
        }

        public enum VideoSourceInfo {
            CAMERA("camera"),
            SCREEN_CAST("screen-cast");

            public final String type;

            VideoSourceInfo(String type) {
                this.type = type;
            }
        }
    }
}
