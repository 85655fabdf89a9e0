package unnamed

import com.alibaba.android.user.contact.homepage.v3.model.FormerOrgCardModel
import com.alibaba.android.user.contact.homepage.v3.model.OrgCreateGuideCardModel

/** The cards the contacts tab shows to a user outside any organisation. */
data class IndividualCards(
    val orgCreateCard: OrgCreateGuideCardModel,
    val formerOrgCard: FormerOrgCardModel?
)
