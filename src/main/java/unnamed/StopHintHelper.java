package unnamed;

import android.content.Context;

import android.app.AlertDialog;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.MemberNode;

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
                    ScreencastStopHelper.stop(null, ConfEngine.getInstance().getCurrentSession());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
