package unnamed

/** The address of an organisation's service centre page. */
object ServiceCenterUrlProvider {
    @JvmStatic
    fun buildServiceUrl(orgId: Long): String = "https://h5.example/service/center.html?orgId=$orgId"
}
