package unnamed;

import android.content.Context;

import android.app.AlertDialog;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MemberNode;
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;

/**
 * Asks whether to stop sharing one's screen (the tile of one's own screen share); stopping ends
 * the current meeting's screen share.
 */
public final class StopHintHelper {
    private StopHintHelper() {
    }

    public static AlertDialog show(Context context, MemberNode node) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.dt_conf_stop_screen_share_hint)
                .setPositiveButton(R.string.dt_conf_stop_screen_share, (dialog, which) -> {
                    IConfSession session = ConfEngine.getInstance().getCurrentSession();
                    ScreenCaster caster = session == null ? null : session.getScreencastService();
                    if (caster != null && caster.isScreencasting()) {
                        caster.stopScreencast();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
