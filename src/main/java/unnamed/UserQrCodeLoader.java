/*
 * Passes the callback straight to the contacts service's getUserQrCode. When there is no service,
 * the callback hears code -1 with a null throwable instead.
 */
package unnamed;

import com.alibaba.android.user.idl.services.ContactIService;

/** Fetches the signed-in user's QR code from the contacts server. */
public final class UserQrCodeLoader {
    private UserQrCodeLoader() {
    }

    public static void queryUserQrCodeInfo(BaseRpcCallback<UserQrCodeObject> callback) {
        ContactIService service = ServiceLocator.get(ContactIService.class);
        if (service == null) {
            callback.onException("-1", "no contacts service", null);
            return;
        }
        service.getUserQrCode(callback);
    }
}
