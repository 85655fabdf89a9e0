/*
 * Selects the icon when on and strikes it through when off; only SlashIconFontView icons get the
 * strike.
 */
package unnamed;

import android.widget.TextView;

import com.alibaba.android.teleconf.mozi.view.SlashIconFontView;

/** The mic button's look: on, or off (struck through). */
public final class ViewVisibilityHelper {
    private ViewVisibilityHelper() {
    }

    public static void applyState(TextView icon, boolean isOn) {
        if (icon == null) {
            return;
        }
        icon.setSelected(isOn);
        if (icon instanceof SlashIconFontView) {
            ((SlashIconFontView) icon).setSlashed(!isOn);
        }
    }
}
