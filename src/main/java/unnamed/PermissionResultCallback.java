package unnamed;

import android.os.Bundle;

/**
 * Receives the answer to a permission request: a result code, its data and an error message.
 */
public abstract class PermissionResultCallback {
    public abstract void onResult(int resultCode, Bundle data, String errorMsg);
}
