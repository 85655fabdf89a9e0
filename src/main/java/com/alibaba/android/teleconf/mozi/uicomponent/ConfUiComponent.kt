/*
 * Base for conference UI components: lifecycle hooks default to no-ops, and attach stores the
 * UiContext that session reads through. session stays null before attach runs or while the
 * UiContext holds no session.
 */
package com.alibaba.android.teleconf.mozi.uicomponent

import android.content.Context
import android.content.Intent

import com.alibaba.android.mozisdk.conf.IConfSession

abstract class ConfUiComponent(val context: Context) {
    var uiContext: UiContext? = null
        private set

    val session: IConfSession?
        get() {
            val uiContext: UiContext? = this.uiContext
            return uiContext?.session
        }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun attach(uiContext: UiContext) {
        this.uiContext = uiContext
    }

    open class UiContext {
        var session: IConfSession? = null
    }
}
