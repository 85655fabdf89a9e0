/*
 * Holds a feedback business descriptor and builds it from a JSON config string. parseBizInfo
 * parses the config with fastjson into FeedbackBizInfoOriginal. It passes that object, with the
 * caller's bizId and extension, to FeedbackBizInfoParser. equals, hashCode and toString cover all
 * five fields, so instances compare as values.
 */
package unnamed

import com.alibaba.dingtalk.feedback.v2.FeedbackBizInfoOriginal
import com.alibaba.fastjson.JSON
import kotlin.jvm.JvmStatic

/**
 * bizID and extension are mutable and take part in equals and hashCode, so changing them while the
 * instance is a map key or set element strands it in the wrong bucket.
 */
class FeedbackBizInfoV2(
    val moduleType: String,
    val bizType: String,
    val subType: String?,
    var bizID: String?,
    var extension: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FeedbackBizInfoV2) {
            return false
        }
        if (moduleType != other.moduleType) {
            return false
        }
        if (bizType != other.bizType) {
            return false
        }
        if (subType != other.subType) {
            return false
        }
        if (bizID != other.bizID) {
            return false
        }
        if (extension != other.extension) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = moduleType.hashCode()
        result = 31 * result + bizType.hashCode()
        result = 31 * result + (subType?.hashCode() ?: 0)
        result = 31 * result + (bizID?.hashCode() ?: 0)
        result = 31 * result + (extension?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedbackBizInfoV2(moduleType=$moduleType, bizType=$bizType, subType=$subType, bizID=$bizID, extension=$extension)"
    }

    companion object {
        @JvmStatic
        fun parseBizInfo(config: String?, bizId: String?, extension: String?): FeedbackBizInfoV2? {
            if (config != null) {
                if (config.isNotEmpty()) {
                    try {
                        val original = JSON.parseObject(config, FeedbackBizInfoOriginal::class.java)
                        return FeedbackBizInfoParser.parse(original, bizId, extension)
                    } catch (ignored: Throwable) {
                        return null
                    }
                }
                return null
            }
            return null
        }
    }
}
