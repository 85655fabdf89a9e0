/*
 * Shows a clickable pre-conference camera button for the attached session's own member, and
 * toggles the camera when it is clicked. createView inflates the item and wires the click. In an
 * audio conference the click only shows a warning toast. Otherwise it logs an analytics event and
 * calls requestCameraToggle, which may request camera permission before performCameraToggle flips
 * the camera and copies the result into the create or join request preset. attach registers this
 * component as a state listener on the member and onDestroy removes it, while onStateChange
 * redraws the button on camera events. createView must run before attach whenever a session
 * exists, because updateCameraState writes to the lateinit views.
 */
package com.alibaba.android.teleconf.mozi.uicomponent

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.mozi.utils.PermissionChecker
import unnamed.Analytics
import unnamed.ConferenceFlags
import unnamed.ConfSessionUtils
import unnamed.ConfStringRes
import unnamed.ConfViewUtils
import unnamed.CreateConfUiContext
import unnamed.IdRes2
import unnamed.JoinConfUiContext
import unnamed.LayoutRes2
import unnamed.ToastManager

class PreConfCameraUiComponent(context: Context) : ConfUiComponent(context), ConfMember.StateChangeListener {

    /**
     * Read once at construction; when false, requestCameraToggle never requests permission.
     */
    private var permissionRequired = ConferenceFlags.isSpecialDeviceFlagDisabled()
    // Set once the permission check succeeded, so it is not asked again
    private var permissionGranted = false

    lateinit var mRootView: View
    lateinit var mIconView: TextView
    lateinit var mNameView: TextView


    override fun attach(uiContext: UiContext) {
        super.attach(uiContext)

        // Listening on the session's own member is what makes onStateChange receive its camera
        // changes.
        session?.self?.addStateChangeListener(this)

        // Touches mIconView and mNameView when a session exists, so createView must already have
        // set them.
        updateCameraState()
    }


    override fun onDestroy() {
        super.onDestroy()

        // Without this the member would keep calling a destroyed component.
        session?.self?.removeStateChangeListener(this)
    }

    fun createView(context: Context, root: ViewGroup?): View {
        mRootView = LayoutInflater.from(context)
            .inflate(LayoutRes2.layout_conf_pre_conf_media_item, root, false)
        mIconView = mRootView.findViewById(IdRes2.icon)
        mNameView = mRootView.findViewById(IdRes2.text)

        // The session is read at click time, so clicks before attach do nothing.
        mRootView.setOnClickListener { v: View? ->
            val session = this.session
            if (session != null) {
                if (ConfSessionUtils.isAudioConf(session)) {
                    ToastManager.get().warnNotify(
                        context.getResources()
                            .getString(ConfStringRes.dt_conf_camera_disabled_in_audio_conf)
                    )
                    // A refused toggle sends no analytics event and does not change the camera.
                    return@setOnClickListener
                }
                val meta = Analytics.getSessionParams(session)
                // "open" is the target state, e.g. with the camera currently closed it sends "1".
                meta.put("open", if (session.isCameraOpen()) "0" else "1")
                unnamed.Analytics.trackEventWithParams("control_camera", meta)

                requestCameraToggle(session)
            }
        }

        // With no session yet, the views keep their layout defaults.
        updateCameraState()
        return mRootView
    }

    fun updateCameraState() {
        val session = this.session
        if (session != null) {
            val isAudioConf = ConfSessionUtils.isAudioConf(session)
            // Audio conferences always show the stop-video label and a fixed icon state, whatever
            // isCameraOpen reports.
            if (isAudioConf) {
                mNameView.setText(ConfStringRes.dt_conf_stop_video)
                ConfViewUtils.setCameraIconState(mIconView, false, true)
            } else {
                ConfViewUtils.setCameraIcon(mIconView, session.isCameraOpen())
                if (session.isCameraOpen()) {
                    mNameView.setText(ConfStringRes.dt_conf_stop_video)
                } else {
                    mNameView.setText(ConfStringRes.dt_conf_start_video)
                }
            }
        }
    }

    fun requestCameraToggle(session: IConfSession) {
        // Permission is asked only when turning the camera on, while the flag requires it and no
        // earlier request has succeeded; turning it off never asks.
        if (permissionRequired && !permissionGranted && !session.isCameraOpen()) {
            // Requires the component to have been built with an Activity context.
            val act = context as Activity
            PermissionChecker.requestCameraPermission(act) { success ->
                if (success) {
                    permissionGranted = true
                    performCameraToggle(session)
                }
            }
        } else {
            performCameraToggle(session)
        }
    }

    fun performCameraToggle(session: IConfSession) {
        // Requests the opposite of the current state, with Self as the cause.
        session.toggleCamera(!session.isCameraOpen(), ConfMember.StateCause.Self)
        // The preset is set from isCameraOpen as read after toggleCamera returns, so it stores
        // whatever state the session reports at that moment.
        if (uiContext is CreateConfUiContext) {
            val preset = ((uiContext as CreateConfUiContext).request)?.preset
            preset?.let { it.setCameraOpen(session.isCameraOpen()) }
        }
        if (uiContext is JoinConfUiContext) {
            val preset = ((uiContext as JoinConfUiContext).request)?.preset
            preset?.let { it.setCameraOpen(session.isCameraOpen()) }
        }
    }

    override fun onStateChange(event: ConfMember.StateChangeEvent) {
        // Mic and other state types are ignored here.
        if (event.getStateType() == ConfMember.StateType.Camera) {
            updateCameraState()
        }
    }
}
