package com.alibaba.android.teleconf.mozi.v3.incoming

import com.alibaba.android.mozisdk.conf.IConfSession
import java.util.WeakHashMap

/** The ringing window's state of one session, kept for as long as the session lives. */
class TeleIncomingViewStateProxy private constructor(
    private val session: IConfSession,
    private val viewState: TeleIncomingViewState
) {

    /** Whether the session rings in a floating window: it rings and has not gone on to its page. */
    val isFloatIncomingEnable: Boolean
        get() = session.state == IConfSession.ConfState.Incoming && !viewState.navigatedToActivity

    val state: Int
        get() = viewState.state

    fun updateState(state: Int) {
        viewState.updateState(state)
    }

    fun addOnStateChangeListener(listener: TeleIncomingViewState.ViewStateListener) {
        viewState.addListener(listener)
    }

    fun removeOnStateChangeListener(listener: TeleIncomingViewState.ViewStateListener) {
        viewState.removeListener(listener)
    }

    fun onNavigatedToActivity() {
        viewState.navigatedToActivity = true
    }

    companion object {
        private val states = WeakHashMap<IConfSession, TeleIncomingViewState>()

        @JvmStatic
        fun of(session: IConfSession): TeleIncomingViewStateProxy {
            val viewState = synchronized(states) {
                states.getOrPut(session) { TeleIncomingViewState() }
            }
            return TeleIncomingViewStateProxy(session, viewState)
        }

        @JvmStatic
        fun forSession(session: IConfSession): TeleIncomingViewStateProxy = of(session)
    }
}
