/*
 * Drives a status bar that shows who is screen-casting in a conference session and, for viewers,
 * lets them switch between the cast and free browsing of a shared document. Events arrive from
 * three places: the session's screencast service (screencast and audio-share changes), member
 * state changes, and the participant action controller's document-model updates. Most of them end
 * in updateSharer, which shows or hides the bar and picks the controls for a local sharer or a
 * remote one. onAttach must run first to inflate the views. bindSession then registers listeners,
 * and onDetach removes them. sharingDoc and currentDocModel record whether this viewer is browsing
 * a document and which model was last handled.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScreenShareDocumentModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.mozi.manager.MCSViewState
import com.alibaba.android.teleconf.mozi.panel.control.MoziVideoConfShareMoreActionContainerFragment
import com.alibaba.doraemon.Doraemon

class ScreencastShareInfoBarV2 : ShareInfoBarBase() {

    var backToScreencastBtn: TextView? = null
    var confSession: IConfSession? = null
    var activity: FragmentActivity? = null

    var sharingMember: ConfMember? = null
    /**
     * Local mirror of whether device audio is being shared. A click sets it optimistically, and a
     * failed enable call reverts it.
     */
    var audioSharing: Boolean = false
    /**
     * Ensures the audio-show analytics event is tracked at most once per instance, however often
     * the sharer is redrawn.
     */
    var audioShowReported: Boolean = false
    /**
     * Chooses the cutLen passed to the text builders: 16 when set, otherwise 0, which skips the
     * StringUtils.V call entirely.
     */
    var useShortNick: Boolean = false
    /**
     * When set, a document model whose allowDocumentViewing is not 1 hides every document control
     * and leaves document mode.
     */
    var freeBrowsingEnabled: Boolean = false
    /**
     * Last document model handled here. It lets an equal repeat notification be skipped, and it is
     * what the free-browsing button opens.
     */
    var currentDocModel: MoziScreenShareDocumentModel? = null
    var currentDocUrl: String? = null
    /**
     * True while this viewer is browsing the document. A new model then triggers a warning instead
     * of resetting the bar.
     */
    var sharingDoc: Boolean = false
    /**
     * Created lazily by showShareDocGuide, reused for later guides, and destroyed in onDestroy.
     */
    var shareDocGuider: ShareDocGuider? = null

    // view
    var rootView: ViewGroup? = null
    var shareIcon: IconFontTextView? = null

    var shareInfoText: TextView? = null
    var audioBtn: TextView? = null
    var stopBtn: TextView? = null
    var freeBrowsingBtn: TextView? = null
    var moreBtn: TextView? = null

    @SuppressLint("InflateParams")
    override fun onAttach(activity: FragmentActivity) {
        this.activity = activity

        val ctx = activity as Context
        // Inflated without a parent, so whoever adds getView() supplies the layout params. The bar
        // stays GONE until updateSharer finds a sharer.
        rootView = LayoutInflater.from(ctx).inflate(LayoutRes.layout_conf_screencast_share_info_v2, null) as ViewGroup
        rootView?.visibility = View.GONE

        shareIcon = rootView?.findViewById(IdRes.collaborative_share_icon)
        shareInfoText = rootView?.findViewById(IdRes.collaborative_share_info)

        audioBtn = rootView?.findViewById(IdRes.screencast_audio)
        stopBtn = rootView?.findViewById(IdRes.stop_share)
        freeBrowsingBtn = rootView?.findViewById(IdRes.free_browsing)
        moreBtn = rootView?.findViewById(IdRes.screencast_more)
        backToScreencastBtn = rootView?.findViewById(IdRes.back_to_screencast)

        // All five buttons share one listener. onClick tells them apart by view identity.
        audioBtn?.setOnClickListener(this)
        stopBtn?.setOnClickListener(this)
        freeBrowsingBtn?.setOnClickListener(this)
        moreBtn?.setOnClickListener(this)
        backToScreencastBtn?.setOnClickListener(this)

        // Both flags are read once per attach, so later flag changes take effect only on the next
        // attach.
        useShortNick = ConferenceFlags.isShareInfoNickTruncateFixEnabled()
        freeBrowsingEnabled = ConferenceFlags.isPublicBugFixEnabled()
    }

    override fun onDestroy() {
        shareDocGuider?.destroy()
    }

    override fun refreshDocState() {
        // Re-resolves the sharer first. Document controls apply only to viewers, so the method
        // stops when nobody shares or the local user shares.
        initSharingMember()
        if (sharingMember == null || sharingMember!!.isSelf) {
            return
        }
        val controller = ParticipantActionController.of(confSession)
        // If the controller is already in free browsing, this restores the browsing UI (more and
        // back buttons, document title). Otherwise it only records the model and offers the
        // free-browsing button when the URL is non-empty.
        if (controller?.getScreenShareDocumentModel() != null) {
            if (controller.isFreeBrowsingActive()) {
                moreBtn?.setVisibility(View.VISIBLE)
                backToScreencastBtn?.setVisibility(View.VISIBLE)
                sharingDoc = true
                currentDocModel = controller.getScreenShareDocumentModel()
                shareInfoText?.setText(activity?.resources?.getString(ConfStringRes.dt_conf_screencast_free_browsing,
                    controller.getScreenShareDocumentModel()?.documentTitle))
            } else {
                currentDocModel = controller.getScreenShareDocumentModel()
                if (!ConfStringUtils.isEmpty(currentDocModel?.documentUrl)) {
                    freeBrowsingBtn?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun bindSession(session: IConfSession?) {
        // Only the first non-null session is accepted. Later calls are ignored, so the controller
        // listener is added once per instance.
        if (session != null && confSession == null) {
            this.confSession = session
            initSharingMember()
            val controller = ParticipantActionController.of(confSession)
            controller?.addListener(this)
        }
    }

    private fun initSharingMember() {
        if (confSession == null)
            return
        // Local variable that shadows the field. It is resolved in order: self if the service
        // reports screencasting, otherwise the member that getMember returns for
        // SharingMemberFilter.
        var sharingMember: ConfMember? = null
        val service = confSession!!.screencastService
        if (service != null) {
            // Registers this bar as an observer every time initSharingMember runs, including each
            // call from refreshDocState.
            service.addScreencastObserver(this)
            service.addAudioShareObserver(this)
            if (service.isScreencasting) {
                sharingMember = confSession?.self
            }
        }
        if (sharingMember == null) {
            sharingMember = confSession?.getMember(SharingMemberFilter())
        }
        // force=true rebuilds the text and controls even when the sharer equals the stored one.
        updateSharer(sharingMember, true)
    }

    override fun onAudioShareChange(enable: Boolean) {
        audioSharing = enable
        updateAudioButtonText()
    }

    override fun onClick(view: View) {
        if (view === audioBtn) {
            DDLog.e(TAG, "click mAudioBtn mIsAudioOpen:$audioSharing")
            val service = confSession?.screencastService
            if (service == null) {
                DDLog.e(TAG, "click mAudioBtn screencastService null!")
                return
            }
            // Turning audio off is immediate. Turning it on is optimistic: the flag is set before
            // the async call, onSuccess confirms it and persists the setting, and onFail sets it
            // back to false.
            if (audioSharing) {
                service.disableAudioShare()
                audioSharing = false
                TeleConfEnabledChecker.setAudioShareEnabled(false)
                TeleConfToast.getInstance()
                    .commonStringNotify(view.resources.getString(ConfStringRes.dt_conf_sharing_device_audio_off))
                Analytics.track("videoconf_screencast_audio_stop")
            } else {
                audioSharing = true
                service.enableAudioShare(object : DDCallback<Any> {
                    override fun onFail(failure: ApiError) {
                        audioSharing = false
                        updateAudioButtonText()
                        TeleConfToast.getInstance().commonStringNotify(
                            view.resources.getString(ConfStringRes.dt_conf_sharing_device_audio_fail)
                        )
                        Analytics.track("videoconf_screencaste_audio_open_fail")

                    }

                    override fun onSuccess(result: Any?) {
                        audioSharing = true
                        TeleConfEnabledChecker.setAudioShareEnabled(true)
                        updateAudioButtonText()
                        TeleConfToast.getInstance()
                            .commonStringNotify(view.resources.getString(ConfStringRes.dt_conf_sharing_device_audio_on))
                        Analytics.track("videoconf_screencast_audio_open_success")
                    }
                })
                Analytics.track("videoconf_screencast_audio_open")
            }
            // Refreshes the label right away, so it shows the pending state before the enable
            // callback arrives.
            updateAudioButtonText()
        } else if (view === stopBtn) {
            DDLog.e(TAG, "click mStopBtn")
            ScreencastStopHelper.stop(activity, confSession)
        } else if (view === freeBrowsingBtn) {
            DDLog.e(TAG, "click mFreeBrowsingBtn")
            // Free browsing needs a model with a non-empty URL; otherwise a toast is shown. The
            // button swap happens before goToShareDoc, which checks only for a null URL.
            if (currentDocModel != null && !TextUtils.isEmpty(currentDocModel?.documentUrl)) {
                backToScreencastBtn?.visibility = View.VISIBLE
                moreBtn?.visibility = View.VISIBLE
                freeBrowsingBtn?.visibility = View.GONE
                goToShareDoc(currentDocModel)

                val freeBrowsingTip = ResourceUtils.getString(ConfStringRes.dt_conf_notify_doc_back_to_screenshare)
                // The key string is passed to the guider along with the tip text and target view.
                showShareDocGuide(freeBrowsingTip, "guide_share_doc_back_to_screencast_tip")

            } else {
                CommonToast.getInstance()
                    .commonStringNotify(ResourceUtils.getString(ConfStringRes.dt_conf_notify_can_not_free_browsing))
            }
        } else if (view === moreBtn) {
            DDLog.e(TAG, "click mMoreBtn")
            // Opens the more-actions fragment through the activity's support fragment manager. If
            // the activity is null, a null manager is passed.
            MoziVideoConfShareMoreActionContainerFragment.Companion
                .show(
                    false,
                    false,
                    activity?.supportFragmentManager,
                    "MoziVideoConfShareMoreActionContainerFragment"
                )
        } else if (view === backToScreencastBtn) {
            DDLog.e(TAG, "click mBackScreencastBtn")
            // Reverses the free-browsing swap. exitShareDoc stops the controller's document share
            // and resets the text, then showSharingState restores the green share icon.
            backToScreencastBtn?.visibility = View.GONE
            moreBtn?.visibility = View.GONE
            freeBrowsingBtn?.visibility = View.VISIBLE
            exitShareDoc()
            showSharingState()
        }
    }

    override fun onMemberStateChange(e: ConfMember.StateChangeEvent?) {
        val member = e?.member
        member?.let {
            // A member that is now a sharer becomes the sharer; the call is unforced, so nothing
            // redraws if it is the same member. If the stored sharer changes state and is no
            // longer a sharer, the bar is cleared.
            if (ConfSessionUtils.isScreencastSharer(member)) {
                updateSharer(member, false)
            } else if (member == sharingMember) {
                updateSharer(null, false)
            }
        }
    }

    override fun onScreenShareDocumentModelChanged(model: MoziScreenShareDocumentModel?) {
        if (model == null) {
            return
        }
        // Example: with the flag on, allowDocumentViewing 0 hides all three document buttons,
        // restores the sharing text and leaves document mode. currentDocModel is not updated on
        // this path.
        if (model.allowDocumentViewing != 1 && freeBrowsingEnabled) {
            backToScreencastBtn?.visibility = View.GONE
            moreBtn?.visibility = View.GONE
            freeBrowsingBtn?.visibility = View.GONE
            showSharingState()
            exitShareDoc()
        } else {
            DDLog.e(
                TAG,
                "onScreenShareDocumentModelChanged url = " + model.documentUrl + " + ,title: " + model.documentTitle
            )
            // Relies on the model's equals to drop a repeated notification before any UI changes.
            if (model == currentDocModel) {
                return
            }
            // An empty URL means there is nothing to browse. A browsing viewer gets the warning,
            // anyone else gets the normal state, and the button is greyed out in both cases.
            if (ConfStringUtils.isEmpty(model.documentUrl)) {
                DDLog.debug(TAG, "updateDocModel documentUrl is null")
                if (sharingDoc) {
                    showDocChangedWarning()
                } else {
                    showSharingState()
                }
                setFreeBrowsingDisabled()
            } else {
                DDLog.debug(TAG, "updateDocModel documentUrl is not null, mCurUrl = $currentDocUrl")
                // A viewer who is already browsing is warned instead of being moved. The button is
                // still restyled as active below.
                if (sharingDoc) {
                    showDocChangedWarning()
                } else {
                    freeBrowsingBtn?.visibility = View.VISIBLE
                    moreBtn?.visibility = View.GONE
                    backToScreencastBtn?.visibility = View.GONE
                    val freeBrowsing = freeBrowsingBtn
                    if (freeBrowsing != null) {
                        // The guide anchors to the free-browsing button and needs its laid-out
                        // position. If layout is still pending, a listener waits for it instead.
                        if (ViewCompat.isLaidOut(freeBrowsing) && !freeBrowsing.isLayoutRequested) {
                            showShareDocGuide(
                                ResourceUtils.getString(ConfStringRes.dt_conf_notify_doc_when_screenshare_attendee),
                                "guide_screencast_transfer_share_doc_tip"
                            )
                        } else {
                            // show the guide once the button has been laid out
                            freeBrowsing.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                                ) {
                                    // Removes the listener before showing, so the guide appears
                                    // once rather than on every later layout pass.
                                    view.removeOnLayoutChangeListener(this)
                                    showShareDocGuide(
                                        ResourceUtils.getString(ConfStringRes.dt_conf_notify_doc_when_screenshare_attendee),
                                        "guide_screencast_transfer_share_doc_tip"
                                    )
                                }
                            })
                        }
                    }
                    showSharingState()
                }
                setFreeBrowsingActive()
            }
            // Stored after both branches so the next equal model hits the early return above.
            currentDocModel = model
        }
    }

    override fun onScreencastChange(enable: Boolean) {
        // Handles the local user starting or stopping a cast. Stopping clears the bar even if a
        // remote member is also marked as sharer.
        if (enable) {
            updateSharer(confSession?.self, false)
        } else {
            updateSharer(null, false)
        }
    }

    override fun getView(): View {
        // Throws if onAttach has not run, because rootView is null until then.
        return rootView!!
    }

    override fun onMemberAdd(member: ConfMember) {
    }

    override fun onMemberRemove(member: ConfMember) {
    }

    private fun setViewStateVisible(visible: Boolean) {
        // Mirrors the bar's visibility into the per-session MCSViewState, if one exists.
        val state = MCSViewState.getInstance(confSession)
        state?.setVisible(visible)
    }

    private fun updateSharer(sharer: ConfMember?, force: Boolean) {
        // No sharer: hides the bar and the document buttons, clears sharingMember, and leaves
        // document mode.
        if (sharer == null) {
            rootView?.visibility = View.GONE
            backToScreencastBtn?.visibility = View.GONE
            moreBtn?.visibility = View.GONE
            setViewStateVisible(false)
            sharingMember = null
            exitShareDoc()
        } else {
            // Redraws only when the sharer changes or the call is forced. Repeated events for the
            // same member leave the current text and button states untouched.
            if (sharer != sharingMember || force) {
                sharingMember = sharer
                shareInfoText?.text = getSharingText(sharer, if (useShortNick) 16 else 0)
                rootView?.setVisibility(View.VISIBLE)
                setViewStateVisible(true)
                // A local sharer gets stop and optional audio controls, and every document control
                // is hidden.
                if (sharer.isSelf) {
                    stopBtn?.visibility = View.VISIBLE
                    freeBrowsingBtn?.visibility = View.GONE
                    backToScreencastBtn?.visibility = View.GONE
                    moreBtn?.visibility = View.GONE
                    val service = confSession?.screencastService
                    // The audio button appears only when the service supports audio sharing. Its
                    // state is reloaded from the service, not taken from the cached flag.
                    if (service != null && service.isSupportAudioShare) {
                        audioBtn?.visibility = View.VISIBLE
                        audioSharing = service.isAudioSharing
                        updateAudioButtonText()
                        if (!audioShowReported) {
                            Analytics.track("videoconf_screencast_audio_show")
                            audioShowReported = true
                        }
                    } else {
                        audioBtn?.visibility = View.GONE
                    }
                    exitShareDoc()
                    showSharingState()
                } else {
                    // For a remote sharer only stop and audio are hidden. Document buttons are
                    // left to the document-model callbacks.
                    stopBtn?.visibility = View.GONE
                    audioBtn?.visibility = View.GONE
                }
            }
        }
    }

    private fun updateAudioButtonText() {
        // The label names the opposite action: "close" while sharing, "open" otherwise.
        if (audioSharing) {
            audioBtn?.setText(ConfStringRes.dt_conf_screencast_close_audio)
        } else {
            audioBtn?.setText(ConfStringRes.dt_conf_screencast_open_audio)
        }
    }

    override fun onDetach() {
        // Undoes the observer and listener registrations made in initSharingMember and
        // bindSession.
        if (confSession != null) {
            val service = confSession?.screencastService
            if (service != null) {
                service.removeScreencastObserver(this)
                service.removeAudioShareObserver(this)
            }
            val controller = ParticipantActionController.of(confSession)
            controller?.removeListener(this)
        }
    }

    fun exitShareDoc() {
        // Does nothing without a session. Otherwise it clears sharingDoc, asks the controller to
        // stop the document share, and resets the text; the icon is left as it is.
        if (confSession == null) {
            return
        }
        DDLog.debug(TAG, "exitShareDoc")
        sharingDoc = false
        ParticipantActionController.of(confSession)?.stopShareDoc()
        shareInfoText?.text = getSharingText(sharingMember, if (useShortNick) 16 else 0)
    }

    fun goToShareDoc(model: MoziScreenShareDocumentModel?) {
        DDLog.debug(TAG, "goToShareDoc")
        if (confSession == null) {
            return
        }
        // Only a null model or a null URL is rejected here; an empty URL passes through to the
        // controller.
        if (model == null || model.documentUrl == null) {
            return
        }
        sharingDoc = true
        ParticipantActionController.of(confSession)?.shareDocument(model)
        // The title comes from currentDocModel, not from the model argument.
        shareInfoText
            ?.setText(activity?.resources?.getString(ConfStringRes.dt_conf_screencast_free_browsing, currentDocModel?.documentTitle))
    }

    fun setFreeBrowsingActive() {
        // Blue1 text plus the active background mark the button as usable. setFreeBrowsingDisabled
        // swaps in blue2 and the disabled background.
        freeBrowsingBtn?.setTextColor(ResourceUtils.getColor(ColorRes.ui_common_blue1_color))
        freeBrowsingBtn?.setBackgroundResource(DrawableRes.bg_conf_collaborative_share_bar_btn_free_browsing)
    }

    fun showSharingState() {
        shareInfoText?.text = getSharingText(sharingMember, if (useShortNick) 16 else 0)
        shareIcon?.setTextColor(ResourceUtils.getColor(ColorRes.final_ui_common_green1_color))
        shareIcon?.setText(ConfStringRes.TL_share_screen_start_24)
    }

    fun setFreeBrowsingDisabled() {
        freeBrowsingBtn?.setTextColor(ResourceUtils.getColor(ColorRes.ui_common_blue2_color))
        freeBrowsingBtn?.setBackgroundResource(DrawableRes.bg_conf_collaborative_share_bar_btn_free_browsing_disable)
    }

    fun showShareDocGuide(guidContent: String, showTimesKey: String) {
        DDLog.e(TAG, "showShareDocGuider")
        // The guide always targets the free_browsing view. The single guider is rebound with the
        // new text and key each time before it is shown.
        val target = rootView?.findViewById<View>(IdRes.free_browsing)
        if (shareDocGuider == null) {
            shareDocGuider = ShareDocGuider()
        }
        shareDocGuider?.bind(confSession, target, guidContent, showTimesKey)
        shareDocGuider?.show()
    }

    fun showDocChangedWarning() {
        // Switches the icon to a red warning and the text to the doc-changed message. A toast
        // names the sharer's nick, or null when there is no sharer.
        shareInfoText?.text = getDocChangedText(sharingMember, if (useShortNick) 16 else 0)
        shareIcon?.setTextColor(ResourceUtils.getColor(ColorRes.ui_common_red1_color))
        shareIcon?.setText(ConfStringRes.TL_warning_24)
        val ctx = Doraemon.getContext()
        val name = sharingMember?.agent?.userNick
        TeleConfToast.getInstance()
            .commonStringNotify(ctx?.resources?.getString(ConfStringRes.dt_conf_screencast_doc_changed_tip, name))

    }

    companion object {
        private const val TAG = "ScreencastShareInfoBarV2"

        fun getDocChangedText(member: ConfMember?, cutLen: Int): String {
            // Returns "" when no context is available. With no member it returns the doc-changed
            // string without a format argument.
            val ctx = Doraemon.getContext() ?: return ""
            var dstText = ResourceUtils.getString(ConfStringRes.dt_conf_screencast_doc_changed)
            member?.let {

                // Self is shown with the "you" flag string. Others are shown by nick, which goes
                // through StringUtils.V only when cutLen > 0 and the nick is non-empty, e.g.
                // cutLen 16 with useShortNick.
                var name: String? = ctx.resources.getString(ConfStringRes.conf_txt_you_flag)
                if (!it.isSelf) {
                    name = it.agent.userNick
                    if (cutLen > 0 && !TextUtils.isEmpty(name)) {
                        name = StringUtils.V(name, cutLen)
                    }
                }
                dstText = ctx.resources.getString(ConfStringRes.dt_conf_screencast_doc_changed, name)
            }
            return dstText
        }

        fun getSharingText(sharer: ConfMember?, cutLen: Int): String {
            // Same name rules as getDocChangedText. A present sharer switches to the v2 sharing
            // string formatted with the name.
            val ctx = Doraemon.getContext() ?: return ""
            var dstText = ResourceUtils.getString(ConfStringRes.dt_conf_screencast_sharing)
            sharer?.let {

                var name: String? = ctx.resources.getString(ConfStringRes.conf_txt_you_flag)
                if (!it.isSelf) {
                    name = it.agent.userNick
                    if (cutLen > 0 && !TextUtils.isEmpty(name)) {
                        name = StringUtils.V(name, cutLen)
                    }
                }
                dstText = ctx.resources.getString(ConfStringRes.dt_conf_screencast_sharing_v2, name)
            }
            return dstText
        }
    }
}
