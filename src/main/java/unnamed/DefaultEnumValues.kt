package unnamed

import com.dingtalk.squareup.wire.WireEnum

/**
 * Defaults and printing helpers for encoded values.
 */
object DefaultEnumValues {
    /** The constant of [type] whose number is 0, which stands for an unset field; else null. */
    @JvmStatic
    fun <E : WireEnum> defaultValue(type: Class<E>): E? = type.enumConstants?.firstOrNull { it.value == 0 }

    /** Escapes the characters that delimit printed values: `\ , [ ] { }`. */
    @JvmStatic
    fun sanitize(value: String): String = buildString {
        for (c in value) {
            if (c in "\\,[]{}") append('\\')
            append(c)
        }
    }
}
