/*
 * Callback that delivers a ChooseDeptManagerResult; because it extends Serializable, every
 * implementation must be Serializable.
 */
package com.alibaba.android.user.contact.utils

import unnamed.ChooseDeptManagerResult
import java.io.Serializable

interface ChooseDeptManagerListener : Serializable {
    fun onChooseDeptManagerResult(result: ChooseDeptManagerResult)
}
