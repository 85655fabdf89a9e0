/*
 * Splits a permission result into two callbacks: code 1 counts as success and copies each flag
 * from the nested "grantPermission" bundle into a map for onPermissionsGranted, and any other code
 * goes to onPermissionError.
 */
package unnamed;

import android.os.Bundle;

import com.heytap.health.sdk.exception.HealthSdkException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BasePermissionCallback extends PermissionResultCallback {

    @Override
    public void onResult(int resultCode,
                  Bundle data,
                  String errorMsg) {
        if (resultCode == 1) {
            HashMap<String, Boolean> result = new HashMap<>();
            // A null data bundle, a missing nested bundle or any read failure is rethrown as
            // HealthSdkException, so no partial map is delivered.
            try {
                Bundle bundle = data.getBundle("grantPermission");
                Iterator<String> iterator = bundle.keySet().iterator();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    result.put(key, bundle.getBoolean(key));
                }
            } catch (Exception e) {
                String error = "OnPermissionOwnListener---onResult---Exception: " + e.getMessage();
                throw new HealthSdkException(error,  e);
            }
            // This call sits outside the try, so exceptions thrown by the subclass reach the
            // caller unwrapped.
            onPermissionsGranted(result);
        } else {
            onPermissionError(resultCode, errorMsg);
        }
    }

    public abstract void onPermissionsGranted(Map<String, Boolean> result);
    public abstract void onPermissionError(int resultCode, String errorMsg);
}
