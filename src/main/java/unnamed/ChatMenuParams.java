package unnamed;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkim.imtools.reply.PartialReplyObject;
import com.alibaba.android.dingtalkim.menu.IChatMenu;
import com.alibaba.android.dingtalkim.topic.object.MenuPopupPosition;

import java.util.List;

/**
 * How a message menu is to show: which entries (menuIds; null for the message's whole menu), where
 * (at anchorView, or at popupPosition when useCustomPosition), and what a selection hands it (the
 * part of the text to copy or quote).
 */
public class ChatMenuParams {
    public boolean fromSelection;
    public IChatMenu chatMenu;
    public View anchorView;
    public boolean useCustomPosition;
    public MenuPopupPosition popupPosition;
    public boolean partialText;
    public boolean keepSelection;
    public List<Integer> menuIds;
    public PartialReplyObject partialReply;
    public boolean showMoreMenu;
    public boolean moreMenuEnabled;
    public String copyContent;
    /** The chat the menu serves. */
    public String chatInfo;

    private View targetView;
    private Activity activity;

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
