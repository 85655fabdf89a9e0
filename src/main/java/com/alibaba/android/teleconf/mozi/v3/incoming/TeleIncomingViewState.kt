package com.alibaba.android.teleconf.mozi.v3.incoming

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Where the ringing window of one incoming session stands: 10 shown, 20 to be opened as the
 * conference's page, 21 answered by voice only, 23 answered, 30 declined, 40 pushed away.
 */
class TeleIncomingViewState {

    /** Told of each new state of the ringing window. */
    interface ViewStateListener {
        fun onIncomingStateChange(state: Int)
    }

    var state: Int = 0
        private set

    /** Set once the session went on to its full page; its ringing window is not offered again. */
    var navigatedToActivity: Boolean = false

    private val listeners = CopyOnWriteArrayList<ViewStateListener>()

    fun updateState(newState: Int) {
        state = newState
        for (listener in listeners) {
            listener.onIncomingStateChange(newState)
        }
    }

    fun addListener(listener: ViewStateListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ViewStateListener) {
        listeners.remove(listener)
    }
}
