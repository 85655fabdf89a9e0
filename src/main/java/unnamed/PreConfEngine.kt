/*
 * Holds the single conference session created before a meeting is joined and listens to its state.
 * While that session is still starting and the user waits in the waiting room, other incoming
 * conferences are rejected. initSession moves the state listener to a new session, and release
 * detaches it. The holder clears itself once the session reaches Running or Ended, or when the
 * engine reports a different new conference.
 */
package unnamed

import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession

/**
 * 会前 IConfSession 对象管理器.
 */
object PreConfEngine : IConfSession.ConfStateListener, ConfEngine.ConfIncomingInterceptor, ConfEngine.ConfListener {
    private const val TAG = "PreConfEngine"

    private var session: IConfSession? = null

    fun initSession(confSession: IConfSession, source: String) {
        // Re-initialising with the same session only logs, so the listener is not added twice.
        if (confSession == session) {
            TeleLogger.log(TAG, "same confSession source=$source")
            return
        }
        TeleLogger.log(TAG, "init confSession=$confSession source=$source")
        session?.removeConfStateListener(this)
        session = confSession
        confSession.addConfStateListener(this)
    }

    fun release() {
        TeleLogger.log(TAG, "release $session")
        session?.removeConfStateListener(this)
        session = null
    }

    override fun intercept(confIncoming: IConfSession?): Boolean {
        if (confIncoming == null) {
            return false
        }
        val confsession = session ?: return false
        when (confsession.state) {
            // Only a session in Init or Incoming can block; a null or any other state lets the
            // incoming conference through.
            null -> {
                return false
            }
            IConfSession.ConfState.Init,
            IConfSession.ConfState.Incoming
            -> {
                // 1 表示用户在等候室中
                val loadStatus = ConfFloatRouter.getWaitingRoomState(confsession)
                val yes = (loadStatus == 1)
                if (yes) {
                    TeleLogger.log(TAG, "user in waiting room incomingConf=${confIncoming.confId}")
                    confIncoming.reject(ConfStatusHolder.create(3))
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    override fun onNewConf(confSession: IConfSession?) {
        // A different non-null conference makes the held session stale, so it is released with a
        // warning; a null or the same session is only logged.
        if (confSession != null && confSession !== session) {
            if (session != null) {
                Preconditions.warn("PreConfEngine onNewConf")
                release()
            }
            return
        }
        TeleLogger.log(TAG, "onNewConf confSession=$confSession")
    }

    override fun onStateChange(oldState: IConfSession.ConfState?, newState: IConfSession.ConfState?) {
        if (newState != IConfSession.ConfState.Running && newState != IConfSession.ConfState.Ended) {
            return
        }
        TeleLogger.log(TAG, "onStateChange oldState=$oldState newState=$newState confSession=$session")
        release()
    }

    fun getSession() = session
}
