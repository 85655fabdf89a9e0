/*
 * Binds mail snippets into list rows and keeps selection, pending deletion, revoke status and
 * own-address state next to the items. Data enters through submitList, which drops mails queued
 * for removal and clones the rest. onBindViewHolder then fills each row by calling a fixed series
 * of bind methods, which read shared fields such as listMode, searchMode, accountName,
 * currentFolder, revokeStatuses and ownAddresses. Created rows are kept in boundHolders so
 * selection, mode and setting changes can rebind them in place. Asynchronous queries report back
 * through listeners that first check the row or activity is still live, and release undoes the
 * registration made in init.
 */
package com.alibaba.alimei.mail.adapter

import android.app.Activity
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.collection.LongSparseArray
import com.alibaba.alimei.cmail.widget.AttachHorizontalListView
import com.alibaba.alimei.cmail.widget.CMailStatusView
import com.alibaba.alimei.framework.AlimeiContentObserver
import com.alibaba.alimei.framework.SDKListener
import com.alibaba.alimei.framework.datasource.DataGroupModel
import com.alibaba.alimei.framework.exception.AlimeiSdkException
import com.alibaba.alimei.mail.SelectListener
import com.alibaba.alimei.mail.transition.ScaleTransition
import com.alibaba.alimei.mail.utils.AccountNameUtils
import com.alibaba.alimei.mail.widget.CMailAvatarImageView
import com.alibaba.alimei.mail.widget.CMailNameTextView
import com.alibaba.alimei.mail.widget.TagView
import com.alibaba.alimei.mail.widget.recyclerview.adapter.QuickRecyclerListAdapter
import com.alibaba.alimei.mail.widget.recyclerview.base.ViewHelperHolder
import com.alibaba.alimei.sdk.api.MailAdditionalApi
import com.alibaba.alimei.sdk.datasource.DatasourceCenter
import com.alibaba.alimei.sdk.displayer.comparator.MailComparator
import com.alibaba.alimei.sdk.model.AttachmentModel
import com.alibaba.alimei.sdk.model.FolderModel
import com.alibaba.alimei.sdk.model.MailReadStatusModel
import com.alibaba.alimei.sdk.model.MailSnippetModel
import com.alibaba.alimei.sdk.model.RevokeStatusModel
import com.alibaba.alimei.sdk.model.SettingGroupModel
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import java.util.Arrays
import java.util.Collections
import unnamed.ActionTracker
import unnamed.AttachmentOpener
import unnamed.CollectionUtils4
import unnamed.ColorRes6
import unnamed.ContactUtils
import unnamed.DateFormatUtils
import unnamed.DateRangeFormatter
import unnamed.DimensionRes
import unnamed.EventCenter2
import unnamed.ImageAttachmentHelper
import unnamed.LayoutIds2
import unnamed.Logger
import unnamed.MailApiProvider
import unnamed.MainHandler
import unnamed.MainHandler3
import unnamed.ResourceUtils
import unnamed.SearchHighlighter
import unnamed.StringRes3
import unnamed.ToastUtils
import unnamed.ViewFinder
import unnamed.ViewIds2

