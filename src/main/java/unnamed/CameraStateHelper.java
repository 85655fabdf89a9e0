package unnamed;

import android.widget.TextView;

import com.alibaba.android.teleconf.mozi.view.SlashIconFontView;

/** The camera button's look: on, off (struck through), or not usable in a voice-only meeting. */
public final class CameraStateHelper {
    private CameraStateHelper() {
    }

    public static void apply(TextView icon, boolean isOn, boolean audioConf) {
        if (icon == null) {
            return;
        }
        icon.setSelected(isOn);
        icon.setAlpha(audioConf ? 0.4f : 1f);
        if (icon instanceof SlashIconFontView) {
            ((SlashIconFontView) icon).setSlashed(!isOn);
        }
    }
}
