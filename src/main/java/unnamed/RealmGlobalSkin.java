/*
 * Manages the current realm's skin by keeping a cached skin item and a realm-wide global skin
 * item, and stores the global one as JSON in preferences under a key built from the realm id.
 * Reading the realm skin loads both items on first use, then fetches a remote config operation on
 * a background task and posts it to the main handler for parsing after a delay. A global skin
 * update saves the skin, refreshes the exclusive skin group in SkinManager's group list and
 * notifies the main module. Config changes reported by SkinManager also refresh that group.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.skin.SkinGroup;
import com.alibaba.android.dingtalkbase.skin.SkinItem;
import com.alibaba.android.dingtalkbase.skin.nvwa.ISkinConfigChangeListener;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealmGlobalSkin extends BaseSkinManager {
    /**
     * Skin item returned by getRealmSkinItem; it is loaded through loadSkinItem when null and can
     * be replaced by setCachedSkinItem.
     */
    public SkinItem cachedSkinItem = null;
    /**
     * Realm-wide skin item mirrored in preferences; updateRealmSkinGroup does nothing while it is
     * null.
     */
    public SkinItem globalSkinItem = null;

    public RealmGlobalSkin() {
        // Registering here works because field initializers, including configChangeListener, run
        // before the constructor body.
        SkinManager.getInstance().addConfigChangeListener(configChangeListener);
    }

    public ISkinConfigChangeListener configChangeListener = new ISkinConfigChangeListener() {
        @Override
        public void onConfigChange() {
            // Forwards SkinManager config changes so the exclusive group is rebuilt from the
            // current global item.
            onGlobalConfigChanged(RealmGlobalSkin.this);
        }
    };

    private void fetchRemoteConfig() {
        try {
            // Runs on a background task; any Throwable from the config service is logged and then
            // no operation is scheduled.
            final String operation = ConfigCenter.getInstance().getConfigService().getConfigOperation(68L, IMEngine.getUid(), getRealmId());
            scheduleConfigApply(operation);
        } catch (Throwable e) {
            Logger4.log("skin", "RealmGlobalSkin", "getConfigOperation, error" + e.getMessage());
        }
    }

    private void applyRemoteConfig(String operation) {
        Logger4.log("skin", "RealmGlobalSkin", "getConfigOperation" + operation);
        // Parsing goes to the inherited parseConfigOperation, running on the main handler's
        // thread.
        parseConfigOperation(operation);
    }

    public final SkinItem loadGlobalSkinItem() {
        try {
            final String skinGlobalConfig = PrefUtils2.getString(getGlobalSkinKey(), "");
            // A missing or empty preference yields null, as does a JSON parse failure caught
            // below.
            if (!TextUtils.isEmpty(skinGlobalConfig)) {
                Logger4.log("skin", "RealmGlobalSkin", "skinGlobalConfig " + skinGlobalConfig);
                return JsonUtils.fromJson(skinGlobalConfig, SkinItem.class);
            }
        } catch (Exception e) {
            Logger4.log("skin", "RealmGlobalSkin", "getmGlobalSkinItem, error" + e.getMessage());
        }
        return null;
    }

    public final void saveGlobalSkinItem(SkinItem skinItem) {
        final String json = JsonUtils.toJson(skinItem);
        // Written under the same realm-specific key that loadGlobalSkinItem reads.
        PrefUtils2.putString(getGlobalSkinKey(), json);
        Logger4.log("skin", "RealmGlobalSkin", "saveGlobalSkinItem:  key: " + getGlobalSkinKey() + " value: " + json);
    }

    public final void updateRealmSkinGroup() {

        try {
            if (globalSkinItem == null) {
                Logger4.log("skin", "RealmGlobalSkin", "setRealmSkinGroup skinItem is null");
                return;
            }

            List<SkinGroup> groups = SkinManager.getInstance().getSkinGroups();
            boolean found = false;
            for (SkinGroup group : groups) {
                // Every group with this id is checked, because the loop does not stop at the first
                // match.
                if (group != null && TextUtils.equals("exclusive_group", group.id)) {
                    // An exclusive group with an empty item list throws here, and the catch logs
                    // it and abandons the whole update.
                    int currentVersion = group.items.get(0).version;
                    // Only a newer version replaces the first item: a stored version 3 against a
                    // global version 5 swaps it in, while equal versions keep the existing item.
                    if (currentVersion < globalSkinItem.version) {
                        group.items.set(0, globalSkinItem);
                    }
                    found = true;
                }
            }

            if (!found) {
                SkinGroup group = new SkinGroup();
                group.id = "exclusive_group";
                group.isNvWaData = true;
                HashMap<String, String> i18Title = new HashMap<String, String>();
                i18Title.put("zh_CN", ResourceUtils.getString(StringIdRes.dt_skin_realm_group_name));
                group.i18Title = i18Title;
                group.items = new ArrayList<SkinItem>();
                group.items.add(globalSkinItem);

                // Inserting at index 0 puts the new group first, changing the list SkinManager
                // returned in place.
                groups.add(0, group);
            }
        } catch (Exception e) {
            Logger4.log("skin", "RealmGlobalSkin", "setRealmSkinGroup, error" + e.getMessage());
        }
    }

    @Override
    public SkinItem getRealmSkinItem() {
        if (cachedSkinItem == null) {
            // Both items are loaded only while null, so later calls reuse the in-memory copies.
            cachedSkinItem = loadSkinItem();
        }
        if (globalSkinItem == null) {
            globalSkinItem = this.loadGlobalSkinItem();
        }
        // The remote fetch starts on every call and is applied later, so the returned item
        // reflects state from before that operation is parsed.
        ActivityUtils.newTask("RealmGlobalSkin").start(() -> fetchRemoteConfig());
        return cachedSkinItem;
    }

    @Override
    public void updateSkinByGlobal(SkinItem skinItem) {
        // A null item is ignored without logging.
        if (skinItem != null) {
            try {
                Logger4.log("skin", "RealmGlobalSkin", JsonUtils.toJson(skinItem));
                // The in-memory field is set before updateRealmSkinGroup runs, because that method
                // reads globalSkinItem; the main module is notified only after the group is
                // refreshed.
                saveSkin(getSkinScope(), "", skinItem);
                this.globalSkinItem = skinItem;
                saveGlobalSkinItem(skinItem);
                this.updateRealmSkinGroup();
                Logger4.log("skin", "RealmGlobalSkin", "updateSkinByGlobal parseConfig, Json parse success");
                MainModuleInterface.getInstance().onGlobalSkinUpdated(skinItem);
            } catch (Exception e) {
                Logger4.log("skin", "RealmGlobalSkin", "updateSkinByGlobal, error" + e.getMessage());
            }
        }
    }

    @Override
    public void onSkinReset() {
        SkinManager.getInstance().reloadSkin();
    }

    @Override
    public void onSkinInfoChanged(long id, long realmId, String color, String globalColor) {
    }

    public static void onGlobalConfigChanged(RealmGlobalSkin globalSkin) {
        globalSkin.updateRealmSkinGroup();
    }

    public final String getGlobalSkinKey() {
        // For example, realm id 42 gives the key 42_realm_key_pref_global, so each realm keeps its
        // own global skin.
        return this.getRealmId() + "_realm_key_pref_global";
    }

    public final void scheduleConfigApply(String operation) {
        // The operation is applied 500 ms later on the main handler rather than on the fetching
        // task.
        MainHandler3.getHandler().postDelayed(() -> applyRemoteConfig(operation), 500L);
    }

    @Override
    public String getOperationKey() {
        return "_realm_key_pref_operation";
    }

    @Override
    public long getRealmId() {
        return RealmInterface.getInstance().getCurrentRealmId();
    }

    @Override
    public void setCachedSkinItem(SkinItem skinItem) {
        this.cachedSkinItem = skinItem;
    }
}
