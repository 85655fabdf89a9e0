/*
 * Builds RecommendUserViewModel instances bound to the itemId passed to the constructor, so each
 * factory yields models for one item. Each create call is first offered to an IpChange hook in a
 * companion field, and any class the model cannot satisfy is rejected with
 * IllegalArgumentException.
 */
package com.alibaba.odyssey.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.odyssey.viewmodel.RecommendUserViewModel
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

/**
 * RecommendUserViewModel的工厂类
 */
class RecommendUserViewModelFactory(private val itemId: String) : ViewModelProvider.Factory {
    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val ipChangeTmp = `$ipChange`
        // Only this factory and modelClass are forwarded to the hook; itemId is not passed
        // separately.
        return if (AndroidInstantRuntime.support(ipChangeTmp, "-1398354803")) {
            ipChangeTmp!!.`ipc$dispatch`(
                    "-1398354803",
                    arrayOf<Any>(this, modelClass)
            ) as T
        } else if (modelClass.isAssignableFrom(RecommendUserViewModel::class.java)) {
            // Every call reuses the same itemId, so repeated creates from one factory give models
            // for the same item.
            @Suppress("UNCHECKED_CAST")
            return RecommendUserViewModel(itemId) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
