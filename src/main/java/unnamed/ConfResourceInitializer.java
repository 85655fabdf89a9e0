package unnamed;

import android.app.Application;

/** Readies the conference module's resources (its sounds) at the app's start. */
public final class ConfResourceInitializer {
    private ConfResourceInitializer() {
    }

    public static void init(Application app) {
        com.alibaba.android.teleconf.mozi.sound.SoundManager.INSTANCE.refreshSounds();
    }
}
