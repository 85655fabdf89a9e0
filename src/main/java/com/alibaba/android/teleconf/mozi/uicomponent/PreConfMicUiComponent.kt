/*
 * Shows a clickable pre-conference microphone button for the attached session's own member, and
 * toggles the mic when it is clicked. The click logs analytics, calls toggleMic with the opposite
 * state and copies the result into the create or join request preset. There is no conference-type
 * check and no permission step. attach draws the state and registers for member state events,
 * which onStateChange filters to mic changes, and onDestroy unregisters. createView must run
 * before attach, because updateMicState always writes to the lateinit views.
 */
package com.alibaba.android.teleconf.mozi.uicomponent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.MicToggleOptions
import unnamed.Analytics
import unnamed.ConfIconUtils
import unnamed.ConfStringRes
import unnamed.CreateConfUiContext
import unnamed.IdRes2
import unnamed.JoinConfUiContext
import unnamed.LayoutRes2

class PreConfMicUiComponent(context: Context) : ConfUiComponent(context), ConfMember.StateChangeListener {

    lateinit var mRootView: View
    lateinit var mIconView: TextView
    lateinit var mNameView: TextView

    override fun attach(uiContext: UiContext) {
        super.attach(uiContext)

        // The state is drawn before the listener is added, and drawing needs the views from
        // createView even when there is no session.
        updateMicState()

        session?.self?.addStateChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        session?.self?.removeStateChangeListener(this)
    }

    fun createView(context: Context, root: ViewGroup?): View {
        mRootView = LayoutInflater.from(context)
            .inflate(LayoutRes2.layout_conf_pre_conf_media_item, root, false)
        mIconView = mRootView.findViewById(IdRes2.icon)
        mNameView = mRootView.findViewById(IdRes2.text)

        mRootView.setOnClickListener { v: View? ->
            val session = this.session
            if (session != null) {
                val meta = Analytics.getSessionParams(session)
                // "open" is the target state, e.g. with the mic open it sends "0".
                meta.put("open", if (session.isMicOpen()) "0" else "1")
                unnamed.Analytics.trackEventWithParams("control_mic", meta)

                // The event is chosen from the state before the toggle, so an open mic logs
                // muteMyself.
                if (session.isMicOpen()) {
                    unnamed.Analytics.trackEvent("muteMyself")
                } else {
                    unnamed.Analytics.trackEvent("unmuteMyself")
                }

                // Requests the opposite state, with Self as the cause.
                session.toggleMic(
                    !session.isMicOpen(),
                    MicToggleOptions(ConfMember.StateCause.Self, true, true)
                )

                // The preset takes isMicOpen as read after toggleMic returns.
                if (uiContext is CreateConfUiContext) {
                    val preset = ((uiContext as CreateConfUiContext).request)?.preset
                    preset?.let { it.setMicOpen(session.isMicOpen()) }
                }
                if (uiContext is JoinConfUiContext) {
                    val preset = ((uiContext as JoinConfUiContext).request)?.preset
                    preset?.let { it.setMicOpen(session.isMicOpen()) }
                }
            }
        }

        updateMicState()
        return mRootView
    }

    fun updateMicState() {
        val session = this.session
        // A null session counts as a closed mic, so the view shows the closed icon and the
        // cancel-mute label.
        val micOpen = session != null && session.isMicOpen()
        if (micOpen) {
            ConfIconUtils.setMicIcon(mIconView, true)
            val resId: Int = ConfStringRes.conf_txt_voip_slience
            // The same string id feeds both the content description and the label, so spoken and
            // visible text match.
            mIconView.setContentDescription(context.getString(resId))
            mNameView.setText(resId)
        } else {
            ConfIconUtils.setMicIcon(mIconView, false)
            val resId: Int = ConfStringRes.dt_conf_cancel_mute
            mIconView.setContentDescription(context.getString(resId))
            mNameView.setText(resId)
        }
    }

    override fun onStateChange(event: ConfMember.StateChangeEvent) {
        // Camera and other state types do not redraw this button.
        if (event.getStateType() == ConfMember.StateType.Mic) {
            updateMicState()
        }
    }
}
