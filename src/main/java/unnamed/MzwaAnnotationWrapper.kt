package unnamed

import com.dingtalk.mzwa.api.MzwaAnnotation

/**
 * 对MzwaAnnotation进行包装，添加单独的id字段
 */
data class MzwaAnnotationWrapper(
    val id: String,
    val annotation: MzwaAnnotation
)
