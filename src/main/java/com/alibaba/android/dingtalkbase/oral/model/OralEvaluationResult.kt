package com.alibaba.android.dingtalkbase.oral.model

import java.io.Serializable

/**
 * The result of a spoken-language evaluation, as the server pushes it.
 */
class OralEvaluationResult : Serializable
