package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.v3.incoming.QuickReplyView;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.AbstractFloatContentView;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleFloatStyle;

/**
 * The floating window of an invitation the user turned down while in another conference (ended
 * with code 15485): it offers the quick reply to the inviter and stays until closed.
 */
public class ReplaceConfFloatView extends AbstractFloatContentView {

    private final Context context;
    private final IConfSession session;

    public ReplaceConfFloatView(Context context, IConfSession session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public TeleFloatStyle getFloatStyle() {
        return TeleFloatStyle.FloatReplaced;
    }

    @Override
    public View createContentView(ViewGroup parent) {
        QuickReplyView quickReplyView = new QuickReplyView(context);
        quickReplyView.showRejectedTips(session);
        quickReplyView.setOnCloseListener(new QuickReplyView.OnCloseListener() {
            @Override
            public void onClose() {
                if (floatCallback != null) {
                    floatCallback.dismiss();
                }
            }
        });
        return quickReplyView;
    }

    @Override
    public boolean shouldKeepAfterEnded() {
        return true;
    }
}
