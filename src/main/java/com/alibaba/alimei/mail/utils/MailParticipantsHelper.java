/*
 * Collects a mail's people as one list: sender first, then to, then cc, with addresses compared
 * case-insensitively. loadParticipants walks that list and matches the signed-in user's own
 * addresses directly. It groups every other address that maps to a user id, then fetches those
 * users' profiles in one contact request. The finished address-to-profile map is always handed to
 * the listener through MainHandler, whether there was nothing to fetch, the fetch succeeded or it
 * failed.
 */
package com.alibaba.alimei.mail.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.MainHandler;

/** The people of a mail (sender, to and cc, each address once) and the app users behind them. */
public class MailParticipantsHelper {

    public interface LoadResultListener {
        /** Address (lower case) to the user who has it; addresses of no known user are left out. */
        void onResult(Map<String, UserProfileObject> map);
    }

    private final Activity activity;
    private final MailSnippetModel mail;

    public MailParticipantsHelper(Activity activity, MailSnippetModel mail) {
        this.activity = activity;
        this.mail = mail;
    }

    /**
     * A LinkedHashMap keeps the first-seen order, so the sender leads; with no mail the list is
     * empty, not null.
     */
    public List<AddressModel> getParticipants() {
        Map<String, AddressModel> byAddress = new LinkedHashMap<>();
        if (mail != null) {
            add(byAddress, mail.getFrom());
            addAll(byAddress, mail.to);
            addAll(byAddress, mail.cc);
        }
        return new ArrayList<>(byAddress.values());
    }

    private static void addAll(Map<String, AddressModel> byAddress, List<AddressModel> list) {
        if (list != null) {
            for (AddressModel address : list) {
                add(byAddress, address);
            }
        }
    }

    private static void add(Map<String, AddressModel> byAddress, AddressModel address) {
        if (address != null && !TextUtils.isEmpty(address.address)) {
            String key = address.address.toLowerCase(Locale.ROOT);
            if (!byAddress.containsKey(key)) {
                byAddress.put(key, address);
            }
        }
    }

    /**
     * The users known to the app among the participants: the signed-in user by its addresses, the
     * others by the mail accounts bound to them, with their profiles from the contacts.
     */
    public void loadParticipants(LoadResultListener listener) {
        // result maps each lower-cased address to its profile; others maps a user id to all
        // addresses found for it, since one user may have several.
        Map<String, UserProfileObject> result = new LinkedHashMap<>();
        Map<Long, List<String>> others = new LinkedHashMap<>();
        UserProfileObject self = ContactInterface.getInstance().getCurrentUserProfile();
        for (AddressModel address : getParticipants()) {
            String key = address.address.toLowerCase(Locale.ROOT);
            // The signed-in user is matched by either its email or its organisation email before
            // any id lookup, so it never goes into the fetch request.
            if (self != null && (key.equalsIgnoreCase(String.valueOf(self.email)) || key.equalsIgnoreCase(String.valueOf(self.orgEmail)))) {
                result.put(key, self);
            } else if (AccountApi.get().findUserId(key) > 0) {
                long uid = AccountApi.get().findUserId(key);
                if (!others.containsKey(uid)) {
                    others.put(uid, new ArrayList<>());
                }
                others.get(uid).add(key);
            }
        }
        // With no one to fetch, the map (the signed-in user at most) is delivered at once, still
        // posted rather than called directly.
        if (others.isEmpty()) {
            MainHandler.get().post(() -> listener.onResult(result));
            return;
        }
        // One request carries every distinct user id; replies are matched back by uid, not by
        // position.
        ContactInterface.getInstance().fetchUserProfiles(new ArrayList<>(others.keySet()), new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> profiles) {
                if (profiles != null) {
                    for (UserProfileObject profile : profiles) {
                        // A profile fills every address grouped under its uid, so a user reached
                        // by two addresses appears under both keys; profiles for uids not asked
                        // for are ignored.
                        if (profile != null && others.containsKey(profile.uid)) {
                            for (String key : others.get(profile.uid)) {
                                result.put(key, profile);
                            }
                        }
                    }
                }
                MainHandler.get().post(() -> listener.onResult(result));
            }

            @Override
            public void onException(String code, String reason) {
                // On failure the listener still gets the map built so far, holding only the
                // signed-in user if it took part.
                MainHandler.get().post(() -> listener.onResult(result));
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }
}
