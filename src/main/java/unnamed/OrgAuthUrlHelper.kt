package unnamed

/** Works out the address of an organisation's certification page. */
object OrgAuthUrlHelper {
    private const val AUTH_PAGE = "https://h5.example/org/auth.html"

    /** Hands [callback] the certification page of [orgId], opened from [source] (by a manager when [manage]). */
    @JvmStatic
    fun requestAuthUrl(orgId: Long, manage: Boolean, source: String, callback: (String) -> Unit) {
        callback("$AUTH_PAGE?orgId=$orgId&manage=$manage&source=${android.net.Uri.encode(source)}")
    }

    /** As [requestAuthUrl], under the name the management page's header calls. */
    @JvmStatic
    fun fetchAuthUrl(orgId: Long, manage: Boolean, source: String, callback: (String) -> Unit) =
        requestAuthUrl(orgId, manage, source, callback)
}
