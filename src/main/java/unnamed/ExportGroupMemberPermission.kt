/*
 * Parses a JSON string into a permission type and a list of user ids, and returns null for an
 * unknown type or any parse error.
 */
package unnamed

import org.json.JSONObject

data class ExportGroupMemberPermission(val type: Int, val whiteList: List<Long>) {

    companion object {

        private const val TAG = "ExportGroupMemberPermission"

        fun isValidType(type: Int): Boolean {
            // Accepts only 0, 1 or 2, so 3 or -1 returns false.
            return type in 0..2
        }

        @JvmStatic
        fun fromJson(jsonString: String): ExportGroupMemberPermission? {
            try {
                val jsonObject = JSONObject(jsonString)
                // getInt throws when "type" is missing or not numeric, and the catch below turns
                // that into a null result.
                val type = jsonObject.getInt("type")
                if (!isValidType(type)) {
                    Logger.e(TAG, "invalid type $type")
                    return null
                }
                val whiteList = mutableListOf<Long>()
                // A missing "uids" key gives an empty whitelist, but any element that cannot be
                // read as a long throws and the whole parse returns null.
                if (jsonObject.has("uids")) {
                    val uids = jsonObject.getJSONArray("uids")
                    uids.let {
                        for (i in 0 until it.length()) {
                            whiteList.add(it.getLong(i))
                        }
                    }
                }
                return ExportGroupMemberPermission(type, whiteList.toList())
            } catch (e: Exception) {
                Logger.errorWithThrowable(TAG, "fromJson error", e)
            }
            return null
        }

    }

}
