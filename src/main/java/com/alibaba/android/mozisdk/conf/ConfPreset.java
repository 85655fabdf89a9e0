/*
 * Carries the media state a member enters a conference with, and can be passed through Android
 * parcels. The defaults are mic on, camera off, front camera, enabled and the Speaker route. The
 * parcel holds four flag bytes followed by the audio route's enum name, and the parcel constructor
 * reads them back in exactly that order.
 */
package com.alibaba.android.mozisdk.conf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Media state a member enters a conference with: microphone, camera (and which one) and audio
 * route.
 */
public class ConfPreset implements Parcelable {
    /**
     * The defaults apply to a new ConfPreset; the session also uses them when it is given no
     * preset.
     */
    private boolean micOpen = true;
    private boolean cameraOpen;
    private boolean cameraFront = true;
    private boolean enabled = true;
    private AudioType audioType = AudioType.Speaker;

    public ConfPreset() {
    }

    /**
     * It must read in the order writeToParcel writes, or the flags shift. A missing route name
     * falls back to Speaker, and an unknown name makes valueOf throw.
     */
    protected ConfPreset(Parcel in) {
        micOpen = in.readByte() != 0;
        cameraOpen = in.readByte() != 0;
        cameraFront = in.readByte() != 0;
        enabled = in.readByte() != 0;
        String type = in.readString();
        audioType = type == null ? AudioType.Speaker : AudioType.valueOf(type);
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public void setMicOpen(boolean micOpen) {
        this.micOpen = micOpen;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setCameraOpen(boolean cameraOpen) {
        this.cameraOpen = cameraOpen;
    }

    public boolean isCameraFront() {
        return cameraFront;
    }

    public void setCameraFront(boolean cameraFront) {
        this.cameraFront = cameraFront;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AudioType getAudioType() {
        return audioType;
    }

    public void setAudioType(AudioType audioType) {
        this.audioType = audioType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (micOpen ? 1 : 0));
        dest.writeByte((byte) (cameraOpen ? 1 : 0));
        dest.writeByte((byte) (cameraFront ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        // A null route is written as null and comes back as Speaker.
        dest.writeString(audioType == null ? null : audioType.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfPreset> CREATOR = new Creator<ConfPreset>() {
        @Override
        public ConfPreset createFromParcel(Parcel in) {
            return new ConfPreset(in);
        }

        @Override
        public ConfPreset[] newArray(int size) {
            return new ConfPreset[size];
        }
    };
}
