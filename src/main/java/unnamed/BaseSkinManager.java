package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.skin.SkinItem;

/**
 * Base of a scope's skin (e.g. a realm's): the skin is kept in the preferences under its scope, and
 * a config operation (the skin as JSON, empty to reset) changes it.
 */
public abstract class BaseSkinManager {
    /** The skin of the realm, from the cache. */
    public abstract SkinItem getRealmSkinItem();

    public abstract void updateSkinByGlobal(SkinItem skinItem);

    public abstract void onSkinReset();

    public abstract void onSkinInfoChanged(long id, long realmId, String color, String globalColor);

    public abstract String getOperationKey();

    public abstract long getRealmId();

    public abstract void setCachedSkinItem(SkinItem skinItem);

    /** The scope the skin is kept under. */
    public String getSkinScope() {
        return "realm_" + getRealmId();
    }

    /** The skin kept for the scope, or null. */
    public SkinItem loadSkinItem() {
        String json = PrefUtils2.getString(getSkinScope() + "_skin", "");
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, SkinItem.class);
    }

    /** Keeps the skin for the scope and caches it. */
    public void saveSkin(String scope, String color, SkinItem skinItem) {
        PrefUtils2.putString(scope + "_skin", JsonUtils.toJson(skinItem));
        setCachedSkinItem(skinItem);
    }

    /** Applies a config operation: a skin as JSON replaces the skin, an empty one resets it. */
    public void parseConfigOperation(String operation) {
        PrefUtils2.putString(getOperationKey(), operation == null ? "" : operation);
        if (TextUtils.isEmpty(operation)) {
            onSkinReset();
            return;
        }
        SkinItem skinItem = JsonUtils.fromJson(operation, SkinItem.class);
        if (skinItem != null) {
            updateSkinByGlobal(skinItem);
        }
    }
}
