package unnamed

/**
 * The organisation's meeting usage against its licence. No organisation holds a meeting licence
 * here, so there is no usage to warn of.
 */
class OrgUsageHelper private constructor() {
    fun shouldShowUsageWarning(orgId: Long): Boolean = false

    companion object {
        @JvmStatic
        val instance = OrgUsageHelper()
    }
}
