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
}
