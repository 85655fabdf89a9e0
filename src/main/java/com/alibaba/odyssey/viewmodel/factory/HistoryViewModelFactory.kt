/*
 * Builds HistoryFeedViewModel instances for a ViewModelProvider, first offering each create call
 * to an IpChange hook held in a companion field.
 */
package com.alibaba.odyssey.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.odyssey.viewmodel.HistoryFeedViewModel
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

/**
 * HistoryFeedViewModel的工厂类
 */
class HistoryViewModelFactory: ViewModelProvider.Factory {
    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val ipChangeTmp = `$ipChange`
        // When AndroidInstantRuntime.support accepts the hook for this key, the hook gets this
        // factory and modelClass, and its return value is cast to T instead of building a model.
        return if (AndroidInstantRuntime.support(ipChangeTmp, "-1259447424")) {
            ipChangeTmp!!.`ipc$dispatch`(
                "-1259447424",
                arrayOf<Any>(this, modelClass)
            ) as T
        } else if (modelClass.isAssignableFrom(HistoryFeedViewModel::class.java)) {
            // isAssignableFrom also passes when a supertype of HistoryFeedViewModel is requested,
            // and a no-argument instance satisfies it.
            @Suppress("UNCHECKED_CAST")
            return HistoryFeedViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
