package unnamed

/** Hands out the organisation service of the management page. */
object OrgServiceProvider {
    private val service = OrgService()

    @JvmStatic
    fun getOrgService(): OrgService = service

    /** An organisation's overall score. */
    class OrgScore(val totalScore: Int)

    /** The organisations' scores, kept in memory; none is known until one is recorded. */
    class OrgService {
        private val scores = HashMap<Long, OrgScore>()

        /** Answers [callback] with the score of [orgId], or null when it has none. */
        @Synchronized
        fun getOrgScoreDataV3(callback: (OrgScore?) -> Unit, orgId: Long) {
            callback(scores[orgId])
        }
    }
}
