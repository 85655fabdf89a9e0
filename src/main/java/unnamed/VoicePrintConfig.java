package unnamed;

/** How a voice print controller runs: the scene it records for. */
public class VoicePrintConfig {
    public final String scene;

    public VoicePrintConfig(String scene) {
        this.scene = scene;
    }

    public static VoicePrintConfig defaultConfig() {
        return new VoicePrintConfig("conf_setting");
    }
}
