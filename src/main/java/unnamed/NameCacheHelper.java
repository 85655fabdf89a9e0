package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The names members are shown under in a conversation (an alias the user gave, else the member's
 * nick), as fetched from the contacts module and kept per conversation, organisation and naming
 * scheme.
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
        UserProfileObject profile = ContactInterface.getInstance().getUser(uid);
        if (profile == null) {
            callback.onException("user_not_found", "no profile of uid " + uid);
            return;
        }
        NameWrapper name = new NameWrapper(TextUtils.isEmpty(profile.alias) ? profile.nick : profile.alias);
        CACHE.put(key(cid, orgId, uid, nameScheme), name);
        callback.onSuccess(name);
    }
}
