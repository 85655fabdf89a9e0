/*
 * Immutable, Java-serializable value pairing an integer start and end with a float weight; start
 * is not checked against end.
 */
package com.alibaba.odyssey.bean

import java.io.Serializable

data class AIOneIMTimeWeightObject(
    val start: Int,
    val end: Int,
    val weight: Float
) : Serializable
