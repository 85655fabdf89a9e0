package unnamed;

import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseType;

/**
 * The microphone's sound mode: the noise suppression level and whether music mode (which turns
 * noise suppression off) is on. {@link #isEnabled()} tells whether music mode is on.
 */
public class NoiseMusicMode {
    private EnhanceNoiseType noiseType;
    private boolean musicMode;

    public NoiseMusicMode() {
        this(EnhanceNoiseType.CLOSE, false);
    }

    public NoiseMusicMode(EnhanceNoiseType noiseType, boolean musicMode) {
        this.noiseType = noiseType;
        this.musicMode = musicMode;
    }

    public EnhanceNoiseType getNoiseType() {
        return noiseType;
    }

    public boolean isMusicMode() {
        return musicMode;
    }

    public void setMusicMode(boolean musicMode) {
        this.musicMode = musicMode;
    }

    public boolean isEnabled() {
        return musicMode;
    }
}
