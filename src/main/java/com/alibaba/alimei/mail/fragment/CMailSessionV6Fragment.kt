/*
 * Shows the mails of one session in a list, with an optional subject header and a footer of
 * actions that slides in while edit mode is on. Callers set the session info, subject and folder
 * first: initViews reads the subject, and initData passes the session values to the adapter and to
 * MailSessionPresenter. The presenter sends results back through MailSessionView, which either
 * shows the empty view or submits the list to the adapter. Selection counts from the adapter
 * arrive in onSelectCount, which rebuilds the footer actions and forwards the count to the host
 * listener taken in onAttach.
 */
package com.alibaba.alimei.mail.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.alimei.framework.model.AbsBaseModel
import com.alibaba.alimei.mail.adapter.CMailRecyclerListAdapterV6
import com.alibaba.alimei.mail.fragment.maillist.AbsCMailFragmentV6
import com.alibaba.alimei.mail.mvp.CMailSessionContract
import com.alibaba.alimei.mail.widget.CommonRecyclerView
import com.alibaba.alimei.mail.widget.FooterActionLayout
import com.alibaba.alimei.sdk.model.FolderModel
import com.alibaba.alimei.sdk.model.MailSnippetModel
import com.alibaba.alimei.utils.AnimatorUtils
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity

import unnamed.CollectionUtils
import unnamed.DimensionRes
import unnamed.LayoutIds2
import unnamed.Logger
import unnamed.MailNavigator
import unnamed.MailSessionPresenter
import unnamed.ResourceUtils
import unnamed.StringRes3
import unnamed.ViewIds2
import unnamed.ViewUtils

class CMailSessionV6Fragment : AbsCMailFragmentV6() {

    /**
     * Receives presenter results; as an inner class it reaches the fragment's isDestroyed,
     * recyclerView and adapter directly.
     */
    inner class MailSessionView : CMailSessionContract.IView {
        override fun showMailList(list: List<MailSnippetModel>?) {
            // Results that arrive after destruction are dropped, so no view or adapter is touched
            // then.
            if (isDestroyed) return
            // A null or empty list only shows the empty view and leaves the adapter's current
            // items in place.
            if (CollectionUtils.isEmpty(list)) {
                recyclerView?.showEmptyView()
            } else {
                recyclerView?.hideEmptyView()
                adapter?.submitList(list)
            }
        }

        override fun refreshMailList() {
            adapter?.refreshVisibleItems()
        }
    }

    private var contentView: ViewGroup? = null
    private var recyclerView: CommonRecyclerView? = null
    private var footerLayout: ViewGroup? = null
    private var actionLayout: FooterActionLayout? = null
    private var spacerView: View? = null
    private var listener: CMailMainFragmentListener? = null
    private var sessionId: String? = null
    private var sessionKey: String? = null
    private var adapter: CMailRecyclerListAdapterV6? = null
    private var presenter: CMailSessionContract.IPresenter? = null
    private var folder: FolderModel? = null
    private var subject: String? = null

    /**
     * Must run before initData, which hands sessionId to the adapter and both values to the
     * presenter's onCreate; a later call changes only what getAccountName and participant
     * navigation read.
     */
    fun setSessionInfo(sessionId: String?, sessionKey: String?) {
        this.sessionKey = sessionKey
        this.sessionId = sessionId
    }

    /**
     * The adapter gets the folder at once if it already exists; otherwise initData passes the
     * stored value.
     */
    fun setFolder(folder: FolderModel?) {
        this.folder = folder
        this.adapter?.setFolder(folder)
    }

    /**
     * The menu items are rebuilt on every call, and the bar is visible and enabled only for a
     * count above zero: 0 from initData hides it, 3 shows it.
     */
    fun refreshFooterActions(selectCount: Int) {
        actionLayout?.removeAllViews()
        val items = buildMenuItems()
        actionLayout?.setItems(items)
        ViewUtils.setVisible(actionLayout, selectCount > 0)
        ViewUtils.setEnabled(actionLayout, selectCount > 0)
    }

