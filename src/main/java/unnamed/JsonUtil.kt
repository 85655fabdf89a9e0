package unnamed

import com.google.gson.Gson

/** Reads JSON text into a model. */
object JsonUtil {
    @JvmStatic
    fun <T> fromJson(json: String, type: Class<T>): T = Gson().fromJson(json, type)
}
