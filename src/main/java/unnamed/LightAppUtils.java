package unnamed;

import android.content.Context;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.ariver.utils.TheOneAppUtils;

/** Helpers of the light apps. */
public final class LightAppUtils {
    private LightAppUtils() {
    }

    /** The app's extend infos, or null. */
    public static JSONObject getExtendInfo(AppModel appModel) {
        return appModel == null ? null : appModel.getExtendInfos();
    }

    /** Opens the app's package: its files go into the offline resource cache. False when it has none. */
    public static boolean openLightApp(Context context, String appId) {
        AppModel model = TheOneAppUtils.getAppModel(appId);
        java.util.Map<String, com.alibaba.ariver.engine.api.resources.Resource> resources = TheOneAppUtils.loadResMap(model);
        if (resources == null) {
            return false;
        }
        ResourceCacheManager.getInstance().putResources(appId, resources);
        return true;
    }
}
