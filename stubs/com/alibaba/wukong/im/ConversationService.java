/*
 * Stand-in for the IM SDK's ConversationService: creates and finds the signed-in user's
 * conversations in the in-memory store. A new store holds none.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.im.models.CanApplyJoinGroupModel;
import com.alibaba.wukong.idl.im.models.CanApplyJoinGroupResultModel;
import com.alibaba.wukong.idl.im.models.VerifyCidReqModel;
import com.alibaba.wukong.idl.im.models.VerifyModel;

import com.alibaba.wukong.Callback;

import java.util.List;

public interface ConversationService {
    /**
     * Creates a conversation of the signed-in user with the given members (type
     * Conversation.TYPE_SINGLE or TYPE_GROUP). A single chat with the same peer is found again
     * rather than made twice. A first message, if given, is sent to it.
     */
    void createConversation(Callback<Conversation> callback, String title, String icon, Message firstMessage,
            int type, Long... memberIds);

    /** Creates a conversation from the parameters (a kind of 0 counts as a single chat). */
    default void createConversation(Callback<Conversation> callback, CreateConversationParams params) {
        List<Long> ids = params.getOpenIds();
        int type = params.getTypeMask() == Conversation.TYPE_GROUP ? Conversation.TYPE_GROUP : Conversation.TYPE_SINGLE;
        createConversation(callback, params.getTitle(), params.getIcon(), null, type,
                ids == null ? new Long[0] : ids.toArray(new Long[0]));
    }

    void getConversation(Callback<Conversation> callback, String conversationId);

    /** The conversations of the given ids that exist, in the order asked. */
    void getConversations(Callback<List<Conversation>> callback, List<String> conversationIds);

    /**
     * The signed-in user's conversations of the kinds in the parameters, newest change first, at
     * most its count of them (a count of 0 or less takes all).
     */
    void listConversations(ListConvParams params, Callback<List<Conversation>> callback);

    /** The card of the group whose QR code this is; an unknown code fails with 400007. */
    void verifyCodeV2(Callback<ConversationCard> callback, VerifyModel model);

    /** The card of the group of that number. */
    void verifyGroupId(Callback<ConversationCard> callback, long groupId);

    /** The card of a topic group that a member invited the user to. */
    void verifyCid(VerifyCidReqModel model, Callback<ConversationCard> callback);

    /** The card of the group of that id. */
    void verifyPublicCid(Callback<ConversationCard> callback, String conversationId);

    /** Whether the signed-in user may apply to join the group (not once they applied). */
    void canApplyJoinGroup(CanApplyJoinGroupModel model, Callback<CanApplyJoinGroupResultModel> callback);

    /** Applies to join a group whose owner adds the members, with the user's words to the owner. */
    void applyJoinGroup(String conversationId, String reason, Callback<Void> callback);

    /** The conversation if the store holds it, else null. */
    Conversation getConversationFromMemory(String conversationId);

    /**
     * Forgets the time before which the server keeps no history of the conversation for the user
     * (it differs for members with more history). This store keeps every message and no such time,
     * so there is nothing to forget.
     */
    default void clearServerEarliestTime(String conversationId) {
    }

    /**
     * Listeners told when conversations change. The stand-in changes no conversation's extension,
     * so they are kept but never told.
     */
    void addConversationChangeListener(ConversationChangeListener listener);

    void removeConversationChangeListener(ConversationChangeListener listener);
}
