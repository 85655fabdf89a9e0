/*
 * Keeps one displayer per account name in a static map, so all callers for an account share one
 * alias list. A load fetches the owner's contact from the server through the contact API, replaces
 * the held list with its aliases, and notifies observers of success, or passes the error on.
 * getAliasSet returns a copy in load order with duplicates removed.
 */
package com.alibaba.alimei.contact.displayer;

import com.alibaba.alimei.contact.ContactSDK;
import com.alibaba.alimei.contact.model.UserSelfContactModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.displayer.Displayer;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows the addresses an account can send as (its aliases), fetched from the mail server, and
 * tells its observers when they are loaded.
 */
public class AbsContactDisplayer extends Displayer<String> {

    /**
     * Nothing in this class removes entries, onRelease included, so a displayer lives as long as
     * the class.
     */
    private static final Map<String, AbsContactDisplayer> DISPLAYERS = new ConcurrentHashMap<>();

    private AbsContactDisplayer(String accountName) {
        super(accountName);
    }

    public static AbsContactDisplayer forAccount(String accountName) {
        // computeIfAbsent creates at most one displayer per key, even across threads. Keys keep
        // their case, and a null name maps to "null".
        return DISPLAYERS.computeIfAbsent(String.valueOf(accountName), AbsContactDisplayer::new);
    }

    @Override
    public void executeLoad() {
        ContactSDK.getContactApi(mAccountName).getUserSelfContactFromServer(new SDKListener<UserSelfContactModel>() {
            @Override
            public void onSuccess(UserSelfContactModel result) {
                // Clears and refills under the same lock that getAliasSet takes, so a reader never
                // sees a half-filled list.
                synchronized (mListDatas) {
                    mListDatas.clear();
                    // A null contact (account not on the server) or missing aliases leaves the
                    // list empty, and observers are still told of success.
                    if (result != null && result.aliases != null) {
                        mListDatas.addAll(result.aliases);
                    }
                }
                notifyLoadSuccess();
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                notifyLoadError(exception);
            }
        });
    }

    @Override
    public void onRelease() {
    }

    public Set<String> getAliasSet() {
        synchronized (mListDatas) {
            // LinkedHashSet keeps first-seen order and drops repeats: aliases a, b, a give [a, b].
            return new LinkedHashSet<>(mListDatas);
        }
    }
}
