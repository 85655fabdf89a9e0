package unnamed

import com.alibaba.dingtalk.feedback.v2.FeedbackBizInfoOriginal

/**
 * Turns the parsed config into a FeedbackBizInfoV2 for one business object. A config without a
 * module type or a business type names no feedback target and gives null.
 */
object FeedbackBizInfoParser {
    @JvmStatic
    fun parse(original: FeedbackBizInfoOriginal?, bizId: String?, extension: String?): FeedbackBizInfoV2? {
        val moduleType = original?.moduleType
        val bizType = original?.bizType
        if (moduleType.isNullOrEmpty() || bizType.isNullOrEmpty()) {
            return null
        }
        return FeedbackBizInfoV2(moduleType, bizType, original.subType, bizId, extension)
    }
}
