/*
 * Stand-in for the media SDK's audio processing control (owt.base.api.IAudioProcessCtl). No media engine runs here.
 */
package owt.base.api;

public interface IAudioProcessCtl {
    /** The noise suppression level of the microphone (0 off, 1 weak, 2 strong). */
    void setNoiseSuppressionLevel(int level);

    int getNoiseSuppressionLevel();

    /** Music mode: the microphone's sound goes out unprocessed. */
    void enableMusicMode(boolean enabled);

    boolean isMusicModeEnabled();
}
