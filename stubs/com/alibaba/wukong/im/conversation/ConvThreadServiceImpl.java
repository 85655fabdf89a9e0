/*
 * Threads are looked up afresh on each call by scanning the group's stored messages through
 * threadsOf, so finding a thread, changing its status and recalling it all act on the
 * ConvThreadObject instances those messages hold, edited in place. Subscriptions live only in the
 * subscribers map, under its own lock. subscribe resolves each id before changing anything, so one
 * unknown id fails the whole batch with 404 and leaves subscriptions unchanged. Listeners are
 * called after that lock is released, on the calling thread. Pages of subscribed threads run
 * newest first, and the cursor is a root message's creation time, which the next page excludes.
 */
package com.alibaba.wukong.im.conversation;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.ConvThreadListener;
import com.alibaba.wukong.im.ConvThreadObject;
import com.alibaba.wukong.im.ConvThreadService;
import com.alibaba.wukong.im.GetSubsConvThreadsResponseObject;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.ThreadConversationModel;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stands in for the IM SDK's thread service of topic groups, on the in-memory store: a group's
 * threads are the threads its messages start (Message.setConvThreadObject), a thread's own
 * conversation is the store's conversation under the thread's id (made from the group's thread
 * on first use when the id is the group's id, "#" and the thread's part). Who subscribed to which thread
 * is kept here, per user; closing, reopening and recalling change the thread's status (a recall
 * also recalls its root message). Listeners hear of every subscription change.
 */
public class ConvThreadServiceImpl implements ConvThreadService {
    private final List<ConvThreadListener> listeners = new CopyOnWriteArrayList<>();
    /** The users subscribed to each thread, by thread id. */
    private final Map<String, Set<Long>> subscribers = new HashMap<>();

