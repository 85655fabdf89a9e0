/*
 * Fetches the inviter's profile and hands the ringing window a name line, a second line and a
 * flag. A call shows the nick with the kind of call, and a meeting shows "invited by" with the
 * title. Nothing reaches the view until the profile lookup answers.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.mozi.`object`.McsUserInfo
import com.alibaba.android.teleconf.mozi.v3.incoming.TeleConfFloatIncomingContract

/**
 * Fills the ringing window: the inviter's name from their profile, then for a call what kind of
 * call it is, for a meeting who invites and the meeting's title.
 */
class IncomingPresenter(
    private val view: TeleConfFloatIncomingContract.View,
    private val session: IConfSession
) : TeleConfFloatIncomingContract.Presenter {

    override fun loadIncomingInfo() {
        // With no inviter nothing is fetched, and the view keeps whatever it already shows.
        val inviter = session.inviter ?: return
        UserProfileFetcher.fetch(inviter, object : DDCallback<McsUserInfo> {
            override fun onSuccess(result: McsUserInfo?) {
                // A success without a profile is treated like a failure that goes unlogged, and
                // the view is not filled.
                val user = result ?: return
                val context = AppContextHolder2.getInstance().application
                if (ConfSessionUtils.isTalkSession(session)) {
                    val kind = if (ConfSessionUtils.isVideoTalk(session)) {
                        R.string.dt_conf_incoming_video_talk
                    } else {
                        R.string.dt_conf_incoming_audio_talk
                    }
                    // For a talk, the nick is the first line and the call kind is the second, for
                    // example "video call" when isVideoTalk is true. The last argument is 1 here,
                    // where the meeting branch passes 0.
                    view.showIncomingInfo(user, user.nick, context.getString(kind), 1)
                } else {
                    view.showIncomingInfo(
                        user,
                        context.getString(R.string.dt_conf_incoming_invited_by, user.nick),
                        ConfSessionUtils.getConfTitle(session),
                        0
                    )
                }
            }

            override fun onFail(error: ApiError?) {
                // A failure is only logged, so the window stays unfilled and nothing retries.
                TeleLogger.error("IncomingPresenter", "inviter not found: " + ApiError.toLogString(error))
            }
        })
    }
}