class CMailRecyclerListAdapterV6(
    activity: DingtalkBaseActivity,
    accountName: String?
) : QuickRecyclerListAdapter<MailSnippetModel>(
    activity,
    LayoutIds2.alm_cmail_recycler_mail_list_itemv6
) {

    /**
     * Every method below first reads $ipChange and asks AndroidInstantRuntime.support whether it
     * handles that method's signature string. If it does, the arguments are packed into an array
     * and passed to ipc$dispatch, its result is returned where the method has one, and the local
     * body is skipped.
     */
    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    /**
     * Set through setFolder, which also refreshes revokeStatuses. isRevokable, bindSender and
     * queryRevokeStatus read it; a null folder makes isRevokable false and skips the sent or draft
     * recipient lookup in bindSender.
     */
    var currentFolder: FolderModel? = null
    private var navigator: CMailRecyclerListAdapterV6.MailListNavigator? = null
    /**
     * When true and searchKeywords is non-empty, subject and snippet are highlighted. It also
     * makes isRevokable false and keeps the attachment panel hidden.
     */
    var searchMode = false
    var searchKeywords: String? = null
    /**
     * Gate for recordRead: only while this is true does binding a row add the mail's server id to
     * locallyReadIds.
     */
    var recordReadStatus = false
    /**
     * Passed as the first argument to deleteMailByServerId when flushDelayedRemoval performs the
     * queued deletions.
     */
    private var deleteOnServer = false
    /**
     * Only zero versus non-zero matters: bindSender passes true to bindName and bindAvatar for any
     * non-zero value.
     */
    private var nameDisplayMode = 0
    private var selectListener: SelectListener? = null
    /**
     * Set by selectAllItems and cleared by deselecting or clearing. onDataChanged recomputes it,
     * and isSelectionComplete accepts it in place of a count comparison.
     */
    var allSelected = false
    /**
     * When true, bindTime shows the date followed by the time for mails not from today, instead of
     * the date alone.
     */
    private var compactMode = false
    /**
     * Keys every SDK call, loader lookup and full-feature check in this adapter. setAccount is the
     * path that also flushes pending deletions under the old value and rebuilds ownAddresses.
     */
    var accountName: String? = null
    /**
     * Value 1 means multi-select, as isMultiSelectMode shows; any other value, including the
     * default 2, is the normal list. setDisplayMode animates and rebinds rows when it changes.
     */
    var listMode = 2
    /**
     * Keyed by serverId, so two models sharing a server id count as a single selection. Its size
     * is what notifySelectCount reports and what isSelectionComplete compares with the item count.
     */
    private val selectedMails = HashMap<String, MailSnippetModel>()
    /**
     * Memo tables filled by formatDate and formatTime, keyed by the exact millisecond timestamp;
     * two mails with the same timestamp share one formatted string.
     */
    val dateCache = LongSparseArray<String>()
    val timeCache = LongSparseArray<String>()
    /**
     * While true, selecting a mail through toggleSelect first clears any earlier selection, so at
     * most one mail stays selected. While false, maxSelectCount limits growth instead.
     */
    private var clearOnSelect = true
    var activity: DingtalkBaseActivity = activity
    /**
     * Consulted only when clearOnSelect is false. Values of zero or below, like the default -1,
     * impose no limit; a value of 3 refuses a fourth selection.
     */
    private var maxSelectCount = -1
    /**
     * Recomputed by setAccount from isFullFeatureAccount. The bind methods shown call
     * isFullFeatureAccount themselves rather than reading this field.
     */
    var hasAccountPermission = true
    /**
     * Mails queued by markForRemoval. They stay hidden from submitList until flushDelayedRemoval
     * deletes them or mergeAndSort puts them back. delayRemoveServerIds mirrors it by server id
     * for the filter in submitList, and both are always cleared together.
     */
    var delayRemoveMails: MutableSet<MailSnippetModel> = LinkedHashSet()
    var delayRemoveServerIds: MutableSet<String> = LinkedHashSet()
    /**
     * Filled by recordRead with the server id of each bound mail while recordReadStatus is on; the
     * value stored is always true.
     */
    var locallyReadIds: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * The account's own address plus the alias addresses setAccount loads. isRevokable accepts
     * only mails whose sender address is in this set.
     */
    val ownAddresses = HashSet<String>()
    /**
     * Keyed by mail server id. Each queryRevokeStatus result replaces the whole map, and
     * bindRevokeStatus reads from it before falling back to a read-status query.
     */
    val revokeStatuses = LinkedHashMap<String, RevokeStatusModel>()
    /**
     * Every created holder but a footer row's is added and kept even after recycling. Only release
     * empties the list. Loops over it skip rows whose position is below the header count.
     */
    val boundHolders = ArrayList<ViewHelperHolder>()
    /**
     * Copied from the global setting by loadAvatarSetting. It chooses between the avatar and
     * checkbox layouts in bindSelection and the transition type in setDisplayMode.
     */
    var avatarEnabled = true

    /**
     * Reacts only to SettingGroupModel changes. It reloads avatarEnabled at once, then posts
     * refreshVisibleItems through MainHandler rather than rebinding rows inside the observer
     * callback.
     */
    val settingsObserver = object : AlimeiContentObserver {
        private var `$ipChange`: IpChange? = null

        override fun onChanged(c1: Class<out DataGroupModel>?, model: DataGroupModel?) {
            val change = `$ipChange`
            if (AndroidInstantRuntime.support(change, "463796866")) {
                change!!.`ipc$dispatch`("463796866", arrayOf<Any?>(this, c1, model))
                return
            }
            if (model !is SettingGroupModel) {
                return
            }
            this@CMailRecyclerListAdapterV6.loadAvatarSetting()
            MainHandler.get().post { this@CMailRecyclerListAdapterV6.refreshVisibleItems() }
        }
    }

    /**
     * accountName starts unset, so setAccount takes up the constructor argument and fills
     * ownAddresses. The settings observer registered here is unregistered in
     * release.
     */
    init {
        setAccount(accountName)
        loadAvatarSetting()
        DatasourceCenter.getInstance().registerContentObserver(
            SettingGroupModel::class.java,
            settingsObserver
        )
    }

    /**
     * The base release runs first. Then the held rows are forgotten, every pending callback and
     * message on MainHandler3 is removed (a null token matches all of them, including the delayed
     * message queryRevokeStatus schedules), and settingsObserver is unregistered to balance the
     * registration in init.
     */
    override fun release() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "51305770")) {
            change!!.`ipc$dispatch`("51305770", arrayOf<Any?>(this))
        } else {
            super.release()
            boundHolders.clear()
            MainHandler3.get().removeCallbacksAndMessages(null)
            DatasourceCenter.getInstance().unregisterContentObserver(
                SettingGroupModel::class.java,
                settingsObserver
            )
        }
    }

    /**
     * After the base class takes the new data, multi-select state is reconciled with it.
     * Selections whose server id no longer appears are dropped, and allSelected is set when the
     * remaining count covers every distinct id. Example: three mails all selected, one removed,
     * leaves two ids and two selections, so allSelected is true. An empty list clears the
     * selection without notifying the listener.
     */
    override fun onDataChanged(list: List<*>?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "810890097")) {
            change!!.`ipc$dispatch`("810890097", arrayOf<Any?>(this, list))
        } else {
            super.onDataChanged(list)
            if (isMultiSelectMode) {
                if (CollectionUtils4.isEmpty(getDataList())) {
                    this.selectedMails.clear()
                    this.allSelected = false
                } else {
                    val set = HashSet<String>()

                    for (model in getDataList()) {
                        set.add(model.serverId)
                    }

                    val iterator = this.selectedMails.entries.iterator()

                    while (iterator.hasNext()) {
                        if (!set.contains(iterator.next().key)) {
                            iterator.remove()
                        }
                    }

                    this.allSelected = this.selectedMails.size >= set.size
                    this.notifySelectCount()
                }
            }
        }
    }

    /**
     * Shown only for conversations with a positive count. For example, 7 shows "7" and 150 shows
     * "99+".
     */
    fun bindItemCount(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-895827143")) {
            change!!.`ipc$dispatch`(
                "-895827143",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val view = holder?.getView(ViewIds2.txtMailCount) as TextView?
            if (model.isConversation) {
                val itemCount = model.itemCount
                if (itemCount > 0) {
                    val s = if (itemCount > 99) "99+" else itemCount.toString()

                    view?.setText(s)

                    if (view == null) {
                        return
                    }
                    view.visibility = View.VISIBLE
                    return
                }
            }

            // Reached for mails that are not conversations and for counts of zero or below, so a
            // reused row never keeps an old count.
            view?.visibility = View.GONE
        }
    }

    /**
     * Empty text after trimming shows a placeholder for full-feature accounts. For other accounts
     * the view is cleared and loadMailSummary is called with the mail's account, uid and folder,
     * so each bind of such a row issues that request again. Highlighting passes the keywords and
     * 50 through to highlightAbstract.
     */
    fun bindSnippet(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1613534155")) {
            change!!.`ipc$dispatch`(
                "-1613534155",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val view = holder?.getView(ViewIds2.txtMailContent) as TextView?
            val s = model.snippet?.trim() ?: ""
            val sequence: CharSequence =
                if (searchMode && !TextUtils.isEmpty(searchKeywords)) {
                    SearchHighlighter.highlightAbstract(mContext, s, searchKeywords, 50)
                } else {
                    s
                }

            if (sequence.length == 0) {
                if (AccountNameUtils.isFullFeatureAccount(accountName)) {
                    view?.setText(StringRes3.alm_cmail_mail_no_content)
                } else {
                    view?.text = ""
                    MailApiProvider.loadMailSummary(accountName, model.accountId, model.uid, model.folderId)
                }
            } else if (sequence.toString() == "DINGTALK_EMPTY_SUMMARY") {
                view?.setText(StringRes3.alm_cmail_mail_no_content)
            } else {
                view?.text = sequence
            }
        }
    }

    /**
     * Unread outranks reply and forward. An unread mail gets a small red dot. A read mail shows
     * the reply icon if it was replied to, or else the forward icon. A read mail with neither flag
     * hides the view. Example: a read mail that was both replied to and forwarded shows the reply
     * icon.
     */
    fun bindReadIcon(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1715168191")) {
            change!!.`ipc$dispatch`(
                "1715168191",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val view = holder?.getView(ViewIds2.readReplyFroward) as TextView?

            if (view != null) {
                if (model.isRead && !model.hasBeenForwarded && !model.hasBeenRepliedTo) {
                    view.setVisibility(View.GONE)
                } else {
                    view.setVisibility(View.VISIBLE)
                    if (!model.isRead) {
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size is
                        // applied as is without a second scaling.
                        view.setTextSize(
                            0,
                            view.getContext().getResources().getDimensionPixelSize(
                                DimensionRes.alm_cmail_font_size_s8
                            ).toFloat()
                        )
                        view.setText(StringRes3.icon_round_fill)
                        view.setTextColor(
                            view.getContext().getResources().getColor(
                                ColorRes6.ui_common_red1_color
                            )
                        )
                    } else {
                        view.setTextSize(
                            0,
                            view.getContext().getResources().getDimensionPixelSize(
                                DimensionRes.alm_cmail_font_size_s16
                            ).toFloat()
                        )
                        view.setTextColor(
                            view.getContext().getResources().getColor(
                                ColorRes6.ui_common_level3_base_color
                            )
                        )
                        if (model.hasBeenRepliedTo) {
                            view.setText(StringRes3.ding_icons_MailReply_L_outlined)
                        } else {
                            view.setText(StringRes3.ding_icons_Forward_L_outlined)
                        }
                    }
                }
            }
        }
    }

    /**
     * Footer rows are created by the base class but not kept, so every loop over boundHolders only
     * meets header and mail rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHelperHolder {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-715402686")) {
            return change!!.`ipc$dispatch`(
                "-715402686",
                arrayOf(this as Any, parent as Any?, Integer.valueOf(viewType) as Any?)
            ) as ViewHelperHolder
        } else {
            val holder = super.onCreateViewHolder(parent, viewType)
            if (!isFooterType(viewType)) this.boundHolders.add(holder)
            return holder
        }
    }

    /**
     * With avatars enabled, the avatar container always shows and the checkbox replaces the avatar
     * in multi-select. With avatars disabled, the container appears only in multi-select. In every
     * branch item_content is activated only for a selected mail in multi-select, so a reused row
     * never keeps an old highlight.
     */
    fun bindSelection(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "2032205086")) {
            change!!.`ipc$dispatch`(
                "2032205086",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val selectView = holder?.getView(ViewIds2.select) as TextView?
            val avatarView = holder?.getView(ViewIds2.avatar)
            val avatarContainer = holder?.getView(ViewIds2.avatar_container)

            if (avatarEnabled) {
                avatarContainer?.setVisibility(View.VISIBLE)
                if (isMultiSelectMode) {
                    selectView?.setVisibility(View.VISIBLE)
                    avatarView?.setVisibility(View.GONE)
                    if (isSelected(model)) {
                        selectView?.setText(StringRes3.ding_icons_CheckCircle_filled)
                        selectView?.setTextColor(
                            ResourceUtils.getColor(ColorRes6.ui_common_blue1_color)
                        )
                        holder?.getView(ViewIds2.item_content)?.setActivated(true)
                    } else {
                        selectView?.setText(StringRes3.ding_icons_Ellipse_outlined)
                        selectView?.setTextColor(
                            ResourceUtils.getColor(ColorRes6.cmail_color_e3e3e4)
                        )
                        holder?.getView(ViewIds2.item_content)?.setActivated(false)
                    }
                } else {
                    selectView?.setVisibility(View.GONE)
                    avatarView?.setVisibility(View.VISIBLE)
                    holder?.getView(ViewIds2.item_content)?.setActivated(false)
                }
            } else if (isMultiSelectMode) {
                avatarContainer?.setVisibility(View.VISIBLE)
                selectView?.setVisibility(View.VISIBLE)
                avatarView?.setVisibility(View.GONE)
                if (isSelected(model)) {
                    selectView?.setText(StringRes3.ding_icons_CheckCircle_filled)
                    selectView?.setTextColor(
                        ResourceUtils.getColor(ColorRes6.ui_common_blue1_color)
                    )
                    holder?.getView(ViewIds2.item_content)?.setActivated(true)
                } else {
                    selectView?.setText(StringRes3.ding_icons_Ellipse_outlined)
                    selectView?.setTextColor(
                        ResourceUtils.getColor(ColorRes6.cmail_color_e3e3e4)
                    )
                    holder?.getView(ViewIds2.item_content)?.setActivated(false)
                }
            } else {
                avatarContainer?.setVisibility(View.GONE)
                selectView?.setVisibility(View.GONE)
                avatarView?.setVisibility(View.GONE)
                holder?.getView(ViewIds2.item_content)?.setActivated(false)
            }

        }
    }

    /**
     * A repeated value is ignored. On a real change every attached row is rebound through
     * updateItem instead of a data-change notify, and a delayed transition is started on the row
     * first so the visibility changes that follow are animated.
     */
    fun setDisplayMode(i: Int) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "700577620")) {
            change!!.`ipc$dispatch`(
                "700577620",
                arrayOf(this as Any, Integer.valueOf(i) as Any?)
            )
        } else {
            if (i != listMode) {
                listMode = i

                for (holder in this.boundHolders) {
                    val adapterPosition = holder.getAdapterPosition()
                    // A holder that has no adapter position reports -1, which is also below any
                    // header count of zero or more, so detached rows are skipped here as well.
                    if (adapterPosition < getHeaderCount()) {
                        continue
                    }

                    // With avatars, ScaleTransition covers the avatar container, where the
                    // checkbox and avatar swap. Without them, an AutoTransition of 200 ms with
                    // ordering 0 (ORDERING_TOGETHER) covers item_content, where the whole
                    // container appears or disappears.
                    if (avatarEnabled) {
                        TransitionManager.beginDelayedTransition(
                            holder.getView(ViewIds2.avatar_container) as ViewGroup?,
                            ScaleTransition()
                        )
                    } else {
                        val set: TransitionSet = AutoTransition()
                        set.setDuration(200L)
                        set.setOrdering(0)
                        TransitionManager.beginDelayedTransition(
                            holder.getView(ViewIds2.item_content) as ViewGroup?,
                            set
                        )
                    }

                    // The item is read fresh by position, so the row is rebound with the adapter's
                    // current model, not a copy held by the holder.
                    updateItem(holder, getItemAt(adapterPosition) as MailSnippetModel)
                }
            }
        }
    }

    /**
     * A draft (draftLocalId above 0) gets its bracketed draft label placed before the subject. An
     * empty subject becomes the no-subject string, so an empty draft subject shows the label
     * followed by that string. Highlighting passes the keywords and 25 to highlightAbstract.
     */
    fun bindSubject(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "44959151")) {
            change!!.`ipc$dispatch`(
                "44959151",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val view = holder?.getView(ViewIds2.txtMailTitle) as TextView?

            if (view != null) {
                val subject = model.subject
                val s1 = (subject ?: "").trim()
                val sequence: CharSequence = if (searchMode && !TextUtils.isEmpty(searchKeywords)) {
                    SearchHighlighter.highlightAbstract(mContext, s1, searchKeywords, 25)
                } else {
                    s1
                }

                val s: String? = if (model.draftLocalId > 0) {
                    StringUtils.concat(
                        "[", mContext.getString(
                            StringRes3.compose_draft_title
                        ), "]"
                    )
                } else {
                    null
                }

                val string = if (sequence.length == 0) {
                    val string1 = mContext.getString(StringRes3.alm_cmail_mail_no_subject)
                    if (s != null) {
                        SpannableString(s + string1)
                    } else {
                        SpannableString(string1)
                    }
                } else {
                    if (s != null) {
                        SpannableString(s + sequence)
                    } else {
                        SpannableString(sequence)
                    }
                }
                view.text = string
                // The urgent icon is visible only when priority equals 1; any other value hides
                // it.
                holder?.setVisible(ViewIds2.urgent_icon, model.priority == 1)
            }
        }
    }

    /**
     * Tag colours appear only for full-feature accounts when ContactUtils reports tags and also
     * returns a non-empty colour list. Every other case hides the view, so a reused row drops old
     * colours.
     */
    fun bindTags(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1432296284")) {
            change!!.`ipc$dispatch`(
                "1432296284",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val view = holder?.getView(ViewIds2.tag) as TagView?
            if (!AccountNameUtils.isFullFeatureAccount(accountName)) {
                view?.setVisibility(View.GONE)
            } else {
                if (ContactUtils.hasTags(model)) {
                    val list = ContactUtils.getTagColors(accountName, model)
                    if (CollectionUtils4.isEmpty(list)) {
                        view?.visibility = View.GONE
                    } else {
                        view?.visibility = View.VISIBLE
                        view?.setColors(list)
                    }
                } else {
                    view?.setVisibility(View.GONE)
                }

            }
        }
    }

    /**
     * Shows a recipient status line on mails this account sent. A cached revokeStatuses entry with
     * non-empty text takes precedence; otherwise a read-status query starts and ReadStatusListener
     * fills the view later. Non-full-feature accounts and mails that are not revokable hide the
     * view.
     */
    fun bindRevokeStatus(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "525394235")) {
            change!!.`ipc$dispatch`(
                "525394235",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val statusView = holder?.getView(ViewIds2.txtUnreadCount) as TextView?
            if (!AccountNameUtils.isFullFeatureAccount(accountName)) {
                statusView?.setVisibility(View.GONE)
            } else {
                if (statusView == null) {
                    return
                }

                // The view's tag holds the mail id that ReadStatusListener wrote. On a reused row
                // that shows another mail's status, the tag differs and the view is hidden until
                // new data arrives. When the tag matches, the text stays and the view is made
                // clickable again. A visible view with a non-Long tag is left as it is.
                if (isRevokable(model)) {
                    if (statusView.getVisibility() == 0) {
                        val tag = statusView.getTag()
                        if (tag is Long) {
                            if (tag != model.getId()) {
                                statusView.setVisibility(View.GONE)
                            } else {
                                statusView.isClickable = true
                            }
                        }
                    } else {
                        statusView.setVisibility(View.GONE)
                    }

                    val serverId = model.serverId
                    if (this.revokeStatuses.containsKey(serverId)) {
                        val revokeStatus = this.revokeStatuses.get(serverId)
                        if (revokeStatus != null) {
                            val statusText = ContactUtils.getRevokeStatusText(mContext, revokeStatus)
                            if (!TextUtils.isEmpty(statusText)) {
                                statusView.setVisibility(View.VISIBLE)
                                statusView.text = statusText
                                statusView.setTextColor(ContactUtils.getRevokeStatusColor(mContext, revokeStatus))
                                // Taps open the participant view through the navigator only
                                // outside multi-select; in multi-select the view is made
                                // non-clickable.
                                if (!isMultiSelectMode) {
                                    statusView.setOnClickListener(
                                        View.OnClickListener {
                                            navigator?.navToParticipant(activity, model.serverId)
                                        }
                                    )
                                } else {
                                    statusView.isClickable = false
                                }

                                return
                            }
                        }
                    }

                    // Reached when there is no cached entry or its text is empty. 5000L is passed
                    // unchanged to queryMailReadStatus. The listener keeps the holder so it can
                    // drop a result that arrives after the row was reused.
                    val listener = CMailRecyclerListAdapterV6.ReadStatusListener(model, statusView, this, holder)
                    MailApiProvider.getMailAdditionalApi(accountName).queryMailReadStatus(model.serverId, 5000L, listener)
                } else {
                    statusView.visibility = View.GONE
                }

            }
        }
    }

    /**
     * Deselecting also clears allSelected. Selecting either clears earlier picks (clearOnSelect)
     * or checks maxSelectCount. The selected mail is then stored by server id, all rows are
     * refreshed and the new count is reported.
     */
    fun toggleSelect(model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1025286876")) {
            change!!.`ipc$dispatch`(
                "1025286876",
                arrayOf(this as Any, model as Any?)
            )
        } else {
            if (isSelected(model)) {
                this.selectedMails.remove(model.serverId)
                this.allSelected = false
            } else {
                val size = this.selectedMails.size
                if (this.clearOnSelect) {
                    if (size > 0) {
                        this.selectedMails.clear()
                    }
                } else {
                    val i = this.maxSelectCount
                    // Example: maxSelectCount 3 with three mails already selected returns here, so
                    // neither the rows nor the select listener are updated.
                    if (i > 0 && i <= size) {
                        return
                    }
                }

                this.selectedMails.put(model.serverId, model)
            }

            // Every attached row is refreshed, not just the tapped one, since clearing an earlier
            // single selection changes another row too.
            for (holder in this.boundHolders) {
                val adapterPosition = holder.getAdapterPosition()
                if (adapterPosition < getHeaderCount()) {
                    continue
                }

                this.updateItem(holder, this.getItemAt(adapterPosition) as MailSnippetModel)
            }

            this.notifySelectCount()
        }
    }

    /**
     * Queues mails for deferred deletion. Any earlier batch is deleted first by
     * flushDelayedRemoval, so only the newest batch can be restored by mergeAndSort. The queued
     * mails are hidden only by the next submitList call; this method does not resubmit. Null or
     * empty input changes nothing.
     */
    fun markForRemoval(list: List<MailSnippetModel>?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "380560870")) {
            change!!.`ipc$dispatch`(
                "380560870",
                arrayOf(this as Any, list as Any?)
            )
        } else {
            if (!CollectionUtils4.isEmpty(list)) {
                this.flushDelayedRemoval()
                if (list != null) {
                    for (model in list) {
                        this.delayRemoveMails.add(model)
                        this.delayRemoveServerIds.add(model.serverId)
                    }

                }
            }
        }
    }

    /**
     * Unlike onDataChanged with empty data, this path always refreshes rows and reports the new
     * count of zero.
     */
    fun clearSelection() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "2073991516")) {
            change!!.`ipc$dispatch`("2073991516", arrayOf<Any?>(this))
        } else {
            this.selectedMails.clear()
            this.allSelected = false

            for (holder in this.boundHolders) {
                val adapterPosition = holder.getAdapterPosition()
                if (adapterPosition < getHeaderCount()) {
                    continue
                }

                this.updateItem(holder, this.getItemAt(adapterPosition) as MailSnippetModel)
            }

            this.notifySelectCount()
        }
    }

    /**
     * mail_data is stored before any bind step because AttachmentLoadListener and
     * ReadStatusListener compare it to decide whether a late result still belongs to this row.
     * Some steps bind more than their name says: bindTime runs bindStatus, and bindCalendar runs
     * bindFollow on whichever important icon is active.
     */
    override fun onBindViewHolder(holder: ViewHelperHolder?, model: MailSnippetModel, i: Int) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-471751465")) {
            change!!.`ipc$dispatch`(
                "-471751465",
                arrayOf(this as Any, holder as Any?, model as Any?, Integer.valueOf(i) as Any?)
            )
        } else {
            holder?.putExtra(ViewIds2.mail_data, model)
            this.recordRead(model.serverId)
            this.bindReadIcon(holder, model)
            this.bindSender(holder, model)
            this.bindFlag(holder, model)
            this.bindTags(holder, model)
            this.bindTime(holder, model)
            this.bindSubject(holder, model)
            this.bindItemCount(holder, model)
            this.bindSnippet(holder, model)
            this.bindCalendar(holder, model)
            this.bindSelection(holder, model)
            this.bindRevokeStatus(holder, model)
            this.bindAttachments(holder, model)
        }
    }

    /**
     * Deletes every queued mail through the current account's loader in one call, passing the
     * deleteOnServer flag, then empties both queues. The loader is chosen by accountName at call
     * time, which is why setAccount flushes before switching. An empty queue does nothing but the
     * debug print.
     */
    fun flushDelayedRemoval() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "769203456")) {
            change!!.`ipc$dispatch`("769203456", arrayOf<Any?>(this))
        } else {
            System.out.println("doDelayRemoveMailTask mDelayRemoveMailServerIds: " + this.delayRemoveServerIds)
            if (!CollectionUtils4.isEmpty(this.delayRemoveMails)) {
                val serverIds = this.delayRemoveMails.map { it.serverId }

                ContactUtils.getMailLoader(accountName).deleteMailByServerId(
                    this.deleteOnServer,
                    null,
                    *serverIds.toTypedArray()
                )

                this.delayRemoveMails.clear()
                this.delayRemoveServerIds.clear()
            }
        }
    }

    /**
     * Formats and stores the date on first use of a timestamp, so later binds of the same
     * timestamp reuse the string.
     */
    fun formatDate(timeStamp: Long): String? {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-611440115")) {
            return change!!.`ipc$dispatch`(
                "-611440115",
                arrayOf(this as Any, java.lang.Long.valueOf(timeStamp) as Any?)
            ) as String?
        } else {
            var s = this.dateCache.get(timeStamp)
            if (s == null) {
                s = DateFormatUtils.formatDate(timeStamp, mContext)
                this.dateCache.put(timeStamp, s)
            }

            return s
        }
    }

    /**
     * Same memoisation as formatDate, but with a separate table and DateFormatUtils.formatTime,
     * which takes no context.
     */
    fun formatTime(timeStamp: Long): String? {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1961535791")) {
            return change!!.`ipc$dispatch`(
                "-1961535791",
                arrayOf(this as Any, java.lang.Long.valueOf(timeStamp) as Any?)
            ) as String?
        } else {
            var s = this.timeCache.get(timeStamp)
            if (s == null) {
                s = DateFormatUtils.formatTime(timeStamp)
                this.timeCache.put(timeStamp, s)
            }

            return s
        }
    }

    /**
     * Returns a new list on each call. Outside multi-select mode it is empty even when
     * selectedMails still holds entries. The order follows HashMap iteration, not list order.
     */
    fun getSelectedMails(): List<MailSnippetModel> {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "27754656")) {
            return change!!.`ipc$dispatch`("27754656", arrayOf<Any?>(this)) as List<MailSnippetModel>
        } else {
            val size = this.selectedMails.size
            val list = ArrayList<MailSnippetModel>(size)
            if (this.isMultiSelectMode) {
                list.addAll(this.selectedMails.values)
            }

            return list
        }
    }

    /**
     * The status view is inflated only for a non-zero statusCode, so rows that never had a status
     * skip the stub; a row inflated earlier keeps it and is reset here. Code 0 hides the layout, 1
     * shows the sending state with the layout hidden, 2 shows a network error, 6 a server
     * rejection, and any other code the unknown text. Each path returns false.
     */
    fun bindStatus(holder: ViewHelperHolder?, model: MailSnippetModel): Boolean {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "2083297690")) {
            return change!!.`ipc$dispatch`(
                "2083297690",
                arrayOf(this as Any, holder as Any?, model as Any?)
            ) as Boolean
        } else {
            val statusCode = model.statusCode
            if (statusCode != 0) {
                this.ensureStatusView(holder)
            }

            val statusLayout = holder?.getView(ViewIds2.status_layout)
            val statusObject = holder?.getExtra(ViewIds2.status_view)
            val statusText = holder?.getView(ViewIds2.txtMailStatus) as TextView?
            if (statusObject == null) {
                return false
            } else if (statusText == null) {
                return false
            } else {
                val statusView = statusObject as CMailStatusView
                // The status layout stays visible for failure states only
                var showStatusLayout = true
                if (statusCode != 0) {
                    if (statusCode != 1) {
                        if (statusCode != 2) {
                            if (statusCode != 6) {
                                statusView.setStatus(2)
                                statusText.setText(StringRes3.alm_cmail_status_code_unknown)
                            } else {
                                statusView.setStatus(2)
                                statusText.setText(StringRes3.dt_cmail_status_server_reject)
                            }
                        } else {
                            statusView.setStatus(2)
                            statusText.setText(StringRes3.dt_cmail_network_error)
                        }
                    } else {
                        statusView.setStatus(1)
                        statusText.setText(StringRes3.cmail_compose_sending)
                        showStatusLayout = false
                    }
                } else {
                    showStatusLayout = false
                }

                // These checks run after the chain above, so code 13 with an empty errorMsg keeps
                // the unknown-code text, while code 10 always replaces it with the
                // invalid-recipients text.
                if (13 == statusCode) {
                    if (!TextUtils.isEmpty(model.errorMsg)) {
                        statusView.setStatus(2)
                        statusText.text = model.errorMsg
                    }
                } else if (10 == statusCode) {
                    statusView.setStatus(2)
                    statusText.setText(StringRes3.dt_cmail_contains_invalide_recipents)
                }

                if (showStatusLayout) {
                    statusLayout?.visibility = View.VISIBLE
                } else {
                    statusLayout?.visibility = View.GONE
                }

                return false
            }
        }
    }

    /**
     * Inflates the attachment stub at most once per holder. The inflated view is stored as the
     * attach_panel extra, and the presence of that extra is what marks the panel as ready for
     * later binds.
     */
    fun ensureAttachmentPanel(holder: ViewHelperHolder?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "492063674")) {
            change!!.`ipc$dispatch`("492063674", arrayOf<Any?>(this as Any, holder as Any?))
        } else if (holder?.getExtra(ViewIds2.attach_panel) == null) {
            val stub: ViewStub? = holder?.getView(ViewIds2.hsvAttachmentView) as ViewStub?
            stub?.setInflatedId(ViewIds2.hsvAttachmentContainer)
            stub?.setLayoutResource(LayoutIds2.alm_cmail_list_mail_item_attachment_v6)
            val view: View? = stub?.inflate()
            if (view != null) {
                holder?.putExtra(ViewIds2.attach_panel, view)
            }
        }
    }

    /**
     * Same once-per-holder inflation as the attachment panel. The inflated event layout takes the
     * stub's own id, and the event_panel extra holds the view.
     */
    fun ensureEventPanel(holder: ViewHelperHolder?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1322772050")) {
            change!!.`ipc$dispatch`("-1322772050", arrayOf<Any?>(this as Any, holder as Any?))
        } else if (holder?.getExtra(ViewIds2.event_panel) == null) {
            val stub: ViewStub? = holder?.getView(ViewIds2.alm_event_panel) as ViewStub?
            stub?.setInflatedId(ViewIds2.alm_event_panel)
            stub?.setLayoutResource(LayoutIds2.alm_cmail_list_mail_item_event_v6)
            val view: View? = stub?.inflate()
            if (view != null) {
                holder?.putExtra(ViewIds2.event_panel, view)
            }
        }
    }

    /**
     * Runs only when bindStatus sees a non-zero status code. The status_view extra is then the
     * handle bindStatus reads, and the same id is used for the stub and its inflated view.
     */
    fun ensureStatusView(holder: ViewHelperHolder?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "590992365")) {
            change!!.`ipc$dispatch`("590992365", arrayOf<Any?>(this as Any, holder as Any?))
        } else if (holder?.getExtra(ViewIds2.status_view) == null) {
            val stub: ViewStub? = holder?.getView(ViewIds2.status_view) as ViewStub?
            stub?.setInflatedId(ViewIds2.status_view)
            stub?.setLayoutResource(LayoutIds2.cmail_list_mail_status_view)
            val view: View? = stub?.inflate()
            holder?.putExtra(ViewIds2.status_view, view)
        }
    }

    /**
     * True when the item list exists and either allSelected is set or the selection count reaches
     * the item count. A null list gives false. An empty list with nothing selected gives true,
     * since 0 is at least 0.
     */
    val isSelectionComplete: Boolean
        get() {
            val change = `$ipChange`
            if (AndroidInstantRuntime.support(change, "-2039094463")) {
                return change!!.`ipc$dispatch`(
                    "-2039094463",
                    arrayOf<Any?>(this)
                ) as Boolean
            } else {
                return if (getItemList() != null
                    && (allSelected || selectedMails.size >= getItemList()!!.size)
                ) true else false
            }
        }

    /**
     * A mail counts as revokable only outside search, when it is flagged as sent, the current
     * folder is set and is neither drafts nor outbox, and its sender address is in ownAddresses.
     * getFrom's result is written back to from before the address check.
     */
    fun isRevokable(model: MailSnippetModel): Boolean {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "445405651")) {
            return change!!.`ipc$dispatch`(
                "445405651",
                arrayOf(this as Any, model as Any?)
            ) as Boolean
        } else {
            return if (!searchMode
                && model.isSendFolder
                && currentFolder != null
                && !currentFolder!!.isDraftFolder
                && !currentFolder!!.isOutgoingFolder
            ) {
                val from = model.getFrom()
                model.from = from
                from != null
                    && ownAddresses.contains(from.address)
            } else false
        }
    }

    /**
     * Filters and clones before handing data to the base. Null entries and mails queued for
     * removal are dropped, and each remaining mail is passed on as a clone rather than the
     * caller's object. A null list becomes an empty submission.
     */
    override fun submitList(list: List<MailSnippetModel>?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1948166160")) {
            change!!.`ipc$dispatch`(
                "1948166160",
                arrayOf(this as Any, list as Any?)
            )
        } else {
            var filtered: ArrayList<MailSnippetModel>? = null
            if (list != null) {
                val mailList = ArrayList(list)
                filtered = ArrayList()

                for (item in mailList) {
                    if (item != null && !delayRemoveServerIds.contains(item.serverId)) {
                        filtered.add(item)
                    }
                }
            }

            val cloned = ArrayList<MailSnippetModel>()
            if (filtered != null) {
                for (element in filtered) {
                    cloned.add(element.clone())
                }
            }

            super.submitList(cloned)
        }
    }

    /**
     * A null id is skipped, and a repeated id leaves one entry in the map.
     */
    fun recordRead(s: String?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1834381471")) {
            change!!.`ipc$dispatch`(
                "1834381471",
                arrayOf(this as Any, s as Any?)
            )
        } else if (this.recordReadStatus && s != null) {
            this.locallyReadIds.put(s, true)
        }
    }

    /**
     * Revoke statuses load only for a full-feature account with a non-empty name and a current
     * folder marked as sent. Every other case clears revokeStatuses and notifies at once so no old
     * text remains.
     */
    fun queryRevokeStatus() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-900936159")) {
            change!!.`ipc$dispatch`("-900936159", arrayOf<Any?>(this as Any))
        } else {
            // Any delayed 123456 message left from an earlier success is removed first, so at most
            // one is pending after a later success.
            MainHandler3.get().removeMessages(123456)
            if (!TextUtils.isEmpty(accountName)
                && AccountNameUtils.isFullFeatureAccount(accountName)
                && currentFolder != null
            ) {
                if (currentFolder!!.isSendFolder) {
                    val listener = object : SDKListener<Map<String, RevokeStatusModel>> {
                        private var `$ipChange`: IpChange? = null

                        override fun onSuccess(map: Map<String, RevokeStatusModel>?) {
                            val change = `$ipChange`
                            if (AndroidInstantRuntime.support(change, "-1547443679")) {
                                change!!.`ipc$dispatch`(
                                    "-1547443679",
                                    arrayOf(this as Any, map as Any?)
                                )
                            } else {
                                // A result that arrives after the activity is gone is ignored, so
                                // no view or map changes happen then.
                                if (!ToastUtils.isActivityAlive(activity)) {
                                    return
                                } else {
                                    // Earlier statuses are discarded even when the new map is
                                    // empty, so a sent folder with no results shows no revoke
                                    // text.
                                    if (!revokeStatuses.isEmpty()) {
                                        revokeStatuses.clear()
                                    }

                                    if (map != null && !map.isEmpty()) {
                                        revokeStatuses.putAll(map)
                                        // The delayed message is sent only when statuses were
                                        // received, 5000 ms after they were stored.
                                        MainHandler3.get().sendEmptyMessageDelayed(
                                            123456,
                                            5000L
                                        )
                                    }

                                    notifyDataSetChanged()
                                }
                            }
                        }

                        override fun onException(e1: AlimeiSdkException) {
                            val change = `$ipChange`
                            if (AndroidInstantRuntime.support(change, "1569558325")) {
                                change!!.`ipc$dispatch`("1569558325", arrayOf<Any?>(this as Any, e1))
                            } else {
                                Logger.error("CMailRecyclerListAdapterV6 queryAllRevokeStatus fail", e1)
                                if (!ToastUtils.isActivityAlive(activity)) {
                                    return
                                } else {
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }

                    // Without an additional API the statuses are cleared and rows refreshed, just
                    // as in the non-sent-folder case below.
                    val api: MailAdditionalApi? = MailApiProvider.getMailAdditionalApi(accountName)

                    if (api != null) {
                        api.queryAllRevokeMailStatus(listener)
                    } else {
                        Logger.info(
                            "CMailRecyclerListAdapterV6",
                            "queryAllRevokeStatus fail for additionalApi is null"
                        )
                        if (!revokeStatuses.isEmpty()) {
                            revokeStatuses.clear()
                        }

                        notifyDataSetChanged()
                    }

                    return
                }
            }

            if (!revokeStatuses.isEmpty()) {
                revokeStatuses.clear()
            }

            notifyDataSetChanged()
        }
    }

    /**
     * Calls onBindViewHolder directly for each attached mail row, so every bind step runs again,
     * including new read-status and attachment queries and a fresh recordRead.
     */
    fun refreshVisibleItems() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1787374680")) {
            change!!.`ipc$dispatch`("-1787374680", arrayOf<Any?>(this as Any))
        } else {
            for (holder in this.boundHolders) {
                val adapterPosition = holder.getAdapterPosition()
                if (adapterPosition < this.getHeaderCount()) {
                    continue
                }

                this.onBindViewHolder(
                    holder,
                    this.getItemAt(adapterPosition) as MailSnippetModel, adapterPosition
                )
            }
        }
    }

    /**
     * Undoes pending removals. The queued mails are merged with the current data and sorted with
     * MailComparator. The queues are cleared before submitList so its filter no longer hides them,
     * and then the result is resubmitted.
     */
    fun mergeAndSort() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-527745920")) {
            change!!.`ipc$dispatch`("-527745920", arrayOf<Any?>(this as Any))
        } else {
            val list = ArrayList<MailSnippetModel>()
            list.addAll(this.delayRemoveMails)
            list.addAll(getDataList())
            Collections.sort(list, MailComparator.instance)
            this.delayRemoveMails.clear()
            this.delayRemoveServerIds.clear()
            this.submitList(list)
        }
    }

    /**
     * Selects every data item, ignoring maxSelectCount and clearOnSelect. A null data list only
     * clears selectedMails, without refreshing rows or notifying the listener.
     */
    fun selectAllItems() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1023360435")) {
            change!!.`ipc$dispatch`("1023360435", arrayOf<Any?>(this as Any))
        } else {
            if (getDataList() == null) {
                selectedMails.clear()
                return
            }

            allSelected = true
            selectedMails.clear()

            for (mailModel in getDataList()) {
                selectedMails.put(mailModel.serverId, mailModel)
            }

            for (holder in this.boundHolders) {
                val adapterPosition = holder.getAdapterPosition()
                if (adapterPosition < getHeaderCount()) {
                    continue
                }

                updateItem(holder, getItemAt(adapterPosition) as MailSnippetModel)
            }

            notifySelectCount()
        }
    }

    /**
     * Empty input or the current account is ignored. Otherwise queued deletions are flushed, the
     * account and its permission flag are stored, ownAddresses is reset to the account address,
     * and alias addresses are requested.
     */
    fun setAccount(account: String?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "190611558")) {
            change!!.`ipc$dispatch`(
                "190611558",
                arrayOf(this as Any, account as Any?)
            )
        } else if (!TextUtils.isEmpty(account) && !TextUtils.equals(account, accountName)) {
            // Pending deletions are flushed while accountName still names the old account, because
            // flushDelayedRemoval picks its loader by accountName.
            flushDelayedRemoval()
            accountName = account
            hasAccountPermission = AccountNameUtils.isFullFeatureAccount(account)
            ownAddresses.clear()
            ownAddresses.add(account!!)

            // Aliases arrive later. Until then only the account address counts as own, so
            // isRevokable rejects alias senders until the refresh that follows.
            AccountNameUtils.getAliasMails(
                account,
                object : SDKListener<List<String>> {
                    private var `$ipChange`: IpChange? = null

                    override fun onSuccess(list: List<String>?) {
                        val change = `$ipChange`
                        if (AndroidInstantRuntime.support(change, "-1689084464")) {
                            change!!.`ipc$dispatch`(
                                "-1689084464",
                                arrayOf(this as Any, list as Any?)
                            )
                        } else {
                            // A result for a dead activity is dropped, so ownAddresses keeps only
                            // the account address in that case.
                            if (!ToastUtils.isActivityAlive(activity)) {
                                return
                            } else {
                                if (list != null) {
                                    ownAddresses.addAll(list)
                                }

                                refreshVisibleItems()
                            }
                        }
                    }

                    override fun onException(e1: AlimeiSdkException) {
                        val change = `$ipChange`
                        if (AndroidInstantRuntime.support(change, "543229722")) {
                            change!!.`ipc$dispatch`("543229722", arrayOf<Any?>(this as Any, e1))
                        } else {
                            Logger.error("CMailRecyclerListAdapterV6 getAliasMails fail", e1)
                            // The failure path checks only that the activity is not destroyed,
                            // then still refreshes rows so they reflect the address set as it
                            // stands.
                            if (activity == null) {
                                return
                            } else if (activity.isDestroyed()) {
                                return
                            } else {
                                refreshVisibleItems()
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * The attach icon shows whenever the mail has attachments. The inline panel is used only
     * outside search and with a non-empty account name; otherwise an already inflated panel is
     * hidden. Attachments are fetched again on every bind.
     */
    fun bindAttachments(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-902419819")) {
            change!!.`ipc$dispatch`(
                "-902419819",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val attachIcon = holder?.getView(ViewIds2.attach_icon)
            attachIcon?.setVisibility(if (model.hasAttachment) 0 else 8)
            if (!searchMode && model.hasAttachment && !TextUtils.isEmpty(accountName)) {
                ensureAttachmentPanel(holder)
                val panel = holder?.getExtra(ViewIds2.attach_panel) ?: return
                val panelGroup = panel as ViewGroup
                // The list view is looked up inside the panel by the same id the stub used; the
                // cast assumes the inflated layout contains it.
                val attachView = panelGroup.findViewById<View>(ViewIds2.hsvAttachmentView) as AttachHorizontalListView
                panelGroup.visibility = View.VISIBLE
                // The list is disabled in multi-select mode; AttachmentLoadListener sets enabled,
                // click and long-click together once data arrives.
                attachView.isEnabled = !isMultiSelectMode
                attachView.setOnAttachmentLoadListener(
                    object : AttachHorizontalListView.OnAttachmentLoadListener {
                        private var `$ipChange`: IpChange? = null

                        override fun onAttachmentItemClick(listView: AttachHorizontalListView?, position: Int, isImage: Boolean, path: String?, attachment: AttachmentModel?) {
                            val change = `$ipChange`
                            if (AndroidInstantRuntime.support(change, "-437868806")) {
                                change!!.`ipc$dispatch`(
                                    "-437868806",
                                    arrayOf(
                                        this as Any,
                                        listView as Any?,
                                        Integer.valueOf(position) as Any?,
                                        java.lang.Boolean.valueOf(isImage) as Any?,
                                        path as Any?,
                                        attachment as Any?
                                    )
                                )
                            } else {
                                // Image attachments go to the image previewer with the list's
                                // image set, and other files go to AttachmentOpener. Both get the
                                // list's extendObject.
                                if (isImage) {
                                    ImageAttachmentHelper.previewImage(
                                        accountName,
                                        listView,
                                        position,
                                        path,
                                        attachment,
                                        listView?.imageAttachmentList,
                                        false,
                                        listView?.extendObject
                                    )
                                } else {
                                    AttachmentOpener.openAttachment(
                                        listView!!.getContext(),
                                        accountName,
                                        path,
                                        attachment,
                                        listView.extendObject
                                    )
                                }
                            }
                        }

                        override fun onAttachmentItemLongClick(listView: AttachHorizontalListView?, position: Int, isImage: Boolean, path: String?, attachment: AttachmentModel?) {
                            val change = `$ipChange`
                            if (AndroidInstantRuntime.support(change, "-1714522602")) {
                                change!!.`ipc$dispatch`(
                                    "-1714522602",
                                    arrayOf(
                                        this as Any,
                                        listView as Any?,
                                        Integer.valueOf(position) as Any?,
                                        java.lang.Boolean.valueOf(isImage) as Any?,
                                        path as Any?,
                                        attachment as Any?
                                    )
                                )
                            }
                        }
                    }
                )
                // The same model is passed as both mailModel and boundModel. The listener compares
                // the holder's mail_data with it and drops the result if the row has been reused
                // by then.
                val listener = CMailRecyclerListAdapterV6.AttachmentLoadListener(attachView, this, model, panel, holder, model)
                MailApiProvider.getAttachmentApi(accountName).queryMailNormalAttachments(model.serverId, listener)
            } else {
                val attachPanel = holder?.getExtra(ViewIds2.attach_panel) as View?
                attachPanel?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Returns early unless both the name and avatar views exist. Unread mails get fake-bold names.
     * In the sent or draft folder, matching mails show their first To recipient, or the first Cc
     * if To is empty; other mails show the sender or the unknown-sender text.
     */
    fun bindSender(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1484722372")) {
            change!!.`ipc$dispatch`(
                "1484722372",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val nameView = holder?.getView(ViewIds2.txtMailSender) as CMailNameTextView?
            val avatarView = holder?.getView(ViewIds2.avatar) as CMailAvatarImageView?
            if (nameView == null) {
                return
            }
            if (avatarView == null) {
                return
            }

            val paint = nameView.getPaint()
            paint.isFakeBoldText = !model.isRead
            val folder = currentFolder
            var address: String? = ""
            var alias: String? = ""
            // Both folder and mail must agree: a sent mail shown in a folder that is not the sent
            // folder leaves address empty and falls back to the sender below.
            if (folder != null
                && ((folder.isSendFolder && model.isSendFolder) ||
                        (folder.isDraftFolder && FolderModel.isDraftFolder(model.folderType)))
            ) {
                val to = model.getTo()
                if (to != null && to.size > 0) {
                    val firstTo = to[0]
                    if (firstTo != null) {
                        address = firstTo.address
                        alias = firstTo.alias
                    }
                } else {
                    val cc = model.getCc()
                    if (cc != null && cc.size > 0) {
                        val firstCc = cc[0]
                        if (firstCc != null) {
                            address = firstCc.address
                            alias = firstCc.alias
                        }
                    }
                }
            }

            // Reads as (not sent and not draft) or empty address, so an empty recipient address
            // also falls back to the sender.
            if (!model.isSendFolder && !FolderModel.isDraftFolder(model.folderType) || TextUtils.isEmpty(address)) {
                val from = model.from
                // A missing sender puts the unknown-sender text in address, so the name view then
                // shows it through bindName and the avatar is bound with it too.
                address = if (from == null) {
                    mContext.getString(StringRes3.alm_cmail_mail_unknown_sender)
                } else {
                    from.address
                }

                alias = model.getFromName()
            }

            val nameMode = nameDisplayMode != 0
            if (!TextUtils.isEmpty(address)) {
                nameView.bindName(accountName, address, alias, nameMode)
            } else {
                nameView.setText(StringRes3.alm_cmail_mail_unknown_sender)
            }

            avatarView.bindAvatar(accountName, address, alias, nameMode)
        }
    }

    /**
     * Calendar mails hide the normal content layout and show the event panel with location and
     * time. Other mails reverse this. Any exception while filling the panel is logged and
     * swallowed, so the bind sequence continues.
     */
    fun bindCalendar(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "309539903")) {
            change!!.`ipc$dispatch`(
                "309539903",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val contentLayout: View? = holder?.getView(ViewIds2.ll_mail_content)
            var importantView: View? = holder?.getView(ViewIds2.imgMailImportant) as TextView?
            val calendarIcon: TextView? = holder?.getView(ViewIds2.cmail_list_calendar_icon) as TextView?
            if (ContactUtils.isCalendarMail(model)) {
                try {
                    calendarIcon?.setVisibility(View.VISIBLE)
                    this.ensureEventPanel(holder)
                    val eventPanel = holder?.getExtra(ViewIds2.event_panel)
                    contentLayout?.setVisibility(View.GONE)
                    if (eventPanel != null) {
                        val panel = eventPanel as View
                        panel.setVisibility(View.VISIBLE)
                        // For calendar mails the follow icon inside the event panel replaces the
                        // row's own important view, so bindFollow updates the icon that is
                        // visible.
                        importantView = ViewFinder.findView(panel, ViewIds2.alm_event_important_icon)
                        val calendar = model.calendar
                        if (calendar != null) {
                            val location = calendar.location
                            val addressView = ViewFinder.findView(panel, ViewIds2.alm_event_meeting_addr) as TextView?
                            if (TextUtils.isEmpty(location)) {
                                if (addressView != null) {
                                    val format = String.format(
                                        ResourceUtils.getString(StringRes3.alm_cmail_meeting_location),
                                        ResourceUtils.getString(StringRes3.no_location_label)
                                    )
                                    addressView.setText(format)
                                }
                            } else {
                                val string =
                                    ResourceUtils.getContext().getString(StringRes3.alm_cmail_meeting_location)
                                val format = String.format(string, location)
                                addressView!!.text = format
                            }

                            val timeView = ViewFinder.findView(panel, ViewIds2.alm_event_meeting_time) as TextView
                            // The time line fills the meeting-time template with the formatted
                            // start-to-end range from the calendar.
                            val format = String.format(
                                ResourceUtils.getString(StringRes3.alm_cmail_meeting_time),
                                DateRangeFormatter.formatRange(
                                    ResourceUtils.getContext(),
                                    calendar.startTime,
                                    calendar.endTime
                                )
                            )
                            timeView.text = format
                        }
                    }
                } catch (e: Throwable) {
                    Logger.warn("CMailRecyclerListAdapterV6", e)
                }
            } else {
                calendarIcon?.setVisibility(View.GONE)
                val eventPanel = holder?.getExtra(ViewIds2.event_panel) as View?
                eventPanel?.setVisibility(View.GONE)
                contentLayout?.setVisibility(View.VISIBLE)
            }

            this.bindFollow(importantView as TextView?, model)
        }
    }

    /**
     * The folder is stored before queryRevokeStatus runs, because that query checks whether
     * currentFolder is a sent folder.
     */
    fun setFolder(model: FolderModel?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1555157161")) {
            change!!.`ipc$dispatch`(
                "-1555157161",
                arrayOf(this as Any, model as Any?)
            )
        } else {
            this.currentFolder = model
            this.queryRevokeStatus()
        }
    }

    /**
     * Today's mails show only the time. Older mails show the date, or the date and time in compact
     * mode. Example: a mail from yesterday shows its date alone normally, and date plus time when
     * compactMode is on.
     */
    fun bindTime(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1000603872")) {
            change!!.`ipc$dispatch`(
                "1000603872",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val hideTime = bindStatus(holder, model)
            val timeView = holder?.getView(ViewIds2.txtMailTime) as TextView?
            if (hideTime) {
                timeView?.setVisibility(View.GONE)
            } else {
                timeView?.setVisibility(View.VISIBLE)
                if (DateUtils.isToday(model.timeStamp)) {
                    timeView?.text = formatTime(model.timeStamp)
                } else {
                    val date = formatDate(model.timeStamp)
                    if (compactMode) {
                        if (timeView != null) {
                            val time = formatTime(model.timeStamp)
                            timeView.text = StringUtils.concat(date, " ", time ?: "")
                        }
                    } else {
                        timeView?.text = date
                    }
                }
            }
        }
    }

    /**
     * Mail models match by getId, so content changes to the same mail count as the same item.
     * Other values fall back to equality.
     */
    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1123859733")) {
            return change!!.`ipc$dispatch`(
                "-1123859733",
                arrayOf(this as Any, oldItem as Any?, newItem as Any?)
            ) as Boolean
        } else {
            return if (oldItem is MailSnippetModel && newItem is MailSnippetModel) {
                oldItem.getId() == newItem.getId()
            } else {
                oldItem == newItem
            }
        }
    }

    fun bindFlag(holder: ViewHelperHolder?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-698198298")) {
            change!!.`ipc$dispatch`(
                "-698198298",
                arrayOf(this as Any, holder as Any?, model as Any?)
            )
        } else {
            val flagView = holder?.getView(ViewIds2.flagOrComplete) as TextView? ?: return
            if (ContactUtils.isTodo(accountName, model)) {
                flagView.setVisibility(View.VISIBLE)
                flagView.setText(StringRes3.ding_icons_Task_filled)
                flagView.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_red1_color))
            } else if (ContactUtils.isCompleted(accountName, model)) {
                flagView.setVisibility(View.VISIBLE)
                flagView.setText(StringRes3.ding_icons_CheckCircle_L_outlined)
                flagView.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_green1_color))
            } else {
                flagView.setVisibility(View.GONE)
            }

        }
    }

    /**
     * Hidden for non-full-feature accounts. Otherwise the icon shows filled or outlined by follow
     * state, and a tap toggles it.
     */
    fun bindFollow(view: TextView?, model: MailSnippetModel) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-198289630")) {
            change!!.`ipc$dispatch`(
                "-198289630",
                arrayOf(this as Any, view as Any?, model as Any?)
            )
        } else if (view != null) {
            if (!AccountNameUtils.isFullFeatureAccount(accountName)) {
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE)
                }

            } else {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE)
                }

                if (ContactUtils.isFollowed(accountName, model)) {
                    view.setText(StringRes3.ding_icons_Follow_L_filled)
                    view.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_yellow1_color))
                } else {
                    view.setText(StringRes3.ding_icons_Follow_L_outlined)
                    view.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_level3_base_color))
                }

                // Tag "6" marks a followed mail
                view.setOnClickListener(
                    View.OnClickListener {
                        // The local tags list is changed before the loader call, then
                        // notifyDataSetChanged rebinds the rows. The click acts on the model
                        // captured when the row was bound.
                        if (ContactUtils.isFollowed(accountName, model)) {
                            model.tags?.remove("6")
                            ContactUtils.getMailLoader(accountName).addAndRemoveTag(
                                model.isConversation,
                                null, Arrays.asList("6"), null, model.serverId
                            )
                        } else {
                            if (model.tags == null) {
                                model.tags = ArrayList()
                            }

                            model.tags.add("6")
                            ContactUtils.getMailLoader(accountName).addAndRemoveTag(
                                model.isConversation,
                                Arrays.asList("6"), null, null, model.serverId
                            )
                        }

                        notifyDataSetChanged()
                    }
                )
            }
        }
    }

    fun setNavigator(navigator: CMailRecyclerListAdapterV6.MailListNavigator?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1671155666")) {
            change!!.`ipc$dispatch`(
                "-1671155666",
                arrayOf(this as Any, navigator as Any?)
            )
        } else {
            this.navigator = navigator
        }
    }

    /**
     * Takes effect on the next toggleSelect; a current selection larger than the new limit is not
     * trimmed.
     */
    fun setMaxSelectCount(i: Int) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1555967884")) {
            change!!.`ipc$dispatch`(
                "-1555967884",
                arrayOf(this as Any, Integer.valueOf(i) as Any?)
            )
        } else {
            this.maxSelectCount = i
        }
    }

    /**
     * Rows are not rebound here; the new mode shows once rows bind again.
     */
    fun setNameDisplayMode(i: Int) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1026550189")) {
            change!!.`ipc$dispatch`(
                "-1026550189",
                arrayOf(this as Any, Integer.valueOf(i) as Any?)
            )
        } else {
            this.nameDisplayMode = i
        }
    }

    fun setSelectListener(listener: SelectListener) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1527648200")) {
            change!!.`ipc$dispatch`(
                "1527648200",
                arrayOf<Any?>(this as Any, listener as Any?)
            )
        } else {
            this.selectListener = listener
        }
    }

    /**
     * Read only when flushDelayedRemoval runs, so it also applies to mails queued before it was
     * set.
     */
    fun setDeleteOnServer(z: Boolean) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-960194736")) {
            change!!.`ipc$dispatch`(
                "-960194736",
                arrayOf(this as Any, java.lang.Boolean.valueOf(z) as Any?)
            )
        } else {
            this.deleteOnServer = z
        }
    }

    /**
     * Affects only later toggleSelect calls; an existing multi-mail selection is kept.
     */
    fun setClearOnSelect(z: Boolean) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-720752313")) {
            change!!.`ipc$dispatch`(
                "-720752313",
                arrayOf(this as Any, java.lang.Boolean.valueOf(z) as Any?)
            )
        } else {
            this.clearOnSelect = z
        }
    }

    /**
     * Rows are not rebound here; existing rows keep their time format until their next bind.
     */
    fun setCompactMode(z: Boolean) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-179942957")) {
            change!!.`ipc$dispatch`(
                "-179942957",
                arrayOf(this as Any, java.lang.Boolean.valueOf(z) as Any?)
            )
        } else {
            this.compactMode = z
        }
    }

    /**
     * Matches by server id, so any model sharing a selected mail's server id also reads as
     * selected.
     */
    fun isSelected(model: MailSnippetModel): Boolean {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "119752233")) {
            return change!!.`ipc$dispatch`(
                "119752233",
                arrayOf(this as Any, model as Any?)
            ) as Boolean
        } else {
            return this.selectedMails.size > 0 && this.selectedMails.containsKey(model.serverId)
        }
    }

    /**
     * Only updates the flag. settingsObserver, for example, follows it with refreshVisibleItems so
     * rows pick up the new layout.
     */
    fun loadAvatarSetting() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1073641279")) {
            change!!.`ipc$dispatch`("1073641279", arrayOf<Any?>(this as Any))
        } else {
            avatarEnabled = EventCenter2.getInstance().isShowAvatar()
        }
    }

    val isMultiSelectMode: Boolean
        get() {
            val change = `$ipChange`
            if (AndroidInstantRuntime.support(change, "1120957116")) {
                return change!!.`ipc$dispatch`(
                    "1120957116",
                    arrayOf<Any?>(this)
                ) as Boolean
            } else {
                return this.listMode == 1
            }
        }

    /**
     * Reports the current number of selected mails, if a listener is set.
     */
    fun notifySelectCount() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "2083025769")) {
            change!!.`ipc$dispatch`("2083025769", arrayOf<Any?>(this as Any))
        } else {
            this.selectListener?.onSelectCount(this.selectedMails.size)
        }
    }

    /**
     * Result handler for one row's attachment query. It keeps the list view, panel and holder from
     * bind time and applies the result only while that holder still shows the mail it was created
     * for.
     */
    class AttachmentLoadListener(
        val attachView: AttachHorizontalListView,
        val adapter: CMailRecyclerListAdapterV6,
        val mailModel: MailSnippetModel,
        val panel: Any,
        val holder: ViewHelperHolder?,
        val boundModel: MailSnippetModel
    ) : SDKListener<List<AttachmentModel>> {

        companion object {
            @Transient
            private var `$ipChange`: IpChange? = null
        }

        /**
         * Compares the holder's current mail_data id with the bound model. onBindViewHolder
         * rewrites mail_data first, so a reused row fails this check. A missing extra also gives
         * false.
         */
        val isStillBound: Boolean
            get() {
                val change = `$ipChange`
                if (AndroidInstantRuntime.support(change, "75888582")) {
                    return change!!.`ipc$dispatch`(
                        "75888582",
                        arrayOf<Any?>(this)
                    ) as Boolean
                } else {
                    val data = holder?.getExtra(ViewIds2.mail_data) ?: return false
                    return (data as MailSnippetModel)
                        .getId() == boundModel.getId()
                }
            }

        /**
         * A non-empty list fills the view and shows the panel. Taps on the list's own area go to
         * the navigator, and click handling follows multi-select mode. An empty or null list
         * clears the view and hides the panel.
         */
        override fun onSuccess(list: List<AttachmentModel>?) {
            val change = `$ipChange`
            if (AndroidInstantRuntime.support(change, "1166828192")) {
                change!!.`ipc$dispatch`(
                    "1166828192",
                    arrayOf<Any?>(this as Any, list as Any?)
                )
            } else if (isStillBound) {
                if (list != null && !list.isEmpty()) {
                    this.attachView.setAttachments(
                        adapter.accountName,
                        this.mailModel.serverId,
                        list,
                        this.mailModel.headerModel
                    )
                    (panel as ViewGroup).setVisibility(View.VISIBLE)
                    attachView.setOnClickListener(
                        View.OnClickListener { this@AttachmentLoadListener.adapter.navigator
                            ?.onAttachmentPanelBlankAreaClick(this@AttachmentLoadListener.mailModel) }
                    )
                    if (adapter.isMultiSelectMode) {
                        this.attachView.setEnabled(false)
                        this.attachView.setClickable(false)
                        this.attachView.setLongClickable(false)
                    } else {
                        this.attachView.setEnabled(true)
                        this.attachView.setClickable(true)
                        this.attachView.setLongClickable(true)
                    }

                } else {
                    this.attachView.setAttachments(
                        adapter.accountName,
                        this.mailModel.serverId,
                        null,
                        this.mailModel.headerModel
                    )
                    (panel as ViewGroup).setVisibility(View.GONE)
                }
            }
        }

        /**
         * The error is always logged. The panel is hidden only if the row still shows the same
         * mail.
         */
        override fun onException(e1: AlimeiSdkException) {
            val change = `$ipChange`
            if (AndroidInstantRuntime.support(change, "2019087434")) {
                change!!.`ipc$dispatch`(
                    "2019087434",
                    arrayOf<Any?>(this as Any, e1)
                )
            } else {
                Logger.error("CMailRecyclerListAdapterV6", e1)
                if (this.isStillBound) {
                    (panel as ViewGroup).setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Result handler for one row's read-status query, holding the status view and holder from bind
     * time.
     */
    class ReadStatusListener(
        val mailModel: MailSnippetModel,
        val readView: TextView,
        val adapter: CMailRecyclerListAdapterV6,
        val holder: ViewHelperHolder?
    ) : SDKListener<MailReadStatusModel> {

        companion object {
            @Transient
            private var `$ipChange`: IpChange? = null
        }

        /**
         * Same check as in AttachmentLoadListener: the holder's mail_data id must still equal this
         * listener's mail id.
         */
        val isStillBound: Boolean
            get() {
                val change = `$ipChange`
                if (AndroidInstantRuntime.support(change, "358990046")) {
                    return change!!.`ipc$dispatch`(
                        "358990046",
                        arrayOf<Any?>(this)
                    ) as Boolean
                } else {
                    val data = holder?.getExtra(ViewIds2.mail_data) ?: return false
                    return (data as MailSnippetModel)
                        .getId() == mailModel.getId()
                }
            }

        /**
         * The result is applied only while the row still shows this mail and its mailServerId
         * equals this listener's mail server id, and a null model is ignored.
         */
        override fun onSuccess(model: MailReadStatusModel?) {
            val change = `$ipChange`
            if (AndroidInstantRuntime.support(change, "-1587243854")) {
                change!!.`ipc$dispatch`(
                    "-1587243854",
                    arrayOf<Any?>(this as Any, model as Any?)
                )
            } else if (model == null) {
                return
            } else if (!this.isStillBound) {
                return
            } else {
                val mailServerId = model.mailServerId
                val serverId = this.mailModel.serverId
                if (mailServerId != null && mailServerId == serverId) {
                    // The tag records which mail this status belongs to; bindRevokeStatus compares
                    // it on later binds to hide text left over from another mail.
                    this.readView.tag = this.mailModel.getId()
                    this.readView.setVisibility(View.VISIBLE)
                    this.readView.setTextColor(
                        this.adapter.mContext
                            .getResources().getColor(ColorRes6.ui_common_blue1_color)
                    )
                    val statusText = ContactUtils.getReadStatusText(this.adapter.mContext, model)
                    this.readView.text = statusText
                    if (adapter.isMultiSelectMode) {
                        this.readView.isClickable = false
                    } else {
                        this.readView.setOnClickListener(
                            View.OnClickListener {
                                ActionTracker.trackReadStatusClick()
                                adapter.navigator?.navToParticipant(adapter.activity, mailModel.serverId)
                            }
                        )
                    }

                } else {
                    return
                }
            }
        }

        /**
         * Failures for a row that has since been reused are dropped silently; otherwise only the
         * stack trace is printed and the view is left as it is.
         */
        override fun onException(e: AlimeiSdkException) {
            val change = `$ipChange`
            if (AndroidInstantRuntime.support(change, "784607586")) {
                change!!.`ipc$dispatch`("784607586", arrayOf<Any?>(this as Any, e))
            } else if (!this.isStillBound) {
                return
            } else {
                e.printStackTrace()
            }
        }
    }

    /**
     * Supplied through setNavigator. Status taps and blank-area taps on the attachment list call
     * it; with no navigator set, those taps do nothing.
     */
    interface MailListNavigator {

        /**
         * Called with the adapter's activity and the mail's server id from both the revoke-status
         * and read-status taps.
         */
        fun navToParticipant(activity: Activity?, mailServerId: String?)

        /**
         * 邮件内容中附件内容的空白区域被点击
         */
        fun onAttachmentPanelBlankAreaClick(mailModel: MailSnippetModel?)
    }
}
