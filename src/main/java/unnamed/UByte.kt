package unnamed

/**
 * A wrapper class around Byte whose value, exposed through [data], is treated as unsigned.
 */
@JvmInline
@SinceKotlin("1.5")
value class UByte @PublishedApi internal constructor(val data: Byte) : Comparable<UByte> {
  /** Compares unsigned [this] to [other]. */
  override fun compareTo(other: UByte): Int = (data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)

  /**
   * Equality and hash use the raw byte, so they stay consistent with each other.
   */
  @Suppress("RESERVED_MEMBER_INSIDE_VALUE_CLASS")
  override fun equals(other: Any?): Boolean {
    if (other !is UByte) return false
    return data == other.data
  }

  /**
   * Negative for values 128..255, e.g. 255 hashes to -1.
   */
  @Suppress("RESERVED_MEMBER_INSIDE_VALUE_CLASS")
  override fun hashCode(): Int = data.toInt()

  /**
   * Returns a string representation of [data], interpreted as an unsigned value.
   *
   * e.g. a [data] of -1 gives "255"
   */
  override fun toString(): String = (data.toInt() and 0xFF).toString()

  companion object
}
