package com.alibaba.android.dingtalkim.session.v7.data;

import android.app.Activity;

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.ListConvParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in user's conversations for one list of the conversation screen through the
 * IM SDK and hands them, ready to show, to its callback. It loads only while active.
 */
public class SessionDataLoader {

    /** Told of each finished load. */
    public interface ICallback {
        void onSessionDataLoaderFinish(boolean isForce, ArrayList<DingtalkConversation> data);
    }

    /** What one load asks for: how many conversations (0: all), and whether the list must redraw. */
    public static class LoadRequest {
        public final int count;
        public final boolean force;

        public LoadRequest(int count, boolean force) {
            this.count = count;
            this.force = force;
        }
    }

    protected final Activity activity;
    protected final ICallback callback;
    protected LoadRequest lastLoadRequest = new LoadRequest(0, false);
    private boolean active;

    public SessionDataLoader(Activity activity, ICallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        onActiveChanged(active);
    }

    /** Becoming active loads the list again. */
    public void onActiveChanged(boolean active) {
        if (active) {
            refresh(false);
        }
    }

    /** Repeats the last load's size; {@code force} makes the list redraw. */
    public void refresh(boolean force) {
        loadSessions(new LoadRequest(lastLoadRequest.count, force));
    }

    public void loadSessions(final LoadRequest request) {
        lastLoadRequest = request;
        if (!active) {
            return;
        }
        ListConvParams params = new ListConvParams.Builder().setCount(request.count).build();
        IMEngine.getIMService(ConversationService.class).listConversations(params, new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                ArrayList<DingtalkConversation> data = new ArrayList<>();
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        if (accept(conversation)) {
                            DingtalkConversation item = DingtalkConversation.castToDisplay(conversation, false);
                            if (item != null) {
                                data.add(item);
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onSessionDataLoaderFinish(request.force, data);
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (callback != null) {
                    callback.onSessionDataLoaderFinish(request.force, new ArrayList<>());
                }
            }

            @Override
            public void onProgress(List<Conversation> data, int progress) {
            }
        });
    }

    /** Whether the conversation belongs in this loader's list; every one does here. */
    protected boolean accept(Conversation conversation) {
        return true;
    }
}
