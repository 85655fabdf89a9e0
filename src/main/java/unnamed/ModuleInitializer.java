package unnamed;

/** Start-up of the badge module's parts once the module is initialised: the audio player is made ready. */
public final class ModuleInitializer {
    private ModuleInitializer() {
    }

    public static void init() {
        DingerAudioPlayer.getInstance();
    }
}
