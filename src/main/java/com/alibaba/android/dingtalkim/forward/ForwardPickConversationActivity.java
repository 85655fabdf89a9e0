/*
 * Lists the user's conversations in a plain ListView under an optional plugin header, and turns a
 * tap into one of three routes chosen from the launch extras. The extras Bundle is read once in
 * onCreate and shared by seed(), pick() and answer(). The Conversation list and the adapter's
 * titles are kept at matching indexes. The share route leaves sharedTo set and waits for the
 * completion broadcast, so the receiver is registered before any pick and unregistered in
 * onDestroy.
 */
package com.alibaba.android.dingtalkim.forward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageForwardObject;
import com.alibaba.android.dingtalkim.forward.header.ForwardPluginContext;
import com.alibaba.android.dingtalkim.forward.util.ForwardUtils;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.ListConvParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForwardPageHeader;
import unnamed.Logger;
import unnamed.StringRes6;
import unnamed.ToastUtils;

/**
 * The conversation picker of {@link IMInterface#pickConversation}: the signed-in user's
 * conversations under the forward page's header; a tap picks one. A message the extras name
 * ({@code forward_msg_ids} of {@code forward_cid}) is forwarded there through the forward dialog, a
 * shared link ({@code share_url}) through the share dialog; otherwise the pick is answered at once.
 * The answer is the forward broadcast with the picked conversation's id and title and the caller's
 * extras (its seed), and the page closes.
 */
public class ForwardPickConversationActivity extends DingtalkBaseActivity {
    /**
     * Action of the result broadcast; receivers match on this exact string.
     */
    public static final String ACTION_CONVERSATION_FORWARD = "com.workapp.conversation.FORWARD";
    private static final String TAG = "ForwardPickConversation";

    /**
     * Same order as the adapter's titles, so a list index maps to its Conversation; both are
     * refilled together on each load.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    private Bundle extras;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Set only on the share route; a completion broadcast arriving before any share pick is
     * ignored.
     */
    private Conversation sharedTo;

    /** The share dialog's send tells that it went out by this broadcast. */
    private final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (sharedTo != null) {
                answer(sharedTo);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch with no extras gets an empty Bundle, so every later read falls back to its
        // default, such as seed 0 and confirm true.
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String title = extras.getString("custom_title");
        // An empty or missing custom_title falls back to the forward menu string.
        setTitle(TextUtils.isEmpty(title) ? getString(StringRes6.chat_menu_forward) : title);

        listView = new ListView(this);
        ForwardPageHeader header = PluginRegistry.getInstance()
                .getPlugin("im_forward_page_header_container", ForwardPageHeader.class);
        // Without the header plugin the page is just the list, and the seed and context are never
        // passed on.
        if (header != null) {
            header.refreshNavChooseConversationMenuSeed(seed());
            // Added as a non-selectable header, which shifts every list position by the header
            // count handled in the click listener.
            listView.addHeaderView(header.createHeaderView(this), null, false);
            header.attachPluginContext(new ForwardPluginContext());
            header.showHeader(false);
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions count header views. With one header, tapping position 3 picks
            // conversations[2], and a tap on the header gives -1 and is ignored.
            int index = position - listView.getHeaderViewsCount();
            if (index >= 0 && index < conversations.size()) {
                pick(conversations.get(index));
            }
        });
        setContentView(listView);
        // Registered before loading so a share sent from this page is heard; it listens on the
        // app-local broadcast bus, not the system one.
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver,
                new IntentFilter("action_message_multi_forward_completed"));
        loadConversations();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
        super.onDestroy();
    }

    private long seed() {
        // intent_key_seed wins; intent_key_menu_seed is read only when it is absent, and 0 is used
        // when both are. Extras with only intent_key_menu_seed=42 give 42.
        return extras.getLong("intent_key_seed", extras.getLong("intent_key_menu_seed", 0L));
    }

    private void loadConversations() {
        IMEngine.getIMService(ConversationService.class).listConversations(new ListConvParams.Builder().build(),
                new Callback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> result) {
                        // Each load replaces the list; a null result leaves it empty.
                        conversations.clear();
                        adapter.clear();
                        if (result != null) {
                            for (Conversation conversation : result) {
                                conversations.add(conversation);
                                adapter.add(conversation.title());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onException(String code, String reason) {
                        // A failure only logs, leaving the list as it was.
                        Logger.e(TAG, "list conversations failed: ", code, reason);
                    }
                });
    }

    private void pick(final Conversation conversation) {
        long[] mids = extras.getLongArray("forward_msg_ids");
        String shareUrl = extras.getString("share_url");
        // The message route wins over a share_url. Only the first id is forwarded, and the rest of
        // the array is ignored.
        if (mids != null && mids.length > 0) {
            MessageForwardObject forwardObject = new MessageForwardObject(conversation.conversationId(),
                    extras.getString("forward_cid"), mids[0], null, null);
            // The same seed the header got travels with the forward, as text.
            forwardObject.setMenuSeed(String.valueOf(seed()));
            // is_confirm defaults to true, so the dialog shows unless the caller passed false; the
            // third argument is its negation.
            IMInterface.getInstance().forwardMsg(this, forwardObject, !extras.getBoolean("is_confirm", true),
                    new Callback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            answer(conversation);
                        }

                        @Override
                        public void onException(String code, String reason) {
                            // A cancelled dialog ("-1002") leaves the user on the list to pick again.
                            Logger.e(TAG, "forward failed: ", code, reason);
                            // Only -1001 shows the reason to the user. Other codes just log, and
                            // the page stays open.
                            if ("-1001".equals(code)) {
                                ToastUtils.showToast(reason);
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(shareUrl)) {
            // Remembered before the dialog opens, since the answer comes later through
            // shareReceiver.
            sharedTo = conversation;
            DingtalkConversation target = DingtalkConversation.castToDisplay(conversation);
            // LinkShareHandler only supplies the dialog text; its forwardTo sends nothing itself.
            ForwardUtils.showShareForwardDialog(this, ForwardUtils.toRecipients(target), null,
                    new LinkShareHandler(extras.getString("share_title"), shareUrl),
                    conversation.conversationId(), shareUrl, target);
        } else {
            // With neither a message nor a link, the pick is returned straight away.
            answer(conversation);
        }
    }

    private void answer(Conversation conversation) {
        Intent intent = new Intent(ACTION_CONVERSATION_FORWARD);
        // All caller extras are copied first, so the picked id and title overwrite any same-named
        // keys the caller sent.
        intent.putExtras(extras);
        intent.putExtra("conversation_id", conversation.conversationId());
        intent.putExtra("conversation_title", conversation.title());
        // The same intent goes both as a local broadcast and as the activity result, so a caller
        // may listen either way.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** What the share dialog says goes: the link's title, else the link. */
    private static final class LinkShareHandler extends BaseForwardHandler {
        private final String title;
        private final String url;

        LinkShareHandler(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        protected void forwardTo(ChatMessageSender sender, Conversation target) {
        }

        @Override
        protected String getForwardTip() {
            // A non-empty title always wins. With a null title and a set url, the url is shown.
            return TextUtils.isEmpty(title) ? url : title;
        }
    }
}
