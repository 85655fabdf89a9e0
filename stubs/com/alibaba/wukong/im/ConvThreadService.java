package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

import java.util.List;

/*
 * Stands in for the IM SDK's thread service of topic groups: thread conversations, subscribing
 * to threads, closing, reopening and recalling them.
 */
public interface ConvThreadService {
    void addConvThreadListener(ConvThreadListener listener);

    void removeConvThreadListener(ConvThreadListener listener);

    void getThreadConversation(String threadCid, Callback<ThreadConversationModel> callback);

    /** The threads of the group that the signed-in user subscribed to, newest first, before the cursor. */
    void getSubscribeConvThreadsByCid(String cid, long cursor, int limit, Callback<GetSubsConvThreadsResponseObject> callback);

    void subscribeConvThread(String threadId, String cid, ConvThreadObject.SubscribeType type, Callback<Void> callback);

    void unsubscribeConvThread(String threadId, String cid, ConvThreadObject.SubscribeType type, Callback<Long> callback);

    void batchSubscribeConvThread(List<String> threadIds, String cid, ConvThreadObject.SubscribeType type, Callback<Void> callback);

    void batchUnsubscribeConvThread(List<String> threadIds, String cid, ConvThreadObject.SubscribeType type, Callback<Void> callback);

    void closeConvThread(String threadId, String cid, Callback<ConvThreadObject> callback);

    void reopenConvThread(String threadId, String cid, Callback<ConvThreadObject> callback);

    void recallConvThread(String threadCid, String cid, long rootMessageId, Callback<Void> callback);
}
