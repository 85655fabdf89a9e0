package unnamed;

/**
 * The media options of a stream subscription, as the in-meeting media client takes them: each
 * option is a named value, and the stream's source, user and render session. No media engine reads
 * them in this build.
 */
public class MediaOptions {
    public static final String OPTION_D = "OPTION_D";
    public static final String OPTION_F = "OPTION_F";
    public static final String OPTION_J = "OPTION_J";
    public static final String SOURCE_CAMERA = "camera";
    public static final String SOURCE_SCREEN_CAST = "screen-cast";

    /** No option set: no user or render session named. */
    public static final MediaOptions DEFAULT = new Builder().build();

    public final String optionB;
    public final String optionC;
    public final String optionD;
    /** The stream's source: {@link #SOURCE_CAMERA} or {@link #SOURCE_SCREEN_CAST}. */
    public final String sourceType;
    public final String userId;
    public final String sessionId;

    MediaOptions(Builder builder) {
        this.optionB = builder.optionB;
        this.optionC = builder.optionC;
        this.optionD = builder.optionD;
        this.sourceType = builder.sourceType;
        this.userId = builder.userId;
        this.sessionId = builder.sessionId;
    }

    public static class Builder {
        private String optionB;
        private String optionC;
        private String optionD;
        private String sourceType;
        private String userId;
        private String sessionId;

        public Builder withOptionB(String value) {
            this.optionB = value;
            return this;
        }

        public Builder withOptionC(String value) {
            this.optionC = value;
            return this;
        }

        public Builder withOptionD(String value) {
            this.optionD = value;
            return this;
        }

        public Builder setSourceType(String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
