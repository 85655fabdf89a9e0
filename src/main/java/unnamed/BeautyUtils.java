package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Whether the beauty filter is offered for a session: the same test as {@link BeautifyUtils#isSupported}. */
public final class BeautyUtils {
    private BeautyUtils() {
    }

    public static boolean isBeautifyEnabled(IConfSession session) {
        return BeautifyUtils.isSupported(session);
    }
}
