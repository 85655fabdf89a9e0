package unnamed

/** What the contacts tab asks of its view model. */
sealed class ContactPageAction {
    /** The page was created. */
    object Init : ContactPageAction()

    /** Everything is loaded again. */
    object Refresh : ContactPageAction()

    /** The host switched to another organisation; cache: the id is the one kept locally. */
    data class SwitchOrg(val orgId: Long, val cache: Boolean) : ContactPageAction()

    /** An organisation was picked in the page (selected) or the pick was dropped. */
    data class OrgSelected(val orgId: Long, val isSelected: Boolean) : ContactPageAction()
}
