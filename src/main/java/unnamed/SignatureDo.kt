package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * A signature an organization sets for its mail accounts: its id, the organization's signature
 * type, and whether it is enabled and picked for the account.
 */
class SignatureDo(
    val signatureId: Long,
    val orgType: Int,
    var isEnabled: Boolean,
    var isSelected: Boolean = false
) {

    fun toJson(): String = toJsonObject().toString()

    private fun toJsonObject(): JSONObject = JSONObject()
        .put("signatureId", signatureId)
        .put("orgType", orgType)
        .put("enabled", isEnabled)
        .put("selected", isSelected)

    companion object {
        /** The signatures the server keeps (one JSON object or an array of them; none for null). */
        @JvmStatic
        fun parse(json: String?): List<SignatureDo> {
            val text = json?.trim() ?: return emptyList()
            val array = if (text.startsWith("[")) JSONArray(text) else JSONArray().put(JSONObject(text))
            return (0 until array.length()).map {
                val item = array.getJSONObject(it)
                SignatureDo(item.optLong("signatureId"), item.optInt("orgType"), item.optBoolean("enabled"), item.optBoolean("selected"))
            }
        }

        /** The signatures as one JSON array, as the server takes a list of them. */
        @JvmStatic
        fun merge(signatures: List<SignatureDo>): String {
            val array = JSONArray()
            for (signature in signatures) {
                array.put(signature.toJsonObject())
            }
            return array.toString()
        }
    }
}
