/*
 * Turns a RealmAppModel into an AbsConfig builder whose key and id both equal the model's appId.
 * It logs a warning and returns null when the model is missing or its appId is null or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.rimet.realm.model.RealmAppModel;

public class RealmAppConfigConverter extends RealmConfigConverter<RealmAppModel> {
    @Override
    public AbsConfig.Builder<RealmAppModel> convert(RealmAppModel realmAppModel) {
        if (realmAppModel == null) {
            AppLogger.warn("app", "convert to AbsConfig abort, realm app is null");
            return null;
        }
        String appId = realmAppModel.appId;
        if (TextUtils.isEmpty(appId)) {
            AppLogger.warn("app", "convert to AbsConfig abort, ads id is null");
            return null;
        }
        AbsConfig.Builder builder = new AbsConfig.Builder<RealmAppModel>();
        builder.key = appId;
        builder.id = appId;
        return builder;
    }

    /**
     * Passes module, key and tag straight to RealmConfigConverter.
     */
    public RealmAppConfigConverter(String module, String key, String tag) {
        super(module, key, tag);
    }
}
