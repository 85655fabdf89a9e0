/*
 * Shows one former organization as a card. The card has a title with a coloured "former" tag, an
 * avatar, an overflow icon that deletes the entry, and a horizontal strip of links that open in a
 * web view. initViews builds the link strip and its adapter once per holder. bindData fills the
 * row and hands the link list to that adapter on each bind. The view fields are nullable, so
 * bindData quietly does nothing if initViews never found them.
 */
package com.alibaba.android.user.contact.homepage.v3.holder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.dingui.grouplist.DtBizListItemView
import com.alibaba.android.user.contact.former.FormerOrgManager
import com.alibaba.android.user.contact.homepage.v3.model.FormerOrgCardModel
import com.alibaba.android.user.contact.homepage.v3.view.BaseViewHolder
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy
import com.laiwang.protocol.media.MediaIdEncodingException
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.DimensUtils
import unnamed.DrawableSource
import unnamed.IdRes3
import unnamed.ImageSizes
import unnamed.LayoutRes
import unnamed.Logger11
import unnamed.MediaIdUtils
import unnamed.ResourceUtils
import unnamed.StringRes5
import unnamed.ViewUtils

class FormerOrgCardViewHolder(itemView: View?) : BaseViewHolder<FormerOrgCardModel>(itemView) {

    /**
     * All three fields are set only by initViews and stay null if it got no view.
     */
    private var recyclerView: RecyclerView? = null

    private var listItemView: DtBizListItemView? = null

    /**
     * The adapter is created once per holder, and each bind only supplies it with a new list.
     */
    private var configAdapter: FormerOrgConfigAdapter? = null


    override fun initViews(itemView: View?) {
        if (itemView == null) return
        val context: Context? = itemView.context
        listItemView = itemView.findViewById(IdRes3.list_item)
        recyclerView = itemView.findViewById(IdRes3.rv_former_org_entries)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // Gives the link strip 16 dp before the first link and 12 dp after every link.
        recyclerView?.addItemDecoration(
            FirstItemMarginDecoration(
                DimensUtils.dpToPx(context, 16f),
                DimensUtils.dpToPx(context, 12f)
            )
        )
        recyclerView?.layoutManager = layoutManager
        // Removing the item animator turns off the default change animations when a new link list
        // is supplied.
        recyclerView?.itemAnimator = null
        // The click handler uses the context captured here in initViews, builds the link's URL
        // with the "contact" argument and opens it in the web view.
        configAdapter = FormerOrgConfigAdapter { clickedItem ->
            val url = clickedItem.getFullUrl("contact")
            WebViewInterface.getInstance().openUrl(context, url, null)
        }
        recyclerView?.adapter = configAdapter
    }

    /**
     * Turns the stored logo value into a resized image URL and shows it, or shows a fallback,
     * depending on the feature flag.
     */
    private fun loadOrgAvatar(context: Context?, url: String?, title: String?) {
        //若为 mediaId 则先转换为 url
        val avatarUrl = if (MediaIdUtils.isMediaId(url)) {
            try {
                MediaIdUtils.mediaIdToUrl(url)
            } catch (e: MediaIdEncodingException) {
                Logger11.log("FormerOrgCardViewHolder", "avatar exception")
                url
            }
        } else {
            url
        }

        val targetSize: Int = ImageSizes.avatarSize
        // Requests a square image of avatarSize on each side.
        val largeUrl = TFSImageStrategy.getInstance().getResizedUrl(avatarUrl, targetSize, targetSize)
        listItemView?.setIconType(3)
        // When the flag is on, the already resized URL is resized again to the same size. An empty
        // logo shows a drawable built from the title instead of an image.
        if (ContactFeatureFlags.isContactUiOptEnabled()) {
            val newTargetSize2: Int = ImageSizes.avatarSize
            val thirdLibUrl = TFSImageStrategy.getInstance().getResizedUrl(largeUrl, newTargetSize2, newTargetSize2)
            // Emptiness is checked on the original value, not on the converted URL.
            if (!TextUtils.isEmpty(url)) {
                loadAvatar(listItemView?.avatarImageView, thirdLibUrl)
            } else {
                ViewUtils.setImageDrawableSafe(listItemView?.avatarImageView, ViewUtils.createTextDrawable(title))
            }
        } else {
            // When the flag is off, the org glyph is set as the default drawable first, so an
            // empty logo still shows it.
            val icon = DrawableSource(
                ResourceUtils.getString(context, StringRes5.icon_org_fill),
                ResourceUtils.getColor(context, ColorRes2.ui_common_level1_base_color_dark)
            )
            listItemView?.avatarImageView?.setDefaultDrawable(icon)
            if (!TextUtils.isEmpty(url)) {
                loadAvatar(listItemView?.avatarImageView, largeUrl)
            }
        }
    }


    override fun bindData(model: FormerOrgCardModel?) {
        // Nothing is bound unless the model, its org object and both views are present.
        if (model == null || listItemView == null || recyclerView == null || model.formerOrgObject == null) return
        val context = listItemView?.context
        if (!TextUtils.isEmpty(model.formerOrgObject.orgName)) {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(model.formerOrgObject.orgName)
            // For an organization named X, the title reads "X(tag)", where the bracketed tag uses
            // the lighter level-3 colour.
            val formerTag =
                SpannableString("(" + ResourceUtils.getString(context, StringRes5.dt_tips_former_worked) + ")")
            formerTag.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(context, ColorRes2.ui_common_level3_base_color)),
                0,
                formerTag.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(formerTag)
            listItemView?.setTitleText(spannableStringBuilder.toString())
            // Assigning the spannable to titleMain right after setTitleText replaces the plain
            // text, so the coloured tag is shown.
            listItemView?.titleMain?.text = spannableStringBuilder
            listItemView?.titleMain?.visibility = View.VISIBLE
        }
        listItemView?.background = null
        // The right icon is reused as a "more" glyph, and tapping it deletes this former
        // organization.
        listItemView?.rightIcon?.let { rightIcon ->
            rightIcon.setText(StringRes5.ding_icons_More_L_outlined)
            rightIcon.setTextColor(ResourceUtils.getColor(context, ColorRes2.ui_common_level3_base_color))
            rightIcon.setOnClickListener { v -> onDeleteClick(context, model, v) }
        }
        // The org's link list is passed as is and may be null.
        configAdapter?.submitList(model.formerOrgObject?.leaveOrgLinks)
        val avatar = model.formerOrgObject.orgLogo
        loadOrgAvatar(context, avatar, model.formerOrgObject?.orgName)
    }

    private fun onDeleteClick(context: Context?, model: FormerOrgCardModel, v: View) {
        Logger11.log("FormerOrgCardViewHolder", "onClick delete")
        // A missing org name is sent as an empty string.
        FormerOrgManager.getInstance().deleteFormerOrg(
            context,
            model.formerOrgObject.orgId,
            model.formerOrgObject.orgName ?: "",
            null,
        )
    }

    companion object {
        /**
         * The holder's creator uses this layout, and it must contain the list_item and
         * rv_former_org_entries ids.
         */
        private val layoutResId = LayoutRes.fragment_contact_item_former_org_card

        @JvmStatic
        fun getLayoutId(): Int {
            return layoutResId
        }
    }
}
