/*
 * Holds what one save request needs and, on start, passes the space, folder, URL and file name to
 * CSpaceRpc.saveUrl, whose answer reaches the given listener.
 */
package unnamed;

import android.content.Context;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/** Saves the file at a URL into a folder of a space for an account, and answers the new entry. */
public class SpaceUrlSaver {
    private final Context context;
    private final String spaceId;
    private final String parentPath;
    private final String url;
    private final String fileName;
    private final String accountName;
    private final ApiEventListener listener;

    public SpaceUrlSaver(Context context, String spaceId, String parentPath, String url, String fileName, String accountName, ApiEventListener listener) {
        this.context = context;
        this.spaceId = spaceId;
        this.parentPath = parentPath;
        this.url = url;
        this.fileName = fileName;
        this.accountName = accountName;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void start() {
        // Without an account name the request never reaches the RPC; a listener, if given, gets
        // the "not_login" error instead.
        if (accountName == null) {
            if (listener != null) {
                listener.onException("not_login", "not signed in");
            }
            return;
        }
        // The unchecked cast only retypes the raw listener for saveUrl; because of erasure,
        // nothing is checked at this point.
        CSpaceRpc.getInstance().saveUrl(spaceId, parentPath, url, fileName, (ApiEventListener<DentryModel>) listener);
    }
}
