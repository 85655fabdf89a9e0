/*
 * Wraps the meeting server's extension-number lookup so its answer arrives through a
 * ConfObserverCenter observer: success hands over the model, and failure passes code, reason and
 * throwable through unchanged.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.service.MoziCloudCallService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.sdk.idl.model.ExtensionNumModel;
import com.alibaba.android.teleconf.sdk.observers.ConfObserverCenter;

/** The conference module's requests to the meeting server that answer through observers. */
public class ConfServiceProvider {
    private static final ConfServiceProvider INSTANCE = new ConfServiceProvider();

    public static ConfServiceProvider getService() {
        return INSTANCE;
    }

    /** The user an organisation's extension number reaches. */
    public void getExtensionCallNum(long orgId, String number, final ConfObserverCenter.OperConfObserver<ExtensionNumModel> observer) {
        MoziCloudCallService server = ServiceLocator.get(MoziCloudCallService.class);
        // Without a registered server the observer fails at once with code 500 and a null
        // throwable, and no request is sent.
        if (server == null) {
            observer.onOperFailed("500", "no meeting server", null);
            return;
        }
        // The observer is used without a null check, so callers must pass one; each server answer
        // maps to exactly one of onOperSuccess or onOperFailed.
        server.getExtensionCallNum(orgId, number, new RequestCallback<ExtensionNumModel>() {
            @Override
            public void onLoadSuccess(ExtensionNumModel result) {
                observer.onOperSuccess(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                observer.onOperFailed(code, reason, throwable);
            }
        });
    }
}
