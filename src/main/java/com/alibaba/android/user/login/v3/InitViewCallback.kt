/*
 * A Boolean callback that ignores its argument, shared through the single INSTANCE.
 */
package com.alibaba.android.user.login.v3

class InitViewCallback : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        // Intentionally does nothing
    }

    companion object {
        val INSTANCE = InitViewCallback()
    }
}
