/*
 * Wraps a fixed, possibly null string as a BizCode and returns it unchanged.
 */
package unnamed

import com.alibaba.android.dingtalk.plugin.biz.BizCode

class BizCodeHolder(private val code: String?) : BizCode {
    override fun getCode(): String? {
        return code
    }

    companion object
}
