package com.alibaba.android.dingtalkim.chatlist;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the older chat page's list, read from the IM SDK: the latest page (of one
 * sender, or of all when the sender is 0), earlier pages as the list reaches its top, messages
 * that come in, and a jump to one message with the messages around it.
 */
public class ChatMessageList {
    /** A load of the list that replaces it. */
    private static final int MODE_REFRESH = 0;
    private static final int JUMP_COUNT = 20;

    /** Told how many messages the list holds after a load. */
    public interface LoadedListener {
        void onLoaded(int count);
    }

    private final Conversation conversation;
    private final ChatListAdapter adapter;
    private boolean loadingPrevious;
    private boolean reachedTop;
    /** Counts the loads that replaced the list, so an earlier page for an older list is dropped. */
    private int listVersion;

    public ChatMessageList(Conversation conversation, ChatListAdapter adapter) {
        this.conversation = conversation;
        this.adapter = adapter;
    }

    /** Replaces the list with the latest count messages of the sender (all when 0). */
    public void loadLatest(long senderUid, final int count, final LoadedListener listener) {
        conversation.listPreviousLocalMessages(null, count, 0, senderUid, new Callback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                listVersion++;
                adapter.setMessages(result);
                reachedTop = result.size() < count;
                if (listener != null) {
                    listener.onLoaded(result.size());
                }
            }

            @Override
            public void onException(String code, String reason) {
                unnamed.ToastUtils.showError(code, reason);
            }
        });
    }

    /** Puts up to count earlier messages of the sender (all when 0) before the first one listed. */
    public void loadPrevious(long senderUid, final int count) {
        if (loadingPrevious || reachedTop || adapter.getCount() == 0) {
            return;
        }
        loadingPrevious = true;
        final int version = listVersion;
        conversation.listPreviousLocalMessages(adapter.getItem(0), count, 0, senderUid, new Callback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                loadingPrevious = false;
                if (version != listVersion) {
                    return;
                }
                reachedTop = result.size() < count;
                if (!result.isEmpty()) {
                    adapter.prepend(result);
                }
            }

            @Override
            public void onException(String code, String reason) {
                loadingPrevious = false;
            }
        });
    }

    /** Messages that came in join the end of the list. */
    public void append(List<Message> messages) {
        adapter.append(messages);
    }

    /** Loads the messages around the message afresh and tells the listener where it lies. */
    public void jumpToMessage(Message message, OnDataChangeListener listener, boolean cancelOld, Object extra) {
        loadAround(message, listener, extra);
    }

    /** As jumpToMessage, but keeps the list when it holds the message already. */
    public void jumpToMessageSmooth(Message message, OnDataChangeListener listener, boolean cancelOld, Object extra) {
        int position = adapter.indexOf(message.messageId());
        if (position < 0) {
            loadAround(message, listener, extra);
            return;
        }
        listener.onLoadStart(MODE_REFRESH, extra);
        listener.onDataChange(MODE_REFRESH, position, extra);
        listener.onLoadComplete(MODE_REFRESH, extra, reachedTop);
    }

    private void loadAround(final Message message, final OnDataChangeListener listener, final Object extra) {
        listener.onLoadStart(MODE_REFRESH, extra);
        conversation.listPreviousMessagesAroundAnchor(message, false, JUMP_COUNT, new Callback<List<Message>>() {
            @Override
            public void onSuccess(final List<Message> before) {
                conversation.listNextMessages(message, false, JUMP_COUNT, new Callback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> after) {
                        List<Message> all = new ArrayList<>(before);
                        all.addAll(after);
                        listener.beforeDataChange(MODE_REFRESH, extra);
                        listVersion++;
                        adapter.setMessages(all);
                        reachedTop = before.size() <= JUMP_COUNT;
                        listener.onDataChange(MODE_REFRESH, adapter.indexOf(message.messageId()), extra);
                        listener.onLoadComplete(MODE_REFRESH, extra, reachedTop);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        listener.onLoadError(MODE_REFRESH, code, reason, extra);
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                listener.onLoadError(MODE_REFRESH, code, reason, extra);
            }
        });
    }
}
