package com.alibaba.android.teleconf.mozi.sound;

import android.provider.Settings;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundModel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ringtones of calls (voip) and meetings: each is the phone's default ringtone until the
 * user picks another; observers hear when the chosen sound changes.
 */
public final class SoundManager {
    public static final SoundManager INSTANCE = new SoundManager();

    /** Told when the chosen ringtone of calls or meetings changes. */
    public interface SoundObserver {
        void onCurrentSoundChange(boolean enable);
    }

    private static final List<SoundObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    private MoziSoundModel voipSound;
    private MoziSoundModel meetingSound;

    private SoundManager() {
    }

    public static void addObserver(SoundObserver observer) {
        if (observer != null && !OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }

    public static void removeObserver(SoundObserver observer) {
        OBSERVERS.remove(observer);
    }

    private static MoziSoundModel defaultSound() {
        MoziSoundModel sound = new MoziSoundModel();
        sound.soundUrl = String.valueOf(Settings.System.DEFAULT_RINGTONE_URI);
        return sound;
    }

    /** The chosen ringtone of calls (voip) or meetings. */
    public synchronized MoziSoundModel getSound(boolean voip) {
        if (voip) {
            if (voipSound == null) {
                voipSound = defaultSound();
            }
            return voipSound;
        }
        if (meetingSound == null) {
            meetingSound = defaultSound();
        }
        return meetingSound;
    }

    public synchronized void setSound(boolean voip, MoziSoundModel sound) {
        if (voip) {
            voipSound = sound;
        } else {
            meetingSound = sound;
        }
        for (SoundObserver observer : OBSERVERS) {
            observer.onCurrentSoundChange(sound != null);
        }
    }

    public boolean isDefaultSound(MoziSoundModel sound) {
        return sound != null && String.valueOf(Settings.System.DEFAULT_RINGTONE_URI).equals(sound.soundUrl);
    }

    /** Reads the chosen sounds again, so a change made elsewhere is seen. */
    public void refreshSounds() {
        getSound(true);
        getSound(false);
    }

    public synchronized void release() {
        voipSound = null;
        meetingSound = null;
    }
}
