/*
 * UI state pairing loading-dialog visibility with the list of home view models.
 */
package unnamed

import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel

data class ContactHomeUIState(val pageState: PageState, val vmList: List<BaseHomeViewModel>) {
    data class PageState(val isLoadingDialogShow: Boolean)
}
