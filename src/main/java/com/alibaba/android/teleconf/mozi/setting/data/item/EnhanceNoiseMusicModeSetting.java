package com.alibaba.android.teleconf.mozi.setting.data.item;

import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;

import unnamed.NoiseMusicMode;
import unnamed.TeleSettingNode;

/** The stored sound mode of the microphone (noise suppression level and music mode). */
public class EnhanceNoiseMusicModeSetting extends TeleSettingNode {
    public EnhanceNoiseMusicModeSetting() {
        super(TeleSettingKey.EnhanceNoiseMusicMode, "conf_setting_enhance_noise", false);
    }

    /** The stored mode, or {@code defaultValue} while none is stored. */
    public NoiseMusicMode get(NoiseMusicMode defaultValue) {
        if (!prefs().contains(prefKey + "_type")) {
            return defaultValue;
        }
        return new NoiseMusicMode(EnhanceNoiseType.of(prefs().getInt(prefKey + "_type", 0)),
                prefs().getBoolean(prefKey + "_music", false));
    }

    public void set(NoiseMusicMode value) {
        prefs().edit().putInt(prefKey + "_type", value.getNoiseType().getValue())
                .putBoolean(prefKey + "_music", value.isMusicMode()).apply();
        notifyChanged(value);
    }
}
