/*
 * Adapts a UniBridgeCallback to UniActionContext: each reporting method wraps its arguments in a
 * BridgeResult and passes it to the callback, and does nothing when the callback is null. The
 * no-argument success variants delegate with a null payload, and getActivity returns null until
 * setActivity runs.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.eapp.api.UniActionContext;
import com.alibaba.lightapp.runtime.eapp.core.UniBridgeCallback;

public class BridgeActionContext implements UniActionContext {

    public UniBridgeCallback callback;
    public Activity activity;

    public BridgeActionContext(UniBridgeCallback aCallback) {
        callback = aCallback;
    }

    /**
     * Same as error except that the result is built with the three-argument constructor, passing
     * true.
     */
    public void callbackWithCode(int aCode, String aErrorMsg) {
        if (callback != null) {
            BridgeResult result = new BridgeResult(aCode, aErrorMsg, true);
            callback.callback(result);
        }
    }

    @Override
    public void error(int aCode, String aErrorMsg) {
        if (callback != null) {
            BridgeResult result = new BridgeResult(aCode, aErrorMsg);
            callback.callback(result);
        }
    }

    @Override
    public void success(JSONObject aResult) {
        if (callback != null) {
            BridgeResult result = new BridgeResult(aResult);
            callback.callback(result);
        }
    }

    @Override
    public void successWithKeep(JSONObject aResult) {
        if (callback != null) {
            BridgeResult result = new BridgeResult(aResult);
            // Sets keep on the result before delivery; otherwise identical to success.
            result.setKeep(true);
            callback.callback(result);
        }
    }

    @Override
    public void success() {
        success(null);
    }

    @Override
    public void successWithKeep() {
        successWithKeep(null);
    }

    public void setActivity(Activity aActivity) {
        activity = aActivity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

}
