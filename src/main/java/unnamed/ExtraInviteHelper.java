/*
 * Decides whether a conversation can take a link invitation and, when it can, fetches the group's
 * invitation link and opens the share chooser with it. getInviteType maps a conversation to a
 * type, canInvite checks that type and the params, and startInvite then makes the request. Its
 * listener builds a plain-text share intent from the params' title and subtitle, or shows a toast
 * when no link or an error comes back.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.contact.view.ExtraInviteMemberView;
import com.alibaba.android.user.invite.model.ClickPlaceEnum;
import com.alibaba.wukong.im.Conversation;

import java.util.Collections;

/**
 * Invites people who are not among the contacts into a group: the group's invitation link (from
 * the invitation server) is shared through the system's share sheet.
 */
public final class ExtraInviteHelper {
    /** The invitation type of a group's link. */
    public static final int INVITE_TYPE_GROUP = 1;

    private ExtraInviteHelper() {
    }

    /** The invitation type of the conversation: a group's, or 0 for a conversation that takes none. */
    public static int getInviteType(Conversation conversation) {
        // A null conversation and a conversation that is not a group chat both give 0, which
        // canInvite then rejects.
        return conversation != null && conversation.isGroupChat() ? INVITE_TYPE_GROUP : 0;
    }

    /**
     * Decides on the type and params alone: a type of 0, null params or params without a context
     * all answer false.
     */
    public static boolean canInvite(Conversation conversation, int inviteType, ExtraInviteMemberView.InviteParams params) {
        return inviteType != 0 && params != null && params.context != null;
    }

    /**
     * The conversation's id is read at once, so it must be non-null; a type from getInviteType
     * that passed canInvite ensures this, as only group chats get a non-zero type.
     */
    public static void startInvite(final Conversation conversation, final ExtraInviteMemberView.InviteParams params, final int inviteType) {
        InviteLinkApi.Companion.fetchInviteLinks(conversation.conversationId(), Collections.singletonList(inviteType),
                ClickPlaceEnum.GROUP_SETTING.value, -1L, new ApiEventListener<InviteInfo>() {
                    @Override
                    public void onDataReceived(InviteInfo info) {
                        // A null answer and an answer without a link for this type end the same
                        // way: a toast and no share sheet.
                        String url = info == null ? null : info.inviteUrl(inviteType);
                        if (url == null) {
                            ToastUtils.showToast("no invitation link");
                            return;
                        }
                        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                                .putExtra(Intent.EXTRA_TEXT, url);
                        Intent chooser = Intent.createChooser(share, params.subTitle);
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK, so an application or service context gets it
                        // added.
                        if (!(params.context instanceof android.app.Activity)) {
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        params.context.startActivity(chooser);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        ToastUtils.showToast(reason);
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                    }
                });
    }
}
