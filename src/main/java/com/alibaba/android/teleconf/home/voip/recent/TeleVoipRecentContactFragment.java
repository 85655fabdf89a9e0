/*
 * Lists the people from the user's call records in a plain ListView and calls a person when
 * tapped. loadRecentContacts asks the call record service for records and collects other people's
 * uids without duplicates, in the order they first appear. It then fetches their profiles to fill
 * in names and hands the list to the listener through ConfMainHandler. The fragment keeps the
 * people in contacts, parallel to the adapter's name strings, so a tapped position maps back to
 * its person.
 */
package com.alibaba.android.teleconf.home.voip.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.sdk.idl.service.MoziCdrAppI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import unnamed.ConfCallHelper;
import unnamed.ContactManager;
import unnamed.ConfMainHandler;
import unnamed.ServiceLocator;

/**
 * The people of the user's recent calls, the latest first; a tap calls the person.
 */
public class TeleVoipRecentContactFragment extends Fragment {
    /**
     * Kept in the same order as the adapter's rows, because both are refilled together in
     * onDataReceived.
     */
    private final List<UserIdentityObject> contacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * The people of the user's call records (not the user), latest first. A person's name is the
     * profile's nick (fetched when not known yet), else, for a call with that one person, the
     * record's name of the call.
     */
    public static void loadRecentContacts(final ApiEventListener<List<UserIdentityObject>> listener) {
        MoziCdrAppI server = ServiceLocator.get(MoziCdrAppI.class);
        // Without the service, the listener gets an empty list at once, on the calling thread
        // rather than posted.
        if (server == null) {
            listener.onDataReceived(new ArrayList<>());
            return;
        }
        server.listRecords(new RequestCallback<List<ConfRecordItem>>() {
            @Override
            public void onLoadSuccess(List<ConfRecordItem> records) {
                // LinkedHashMap keeps each person at the place of their first record and drops
                // later duplicates.
                final Map<Long, UserIdentityObject> people = new LinkedHashMap<>();
                long self = ContactManager.getCurrentUid();
                if (records != null) {
                    for (ConfRecordItem record : records) {
                        List<Long> others = new ArrayList<>();
                        // targetUids is a comma-separated list. Parts that are not numbers are
                        // skipped, as are 0, negative values and the user's own uid; for example,
                        // "12, 34, abc" with self 34 leaves [12].
                        for (String part : record.targetUids == null ? new String[0] : record.targetUids.split(",")) {
                            try {
                                long uid = Long.parseLong(part.trim());
                                if (uid > 0 && uid != self) {
                                    others.add(uid);
                                }
                            } catch (NumberFormatException ignored) {
                                // a phone line has no uid
                            }
                        }
                        for (Long uid : others) {
                            if (people.containsKey(uid)) {
                                continue;
                            }
                            UserIdentityObject person = new UserIdentityObject();
                            person.uid = uid;
                            // The record's targetNicks names the person only when the record has
                            // exactly that one other person. In the example, 12 gets that name,
                            // while a record with two others leaves both names null here.
                            person.nick = others.size() == 1 ? record.targetNicks : null;
                            people.put(uid, person);
                        }
                    }
                }
                final List<UserIdentityObject> list = new ArrayList<>(people.values());
                // the people's names are their profiles' (fetched when not known yet)
                ContactManager.fetchUserProfiles(new ArrayList<>(people.keySet()), new ApiEventListener<List<UserProfileObject>>() {
                    @Override
                    public void onDataReceived(List<UserProfileObject> profiles) {
                        if (profiles != null) {
                            for (UserProfileObject profile : profiles) {
                                UserIdentityObject person = profile == null ? null : people.get(profile.uid);
                                if (person != null && profile.nick != null) {
                                    person.nick = profile.nick;
                                }
                            }
                        }
                        // The listener receives, through ConfMainHandler, the same list object
                        // whose entries were just renamed.
                        ConfMainHandler.post(() -> listener.onDataReceived(list));
                    }

                    @Override
                    public void onException(String code, String reason) {
                        // If the fetch fails, the list is still delivered, with names taken only
                        // from the records.
                        ConfMainHandler.post(() -> listener.onDataReceived(list));
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                    }
                });
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // The throwable is dropped; only code and reason reach the listener.
                ConfMainHandler.post(() -> listener.onException(code, reason));
            }
        });
    }

    /** The name a person shows under. */
    public static String nameOf(UserIdentityObject user) {
        // The order of preference is displayName, then nick, then the uid as text.
        return user.displayName != null ? user.displayName : user.nick != null ? user.nick : String.valueOf(user.uid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            List<UserIdentityObject> callee = new ArrayList<>();
            // The position indexes contacts, which matches the adapter because both are filled in
            // the same loop.
            callee.add(contacts.get(position));
            ConfCallHelper.startCall(getActivity(), callee, null);
        });
        // Load errors are ignored here, so the list stays empty.
        loadRecentContacts(new ApiEventListener<List<UserIdentityObject>>() {
            @Override
            public void onDataReceived(List<UserIdentityObject> people) {
                contacts.clear();
                contacts.addAll(people);
                adapter.clear();
                for (UserIdentityObject person : people) {
                    adapter.add(nameOf(person));
                }
            }

            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
        return list;
    }
}
