/*
 * Pairs an extension key with its possibly null value. Equality and hashing use both parts, and
 * toString prints name=value, passing string-typed values through DefaultEnumValues.sanitize
 * first.
 */
package unnamed

import com.dingtalk.squareup.wire.ProtoAdapter

public class ExtensionValue<K : ExtensionValue.ExtensionKey<T>, T>(
    public val key: K,
    public val value: T?
) {
    override fun toString(): String {
        val valueString = when (key.adapter) {
            ProtoAdapter.STRING,
            ProtoAdapter.STRING_VALUE ->
                DefaultEnumValues.sanitize(value.toString())
            else -> value.toString()
        }
        return key.name + "=" + valueString
    }

    /**
     * Returns the value only for a key equal to this one, cast unchecked to X; any other key gives
     * null.
     */
    public operator fun <X> `get`(key: ExtensionKey<X>): X? {
        return if (this.key == key) value as X? else null
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtensionValue<*, *>) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = key.hashCode()
        // A null value adds 0, so (key, null) hashes to 31 times key.hashCode().
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    public abstract class ExtensionKey<T> {
        public lateinit var name: String
        public lateinit var jsonName: String
        public var tag: Int = 0
        public var repeated: Boolean = false
        public lateinit var adapter: ProtoAdapter<T>
    }
}
