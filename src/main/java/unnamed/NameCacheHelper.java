package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The names members are shown under in a conversation (their alias in it, else their name), as
 * fetched from the contacts module and kept per conversation, organisation and naming scheme.
 */
public final class NameCacheHelper {
    private static final Map<String, NameWrapper> CACHE = new ConcurrentHashMap<>();

    private NameCacheHelper() {
    }

    private static String key(String cid, long orgId, long uid, Object nameScheme) {
        return cid + "/" + orgId + "/" + uid + "/" + nameScheme;
    }

    /** The name fetched last for the member; null before it was fetched. */
    public static NameWrapper getCachedNameWrapper(String cid, long orgId, long uid, Object nameScheme) {
        return CACHE.get(key(cid, orgId, uid, nameScheme));
    }

    /** Fetches the member's name, keeps it and hands it to the callback; an unknown member fails. */
    public static void fetchNameWrapper(String cid, long orgId, long uid, Object nameScheme, DataCallback<NameWrapper> callback) {
        ContactInterface contacts = ContactInterface.getInstance();
        String alias = contacts.getAliasInConversation(cid, uid);
        String displayName = TextUtils.isEmpty(alias) ? contacts.getUserName(uid) : alias;
        if (displayName == null) {
            callback.onException("user_not_found", "no name of uid " + uid);
            return;
        }
        NameWrapper name = new NameWrapper(displayName);
        CACHE.put(key(cid, orgId, uid, nameScheme), name);
        callback.onSuccess(name);
    }

    /** The member's name: the kept one, else fetched. */
    public static void getDisplayName(String cid, long orgId, long uid, Object nameScheme, final com.alibaba.wukong.Callback<NameWrapper> callback) {
        NameWrapper cached = getCachedNameWrapper(cid, orgId, uid, nameScheme);
        if (cached != null) {
            callback.onSuccess(cached);
            return;
        }
        fetchNameWrapper(cid, orgId, uid, nameScheme, new DataCallback<NameWrapper>() {
            @Override
            public void onSuccess(NameWrapper result) {
                callback.onSuccess(result);
            }

            @Override
            public void onException(String code, String reason) {
                callback.onException(code, reason);
            }
        });
    }

    /** As getDisplayName, for the short form of the name (the scheme tells which). */
    public static void getSimplifyDisplayName(String cid, long orgId, long uid, Object nameScheme, com.alibaba.wukong.Callback<NameWrapper> callback) {
        getDisplayName(cid, orgId, uid, nameScheme, callback);
    }
}
