package unnamed;

/**
 * The media options of a stream subscription, as the in-meeting media client takes them: each
 * option is a named value. No media engine reads them in this build.
 */
public class MediaOptions {
    public static final String OPTION_D = "OPTION_D";
    public static final String OPTION_F = "OPTION_F";
    public static final String OPTION_J = "OPTION_J";

    public final String optionB;
    public final String optionC;
    public final String optionD;

    MediaOptions(String optionB, String optionC, String optionD) {
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
    }

    public static class Builder {
        private String optionB;
        private String optionC;
        private String optionD;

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

        public MediaOptions build() {
            return new MediaOptions(optionB, optionC, optionD);
        }
    }
}
