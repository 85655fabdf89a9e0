/*
 * Picks the floating view for a minimized conference session by trying candidates in a fixed
 * priority order and keeping the first that applies: replace-conference, incoming call, the routed
 * conference view, flash conference, screen share, then a member view. Each earlier branch yields
 * null when its condition fails, so the elvis chain moves on to the next one. The last branch
 * always builds a view, so the result is never null.
 */
package unnamed

import android.content.Context
import com.alibaba.android.mozisdk.SessionConfig
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.mozi.v3.incoming.TeleConfFloatIncomingView
import com.alibaba.android.teleconf.mozi.v3.incoming.TeleIncomingViewStateProxy
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.AbstractFloatContentView
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.FloatScreenShareViewV2
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleConfFloatMemberContentView
import com.alibaba.android.webconf.audio.FlashConfUtils

public class FloatViewFactory {
    public fun createFloatView(
        context: Context,
        confSession: IConfSession
    ): AbstractFloatContentView {
        var view: AbstractFloatContentView

        // Needs both the REPLACE_CONF_ENABLED gray switch and the ended code 15485; either one
        // alone falls through.
        view = (
            if (confSession.getSessionConfig().getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED) &&
                confSession.getEndedCode() == 15485
            ) {
                ReplaceConfFloatView(context, confSession)
            } else {
                null
            }
            ) ?: run {
            // Checked before the router, so an enabled incoming float wins over the ordinary
            // conference view.
            if (TeleIncomingViewStateProxy.of(confSession).isFloatIncomingEnable) {
                TeleConfFloatIncomingView(context, confSession)
            } else {
                null
            }
        } ?: run {
            if (ConfFloatRouter.shouldUseFloatView(confSession)) {
                ConfFloatView(context, confSession)
            } else {
                null
            }
        } ?: run {
            if (FlashConfUtils.isFlashConf(confSession)) {
                FlashConfFloatView(context, confSession)
            } else {
                null
            }
        } ?: run {
            // A null screencast service counts as not casting.
            if (confSession.getScreencastService()?.isScreencasting == true) {
                FloatScreenShareViewV2(context, confSession)
            } else {
                null
            }
        } ?: run {
            // Fallback: the same member view class, with its layout chosen by session type. Audio
            // talk is checked first, then video talk, and anything else gets the conference
            // layout.
            if (ConfSessionUtils.isAudioTalk(confSession)) {
                TeleConfFloatMemberContentView(
                    context,
                    confSession,
                    LayoutRes.layout_audio_talk_float_v4
                )
            } else {
                if (ConfSessionUtils.isVideoTalk(confSession)) {
                    TeleConfFloatMemberContentView(
                        context,
                        confSession,
                        LayoutRes.layout_video_talk_float
                    )
                } else {
                    TeleConfFloatMemberContentView(
                        context,
                        confSession,
                        LayoutRes.layout_video_conf_float_v4
                    )
                }
            }
        }

        return view
    }
}
