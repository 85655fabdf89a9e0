package unnamed

import com.alibaba.wukong.im.conversation.SubDomain

/**
 * Whether a page runs in a business sub-domain of its own rather than the standard one.
 */
object DomainChecker {
    @JvmStatic
    fun matches(subDomain: String?): Boolean = !subDomain.isNullOrEmpty() && SubDomain.fromName(subDomain) != SubDomain.STANDARD
}
