/*
 * Keeps one displayer per account, so forAccount hands back the same object each time. executeLoad
 * subscribes once to MailGroupModel changes, and onRelease unsubscribes. Each change only posts
 * notifyDataChanged, so observers must read the data again. getConversationMailList builds its
 * list on demand from MailServer: it groups one folder's mails by thread, or gathers one thread's
 * mails across every folder.
 */
package com.alibaba.alimei.sdk.displayer;

import com.alibaba.alimei.framework.AlimeiContentObserver;
import com.alibaba.alimei.framework.displayer.Displayer;
import com.alibaba.alimei.sdk.api.MailModels;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.sdk.model.MailGroupModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.server.MailServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.EventCenter2;

/**
 * Shows the mails of one account and tells its observers when any of them changes.
 */
public class AbsMailProxyDisplayer extends Displayer<MailSnippetModel> {

    /**
     * A null account name is keyed as "". Entries are never removed, so a displayer that was
     * released comes back from forAccount and can load again.
     */
    private static final Map<String, AbsMailProxyDisplayer> DISPLAYERS = new ConcurrentHashMap<>();

    /**
     * The observer ignores which group and which mails changed; it only posts a data-changed
     * notice through SdkCalls.post.
     */
    private final AlimeiContentObserver mailObserver = (groupModelClass, model) -> SdkCalls.post(this::notifyDataChanged);
    /**
     * Read and written only inside the synchronized executeLoad and onRelease, so repeated loads
     * register the observer once and a release without a load does nothing.
     */
    private boolean observing;

    private AbsMailProxyDisplayer(String accountName) {
        super(accountName);
    }

    public static AbsMailProxyDisplayer forAccount(String accountName) {
        return DISPLAYERS.computeIfAbsent(accountName == null ? "" : accountName, AbsMailProxyDisplayer::new);
    }

    @Override
    public synchronized void executeLoad() {
        if (!observing) {
            EventCenter2.registerContentObserver(MailGroupModel.class, mailObserver);
            observing = true;
        }
        SdkCalls.post(this::notifyLoadSuccess);
    }

    @Override
    public synchronized void onRelease() {
        if (observing) {
            EventCenter2.unregisterContentObserver(MailGroupModel.class, mailObserver);
            observing = false;
        }
    }

    /**
     * The mails shown for the key: when it names a folder of the account (by server id), one item
     * per conversation of that folder, newest first, its itemCount telling how many mails it
     * holds; otherwise the mails of the conversation with that id, oldest first.
     */
    public List<MailSnippetModel> getConversationMailList(String key) {
        MailServer server = MailServer.get();
        List<MailSnippetModel> list = new ArrayList<>();
        if (key == null) {
            return list;
        }
        if (server.folder(mAccountName, key) != null) {
            // A LinkedHashMap keeps conversations in the order their first mail appears in
            // server.mails. That first mail stands for the whole conversation in the list.
            Map<String, MailSnippetModel> conversations = new LinkedHashMap<>();
            for (MailServer.Mail mail : server.mails(mAccountName, key)) {
                MailSnippetModel first = conversations.get(mail.threadId);
                if (first == null) {
                    MailSnippetModel model = MailModels.snippet(mAccountName, mail);
                    model.itemCount = 1;
                    conversations.put(mail.threadId, model);
                } else {
                    // Example: three mails sharing threadId T become one item with itemCount 3 and
                    // isConversation true. A thread with a single mail keeps itemCount 1.
                    first.itemCount++;
                    first.isConversation = true;
                }
            }
            list.addAll(conversations.values());
            return list;
        }
        // No folder has this server id, so the key is taken as a thread id and searched in every
        // folder of the account.
        for (MailServer.Folder folder : server.folders(mAccountName)) {
            for (MailServer.Mail mail : server.mails(mAccountName, folder.serverId)) {
                if (key.equals(mail.threadId)) {
                    list.add(MailModels.snippet(mAccountName, mail));
                }
            }
        }
        // Sorted ascending by timeStamp. List.sort is stable, so mails with equal times keep their
        // folder-scan order.
        list.sort((a, b) -> Long.compare(a.timeStamp, b.timeStamp));
        return list;
    }
}
