package unnamed;

import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Answer of joining a conference: besides the result, it is told when the joined conference can
 * be shown.
 */
public abstract class BaseJoinConfCallback implements DDCallback<Object> {
    public abstract void showJoinedRoom();
}
