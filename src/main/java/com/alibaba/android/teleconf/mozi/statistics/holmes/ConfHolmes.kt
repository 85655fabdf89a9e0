/*
 * One shared instance, reached through getInstance, passes each event built by HolmesEventBuilder
 * to HolmesLogger as a module, a name and a text.
 */
package com.alibaba.android.teleconf.mozi.statistics.holmes

import com.alibaba.dingtalk.holmesinterface.HolmesLogger
import unnamed.HolmesEventBuilder

/**
 * Reports the meeting part's diagnostics events to the diagnostics log.
 */
class ConfHolmes private constructor() {

    fun report(builder: HolmesEventBuilder) {
        // An event without a name is logged under its level's name, and its params go as their
        // toString text.
        HolmesLogger.log(builder.module, builder.name ?: builder.level.name, builder.params.toString())
    }

    companion object {
        private val INSTANCE = ConfHolmes()

        @JvmStatic
        fun getInstance(): ConfHolmes = INSTANCE
    }
}
