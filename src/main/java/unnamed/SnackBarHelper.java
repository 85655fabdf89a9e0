package unnamed;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.wukong.im.Conversation;
import com.google.android.material.snackbar.Snackbar;

/**
 * The bar at the bottom of a page telling that something was sent to a conversation, with a
 * button that opens the conversation.
 */
public final class SnackBarHelper {
    private SnackBarHelper() {
    }

    /**
     * Shows the bar on the activity's content; {@code longDuration} keeps it longer. {@code source}
     * names what was sent (1: a picture) for the log.
     */
    public static void showSnackBar(final Activity activity, boolean longDuration, final Conversation conversation, int source) {
        if (activity == null || conversation == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        Logger.i("SnackBarHelper", "sent to " + conversation.conversationId() + " source=" + source);
        Snackbar.make(content, R.string.dt_im_snackbar_sent_tips,
                        longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT)
                .setAction(R.string.dt_im_snackbar_open_conversation,
                        v -> IMInterface.getInterfaceImpl().openConversation(activity, conversation.conversationId(), false))
                .show();
    }
}
