package unnamed;

import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.rimet.R;
import com.alibaba.android.teleconf.mozi.view.SlashIconFontView;

/** The audio device button of the meeting pages: its look, its label and the switch notice. */
public final class AudioIconHelper {
    private AudioIconHelper() {
    }

    /** Shows the device; no audio (None) shows the icon struck through. */
    public static void applyIcon(android.widget.TextView icon, AudioType audioType, boolean enabled) {
        if (icon == null) {
            return;
        }
        icon.setEnabled(enabled);
        if (icon instanceof SlashIconFontView) {
            ((SlashIconFontView) icon).setSlashed(audioType == AudioType.None);
        }
        icon.setSelected(audioType == AudioType.Speaker);
    }

    public static String getLabel(AudioType audioType) {
        return ResourceUtils.getString(labelRes(audioType));
    }

    /** Tells the user that the sound now goes through the device. */
    public static void refresh(AudioType audioType) {
        TeleConfToast.getInstance().commonStringNotify(
                ResourceUtils.getString(R.string.dt_conf_audio_device_switched).replace("%1$s", getLabel(audioType)));
    }

    private static int labelRes(AudioType audioType) {
        if (audioType == null) {
            return R.string.dt_conf_audio_device_none;
        }
        switch (audioType) {
            case Speaker:
                return R.string.dt_conf_audio_device_speaker;
            case Receiver:
                return R.string.dt_conf_audio_device_receiver;
            case Bluetooth:
                return R.string.dt_conf_audio_device_bluetooth;
            case UsbAudioInput:
                return R.string.dt_conf_audio_device_usb;
            default:
                return R.string.dt_conf_audio_device_none;
        }
    }

    /** The older pre-join page's names for {@link #applyIcon}, {@link #getLabel} and {@link #refresh}. */
    public static void setIconState(android.widget.TextView icon, AudioType audioType, boolean enabled) {
        applyIcon(icon, audioType, enabled);
    }

    public static String getIconText(AudioType audioType) {
        return getLabel(audioType);
    }

    public static void playSound(AudioType audioType) {
        refresh(audioType);
    }
}
