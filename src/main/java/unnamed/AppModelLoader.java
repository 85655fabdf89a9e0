/*
 * Builds an AppModel for a mini-app from the AppInfo record kept in the H5 app database.
 * getAppModel finds the highest stored version for an appId and passes the matching AppInfo to
 * toAppModel. toAppModel copies the plain fields into an AppInfoModel and parses extend_info into
 * a JSON object. It adds scene, update time, channel and type to that object, and takes
 * sub-package and template settings from it. Finally it attaches the launch parameters to a
 * ContainerModel.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.ContainerModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.ariver.resource.api.models.TemplateExtModel;
import com.alibaba.fastjson.JSONObject;

import dingtalk.alipay.mobile.nebula.appcenter.H5AppDBService;
import dingtalk.alipay.mobile.nebula.appcenter.model.AppInfo;
import dingtalk.alipay.mobile.nebula.util.H5ServiceUtils;

public class AppModelLoader {

    /**
     * Returns null when no app DB service is available or when no AppInfo is stored for the appId
     * at its highest version.
     */
    @Nullable
    public static AppModel getAppModel(String appId) {
        H5AppDBService appDBService = H5ServiceUtils.getAppDBService();
        if (appDBService == null) {
            return null;
        }
        String appVersion = appDBService.getHighestAppVersion(appId);
        AppInfo appInfo = appDBService.getAppInfo(appId, appVersion);
        if (appInfo != null) {
            return toAppModel(appInfo);
        }
        return null;
    }

    /**
     * A null AppInfo yields null; any other input always yields a model with an AppInfoModel,
     * extend infos and a ContainerModel set.
     */
    public static AppModel toAppModel(AppInfo appInfo) {
        if (appInfo == null) {
            return null;
        }
        AppModel appModel = new AppModel();
        AppInfoModel appInfoModel = new AppInfoModel();
        appInfoModel.setAppId(appInfo.app_id);
        appInfoModel.setName(appInfo.name);
        appInfoModel.setVersion(appInfo.version);
        appInfoModel.setDesc(appInfo.app_dsec);
        appInfoModel.setLogo(appInfo.icon_url);
        appInfoModel.setFallbackBaseUrl(appInfo.fallback_base_url);
        appInfoModel.setVhost(appInfo.vhost);
        appInfoModel.setMainUrl(appInfo.main_url);
        // Size is turned into text by concatenation, so a size of 2048 becomes "2048".
        appInfoModel.setPackageSize(appInfo.size + "");
        appInfoModel.setPackageUrl(appInfo.package_url);
        appInfoModel.setStatus(appInfo.release_type);

        // If extend_info parses to null, an empty object is used instead, so the later put calls
        // still have a target and the model still gets extend infos.
        JSONObject extendInfo = JSONUtils.parseObject(appInfo.extend_info_jo);
        if (extendInfo == null) {
            extendInfo = new JSONObject();
        }

        JSONObject launchParams = JSONUtils.getJSONObject(extendInfo, "launchParams", null);

        // 解析子包
        String subPackagesString = JSONUtils.getString(launchParams, "subPackages", null);
        // Sub-packages are set only when launchParams holds a non-empty subPackages string, which
        // is parsed as a JSON object.
        if (!TextUtils.isEmpty(subPackagesString)) {
            appInfoModel.setSubPackages(JSONUtils.parseObject(subPackagesString));
        }
        // scene for online app version
        String scene = AppInfoScene.ONLINE.name();
        // Scene defaults to ONLINE; a non-empty scene is normalised through AppInfoScene.parse and
        // stored under its enum name.
        if (!TextUtils.isEmpty(appInfo.scene)) {
            scene = AppInfoScene.parse(appInfo.scene).name();
        }
        extendInfo.put("scene", scene);

        String updateTime = appInfo.syncTime;
        // syncTime wins whenever it is non-null, even when empty; update_app_time is used only
        // when syncTime is null.
        if (updateTime == null) {
            updateTime = appInfo.update_app_time;
        }
        extendInfo.put("updateAppTime", updateTime);
        extendInfo.put("appChannel", Integer.valueOf(appInfo.app_channel));
        extendInfo.put("appType", Integer.valueOf(appInfo.app_type));
        // The developer version comes from package_nick in extend info and is null when that key
        // is absent.
        String nick = extendInfo.getString("package_nick");
        appInfoModel.setDeveloperVersion(nick);

        //templateConfig
        //这里templateApp模板的配置需要特殊处理一下，See: TemplateConfigModel
        String templateAppId = JSONUtils.getString(launchParams, "templateAppId");
        String templateConfigStr = JSONUtils.getString(extendInfo, "templateConfig");
        // An inline templateConfig string takes precedence over templateConfigUrl. In both
        // branches the template ID from launchParams is applied only when it is non-empty.
        if (!TextUtils.isEmpty(templateConfigStr)) {
            TemplateConfigModel templateConfig = new TemplateConfigModel();
            //此配置为直接配置
            TemplateExtModel templateExtModel = JSONUtils.parseObject(templateConfigStr.getBytes(), TemplateExtModel.class);
            if (!TextUtils.isEmpty(templateAppId)) {
                templateConfig.setTemplateId(templateAppId);
            }
            templateConfig.setExtModel(templateExtModel);
            appInfoModel.setTemplateConfig(templateConfig);
        } else if (JSONUtils.contains(extendInfo, "templateConfigUrl")) {
            //此配置为url配置
            TemplateConfigModel templateConfig = new TemplateConfigModel();
            if (!TextUtils.isEmpty(templateAppId)) {
                templateConfig.setTemplateId(templateAppId);
            }
            // With only a URL configured, the template config carries the URL and no parsed ext
            // model.
            templateConfig.setExtUrl(JSONUtils.getString(extendInfo, "templateConfigUrl"));
            appInfoModel.setTemplateConfig(templateConfig);
        }

        appModel.setAppInfoModel(appInfoModel);
        appModel.setExtendInfos(extendInfo);
        // launchParams is read again from the final extendInfo; the puts above touched other keys,
        // so this returns the same launch parameters as before.
        JSONObject containerLaunchParams = JSONUtils.getJSONObject(extendInfo, "launchParams", null);
        ContainerModel containerInfo = new ContainerModel();
        containerInfo.setLaunchParams(containerLaunchParams);
        // The auto_install value of the AppInfo becomes the container's download type.
        containerInfo.setDownloadType(appInfo.auto_install);
        appModel.setContainerInfo(containerInfo);

        return appModel;
    }
}
