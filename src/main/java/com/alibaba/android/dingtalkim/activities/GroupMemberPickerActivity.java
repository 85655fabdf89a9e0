/*
 * onCreate reads the extras, picks single or multiple choice from count_limit, builds the list and
 * calls loadMembers. loadMembers fetches the conversation and keeps the member ids that pass three
 * filters, and showMembers turns them into profiles that fill members and the adapter in the same
 * order. answer turns the picked profiles into identities and ends the page. Because rows and
 * members are added together, a list position is always an index into members.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.chat.member.arg.IMemberFilter;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMember;
import unnamed.ChatNavigator;
import unnamed.Logger;
import unnamed.StringRes6;

/**
 * The group member picker of {@link ChatNavigator#open} (the first commit has none): the members of
 * the group {@code conversation_id} from the IM SDK, by name, under the title
 * {@code key_pick_member_title}. {@code filter_myself} leaves the signed-in user out, a
 * {@code member_filter} lists only the members it accepts, and the members of
 * {@code key_request_select_user_list} (already chosen) are left out. With a {@code count_limit} of
 * one a tap picks; else the taps check members and the button answers. The answer is the local
 * broadcast {@code com.workapp.choose.people.from.group.member} with the caller's extras (its
 * {@code activity_identify} and seed) and the picked {@code choose_user_identities}; the page closes.
 */
public class GroupMemberPickerActivity extends IMBaseActivity {
    /**
     * Receivers of the answer register for this action.
     */
    public static final String ACTION_CHOOSE_FROM_GROUP_MEMBER = "com.workapp.choose.people.from.group.member";
    private static final String TAG = "GroupMemberPicker";

    /**
     * Kept parallel to the adapter's rows: entry i is the profile shown in row i.
     */
    private final List<UserProfileObject> members = new ArrayList<>();
    private Bundle extras;
    private ListView listView;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Never null after this line; the same Bundle is copied into the answer, so the caller
        // gets its own extras back.
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String title = extras.getString("key_pick_member_title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Only exactly 1 means single choice; a missing count_limit (0) or any larger limit gives
        // the checkable list with a button.
        final boolean single = extras.getInt("count_limit", 0) == 1;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        listView.setAdapter(adapter);
        if (single) {
            listView.setOnItemClickListener((parent, view, position, id) -> {
                List<UserProfileObject> picked = new ArrayList<>();
                // Example: with members [A, B, C], a tap on row 1 answers at once with [B].
                picked.add(members.get(position));
                answer(picked);
            });
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            Button done = new Button(this);
            done.setText(StringRes6.sure);
            done.setOnClickListener(v -> {
                List<UserProfileObject> picked = new ArrayList<>();
                // Example: rows 0 and 2 checked out of [A, B, C] give [A, C]. With none checked,
                // the answer still goes out with an empty list.
                for (int i = 0; i < members.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        picked.add(members.get(i));
                    }
                }
                answer(picked);
            });
            root.addView(done);
        }
        // Height 0 with weight 1 makes the list take the space left below the button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadMembers();
    }

    private void loadMembers() {
        // The conversation id is the last argument. Until both lookups succeed, the list stays
        // empty.
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                List<Long> uids = new ArrayList<>();
                // member_filter must be a Serializable IMemberFilter; when its filter returns
                // false, the member is dropped.
                IMemberFilter filter = (IMemberFilter) extras.getSerializable("member_filter");
                List<UserIdentityObject> chosen = extras.getParcelableArrayList("key_request_select_user_list");
                for (Long uid : conversation.getMemberIds()) {
                    // filter_myself defaults to false, so the signed-in user is listed unless the
                    // caller asks otherwise.
                    if (extras.getBoolean("filter_myself") && uid == IMEngine.getUid()) {
                        continue;
                    }
                    if (filter != null && !filter.filter(new ChatMember(uid))) {
                        continue;
                    }
                    // Example: if the already-chosen list holds uid 7, member 7 is not offered
                    // again.
                    if (isChosen(chosen, uid)) {
                        continue;
                    }
                    uids.add(uid);
                }
                showMembers(uids);
            }

            @Override
            public void onException(String code, String reason) {
                // A failure is only logged; the page stays open with an empty list.
                Logger.e(TAG, "get conversation failed: ", code, reason);
            }
        }, extras.getString("conversation_id"));
    }

    /**
     * A null list means nothing is chosen yet, and null entries are skipped; the scan is linear
     * for each member.
     */
    private static boolean isChosen(List<UserIdentityObject> chosen, long uid) {
        if (chosen != null) {
            for (UserIdentityObject identity : chosen) {
                if (identity != null && identity.uid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showMembers(List<Long> uids) {
        ContactInterface.getInstance().fetchUserProfiles(true, uids, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> profiles) {
                if (profiles == null || isDestroyed()) {
                    return;
                }
                // Both are cleared together, so a repeated answer replaces the rows instead of
                // appending and keeps them parallel.
                members.clear();
                adapter.clear();
                for (UserProfileObject profile : profiles) {
                    members.add(profile);
                    adapter.add(profile.nick);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onException(String code, String reason) {
                Logger.e(TAG, "fetch member profiles failed: ", code, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    private void answer(List<UserProfileObject> picked) {
        ArrayList<UserIdentityObject> identities = new ArrayList<>();
        for (UserProfileObject profile : picked) {
            identities.add(UserIdentityObject.getUserIdentityObject(profile));
        }
        // putExtras comes first, so the picked identities overwrite any choose_user_identities the
        // caller passed in.
        Intent intent = new Intent(ACTION_CHOOSE_FROM_GROUP_MEMBER);
        intent.putExtras(extras);
        intent.putParcelableArrayListExtra("choose_user_identities", identities);
        // The same intent goes out as the local broadcast and as the activity result, so a caller
        // can listen either way.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        setResult(RESULT_OK, intent);
        finish();
    }
}