    @Override
    public void addConvThreadListener(ConvThreadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeConvThreadListener(ConvThreadListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void getThreadConversation(String threadCid, Callback<ThreadConversationModel> callback) {
        ConversationImpl thread = threadCid == null ? null : ConversationImpl.findInStore(threadCid);
        if (thread == null && threadCid != null && threadCid.contains("#")) {
            // A thread id is its group's id, "#" and the thread's own part: the group's thread of
            // that id gets its conversation.
            String parentCid = threadCid.substring(0, threadCid.indexOf('#'));
            ConversationImpl group = ConversationImpl.findInStore(parentCid);
            ConvThreadObject convThread = find(threadCid, parentCid);
            if (group != null && convThread != null) {
                thread = group.threadConversation(convThread);
            }
        }
        if (thread == null) {
            // No such thread conversation: the model is null.
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        ThreadConversationModel model = new ThreadConversationModel();
        model.threadConversation = thread;
        ConvThreadObject convThread = thread.getConvThread();
        model.parentConversation = convThread == null || convThread.parentCid == null
                ? null : ConversationImpl.findInStore(convThread.parentCid);
        CallbackUtils.onSuccess(callback, model);
    }

    @Override
    public void getSubscribeConvThreadsByCid(String cid, long cursor, int limit,
                                             Callback<GetSubsConvThreadsResponseObject> callback) {
        long uid = IMEngine.getUid();
        List<ConvThreadObject> subscribed = new ArrayList<>();
        for (ConvThreadObject thread : threadsOf(cid)) {
            long created = thread.rootMsg == null ? 0 : thread.rootMsg.createdAt();
            if (isSubscriber(thread.convThreadId, uid) && (cursor <= 0 || created < cursor)) {
                subscribed.add(thread);
            }
        }
        // Newest first.
        Collections.reverse(subscribed);
        GetSubsConvThreadsResponseObject page = new GetSubsConvThreadsResponseObject();
        int count = limit <= 0 ? subscribed.size() : Math.min(limit, subscribed.size());
        page.convThreads = new ArrayList<>(subscribed.subList(0, count));
        page.hasMore = count < subscribed.size();
        ConvThreadObject last = count == 0 ? null : page.convThreads.get(count - 1);
        page.nextCursor = last == null || last.rootMsg == null ? 0L : last.rootMsg.createdAt();
        CallbackUtils.onSuccess(callback, page);
    }

    @Override
    public void subscribeConvThread(String threadId, String cid, ConvThreadObject.SubscribeType type,
                                    Callback<Void> callback) {
        List<ConvThreadObject> changed = subscribe(Collections.singletonList(threadId), cid, true);
        if (changed == null) {
            CallbackUtils.onException(callback, "404", "no such thread");
            return;
        }
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void unsubscribeConvThread(String threadId, String cid, ConvThreadObject.SubscribeType type,
                                      Callback<Long> callback) {
        List<ConvThreadObject> changed = subscribe(Collections.singletonList(threadId), cid, false);
        if (changed == null) {
            CallbackUtils.onException(callback, "404", "no such thread");
            return;
        }
        // The time of the change.
        CallbackUtils.onSuccess(callback, System.currentTimeMillis());
    }

    @Override
    public void batchSubscribeConvThread(List<String> threadIds, String cid, ConvThreadObject.SubscribeType type,
                                         Callback<Void> callback) {
        if (subscribe(threadIds, cid, true) == null) {
            CallbackUtils.onException(callback, "404", "no such thread");
            return;
        }
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void batchUnsubscribeConvThread(List<String> threadIds, String cid, ConvThreadObject.SubscribeType type,
                                           Callback<Void> callback) {
        if (subscribe(threadIds, cid, false) == null) {
            CallbackUtils.onException(callback, "404", "no such thread");
            return;
        }
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void closeConvThread(String threadId, String cid, Callback<ConvThreadObject> callback) {
        setStatus(threadId, cid, ConvThreadObject.Status.CLOSE, callback);
    }

    @Override
    public void reopenConvThread(String threadId, String cid, Callback<ConvThreadObject> callback) {
        setStatus(threadId, cid, ConvThreadObject.Status.NORMAL, callback);
    }

    @Override
    public void recallConvThread(String threadCid, String cid, long rootMessageId, Callback<Void> callback) {
        ConvThreadObject found = null;
        for (ConvThreadObject thread : threadsOf(cid)) {
            if ((threadCid != null && threadCid.equals(thread.convThreadId))
                    || (thread.rootMsg != null && thread.rootMsg.messageId() == rootMessageId)) {
                found = thread;
                break;
            }
        }
        if (found == null) {
            CallbackUtils.onException(callback, "404", "no such thread");
            return;
        }
        found.status = ConvThreadObject.Status.RECALL;
        if (found.rootMsg != null) {
            found.rootMsg.recall(null);
        }
        CallbackUtils.onSuccess(callback, null);
    }

    private void setStatus(String threadId, String cid, ConvThreadObject.Status status,
                           Callback<ConvThreadObject> callback) {
        ConvThreadObject thread = find(threadId, cid);
        if (thread == null) {
            CallbackUtils.onException(callback, "404", "no such thread");
            return;
        }
        thread.status = status;
        CallbackUtils.onSuccess(callback, thread);
    }

    /** Changes the signed-in user's subscription to the threads; null when one is not a thread of the group. */
    private List<ConvThreadObject> subscribe(List<String> threadIds, String cid, boolean subscribe) {
        long uid = IMEngine.getUid();
        List<ConvThreadObject> threads = new ArrayList<>();
        for (String threadId : threadIds == null ? Collections.<String>emptyList() : threadIds) {
            ConvThreadObject thread = find(threadId, cid);
            if (thread == null) {
                return null;
            }
            threads.add(thread);
        }
        synchronized (subscribers) {
            for (ConvThreadObject thread : threads) {
                Set<Long> users = subscribers.get(thread.convThreadId);
                if (users == null) {
                    users = new HashSet<>();
                    subscribers.put(thread.convThreadId, users);
                }
                if (subscribe) {
                    users.add(uid);
                } else {
                    users.remove(uid);
                }
                thread.role = subscribe ? ConvThreadObject.Role.SUBSCRIBER : ConvThreadObject.Role.NONE;
            }
        }
        for (ConvThreadListener listener : listeners) {
            listener.onSubscribeChange(threads, subscribe);
        }
        return threads;
    }

    private boolean isSubscriber(String threadId, long uid) {
        synchronized (subscribers) {
            Set<Long> users = subscribers.get(threadId);
            return users != null && users.contains(uid);
        }
    }

    private ConvThreadObject find(String threadId, String cid) {
        if (threadId == null) {
            return null;
        }
        for (ConvThreadObject thread : threadsOf(cid)) {
            if (threadId.equals(thread.convThreadId)) {
                return thread;
            }
        }
        return null;
    }

    /** The threads the group's messages start, oldest first. */
    private static List<ConvThreadObject> threadsOf(String cid) {
        ConversationImpl group = cid == null ? null : ConversationImpl.findInStore(cid);
        List<ConvThreadObject> threads = new ArrayList<>();
        if (group == null) {
            return threads;
        }
        for (MessageImpl message : group.snapshot()) {
            ConvThreadObject thread = message.getConvThread();
            if (thread != null && !threads.contains(thread)) {
                threads.add(thread);
            }
        }
        return threads;
    }
}
