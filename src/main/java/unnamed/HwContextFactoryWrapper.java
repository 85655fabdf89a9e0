package unnamed;

import android.content.Context;

/**
 * Keeps the application context for the device vendor's context factory. No vendor factory is on
 * the devices this build runs on, so the context is only kept.
 */
public final class HwContextFactoryWrapper {
    private static final HwContextFactoryWrapper INSTANCE = new HwContextFactoryWrapper();

    private Context mContext;

    private HwContextFactoryWrapper() {
    }

    public static HwContextFactoryWrapper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }
}
