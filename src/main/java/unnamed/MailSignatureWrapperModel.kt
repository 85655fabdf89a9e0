package unnamed

/** The same entry of a signature list, under the name the list page gives it. */
typealias MailSignatureWrapper = MailSignatureWrapperModel

/**
 * One entry of an account's signature list: the signature written on this device, the one set on
 * the web mail, an organization's signature, or a template to build one from. Its select type
 * is what the account stores as its chosen signature.
 */
class MailSignatureWrapperModel(
    private val selectType: Int,
    val signatureDo: SignatureDo? = null,
    val tilingModel: TilingModel? = null,
    private val localSignature: LocalSignatureModel? = null,
    private val webMailSignature: WebMailSignatureModel? = null,
    private val orgMailSignature: OrgMailSignatureModel? = null
) {
    fun isSignature(): Boolean = signatureDo != null

    fun isTemplate(): Boolean = tilingModel != null

    fun isLocalSignature(): Boolean = localSignature != null

    fun isWebMailSignature(): Boolean = webMailSignature != null

    fun isOrgMailSignature(): Boolean = orgMailSignature != null

    fun getLocalSignature(): LocalSignatureModel? = localSignature

    fun getWebMailSignature(): WebMailSignatureModel? = webMailSignature

    fun getOrgMailSignature(): OrgMailSignatureModel? = orgMailSignature

    fun getSelectType(): Int = selectType

    fun getSignatureSelectId(): Long = selectType.toLong()

    companion object {
        /** Select types: the device's own signature, the web mail's, the organization's. */
        const val SELECT_LOCAL = 0
        const val SELECT_WEB = 1
        const val SELECT_ORG = 2
    }
}

/** The signature written on this device, as text and as HTML. */
class LocalSignatureModel(var textContent: String?, private val orgSignature: Boolean = false) {
    val htmlContent: String
        get() = (textContent ?: "").replace("\n", "<br>")

    fun isOrgSignature(): Boolean = orgSignature
}

/** The signature set on the web mail for new mails, and the pictures it shows. */
class WebMailSignatureModel(val signatureServerForNew: String?, val signatureForNewResourceList: List<String>?)

/** An organization's signature: its preview, and whether its members use only their own. */
class OrgMailSignatureModel(private val preview: String?, private val useUserSignatureOnly: Boolean) {
    fun getSignaturePreview(): String? = preview

    fun getUseUserSignatureOnly(): Boolean = useUserSignatureOnly
}

/** A signature template, by id. */
class TilingModel(val templateId: String?)
