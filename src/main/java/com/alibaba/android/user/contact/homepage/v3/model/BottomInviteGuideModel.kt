package com.alibaba.android.user.contact.homepage.v3.model

/** The card under an organisation that asks its manager to add members. */
class BottomInviteGuideModel(@JvmField val mOrgComposite: OrgComposite?) : BaseHomeViewModel(ItemType.InviteColleagueBottomGuide)
