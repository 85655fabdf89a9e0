package unnamed

import com.alibaba.android.dingtalkim.base.SendRichTextParam

/**
 * What a rich text send reports about itself.
 */
object SendParamUtils {
    @JvmStatic
    fun getReportInfo(param: SendRichTextParam): Map<String, String> = mapOf(
        "edit" to (param.mMid > 0).toString(),
        "reply" to (param.mReferMid > 0).toString(),
        "at_count" to (param.mAtUidMap?.size ?: 0).toString()
    )
}
