/*
 * Sends a live data event to listeners: dispatchLiveData walks the inherited listeners collection
 * and calls onLiveData with the same type and payload on each non-null entry, returning when the
 * iterator runs out.
 */
package unnamed;

import com.alibaba.android.avbase.data.ILiveDataListener;
import com.alibaba.android.avbase.data.LiveDataType;

import java.util.Iterator;

public class LiveDataDispatcher extends ListenerRegistry<ILiveDataListener> {

    public void dispatchLiveData(LiveDataType liveDataType, Object data) {
        Iterator it = this.listeners.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            } else {
                ILiveDataListener iLiveDataListener = (ILiveDataListener) it.next();
                if (iLiveDataListener != null) {
                    iLiveDataListener.onLiveData(liveDataType, data);
                }
            }
        }
    }

}
