package unnamed;

import android.content.Context;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.wukong.Callback;

/** Prepares a light app: answers the model of its highest stored version, or the error "not_found". */
public final class AppLoader {
    private AppLoader() {
    }

    public static void load(Context context, String appId, Callback<AppModel> callback) {
        AppModel model = AppModelLoader.getAppModel(appId);
        if (model == null) {
            callback.onException("not_found", "no stored app " + appId);
        } else {
            callback.onSuccess(model);
        }
    }
}
