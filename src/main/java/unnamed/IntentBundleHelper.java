package unnamed;

import android.content.Intent;
import android.os.Bundle;

/** Hands an intent's extras on to the bundle of the next screen. */
public final class IntentBundleHelper {
    private IntentBundleHelper() {
    }

    public static void copyIntentToBundle(Intent intent, Bundle bundle) {
        if (intent != null && bundle != null && intent.getExtras() != null) {
            bundle.putAll(intent.getExtras());
        }
    }
}
