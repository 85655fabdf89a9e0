/*
 * Parses the forwardOperatorChain extension value, a comma-separated id list, into Longs. A null
 * value gives an empty list. Otherwise each piece, in order, goes through NumberUtils2.parseLong,
 * and force is not consulted.
 */
package unnamed

import com.alibaba.android.dingtalkim.imtools.parser.IExtensionParser

/**
 * data format: comma-separated ids
 *
 * <p> <strong>转发操作人链转换成 Long List. </strong>
 */
class ForwardChainParser : IExtensionParser<List<Long>> {

  override val key: String
    get() = "forwardOperatorChain"

  override fun parse(value: String?, force: Boolean): List<Long> {
    if (value == null) {
      return emptyList()
    }

    val operators = value.split(",")
    return operators.map { operator -> NumberUtils2.parseLong(operator) }
  }
}