    override fun initViews(view: View?) {
        contentView = findView(view, ViewIds2.content_view) as ViewGroup?
        recyclerView = findView(view, ViewIds2.mail_recycler_view) as CommonRecyclerView?
        footerLayout = findView(view, ViewIds2.footer_layout) as ViewGroup?
        actionLayout = findView(view, ViewIds2.action_button_layout) as FooterActionLayout?
        spacerView = View(activity).apply {
            // The spacer is 48dp tall and sits at the list's end, so the list gets extra room at
            // the bottom; it is visible only while edit mode shows the footer.
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getDimenPixelSize(DimensionRes.cmail_dimen_48_dp)
            )
        }
        // activity!! throws if the fragment is not attached when the views are built.
        val footerSpacer = FrameLayout(activity!!).apply { addView(spacerView) }
        recyclerView?.addFooterView(footerSpacer)
        // The header is added only if setSubject ran before initViews; a later subject never adds
        // one.
        if (!TextUtils.isEmpty(subject)) {
            val subjectHeader = LayoutInflater.from(context)
                    .inflate(LayoutIds2.fragment_mail_session_header, null)
            with(subjectHeader.findViewById<View>(ViewIds2.mail_session_subject_header) as TextView) {
                this.text = this@CMailSessionV6Fragment.subject
            }
            recyclerView?.addHeaderView(subjectHeader)
        }
        // Both pull-to-refresh and load-more are turned off, so the list holds whatever the
        // presenter submits.
        recyclerView?.setPullToRefreshEnabled(false)
        recyclerView?.setLoadMoreEnabled(false)
    }

    override fun initListInteractions() {
        super.initListInteractions()
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The adapter's name display mode follows every scroll state, and rows on screen
                // are redrawn once scrolling stops.
                adapter?.setNameDisplayMode(newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter?.refreshVisibleItems()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Each scroll step reports the first and last visible positions to the host.
                listener?.onListScroll(
                        ViewUtils.findFirstVisibleItemPosition(recyclerView),
                        ViewUtils.findLastVisibleItemPosition(recyclerView)
                )
            }
        })
        actionLayout?.setOnMenuItemClickListener(menuItemClickListener)
    }

    override fun initData() {
        super.initData()
        // An existing adapter is kept; one is created only when none exists, and the cast throws
        // if the host activity is not a DingtalkBaseActivity.
        adapter = adapter ?: CMailRecyclerListAdapterV6(
                activity as DingtalkBaseActivity, sessionId)
        adapter?.setSelectListener(this)
        adapter?.setClearOnSelect(false)
        // Int.MAX_VALUE puts no practical cap on selection, which is why onMaxSelectLimit does
        // nothing.
        adapter?.setMaxSelectCount(Int.MAX_VALUE)
        adapter?.setNavigator(object : CMailRecyclerListAdapterV6.MailListNavigator {
            override fun navToParticipant(activity: Activity?, email: String?) {
                // sessionId is read when the click happens, not when the navigator is built.
                MailNavigator.navigateToParticipantById(activity, sessionId, email, false, null)
            }

            override fun onAttachmentPanelBlankAreaClick(snippet: MailSnippetModel?) {
                onBlankAreaClick(snippet)
            }
        })
        adapter?.setFolder(folder)
        adapter?.setCompactMode(false)
        with(recyclerView) {
            this?.setEmptyView(StringRes3.icon_dmail_fill, StringRes3.alm_cmail_no_mails)
            this?.setAdapter(this@CMailSessionV6Fragment.adapter)
        }

        // The adapter is already attached to the list here, because results delivered through
        // MailSessionView go straight to it.
        presenter = MailSessionPresenter(MailSessionView())
        presenter?.onCreate(sessionId, sessionKey)
        // The footer actions start hidden, since nothing is selected yet.
        refreshFooterActions(0)
    }


    //================================
    //   Editor mode
    //================================
    override fun onEditModeChanged(isEditModel: Boolean) {
        super.onEditModeChanged(isEditModel)

        if (isEditModel) {
            // Editor display mode.
            adapter?.setDisplayMode(1)

            // Show footer.
            footerLayout?.visibility = View.VISIBLE
            spacerView?.visibility = View.VISIBLE

            // Play animation.
            if ((footerLayout?.measuredHeight ?: 0) <= 0) {
                // If the footer has not been laid out yet, measuring with 0 (unspecified) gives it
                // a height so the slide-in has a distance to cover.
                footerLayout?.measure(0, 0)
            }
            AnimatorUtils.slideIn(footerLayout, AnimatorUtils.Orientation.BOTTOM_TO_TOP).start()
        } else {
            // Selection is cleared before going back to normal display, so no mail stays selected
            // outside edit mode.
            adapter?.clearSelection()
            // Normal display mode.
            adapter?.setDisplayMode(0)
            spacerView?.visibility = View.GONE
            // Hide footer when animation end.
            val animatorSet = AnimatorUtils
                    .slideOut(footerLayout, AnimatorUtils.Orientation.TOP_TO_BOTTOM)
            // The footer is hidden on both end and cancel, so an interrupted slide-out still
            // leaves it gone.
            animatorSet.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    footerLayout?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    footerLayout?.visibility = View.GONE
                }
            })
            animatorSet.start()
        }
        // The host hears of the change only after the adapter and footer have switched.
        listener?.onEditorModeChanged(isEditModel)
    }

    override fun onMailSelected(snippet: MailSnippetModel?) {
        super.onMailSelected(snippet)
        // A null snippet is ignored after the base class has seen it; otherwise its selection is
        // flipped.
        if (snippet == null) {
            return
        }
        adapter?.toggleSelect(snippet)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the listener, the cast fails and is only logged;
            // listener stays null, so every listener call here does nothing.
            listener = context as CMailMainFragmentListener
        } catch (e: Throwable) {
            Logger.w("AbsCMailFragmentV2", e)
        }
    }

    override fun onBackPressed(): Boolean {
        // Leaving edit mode consumes the back press; false lets the caller handle it.
        if (isEditMode) {
            isEditMode = false
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is stopped and the adapter emptied, and the host reference is dropped so
        // it is not held after destruction.
        presenter?.onDestroy()
        adapter?.clear()
        listener = null
    }


    //================================
    //   SelectListener
    //================================
    override fun onSelectCount(selectedCount: Int) {
        listener?.onSelectCount(selectedCount)
        // The host gets the count first, then the footer is rebuilt for it.
        refreshFooterActions(selectedCount)
    }

    fun clearAdapterSelection() {
        adapter?.clearSelection()
    }

    fun setSubject(subject: String?) {
        this.subject = subject
    }

    //================================
    //   Fragment
    //================================
    override fun getAccountName(): String? {
        // The session id serves as the account name.
        return sessionId
    }

    override fun getCurrentModel(): AbsBaseModel? {
        return folder
    }

    override fun getLayoutResId(): Int {
        return LayoutIds2.alm_cmail_fragment_mail_session_v6
    }

    override fun getListAdapter(): CMailRecyclerListAdapterV6? {
        return this.adapter
    }

    override fun getListView(): CommonRecyclerView? {
        return recyclerView
    }

    override fun getSelectedMails(): List<MailSnippetModel>? {
        return adapter?.getSelectedMails()
    }

    override fun getSnackbarBottomMargin(): Int {
        return 0
    }

    override fun getSnackbarAnchor(): View? {
        // Snackbars anchor to the content view with no extra bottom margin.
        return contentView
    }

    override fun onMaxSelectLimit(count: Int, selectedCount: Int) {
        // No-op.
    }

    override fun isMultiAccount(): Boolean {
        return false
    }

    fun refreshAdapter() {
        // It only clears the selection; the list data is not reloaded.
        adapter?.clearSelection()
    }

    fun dismissEditMode() {
        isEditMode = false
    }

    fun hasSelection(): Boolean {
        // A missing adapter returns null, which counts as no selection.
        return !getSelectedMails().isNullOrEmpty()
    }
}
