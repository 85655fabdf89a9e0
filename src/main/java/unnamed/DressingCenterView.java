package unnamed;

import android.view.View;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The mini profile's entry to the dressing center (avatar frames and themes): shown where the config turns it on. */
public class DressingCenterView {
    public static final String PAGE = PageNavigator.PAGE_BASE + "dressing_center";

    public boolean isVisible() {
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "mini_profile_dressing_center_android", false, true);
    }

    public void onClick(View v) {
        PageNavigator.openUrl(v.getContext(), PAGE);
    }
}
