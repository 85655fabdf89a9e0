package unnamed;

import android.text.TextUtils;

import com.alibaba.android.rimet.R;

/** The words on a red packet and what a tap on it leaves behind. */
public final class RedPacketHelper {
    private RedPacketHelper() {
    }

    /** The sender's wishes, or the default wishes when the sender wrote none. */
    public static String getCongratsText(String congrats, int type, Object festivalType) {
        if (!TextUtils.isEmpty(congrats)) {
            return congrats;
        }
        return ResourceUtils.getString(R.string.chat_red_packet_default_congrats);
    }

    /** Records the tap on a red packet. */
    public static void onRedPacketClicked(String clusterId) {
        Logger.info("RedPacketHelper", "red packet tapped ", clusterId);
    }
}
