/*
 * Builds a diagnostics event step by step. create fixes the module and level. setName, addParam
 * and withParams fill in the rest, and each returns the same builder so calls can be chained.
 */
package unnamed

import com.alibaba.dingtalk.holmesinterface.HolmesLevel

/**
 * A diagnostics event being put together: its module, level, name and parameters.
 */
class HolmesEventBuilder private constructor(val module: String, val level: HolmesLevel) {
    var name: String? = null
        private set
    /**
     * Keeps insertion order; a repeated key stays in its first position but takes the latest
     * value.
     */
    val params: MutableMap<String, String> = LinkedHashMap()

    fun withParams(params: Map<String, String>?): HolmesEventBuilder {
        // A null map adds nothing and is not an error.
        params?.let { this.params.putAll(it) }
        return this
    }

    fun addParam(key: String, value: String?): HolmesEventBuilder {
        // A null value is dropped rather than stored under the key.
        if (value != null) {
            params[key] = value
        }
        return this
    }

    fun setName(name: String?): HolmesEventBuilder {
        this.name = name
        return this
    }

    companion object {
        @JvmStatic
        fun create(module: String, level: HolmesLevel): HolmesEventBuilder = HolmesEventBuilder(module, level)
    }
}
