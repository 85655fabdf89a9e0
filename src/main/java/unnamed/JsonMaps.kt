package unnamed

import com.alibaba.fastjson.JSONObject

/** Turns JSON objects into maps. */
object JsonMaps {
    /** The object's members as strings by name; an empty map for null. */
    @JvmStatic
    fun toMap(json: JSONObject?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        if (json == null) return result
        for (key in json.keys) {
            val value = json.get(key)
            if (value != null) result[key] = value.toString()
        }
        return result
    }

    /** The object's members as strings by numeric name (an id); other names are left out. */
    @JvmStatic
    fun toLongKeyMap(json: JSONObject?): Map<Long, String> {
        val result = LinkedHashMap<Long, String>()
        for ((key, value) in toMap(json)) {
            key.toLongOrNull()?.let { result[it] = value }
        }
        return result
    }
}
