package com.alibaba.android.user.contact.homepage.v3.model

/**
 * One row of the contacts tab: what kind of row it is (the adapter picks its view holder from it)
 * and where it stands in its group of rows (the row's background follows that).
 */
abstract class BaseHomeViewModel(var itemType: ItemType) {

    var positionStatus: PositionStatus = PositionStatus.ONLY_OF_GROUP

    enum class ItemType {
        Divider,
        SubBranchV2,
        DynamicEntryV2,
        RecommendColleague,
        RecommendColleagueBottomGuide,
        InviteColleagueBottomGuide,
        OrgCreateGuideCard,
        FormerOrgCard
    }

    /** Where a row stands in its group: rows of a group share one rounded card. */
    enum class PositionStatus {
        ONLY_OF_GROUP,
        FIRST_OF_GROUP,
        MIDDLE_OF_GROUP,
        LAST_OF_GROUP
    }
}
