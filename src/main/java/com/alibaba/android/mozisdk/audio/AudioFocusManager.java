/*
 * Keeps one shared audio-focus helper for voice communication that requests and releases focus and
 * passes focus changes on to registered observers. Callers get it through getInstance(Context),
 * which fetches the AudioManager only once; until a non-null context arrives that manager stays
 * null and every request or abandon call does nothing. requireAudioFocus and releaseAudioFocus use
 * the older stream-based API below Android O and AudioFocusRequest from O on. Both paths share one
 * listener that forwards each change to the observer list, and the built request is stored so the
 * later abandon passes the same object.
 */
package com.alibaba.android.mozisdk.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.android.mozisdk.utils.DDLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Logger;

public class AudioFocusManager {
    public AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    public List<AudioFocusObserver> observers = new CopyOnWriteArrayList<>();

    private AudioFocusManager() {
    }

    /**
     * The instance is created when this holder class is first initialized, and the JVM's class
     * initialization makes that creation happen once even across threads.
     */
    public static final class SingletonHolder {
        public static final AudioFocusManager instance = new AudioFocusManager();

        private SingletonHolder() {
        }

        public static AudioFocusManager getInstance() {
            return instance;
        }
    }

    /**
     * Every call retries initialization, so the first call with a non-null context fixes the
     * AudioManager for the process and later contexts are ignored.
     */
    public static AudioFocusManager getInstance(final Context context) {
        SingletonHolder.getInstance().initAudioManager(context);
        return SingletonHolder.getInstance();
    }

    public AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            DDLog.e("AudioFocusManager", "onAudioFocusChange " + focusChange);

            // The list is copy-on-write, so this loop walks a snapshot and an observer may add or
            // remove observers inside its callback without breaking iteration.
            for (AudioFocusManager.AudioFocusObserver observer : observers) {
                observer.onAudioFocusChange(focusChange);
            }
        }
    };

    public interface AudioFocusObserver {
        public void onAudioFocusChange(int focusChange);
    }

    public void addObserver(AudioFocusObserver observer) {
        if (observer != null) {
            // Null and already-registered observers are skipped, so each observer hears a change
            // at most once.
            if (!observers.contains(observer))
                observers.add(observer);
        }
    }

    public void removeObserver(AudioFocusObserver observer) {
        observers.remove(observer);
    }

    public final void initAudioManager(final Context context) {
        if (audioManager == null && context != null) {
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager = manager;
        }
    }

    public void requireAudioFocus() {
        DDLog.e("AudioFocusManager", "require audio focus");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestLegacyFocus();
        } else {
            requestFocusRequest();
        }
    }

    public void releaseAudioFocus() {
        DDLog.e("AudioFocusManager", "release audio focus");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            abandonLegacyFocus();
        } else {
            abandonFocusRequest();
        }
    }

    public final void requestLegacyFocus() {
        if (audioManager != null) {
            // The result code is ignored here and in the O path.
            audioManager.requestAudioFocus(focusChangeListener,
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void requestFocusRequest() {
        // Each call replaces the stored request, so only the most recent one can later be
        // abandoned.
        focusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setOnAudioFocusChangeListener(focusChangeListener)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build())
                        .build();
        if (audioManager != null) {
            audioManager.requestAudioFocus(focusRequest);
        }
    }

    public final void abandonLegacyFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public final void abandonFocusRequest() {
        if (focusRequest != null && audioManager != null) {
            try {
                audioManager.abandonAudioFocusRequest(focusRequest);
            } catch (Throwable t) {
                DDLog.logThrowable("AudioFocusManager", t);
                Logger.log("AudioFocusManager", "abandon audio focus exception, " + t.getMessage());
            }
            // Cleared even when abandoning threw, so a repeated release does nothing.
            focusRequest = null;
        }
    }
}
