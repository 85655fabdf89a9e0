/*
 * A single process-wide instance keeps the registered listeners in a copy-on-write list, so the
 * list can change while others read it. Adding ignores null and a listener already present, and
 * removing an absent or null listener changes nothing.
 */
package unnamed

import com.alibaba.android.avbase.base.notify.IDataChangedListener
import com.alibaba.android.flash.idl.model.MinutesMediaInfo
import java.util.concurrent.CopyOnWriteArrayList

/** Tells the detail pages that registered of the media info of minutes tasks. */
class MediaInfoNotifier private constructor() {
    private val listeners = CopyOnWriteArrayList<IDataChangedListener<MinutesMediaInfo>>()

    fun addListener(listener: IDataChangedListener<MinutesMediaInfo>?) {
        if (listener != null) {
            listeners.addIfAbsent(listener)
        }
    }

    fun removeListener(listener: IDataChangedListener<MinutesMediaInfo>?) {
        listeners.remove(listener)
    }

    companion object {
        private val INSTANCE = MediaInfoNotifier()

        @JvmStatic
        fun getInstance(): MediaInfoNotifier = INSTANCE
    }
}
