package com.alibaba.android.user.contact.homepage.v3.model

/** A blank gap of the given height in dp between groups of rows. */
class DividerModel(val heightDp: Int) : BaseHomeViewModel(ItemType.Divider) {
    override fun toString(): String = "DividerModel($heightDp)"
}
