package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster

/**
 * A bar of the meeting page telling of a screen share going on. The page attaches it, puts its
 * view in place, binds the session and hands it the session's member changes; the bar hears the
 * device's own screen and sound share and the document shared with the screen, and answers taps
 * on its buttons. The page detaches it and destroys it when the page goes.
 */
abstract class ShareInfoBarBase : View.OnClickListener, ScreenCaster.ScreencastObserver,
    ScreenCaster.AudioShareObserver, ParticipantActionController.DocumentListener, IConfSession.MemberListener {

    abstract fun onAttach(activity: FragmentActivity)

    abstract fun bindSession(session: IConfSession?)

    /** The page shows again: the bar reads the shared document's state anew. */
    abstract fun refreshDocState()

    abstract fun getView(): View

    abstract fun onDetach()

    abstract fun onDestroy()
}
