package com.alibaba.android.teleconf.mozi.dialog

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Shows a described dialog of the types it takes; the dialogs it builds carry the described title
 * and message.
 */
abstract class CommonAlertDialogHandler {

    abstract fun canHandle(dialogType: String?): Boolean

    abstract fun show(
        context: Context?,
        provider: RemoteConfigDialog.DataProvider,
        confirmCallback: Runnable?,
        cancelCallback: Runnable?,
        neutralCallback: Runnable?,
        overUseCallback: Runnable?
    ): Boolean

    /** A plain alert with the described title and message, finished by the block; null without a context. */
    protected fun createDialog(context: Context?, provider: RemoteConfigDialog.DataProvider, block: AlertDialog.() -> Unit): AlertDialog? {
        context ?: return null
        val dialog = AlertDialog.Builder(context)
            .setTitle(provider.title)
            .setMessage(provider.message)
            .create()
        dialog.block()
        return dialog
    }

    /** A multi-action dialog with the described title and message, finished by the block; null without a context. */
    protected fun createMultiActionDialog(
        context: Context?,
        provider: RemoteConfigDialog.DataProvider,
        block: MultiActionDialog.Builder.() -> Unit
    ): Dialog? {
        context ?: return null
        val builder = MultiActionDialog.Builder(context)
        provider.title?.let { builder.setTitle(it) }
        provider.message?.let { builder.setMessage(it) }
        builder.block()
        return builder.create()
    }
}
