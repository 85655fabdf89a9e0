package unnamed;

import android.content.Intent;

/** Whether an intent belongs to the conference module (it names a conference or a room code). */
public final class IntentChecker {
    public static final IntentChecker INSTANCE = new IntentChecker();

    private IntentChecker() {
    }

    public boolean isConfIntent(Intent intent) {
        return intent != null && (intent.hasExtra("conf_id") || intent.hasExtra("room_code")
                || intent.hasExtra("conf_reservation_id"));
    }
}
