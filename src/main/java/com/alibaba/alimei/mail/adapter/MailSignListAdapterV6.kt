/*
 * Feeds an ExpandableListView where each signature in items is one group with exactly one child.
 * The group row shows the signature's kind and whether it is the account's selected one; the child
 * row shows its content. getChildType sorts each item into an editable text row or a WebView row,
 * and getChildView binds it through one cached holder per type. getGroupView keeps only the
 * selected group expanded, so only that signature's content is visible. Text edits are written
 * back into the item's local signature, and row clicks reach Listener; bound WebViews are
 * collected so clearWebViews can release them.
 */
package com.alibaba.alimei.mail.adapter

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import com.alibaba.alimei.cmail.adapter.multiple.AbsViewHolder
import com.alibaba.alimei.cmail.widget.mail.SignatureTitleBarWebView
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView
import com.alibaba.alimei.mail.utils.AccountNameUtils
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.AccountManager
import unnamed.AdapterViewHelper
import unnamed.AddressUtils
import unnamed.AppEnv
import unnamed.ColorIds
import unnamed.ContentStyleConfig
import unnamed.LayoutIds2
import unnamed.LogHelper
import unnamed.MailSignatureWrapperModel
import unnamed.StringRes3
import unnamed.ViewFinder
import unnamed.ViewIds2
import unnamed.WebViewSettingsHelper

/**
 * orgEmail picks the account whose signatureSelect marks the selected group. listView, when given,
 * is expanded and collapsed from getGroupView. listener receives row clicks; when it is null,
 * clicks have no effect.
 */
