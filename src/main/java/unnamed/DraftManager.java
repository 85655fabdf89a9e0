/*
 * Managers are cached per account name in a static map, so each account shares one instance, and
 * its constructor loads the stored phrases and drafts once. Phrase changes go through changed,
 * which saves and pushes a copy to the registered page. Draft changes stay in memory until save
 * runs. The no-argument getInstance reuses the same cache under the name "chat" and adds
 * conversation-keyed chat drafts that live only in memory, since save never writes them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.alimei.mail.present.ExpressionsUI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The quick-reply drafts (the unsent text of a reply, by the mail it answers) and the common
 * phrases of a mail account, kept on the device; the page showing the phrases is told of changes.
 */
public class DraftManager {

    /**
     * Keyed by account name, with null mapped to the empty string; entries are never removed.
     */
    private static final Map<String, DraftManager> INSTANCES = new HashMap<>();

    private final String accountName;
    private final List<String> expressions = new ArrayList<>();
    private final Map<String, String> drafts = new HashMap<>();
    private ExpressionsUI expressionsUI;
    private Activity activity;

    public static synchronized DraftManager getInstance(String accountName) {
        String key = accountName == null ? "" : accountName;
        DraftManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new DraftManager(key);
            INSTANCES.put(key, manager);
        }
        return manager;
    }

    private DraftManager(String accountName) {
        this.accountName = accountName;
        SharedPreferences prefs = prefs();
        try {
            // Missing keys fall back to an empty array and an empty object, so a fresh account
            // starts with no phrases or drafts.
            JSONArray array = new JSONArray(prefs.getString("expressions", "[]"));
            for (int i = 0; i < array.length(); i++) {
                expressions.add(array.getString(i));
            }
            JSONObject saved = new JSONObject(prefs.getString("drafts", "{}"));
            for (Iterator<String> it = saved.keys(); it.hasNext(); ) {
                String mailId = it.next();
                drafts.put(mailId, saved.getString(mailId));
            }
        } catch (JSONException e) {
            // On unreadable JSON the manager keeps whatever loaded before the failure and is
            // otherwise empty; the next save overwrites the stored values.
            MailLog.warn("DraftManager", "stored drafts unreadable for ", accountName);
        }
    }

    /**
     * One preference file per account, named from the account key and opened anew on each call.
     */
    private SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext()
                .getSharedPreferences("mail_quick_reply_" + accountName, Context.MODE_PRIVATE);
    }

    /** The page showing the phrases (null when it closed); it is shown the phrases at once. */
    public synchronized void setExpressionsUI(ExpressionsUI ui) {
        this.expressionsUI = ui;
        if (ui != null) {
            // A copy is passed, so the page cannot change the manager's list.
            ui.onUpdateCommonExpressions(new ArrayList<>(expressions));
        }
    }

    public synchronized void setActivity(Activity activity) {
        this.activity = activity;
    }

    public synchronized List<String> getExpressions() {
        return new ArrayList<>(expressions);
    }

    public synchronized void addExpression(String expression) {
        // Null or empty text and duplicates are ignored, so no save or page update happens for
        // them.
        if (!TextUtils.isEmpty(expression) && !expressions.contains(expression)) {
            expressions.add(expression);
            changed();
        }
    }

    public synchronized void removeExpression(String expression) {
        // Only an actual removal saves and notifies.
        if (expressions.remove(expression)) {
            changed();
        }
    }

    private void changed() {
        // This also writes any unsaved mail drafts, because save writes both maps.
        save();
        if (expressionsUI != null) {
            expressionsUI.onUpdateCommonExpressions(new ArrayList<>(expressions));
        }
    }

    public synchronized String getDraft(String mailServerId) {
        return drafts.get(mailServerId);
    }

    public synchronized void putDraft(String mailServerId, String message) {
        // Draft edits stay in memory only; they reach the device on the next save or phrase
        // change.
        drafts.put(mailServerId, message);
    }

    public synchronized void removeDraft(String mailServerId) {
        drafts.remove(mailServerId);
    }

    /** Writes the phrases and drafts to the device. */
    public synchronized void save() {
        // apply writes in the background, so the write may not have finished when save returns.
        prefs().edit()
                .putString("expressions", new JSONArray(expressions).toString())
                .putString("drafts", new JSONObject(drafts).toString())
                .apply();
    }

    /** The chat drafts, one per conversation, kept while the app runs. */
    private final Map<String, com.alibaba.android.dingtalkim.chat.draft.DraftModel> chatDrafts = new HashMap<>();

    /** The manager of the chat drafts. */
    public static DraftManager getInstance() {
        // Shares the per-account cache under the key "chat", so it also loads any phrases stored
        // for that name.
        return getInstance("chat");
    }

    public synchronized com.alibaba.android.dingtalkim.chat.draft.DraftModel getDraft(com.alibaba.wukong.im.Conversation conversation) {
        // Drafts are keyed by conversation id; a null conversation never has one.
        return conversation == null ? null : chatDrafts.get(conversation.conversationId());
    }

    public synchronized void saveDraft(com.alibaba.wukong.im.Conversation conversation, com.alibaba.android.dingtalkim.chat.draft.DraftModel draft) {
        if (conversation != null) {
            chatDrafts.put(conversation.conversationId(), draft);
        }
    }

    public synchronized void clearDraft(com.alibaba.wukong.im.Conversation conversation) {
        removeDraft(conversation);
    }

    public synchronized void removeDraft(com.alibaba.wukong.im.Conversation conversation) {
        if (conversation != null) {
            chatDrafts.remove(conversation.conversationId());
        }
    }

    public synchronized boolean hasDraft(com.alibaba.wukong.im.Conversation conversation) {
        // A stored null draft counts as no draft.
        return getDraft(conversation) != null;
    }
}
