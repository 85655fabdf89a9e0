/*
 * Wraps a MailFolderListView in a vertical LinearLayout and passes its events on to a
 * MenuListener. The constructor builds the folder list first and then binds a listener to it.
 * Folder load errors and folder selections go to whichever MenuListener is registered when they
 * fire. Account, refresh, reload and current-folder calls go straight to the folder list and do
 * nothing while it is null. The notice-icon flag is only stored and returned here.
 */
package com.alibaba.alimei.mail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.alimei.db.model.CMailAccountModel
import com.alibaba.alimei.framework.exception.AlimeiSdkException
import com.alibaba.alimei.framework.model.AbsBaseModel
import unnamed.ColorRes6
import unnamed.DimensionRes
import unnamed.FolderInfo
import unnamed.LogUtils
import unnamed.ResourceUtils

class MailMenuV6View : LinearLayout {

    private var folderListView: MailFolderListView? = null
    private var menuListener: MenuListener? = null
    private var showFolderList: Boolean = false

    private var enableNoticeIcon: Boolean = false

    constructor(context: Context, showFolderList: Boolean) : this(context, null, showFolderList)

    constructor(context: Context, attrs: AttributeSet?, showFolderList: Boolean) : this(context, attrs, 0, showFolderList)

    /**
     * All shorter constructors end here. init must run before bindFolderListListener, because
     * binding is skipped while folderListView is still null.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, showFolderList: Boolean) : super(context, attrs, defStyleAttr) {
        this.showFolderList = showFolderList
        init(context)
        bindFolderListListener()
    }

    fun initFolderList(context: Context) {
        folderListView = MailFolderListView(context)
        folderListView!!.initViews(context)
        // Added as a full-width child whose height wraps its content.
        addView(folderListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun init(context: Context) {
        orientation = LinearLayout.VERTICAL
        initFolderList(context)

        setBackgroundColor(resources.getColor(ColorRes6.ui_common_fg_color))
        // Adds 16dp to the existing bottom padding rather than replacing it, so padding already
        // set from attributes or style is kept.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + ResourceUtils.getDimensionPixelSize(DimensionRes.dp16))
    }


    /**
     * A null name is logged and ignored, and the folder list stays on its previous account.
     */
    fun setCurrentAccount(accountName: String?) {
        if (accountName == null) {
            LogUtils.log(TAG, "[setCurrentAccount] fail for accountName null")
            return
        }

        if (folderListView != null) {
            folderListView!!.setCurrentAccount(accountName)
        }
    }

    fun refresh() {
        if (folderListView != null) {
            folderListView!!.refresh()
        }
    }


    fun bindFolderListListener() {
        if (folderListView != null) {
            folderListView!!.setMailFolderListListener(object : MailFolderListView.MailFolderListListener {
                override fun onFolderLoaderError(error: AlimeiSdkException) {
                    LogUtils.logError(TAG, "", "onFolderLoaderError", error)
                    // The listener is looked up on each callback, so one set through
                    // setOnMailMenuListener after construction still gets the error. With no
                    // listener set, the error is only logged.
                    getMenuListener(this@MailMenuV6View)?.onFolderLoaderError(error)
                }

                override fun onFolderSelected(model: AbsBaseModel?) {
                    getMenuListener(this@MailMenuV6View)?.onFolderSelect(model)
                }
            })
        }
    }

    fun reloadFolders() {
        if (folderListView != null) {
            folderListView!!.reloadFolders()
        }
    }

    // The map itself is not used; the folder list is reloaded instead.
    fun updateFolderMap(folders: Map<String, FolderInfo>?) {
        if (folderListView != null) {
            folderListView!!.reloadFolders()
        }
    }


    fun getEnableNoticeIcon(): Boolean {
        return enableNoticeIcon
    }

    fun setEnableNoticeIcon(enableNoticeIcon: Boolean) {
        this.enableNoticeIcon = enableNoticeIcon
    }


    fun getCurrentFolderModel(): AbsBaseModel? {
        return if (folderListView != null) {
            folderListView!!.getCurrentFolderModel()
        } else null
    }

    /**
     * The false second argument is passed through unchanged; its meaning is defined by
     * MailFolderListView.
     */
    fun setCurrentFolder(folder: AbsBaseModel?) {
        if (folderListView != null) {
            folderListView!!.setCurrentFolder(folder, false)
        }
    }

    fun setOnMailMenuListener(listener: MenuListener?) {
        this.menuListener = listener
    }

    /**
     * Callbacks for the host of this menu. Within this class only onFolderLoaderError and
     * onFolderSelect are invoked.
     */
    interface MenuListener {
        fun getCurAccountName(): String?
        fun onAccountSelect(accountModel: CMailAccountModel)
        fun onFolderLoaderError(e: AlimeiSdkException?)
        fun onFolderSelect(model: AbsBaseModel?)
        fun onBtnClick(v: View?)
        fun onTagReady()
    }

    companion object {
        private const val TAG = "MailMenuV6View"

        @JvmStatic
        fun getMenuListener(view: MailMenuV6View): MenuListener? {
            return view.menuListener
        }
    }


    /**
     * A base implementation that does nothing, so callers can subclass it and override only the
     * callbacks they need. getCurAccountName returns null.
     */
    open class DefaultMenuListener : MenuListener {
        override fun getCurAccountName(): String? {
            return null
        }

        override fun onAccountSelect(accountModel: CMailAccountModel) {

        }

        override fun onFolderLoaderError(e: AlimeiSdkException?) {

        }

        override fun onFolderSelect(model: AbsBaseModel?) {

        }

        override fun onBtnClick(v: View?) {

        }

        override fun onTagReady() {

        }
    }
}