class MailSignListAdapterV6(
    private val context: Context,
    private val orgEmail: String?,
    private val listView: ExpandableListView?,
    private val listener: Listener?
) : BaseExpandableListAdapter() {

    /**
     * Backing list, filled only through setItems. A group position indexes straight into it, and a
     * child's content is the same item because each group has one child.
     */
    private val items = ArrayList<MailSignatureWrapperModel>()
    /**
     * Holds every SignatureTitleBarWebView passed through WebSignatureHolder.bindView; as a set,
     * it keeps a recycled WebView once however often that view is rebound. bindView only adds to
     * it, and clearWebViews releases each entry without emptying the set.
     */
    private val webViews = LinkedHashSet<TitleBarWebView>()

    /**
     * Set to true by SignatureTextWatcher after a personal signature is edited and reported by
     * isLoaded; nothing in this class sets it back to false.
     */
    private var loaded: Boolean = false
    @Volatile
    private var measured: Boolean = false

    /**
     * Both hint strings are read from resources once, in init.
     */
    private var openingAdminHint: String?
    private var alreadyAdminHint: String?

    private var isEnterpriseAdmin: Boolean = false
    /**
     * Like isEnterpriseAdmin, this is read once in init from AddressUtils, so a change made after
     * construction is not seen by an existing adapter.
     */
    private var isOrgSignatureEnabled: Boolean = false

    /**
     * Called from the click listeners set in WebSignatureHolder.bindView, with the signature of
     * the row that was clicked.
     */
    interface Listener {
        /**
         * 组织签名切换模板点击
         */
        fun onSwitchTemplate(signature: MailSignatureWrapperModel)

        /**
         * 组织签名点击或者组织签名预览文字点击
         */
        fun onNavToSignDetail(signature: MailSignatureWrapperModel)
    }

    init {

        isEnterpriseAdmin = ContactInterface.getInterfaceImpl().isCurrentUserOrgAdmin()

        isOrgSignatureEnabled = AddressUtils.isOrgSignatureEnabled()

        openingAdminHint = context.getString(StringRes3.dt_mail_signature_open_orgsignature_onstep_admin)
        alreadyAdminHint = context.getString(StringRes3.dt_mail_signature_open_orgsignature_already_admin)
    }


    /**
     * 释放已添加的WebView
     */
    fun clearWebViews() {
        // When the companion's ipChange is set and supports this method's key, the call goes to it
        // with the receiver and arguments boxed in an array, and the body below is skipped. The
        // same check opens the other methods of this class and of its inner classes.
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1386485509")) {
            ipChange!!.`ipc$dispatch`("-1386485509", arrayOf<Any>(this))
            return
        }

        // A release that throws is logged and ends the loop, so WebViews after it in the set are
        // not released by this call.
        try {
            val webViews = this.webViews
            for (webView in webViews) {
                ViewFinder.releaseWebView(webView)
            }
        } catch (e: Exception) {
            LogHelper.log("MailSignListAdapterV6", "cleanWebviews", e.message)
        }

    }

    /**
     * active的view holder集合
     */
    private val viewHolders = HashMap<Int, AbsViewHolder<MailSignatureWrapperModel>?>(3)

    /**
     * Returns one shared holder per view type and creates it on first request. Both web types get
     * a WebSignatureHolder, each under its own key, and TYPE_PERSONAL_SIGN gets a
     * TextSignatureHolder. Every row of a type uses the same holder, so bindView must take all row
     * state from its arguments and the row's views. Any other type is cached as null and returns
     * null.
     */
    private fun getViewHolder(viewType: Int): AbsViewHolder<MailSignatureWrapperModel>? {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1339392790")) {
            return ipChange!!.`ipc$dispatch`(
                "1339392790", arrayOf<Any>(
                    this, Integer.valueOf(
                        viewType
                    )
                )
            ) as AbsViewHolder<MailSignatureWrapperModel>?
        }

        var absViewHolder: AbsViewHolder<MailSignatureWrapperModel>? = viewHolders[viewType]
        if (absViewHolder != null) {
            return absViewHolder
        }

        when (viewType) {
            TYPE_WEB_MAIL, TYPE_WEB_MAIL_ORG -> {
                absViewHolder = WebSignatureHolder()
                viewHolders[viewType] = absViewHolder
            }
            TYPE_PERSONAL_SIGN -> {
                absViewHolder = TextSignatureHolder()
                viewHolders[viewType] = absViewHolder
            }
            else -> {
                viewHolders[viewType] = absViewHolder
            }
        }
        return absViewHolder
    }

    /**
     * Only the group matters, since each group has one child. Checks run in order: web mail first,
     * then local signatures, then organization mail as TYPE_WEB_MAIL_ORG. A local organization
     * signature becomes TYPE_WEB_MAIL, so WebSignatureHolder draws it from its htmlContent; only a
     * plain local signature gets TYPE_PERSONAL_SIGN. An item that matches none falls back to
     * TYPE_WEB_MAIL.
     */
    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-2120824012")) {
            return ipChange!!.`ipc$dispatch`(
                "-2120824012", arrayOf<Any>(
                    this,
                    Integer.valueOf(groupPosition),
                    Integer.valueOf(childPosition)
                )
            ) as Int
        }

        val signature = items[groupPosition]
        if (signature.isWebMailSignature()) {
            return TYPE_WEB_MAIL
        } else if (signature.isLocalSignature()) {
            val signatureModel = signature.getLocalSignature()
            if (signatureModel != null && signatureModel.isOrgSignature()) {
                return TYPE_WEB_MAIL
            }

            return TYPE_PERSONAL_SIGN
        } else if (signature.isOrgMailSignature()) {
            return TYPE_WEB_MAIL_ORG
        }

        return TYPE_WEB_MAIL
    }

    /**
     * Reuses convertView only when the view-type tag on it matches this row's type; otherwise it
     * builds a new view from the cached holder. The holder and the type are stored as view tags on
     * creation, so a later reuse recovers the holder from the view alone. Either way the group's
     * item is bound, since child and group share one item.
     */
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1636633867")) {
            return ipChange!!.`ipc$dispatch`(
                "-1636633867", arrayOf(
                    this,
                    Integer.valueOf(groupPosition),
                    Integer.valueOf(childPosition),
                    java.lang.Boolean.valueOf(isLastChild),
                    convertView,
                    parent
                )
            ) as View
        }

        val contentView: View
        var holder: AbsViewHolder<MailSignatureWrapperModel>

        val itemType = getChildType(groupPosition, childPosition)

        // A view of another type would hand a WebView layout to the text holder or the reverse, so
        // it is dropped rather than reused.
        val rawContentView =
            if (convertView == null
                || convertView.getTag(ViewIds2.base_adapter_view_type) as Int != itemType)
                null
            else
                convertView

        val contentHelper: AdapterViewHelper

        if (rawContentView == null) {
            holder = getViewHolder(itemType)!!
            val layoutRes = holder.layoutRes
            // Both holders return a non-zero layout, so they take the inflate branch;
            // rawContentView is null here, so nothing is reused.
            contentHelper = if (layoutRes == 0)
                AdapterViewHelper.getWithContentView(
                    context,
                    convertView,
                    holder.getContentView(parent!!.context),
                    childPosition
                )
            else
                AdapterViewHelper.get(
                    context,
                    rawContentView,
                    layoutRes,
                    childPosition
                )
            contentView = contentHelper.getItemView()
            contentView.setTag(ViewIds2.base_adapter_holder, holder)
            contentView.setTag(ViewIds2.base_adapter_view_type, itemType)
        } else {
            contentView = rawContentView
            val tag = rawContentView.getTag(ViewIds2.base_adapter_holder)
            holder = tag as AbsViewHolder<MailSignatureWrapperModel>
            // Layout 0 only wraps the row already built, so the holder can look up its views by
            // id.
            contentHelper = AdapterViewHelper.get(
                context,
                rawContentView,
                0,
                childPosition
            )
        }

        // extra is passed as null; neither holder reads it.
        holder.bindView(contentHelper, items[groupPosition], null)

        return contentView
    }

    /**
     * Binds the title by signature kind and shows the selection mark on the group whose select
     * type equals the account's signatureSelect. Only that group is kept expanded, so the list
     * shows one signature's content at a time. The backgrounds are chosen so the groups form one
     * rounded block.
     */
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1748514033")) {
            return ipChange!!.`ipc$dispatch`(
                "-1748514033", arrayOf(
                    this,
                    Integer.valueOf(groupPosition),
                    java.lang.Boolean.valueOf(isExpanded),
                    convertView,
                    parent
                )
            ) as View
        }

        val groupHelper: AdapterViewHelper
        if (convertView == null) {
            groupHelper = AdapterViewHelper.get(
                context,
                convertView,
                LayoutIds2.alm_cmail_fragment_mail_sign_list_group_v6,
                groupPosition
            )
        } else {
            groupHelper = AdapterViewHelper.get(
                context,
                convertView,
                LayoutIds2.alm_cmail_fragment_mail_sign_list_group_v6,
                groupPosition
            )
        }

        val signSelect = groupHelper.getView(ViewIds2.mail_sign_is_select)
        val title = groupHelper.getView(ViewIds2.mail_sign_title) as TextView
        val signature = getGroup(groupPosition) as MailSignatureWrapperModel

        // Web mail is checked first, then organization mail; for a local signature, the model's
        // org flag picks between the organization title and the custom title.
        if (signature.isWebMailSignature()) {
            title.text = context.getString(StringRes3.dt_cmail_use_webmail_signature)
        } else if (signature.isOrgMailSignature()) {
            title.text = context.getString(StringRes3.dt_cmail_use_org_mail_signature)
        } else {
            val signatureModel = signature.getLocalSignature()
            if (signatureModel != null) {
                if (signatureModel.isOrgSignature()) {
                    title.text = context.getString(StringRes3.dt_cmail_use_org_signature)
                } else {
                    title.text = context.getString(StringRes3.dt_cmail_use_custom_signature)
                }
            }
        }

        // The account is looked up again on each bind, so after signatureSelect changes, a rebind
        // moves both the mark and the expanded state.
        val selectType = AccountManager.getAccount(orgEmail).signatureSelect
        signSelect.visibility = if (signature.getSelectType() == selectType) View.VISIBLE else View.INVISIBLE
        if (signSelect.visibility == View.VISIBLE) {
            // expandGroup tells the expand listener even of an expanded group, and the page's
            // listener selects the group again and rebinds the list: only a collapsed one is expanded
            if (listView != null && !listView.isGroupExpanded(groupPosition)) listView.expandGroup(groupPosition)
        } else {
            // Collapsing hides the content row of every group that is not selected.
            listView?.collapseGroup(groupPosition)
        }

        // A lone group is rounded on all corners, the first on top and middle ones not at all. The
        // last is rounded on the bottom unless it is selected, because its expanded child then
        // sits below it. Example with 3 items: group 0 is top-rounded, group 1 square, group 2
        // bottom-rounded, or square when group 2 is the selected one.
        val size = items.size
        if (size > 0) {
            if (size == 1) {
                groupHelper.getItemView()?.setBackgroundResource(ColorIds.ui_common_cell_fg_z1_rounded_v1)
            } else if (groupPosition == 0) {
                groupHelper.getItemView()?.setBackgroundResource(ColorIds.ui_common_cell_fg_z1_rounded_top_v1)
            } else if (groupPosition == size - 1) {
                if (signSelect.visibility == View.VISIBLE) {
                    groupHelper.getItemView()?.setBackgroundResource(ColorIds.ui_common_cell_fg_z1)
                } else {
                    groupHelper.getItemView()?.setBackgroundResource(ColorIds.ui_common_cell_fg_z1_rounded_bottom_v1)
                }
            } else {
                groupHelper.getItemView()?.setBackgroundResource(ColorIds.ui_common_cell_fg_z1)
            }
        }

        return groupHelper.getItemView()
    }

    /**
     * Prepares a web view for signature HTML and returns the ContentStyleConfig later passed to
     * loadContent, or null when there is no view. The width comes from the view's measured width,
     * taken once with a measure pass if the view is not yet laid out, and falls back to the screen
     * width in pixels.
     */
    private fun setupWebView(
        signWebView: SignatureTitleBarWebView?,
        fontPxSize: Float,
        switchDisplayMask: Boolean
    ): ContentStyleConfig? {

        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1389167552")) {
            val arrayOfObject = arrayOfNulls<Any>(4)
            arrayOfObject[0] = this
            arrayOfObject[1] = signWebView
            arrayOfObject[2] = fontPxSize
            arrayOfObject[3] = switchDisplayMask
            return ipChange!!.`ipc$dispatch`(
                "1389167552",
                arrayOfObject
            ) as ContentStyleConfig?
        }

        signWebView ?: return null

        if (measured) {
            measured = true
        }

        if (signWebView.getMeasuredWidth() <= 0) {
            // measure(0, 0) passes size 0 in UNSPECIFIED mode, which lets the view report a width
            // before layout.
            signWebView.measure(0, 0)
        }

        var measuredWidth = signWebView.getMeasuredWidth()
        if (measuredWidth <= 0) {
            measuredWidth = context.getResources().getDisplayMetrics().widthPixels
        }

        val style = ContentStyleConfig()

        val metrics = context.getResources().getDisplayMetrics()
        val scaledDensity = metrics.scaledDensity

        // Pixels become scaled units: a 1080 px width with scaledDensity 3.0 gives 360.
        style.contentWidth = measuredWidth / scaledDensity
        // The size is multiplied by the user font scale, scaledDensity / density. For 18 with
        // density 3.0 and scaledDensity 3.45, the result is 20.7; with no font scaling it stays
        // 18.
        style.fontSize = fontPxSize * scaledDensity / metrics.density
        AccountNameUtils.configureWebView(signWebView)
        signWebView.isVerticalScrollBarEnabled = false
        signWebView.isHorizontalScrollBarEnabled = true
        signWebView.isHorizontalFadingEdgeEnabled = false

        WebViewSettingsHelper.instance.setupSettings(signWebView)
        // Only the web mail branch of WebSignatureHolder passes true here.
        signWebView.setWrapContentData(switchDisplayMask)
        // Remote WebView debugging is turned on only in debug builds.
        if (AppEnv.isDebug()) {
            signWebView.setWebContentsDebuggingEnabled(true)
        }

        return style
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; null leaves the list empty. notifyDataSetChanged then makes the list rebuild
     * its rows.
     */
    fun setItems(items: List<MailSignatureWrapperModel>?) {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-547211440")) {
            ipChange!!.`ipc$dispatch`(
                "-547211440", arrayOf(
                    this, items
                )
            )
            return
        }

        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }

        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1843790025")) {
            return ipChange!!.`ipc$dispatch`(
                "-1843790025", arrayOf(
                    this,
                    Integer.valueOf(groupPosition),
                    Integer.valueOf(childPosition)
                )
            )
        }
        // The child object is the group's signature itself.
        return items[groupPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1660584820")) {
            return ipChange!!.`ipc$dispatch`(
                "1660584820", arrayOf(
                    this,
                    Integer.valueOf(groupPosition),
                    Integer.valueOf(childPosition)
                )
            ) as Long
        }
        // Ids are positions, so an id names a place in the list rather than a particular
        // signature.
        return childPosition.toLong()
    }

    override fun getChildTypeCount(): Int {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1997850643")) {
            return ipChange!!.`ipc$dispatch`("-1997850643", arrayOf<Any>(this)) as Int
        }
        // Covers the three type constants 0, 1 and 2 that getChildType returns.
        return 3
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1083091919")) {
            return ipChange!!.`ipc$dispatch`(
                "1083091919", arrayOf<Any>(
                    this,
                    Integer.valueOf(groupPosition)
                )
            ) as Int
        }
        // Each signature group has exactly one child, its content row.
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1625204729")) {
            return ipChange!!.`ipc$dispatch`(
                "-1625204729", arrayOf<Any>(
                    this,
                    Integer.valueOf(groupPosition)
                )
            )
        }

        return items[groupPosition]
    }

    override fun getGroupCount(): Int {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1721264630")) {
            return ipChange!!.`ipc$dispatch`("1721264630", arrayOf<Any>(this)) as Int
        }

        return items.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-2060151046")) {
            return ipChange!!.`ipc$dispatch`(
                "-2060151046", arrayOf<Any>(
                    this,
                    Integer.valueOf(groupPosition)
                )
            ) as Long
        }
        return groupPosition.toLong()
    }

    /**
     * Returns the internal list itself, not a copy. It holds any text typed into personal
     * signature rows, since SignatureTextWatcher writes into these models.
     */
    fun getSignatureList(): List<MailSignatureWrapperModel> {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-971691524")) {
            return ipChange!!.`ipc$dispatch`("-971691524", arrayOf<Any>(this)) as List<MailSignatureWrapperModel>
        }
        return items
    }

    override fun hasStableIds(): Boolean {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "758890498")) {
            return ipChange!!.`ipc$dispatch`("758890498", arrayOf<Any>(this)) as Boolean
        }
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1603951963")) {
            return ipChange!!.`ipc$dispatch`(
                "-1603951963", arrayOf<Any>(
                    this,
                    Integer.valueOf(groupPosition),
                    Integer.valueOf(childPosition)
                )
            ) as Boolean
        }
        return true
    }

    fun isLoaded(): Boolean {
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-851976289")) {
            return ipChange!!.`ipc$dispatch`("-851976289", arrayOf<Any>(this)) as Boolean
        }
        return loaded
    }

    /**
     * 文本签名模板的viewHolder，TYPE_PERSONAL_SIGN
     */
    private inner class TextSignatureHolder : AbsViewHolder<MailSignatureWrapperModel> {

        /**
         * Because a layout is returned, getChildView inflates it and does not call getContentView
         * for this holder.
         */
        override fun getLayoutRes(): Int {
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "41021264")) {
                return ipChange!!.`ipc$dispatch`("41021264", arrayOf<Any>(this)) as Int
            }

            return LayoutIds2.alm_cmail_signature_text_list_item
        }

        override fun getContentView(context: Context?): View? {
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-285639243")) {
                return ipChange!!.`ipc$dispatch`(
                    "-285639243", arrayOf(
                        this,
                        context
                    )
                ) as View?
            }
            return null
        }

        /**
         * Fills personal_sign_content from the local signature's textContent and attaches a
         * watcher bound to this item.
         */
        override fun bindView(
            contentView: AdapterViewHelper?,
            signature: MailSignatureWrapperModel?,
            vararg extra: Any?
        ) {
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-2098618361")) {
                ipChange!!.`ipc$dispatch`(
                    "-2098618361", arrayOf(
                        this, contentView, signature, extra
                    )
                )
                return
            }

            contentView ?: return
            signature ?: return

            // The previous watcher is removed before the text is set and the new one is added
            // after, so this fill reaches no watcher.
            val contentView = contentView.getView(ViewIds2.personal_sign_content) as TextView
            (contentView.getTag(ViewIds2.personal_sign_content) as? TextWatcher)?.let {
                contentView.removeTextChangedListener(it)
            }
            val personalSignature = signature.getLocalSignature()
            // A missing local signature sets null, which the TextView shows as empty.
            contentView.text = personalSignature?.textContent
            val watcher = SignatureTextWatcher(
                signature,
                this@MailSignListAdapterV6
            )
            contentView.addTextChangedListener(watcher)
            // The watcher is kept in the view's tag under the same id, so the next bind of this
            // recycled view can find and remove it. If it stayed attached, edits would be written
            // into the signature the view showed before.
            contentView.setTag(ViewIds2.personal_sign_content, watcher)
        }

        /**
         * 签名内容监听，以赋值输入的文本内容
         */
        private inner class SignatureTextWatcher(
            private val signature: MailSignatureWrapperModel,
            private val adapter: MailSignListAdapterV6
        ) : TextWatcher {
            /**
             * Only afterTextChanged does work; this and onTextChanged have nothing after the
             * dispatch check.
             */
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1527453227")) {
                    ipChange!!.`ipc$dispatch`(
                        "-1527453227", arrayOf(this, charSequence, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after))
                    )
                    return
                }
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1268699381")) {
                    ipChange!!.`ipc$dispatch`(
                        "1268699381", arrayOf(this, charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count))
                    )
                    return
                }
            }

            /**
             * Replaces the local signature's textContent with the whole edited text rather than
             * appending to it, then marks the adapter loaded for isLoaded.
             */
            override fun afterTextChanged(editable: Editable?) {
                if (ipChange != null && AndroidInstantRuntime.support(ipChange, "561717038")) {
                    ipChange!!.`ipc$dispatch`("561717038", arrayOf(this, editable))
                    return
                }

                val personalSignature = signature.getLocalSignature()
                personalSignature?.let {
                    it.textContent = editable.toString()
                }
                adapter.loaded = true
            }
        }
    }


    /**
     * Web签名模板的viewHolder，TYPE_WEB_MAIL, TYPE_WEB_MAIL_ORG
     */
    private inner class WebSignatureHolder : AbsViewHolder<MailSignatureWrapperModel> {

        /**
         * Shared by TYPE_WEB_MAIL and TYPE_WEB_MAIL_ORG rows; like the text holder, it relies on
         * this layout being inflated.
         */
        override fun getLayoutRes(): Int {
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1960411039")) {
                return ipChange!!.`ipc$dispatch`("1960411039", arrayOf<Any>(this)) as Int
            }

            return LayoutIds2.alm_cmail_signature_web_list_item
        }

        override fun getContentView(context: Context?): View? {
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "864068038")) {
                return ipChange!!.`ipc$dispatch`(
                    "864068038", arrayOf(
                        this,
                        context
                    )
                ) as View?
            }
            return null
        }

        /**
         * Chooses the HTML and controls by kind. Local signatures use htmlContent at font 18, and
         * organization mail uses its preview at 18. Web mail uses its new-mail signature at 14
         * with wrap-content data on, and is the only branch that hides the switch, modify and
         * overlay views.
         */
        override fun bindView(
            contentView: AdapterViewHelper?,
            signature: MailSignatureWrapperModel?,
            vararg extra: Any?
        ) {
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1212448426")) {
                ipChange!!.`ipc$dispatch`(
                    "-1212448426", arrayOf(
                        this, contentView, signature, extra
                    )
                )
                return
            }

            // 如果视图等内容为null, 则不进行绘制
            contentView ?: return
            signature ?: return

            val emailSign = contentView.getView(ViewIds2.enterprise_sign_content) as SignatureTitleBarWebView
            val switchTemplate = contentView.getView(ViewIds2.enterprise_switch_template)
            val modify = contentView.getView(ViewIds2.enterprise_modify_content)
            val overlay = contentView.getView(ViewIds2.tv_mail_sign_template_overlay)
            val desc = contentView.getView(ViewIds2.mail_user_signature_desc_layout)

            // Added before any early return, so clearWebViews can release this WebView even when
            // no content gets loaded.
            webViews.add(emailSign)

            if (signature.isLocalSignature()) {
                val styleConfig = setupWebView(emailSign, 18.0f, false)

                val signatureModel = signature.getLocalSignature() ?: return
                // String.format puts the signature HTML into %s as it is, and %% becomes a literal
                // %, so images are capped at 100% of the width. The viewport meta fixes the scale
                // at 1 and turns off zooming.
                val content = String.format(
                    "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" >" +
                            "<style>img{max-width: 100%%!important; height:auto;}</style></head><body>%s</body></html>", signatureModel.htmlContent
                )
                emailSign.loadContent(content, content, styleConfig)

                switchTemplate.visibility = View.VISIBLE
                modify.visibility = View.VISIBLE
                overlay.visibility = View.VISIBLE
                desc.visibility = View.GONE
            } else if (signature.isOrgMailSignature()) {
                val styleConfig = setupWebView(emailSign, 18.0f, false)

                val signatureModel = signature.getOrgMailSignature() ?: return
                val content = String.format(
                    "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" >" +
                            "<style>img{max-width: 100%%!important; height:auto;}</style></head><body>%s</body></html>", signatureModel.getSignaturePreview()
                )
                emailSign.loadContent(content, content, styleConfig)

                switchTemplate.visibility = View.VISIBLE
                modify.visibility = View.VISIBLE
                overlay.visibility = View.VISIBLE
                // The description is shown only for organization signatures whose
                // getUseUserSignatureOnly is true.
                desc.visibility = if (signatureModel.getUseUserSignatureOnly()) View.VISIBLE else View.GONE

            } else {
                val signatureModel = signature.getWebMailSignature() ?: return

                val styleConfig = setupWebView(emailSign, 14.0f, true)
                // TextUtils.isEmpty covers both null and "", and either is replaced by a localized
                // notice, so the row shows that text instead of an empty body.
                val newUserSignature =
                    if (TextUtils.isEmpty(signatureModel.signatureServerForNew))
                        context.getString(StringRes3.dt_cmail_webmail_not_using_new_mail_signature)
                    else
                        signatureModel.signatureServerForNew

                // buildSignatureContent combines the signature text with
                // signatureForNewResourceList; the result goes into the same HTML page as in the
                // other branches.
                val content = AccountNameUtils.buildSignatureContent(
                    newUserSignature,
                    signatureModel.signatureForNewResourceList
                )

                var html = String.format(
                    "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><meta name=\"viewport\" " +
                            "content=\"initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" ><style>img{max-width: 100%%!important; height:auto;}" +
                            "</style></head><body>%s</body></html>", content
                )
                emailSign.loadContent(html, html, styleConfig)

                switchTemplate.visibility = View.GONE
                modify.visibility = View.GONE
                overlay.visibility = View.GONE
                desc.visibility = View.GONE
            }

            // 套用模板按钮绑定
            switchTemplate.setOnClickListener {
                // The listeners are set in every branch that gets this far, including web mail
                // where these views are hidden. Each captures this row's signature, so a recycled
                // view reports the item it was last bound to.
                listener?.onSwitchTemplate(signature)
            }

            // 组织签名预览文字内容注册点击
            overlay.setOnClickListener {
                listener?.onNavToSignDetail(signature)
            }

            // 信息修改按钮注册点击
            modify.setOnClickListener {
                listener?.onNavToSignDetail(signature)
            }
        }
    }

    companion object {
        /**
         * Read by the dispatch check at the top of each method; while it is null, every method
         * runs its own body.
         */
        private var ipChange: IpChange? = null

        /**
         * Child view types must stay between 0 and getChildTypeCount() - 1, because the list keeps
         * a separate pool of recycled views for each type.
         */
        private const val TYPE_WEB_MAIL = 0
        private const val TYPE_PERSONAL_SIGN = 1
        private const val TYPE_WEB_MAIL_ORG = 2
    }
}
