package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Shows and takes away the floating windows of conference sessions. */
public abstract class BaseConfFloatManager {

    public abstract void showFloatView(IConfSession session);

    public abstract void hideFloatView(@Nullable IConfSession session);

    public abstract boolean hasFloatView(@Nullable IConfSession session);

    /** Which side of the screen the session's window sticks to: 0 none, 1 left, 2 right. */
    public abstract int getStickyState(@Nullable IConfSession session);

    public abstract void hideAllFloatViews();
}
