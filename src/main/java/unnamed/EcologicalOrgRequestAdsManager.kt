package unnamed

/** The badges of the join requests waiting in each cooperation organisation, by organisation id. */
class EcologicalOrgRequestAdsManager private constructor() {
    private val ads = HashMap<Long, AdData>()

    @Synchronized
    fun getAdsModel(orgId: Long): AdData? = ads[orgId]

    companion object {
        private val INSTANCE = EcologicalOrgRequestAdsManager()

        @JvmStatic
        fun getInstance(): EcologicalOrgRequestAdsManager = INSTANCE
    }
}
