package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test setup: a conversation made by the signed-in user through the IM SDK stand-in, as the app's
 * pages make one (null when the stand-in refuses it).
 */
public final class TestConversations {
    private TestConversations() {
    }

    /** A group of the signed-in user and the others. */
    public static Conversation createGroup(String title, Long... others) {
        return create(Conversation.TYPE_GROUP, title, others);
    }

    public static Conversation create(int type, String title, Long... others) {
        final Conversation[] created = new Conversation[1];
        IMEngine.getIMService(ConversationService.class).createConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                created[0] = result;
            }

            @Override
            public void onException(String code, String reason) {
            }
        }, title, null, null, type, others);
        ShadowLooper.idleMainLooper();
        return created[0];
    }
}
