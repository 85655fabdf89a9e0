/*
 * Singleton hub of audio routing: detectors push device arrivals and departures through the
 * package-private callbacks, setAudioType picks and activates a route, and listeners hear of each
 * change. The type and the current device are volatile and the lists are copy-on-write, so other
 * threads read the latest values and listeners may be added while events are dispatched.
 */
package com.alibaba.android.mozisdk.audio;

import com.alibaba.android.mozisdk.conf.AudioType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContextHolder2;

/**
 * Keeps the audio devices that the detectors found and the audio type in use, and tells the
 * listeners about changes.
 */
public class AudioTypeManager {
    private static final AudioTypeManager INSTANCE = new AudioTypeManager();

    private final List<AudioDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AbstractAudioDevice> devices = new CopyOnWriteArrayList<>();
    /**
     * Starts as Speaker, and falls back to Speaker when the current device goes away.
     */
    private volatile AudioType audioType = AudioType.Speaker;
    private volatile AbstractAudioDevice currentDevice;

    public static AudioTypeManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AudioDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AudioDeviceListener listener) {
        listeners.remove(listener);
    }

    public AudioType getAudioType() {
        return audioType;
    }

    /**
     * Makes the first known device of the type the current one (the phone's own loudspeaker or
     * receiver when no such device was detected; for any other type it just records the type) and
     * tells the listeners.
     */
    public void setAudioType(AudioType type) {
        if (type == null) {
            return;
        }
        // The type is recorded before any device is found, so getAudioType reports it even if
        // nothing is activated or activation never calls back.
        audioType = type;
        AbstractAudioDevice device = null;
        for (AbstractAudioDevice d : devices) {
            if (d.getAudioType() == type) {
                device = d;
                break;
            }
        }
        // For example, Speaker with no detected speaker device builds a new PhoneAudioDevice on
        // each call, while Bluetooth with no detected headset returns below with nothing
        // activated.
        if (device == null && (type == AudioType.Speaker || type == AudioType.Receiver)) {
            device = new PhoneAudioDevice(AppContextHolder2.getInstance().getContext(), type);
        }
        if (device == null) {
            return;
        }
        device.activate(new ActivateCallback() {
            @Override
            public void onActivateSuccess(AbstractAudioDevice activated) {
                currentDevice = activated;
                for (AudioDeviceListener l : listeners) {
                    l.onAudioDeviceChange(activated);
                }
            }
        });
    }

    public AbstractAudioDevice getCurrentDevice() {
        return currentDevice;
    }

    void onDeviceAvailable(AbstractAudioDevice device) {
        // There is no duplicate check here; the detector's own list filters out repeats.
        devices.add(device);
        for (AudioDeviceListener l : listeners) {
            l.onAudioDeviceAvailable(device);
        }
    }

    void onDeviceUnavailable(AbstractAudioDevice device) {
        devices.remove(device);
        for (AudioDeviceListener l : listeners) {
            l.onAudioDeviceUnavailable(device);
        }
        // Losing the active route resets the type to Speaker and tells listeners with a null
        // device, but does not activate the loudspeaker.
        if (device == currentDevice) {
            currentDevice = null;
            audioType = AudioType.Speaker;
            for (AudioDeviceListener l : listeners) {
                l.onAudioDeviceChange(null);
            }
        }
    }

    public AudioType getActiveType() {
        return getAudioType();
    }
}
