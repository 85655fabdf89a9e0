package com.alibaba.android.user.contact.homepage.v3.model

import android.view.View
import unnamed.AdData
import unnamed.IconDrawables

/**
 * An entry row of the contacts tab (my friends, the organisation's structure, invitations, ...):
 * a title with an icon, an optional unread badge and text on the right, and what a tap opens.
 */
abstract class SubBranchModel(itemType: ItemType) : BaseHomeViewModel(itemType), View.OnClickListener {

    /** Whether a divider line follows this row. */
    var hasDivider: Boolean = false

    open val title: String?
        get() = null

    open val rightText: String?
        get() = null

    /** The entry's unread badge; none unless the entry counts something. */
    open val unRead: AdData?
        get() = null

    open fun getLeftDrawable(): Int = 0

    open fun getIconDrawableConfig(): IconDrawables.IconConfig? = null

    override fun onClick(v: View?) {
    }
}
