/*
 * Turns a batch of fetched user profiles into a conference start from the running teleconf screen,
 * acting as a one-shot API callback. onDataReceived converts the usable profiles into identities
 * and picks either the conversation-based video start or the generic start with a call bundle,
 * while onException reports failure instead. Both methods end by setting CallManager to IDLE and
 * finishing the activity, so the screen closes whatever the outcome, and onProgress takes no
 * action of its own.
 */
package com.alibaba.android.teleconf.activities

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ActivityUtils
import unnamed.CallManager
import unnamed.CallState
import unnamed.ConfCallHelper
import unnamed.Logger4
import unnamed.ResourceIds

class ConferenceStartListener(val isVideo: Boolean, val activity: TeleConfRunningV2Activity): ApiEventListener<List<UserProfileObject?>> {
    /**
     * Every override first asks AndroidInstantRuntime.support about its own key; when that holds,
     * the call and its arguments go to $ipChange and the method returns without running its own
     * body.
     */
    companion object {
        @JvmStatic
        @Suppress("ConstPropertyName")
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    override fun onDataReceived(result: List<UserProfileObject?>?) {
        if (AndroidInstantRuntime.support(`$ipChange`, "108564974")) {
            (`$ipChange`?.`ipc$dispatch`("108564974", arrayOf(this, result)))
            return
        }
        // A null or empty list shows the failure toast, but a non-empty list whose entries are all
        // filtered out still starts a conference, with an empty user list.
        if (result != null && result.isNotEmpty()) {
            val users = ArrayList<UserIdentityObject>()
            for (user in result) {
                // Null entries, entries with a uid of zero or below, and profiles for which
                // getUserIdentityObject yields null are all skipped.
                if (user != null && user.uid > 0) {
                    UserIdentityObject.getUserIdentityObject(user)?.run { users.add(this) }
                }
            }

            // A video request while the config flag is off falls through to the else branch, which
            // then only marks the camera status.
            if (isVideo && TeleConfConfigCenter.getInstance().isVideoConfEnabled()) {
                val bundle = Bundle()
                // Null and empty conversation ids are both stored as an empty string, so the key
                // is always present on this path.
                bundle.putString(
                    "conversation_id",
                    if (TextUtils.isEmpty(TeleConfRunningV2Activity.getConversationId(activity)))
                        ""
                    else
                        TeleConfRunningV2Activity.getConversationId(activity)
                )
                bundle.putInt("conf_type", 2)
                ConfCallHelper.startConferenceWithConversation(activity, users, bundle)
            } else {
                val bundle = Bundle()
                bundle.putBoolean("isFromService", false)
                bundle.putString("message", "conf_caller")
                bundle.putInt("conf_video_to_user_type", 1)
                bundle.putBoolean("conf_video_auto", true)
                bundle.putBoolean("conf_video_3g_remind_flag", false)
                if (isVideo) {
                    bundle.putInt("conf_video_camera_status", 1)
                }
                // Unlike the video branch, the key is left out entirely when the id is null or
                // empty.
                if (!TextUtils.isEmpty(TeleConfRunningV2Activity.getConversationId(activity))) {
                    bundle.putString("conversation_id", TeleConfRunningV2Activity.getConversationId(activity))
                }
                ConfCallHelper.startConference(activity, users, bundle)
            }
        } else {
            ActivityUtils.showToast(ResourceIds.dt_conference_start_conf_fail)
        }
        // Reached after both the conference start and the empty-result toast, so the call state is
        // reset either way.
        CallManager.getInstance().setState(CallState.IDLE)
        TeleConfRunningV2Activity.finishActivity(activity)
    }

    override fun onException(code: String, reason: String) {
        if (AndroidInstantRuntime.support(`$ipChange`, "-3386841")) {
            (`$ipChange`?.`ipc$dispatch`("-3386841", arrayOf(this, code, reason)))
            return
        }
        // The error code and reason are joined into a single log message before the same failure
        // toast and cleanup as the empty-result case.
        Logger4.error("tele_conf", "TeleConfRunningV2Activity", StringUtils.concat("Create video fail", code, reason))
        ActivityUtils.showToast(ResourceIds.dt_conference_start_conf_fail)
        CallManager.getInstance().setState(CallState.IDLE)
        TeleConfRunningV2Activity.finishActivity(activity)
    }

    override fun onProgress(o: Any, i: Int) {
        if (AndroidInstantRuntime.support(`$ipChange`, "574499852")) {
            (`$ipChange`?.`ipc$dispatch`("574499852", arrayOf(this, o, i)))
            return
        }
    }
}
