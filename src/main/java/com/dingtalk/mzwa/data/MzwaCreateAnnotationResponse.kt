/*
 * Result of creating an annotation: its id and message channel id.
 */
package com.dingtalk.mzwa.data

data class MzwaCreateAnnotationResponse (
    val annotationId: String,
    val messageChannelId: String
)
