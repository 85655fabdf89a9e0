/*
 * Shows the over-use alert that a remote dialog config describes, and turns each configured
 * button's click into one of the caller's callbacks. show picks one of four builders from two
 * switches: a commercial alert style with at least three buttons, and the UI style 80 flag. In the
 * commercial branch, buttons marked hidden for mobile are dropped and the rest are ranked primary,
 * then hyperlink, then the others. Otherwise each button goes to the slot its own whichButton
 * names. Configured clicks go through handleButtonAction, which first offers the button to the
 * provider, then acts on its action string, and for some actions also runs the callback matching
 * its whichButton.
 */
package com.alibaba.android.teleconf.mozi.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog
import unnamed.ApiError
import unnamed.CloseConfRequest
import unnamed.ConfCollectionUtils
import unnamed.ColorRes5
import unnamed.ConferenceFlags
import unnamed.DialogAction
import unnamed.LogUtil
import unnamed.PageNavigator
import unnamed.ResourceUtils
import unnamed.StringRes4

class OverUseAlertDialogHandler : CommonAlertDialogHandler() {

    /**
     * Matches only the exact type string, so a null type gives false.
     */
    override fun canHandle(dialogType: String?): Boolean {
        return "OverUseAlert" == dialogType
    }

    /**
     * Returns true only after a dialog has actually been shown. Any of the callbacks may be null
     * and is then skipped on click.
     */
    override fun show(
        context: Context?,
        provider: RemoteConfigDialog.DataProvider,
        confirmCallback: Runnable?,
        cancelCallback: Runnable?,
        neutralCallback: Runnable?,
        overUseCallback: Runnable?
    ): Boolean {
        val buttons = provider.buttons
        // The flag is read once per call, so its value at display time decides which builder
        // family is used.
        val enableRemoteConfigUiStyle80 = ConferenceFlags.isUiStyle80Enabled()
        // The size check counts buttons before mobile-hidden ones are removed. This branch can
        // therefore end with fewer than three buttons, or none, and then falls back to the single
        // acknowledgement button.
        val dialog: Any? = if (provider.alertStyle == "commercial"
            && (buttons?.size ?: 0) >= 3) {
            // Commercial dialog with at least 3 buttons
            if (enableRemoteConfigUiStyle80) {
                TeleCommonAlertDialog.Builder(context).apply {
                    setCancelable(false)
                    // Works on a copy from toMutableList, so the provider's own button list is
                    // left as it is. filterList stays null only when buttons is null.
                    var filterList: MutableList<RemoteConfigDialog.ConfigButton>? = null
                    if (buttons != null) {
                        filterList = buttons.toMutableList()
                        ConfCollectionUtils.removeAll<RemoteConfigDialog.ConfigButton>(filterList) { isMobileHidden(it) }
                    }
                    // Sorts the filtered list, so the ranks inside the comparator scale with the
                    // filtered count. Example: styles [plain, primary, hyperlink] rank 0, 3 and 2
                    // and come out as primary, hyperlink, plain. sortedWith is stable, so equal
                    // ranks keep their config order.
                    val sortedButtons = (filterList ?: buttons)?.let { allButtons ->
                        allButtons.sortedWith(ButtonOrderComparator(allButtons))
                    }

                    // With nothing left after filtering, one acknowledgement button runs
                    // confirmCallback directly and bypasses handleButtonAction.
                    if (sortedButtons.isNullOrEmpty()) {
                        setPositiveButton(ResourceUtils.getString(StringRes4.dt_common_i_know)) { dialog, which ->
                            runCallbackOnClick(confirmCallback, dialog, which)
                        }
                    } else {
                        // Only the first three sorted buttons get a slot: the top-ranked becomes
                        // positive, the second neutral and the third negative, and any further
                        // buttons are dropped. The slot only places the button; after its action,
                        // handleButtonAction still picks the callback from the button's own
                        // whichButton.
                        sortedButtons.take(3).forEachIndexed { index, button ->
                            when (index) {
                                0 -> setPositiveButton(button.text) { dialog, which ->
                                    onFirstButtonClicked(
                                        this@OverUseAlertDialogHandler, context, provider, button,
                                        confirmCallback, cancelCallback, neutralCallback,
                                        overUseCallback, dialog, which
                                    )
                                }

                                1 -> setNeutralButton(button.text) { dialog, which ->
                                    onSecondButtonClicked(
                                        this@OverUseAlertDialogHandler, context, provider, button,
                                        confirmCallback, cancelCallback, neutralCallback,
                                        overUseCallback, dialog, which
                                    )
                                }

                                2 -> setNegativeButton(button.text) { dialog, which ->
                                    onThirdButtonClicked(
                                        this@OverUseAlertDialogHandler, context, provider, button,
                                        confirmCallback, cancelCallback, neutralCallback,
                                        overUseCallback, dialog, which
                                    )
                                }
                            }
                        }
                    }

                    // Set title and message
                    val title = provider.title
                    val message = provider.message
                    // Title and message are set only when the provider supplies non-null values.
                    title?.let { setTitle(it) }
                    message?.let { setMessage(it) }
                }.build()
            } else {
                // A builder lambda passed to createMultiActionDialog. Unlike the style 80 branch,
                // it keeps every sorted button, not just three, and sorts with
                // DialogButtonOrderComparator, which ranks the same way.
                val multiActionProvider: MultiActionDialog.Builder.() -> Unit = {
                    setCancelable(false)
                    var filterList: MutableList<RemoteConfigDialog.ConfigButton>? = null
                    if (buttons != null) {
                        filterList = buttons.toMutableList()
                        ConfCollectionUtils.removeAll<RemoteConfigDialog.ConfigButton>(filterList) { isMobileHidden(it) }
                    }
                    val sortedButtons = (filterList ?: buttons)?.let { allButtons ->
                        allButtons.sortedWith(DialogButtonOrderComparator(allButtons))
                    }

                    val actions = ArrayList<DialogAction>()
                    if (sortedButtons.isNullOrEmpty()) {
                        val action = DialogAction()
                        action.title = ResourceUtils.getString(StringRes4.dt_common_i_know)
                        action.onClick = confirmCallback
                        actions.add(action)
                    } else {
                        // Each remaining button becomes an action in sorted order. Only the first,
                        // top-ranked action gets the blue text color.
                        sortedButtons.forEachIndexed { index, button ->
                            val action = DialogAction()
                            action.title = button.text
                            if (index == 0) {
                                action.textColor = ResourceUtils.getColor(ColorRes5.ui_common_blue1_color)
                            }
                            // The click goes straight to handleButtonAction without the companion
                            // forwarders, and no dialog or which value is involved.
                            action.onClick = Runnable {
                                this@OverUseAlertDialogHandler.handleButtonAction(
                                    context, provider, button,
                                    confirmCallback, cancelCallback, neutralCallback, overUseCallback
                                )
                            }
                            actions.add(action)
                        }
                    }
                    setButtons(actions)
                }
                createMultiActionDialog(context, provider, multiActionProvider)
            }
        } else {
            // Regular dialog
            if (enableRemoteConfigUiStyle80) {
                TeleCommonAlertDialog.Builder(context).apply {
                    setCancelable(false)
                    // Non-commercial path: a null or empty button list gets a single positive
                    // acknowledgement that runs confirmCallback.
                    if (buttons.isNullOrEmpty()) {
                        val buttonText = ResourceUtils.getString(StringRes4.dt_common_i_know)
                        setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            buttonText,
                        ) { dialog, which ->
                            runCallbackOnDialogClick(confirmCallback, dialog, which)
                        }
                    } else {
                        // Each button is placed by its own whichButton rather than by list order.
                        // Neither the mobile-hidden filter nor sorting applies here.
                        for (button in buttons) {
                            this.setButton(
                                button.whichButton,
                                button.text,
                            ) { dialog, which ->
                                onButtonClicked(
                                    this@OverUseAlertDialogHandler, context, provider, button,
                                    confirmCallback, cancelCallback, neutralCallback,
                                    overUseCallback, dialog, which
                                )
                            }
                        }
                    }
                    val title = provider.title
                    val message = provider.message
                    title?.let { setTitle(it) }
                    message?.let { setMessage(it) }
                }.build()
            } else {
                // Uses the same button mapping as the style 80 branch but builds through
                // createDialog. What createDialog returns decides, below, whether anything is
                // shown.
                createDialog(context, provider) {
                    setCancelable(false)
                    if (buttons.isNullOrEmpty()) {
                        val buttonText = ResourceUtils.getString(StringRes4.dt_common_i_know)
                        setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            buttonText,
                        ) { dialog, which ->
                            runCallbackOnClick(confirmCallback, dialog, which)
                        }
                    } else {
                        for (button in buttons) {
                            this.setButton(
                                button.whichButton,
                                button.text,
                            ) { dialog, which ->
                                onButtonClicked(
                                    this@OverUseAlertDialogHandler, context, provider, button,
                                    confirmCallback, cancelCallback, neutralCallback,
                                    overUseCallback, dialog, which
                                )
                            }
                        }
                    }
                }
            }
        }
        // dialog is typed Any? because the branches produce different results. Anything that is
        // neither a TeleCommonAlertDialog nor a Dialog, null included, makes show return false
        // without showing.
        when (dialog) {
            is TeleCommonAlertDialog -> {
                dialog.show()
            }
            is Dialog -> {
                dialog.show()
            }
            else -> {
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * True only when the button's params map holds the string "1" under is_mobile_hidden.
         * Missing params or any other value keeps the button.
         */
        private fun isMobileHidden(button: RemoteConfigDialog.ConfigButton): Boolean {
            return "1" == button.params?.get("is_mobile_hidden")
        }

        /**
         * Runs the callback if present. dialog and which are ignored, and no dismiss call is made
         * here.
         */
        private fun runCallbackOnClick(runnable: Runnable?, dialog: DialogInterface?, which: Int) {
            runnable?.run()
        }

        /**
         * Behaves like runCallbackOnClick and is used only by the style 80 non-commercial
         * acknowledgement button.
         */
        private fun runCallbackOnDialogClick(runnable: Runnable?, dialog: DialogInterface?, which: Int) {
            runnable?.run()
        }

        /**
         * Forwards to handleButtonAction and drops dialog and which, so the clicked slot plays no
         * part in which callback runs.
         */
        private fun onButtonClicked(
            handler: OverUseAlertDialogHandler,
            context: Context?, data: RemoteConfigDialog.DataProvider, clickedButton: RemoteConfigDialog.ConfigButton,
            confirmCallback: Runnable?, cancelCallback: Runnable?, alternativeCallback: Runnable?,
            overUseCallback: Runnable?, dialog: DialogInterface?, which: Int
        ) {
            handler.handleButtonAction(
                context, data, clickedButton,
                confirmCallback, cancelCallback, alternativeCallback, overUseCallback
            )
        }

        /**
         * Used by the positive slot of the commercial style 80 dialog; it forwards exactly as
         * onButtonClicked does.
         */
        private fun onFirstButtonClicked(
            handler: OverUseAlertDialogHandler,
            context: Context?, data: RemoteConfigDialog.DataProvider, clickedButton: RemoteConfigDialog.ConfigButton,
            confirmCallback: Runnable?, cancelCallback: Runnable?, alternativeCallback: Runnable?,
            overUseCallback: Runnable?, dialog: DialogInterface?, which: Int
        ) {
            handler.handleButtonAction(
                context, data, clickedButton,
                confirmCallback, cancelCallback, alternativeCallback, overUseCallback
            )
        }

        /**
         * Used by the neutral slot of the commercial style 80 dialog, with the same forwarding.
         */
        private fun onSecondButtonClicked(
            handler: OverUseAlertDialogHandler,
            context: Context?, data: RemoteConfigDialog.DataProvider, clickedButton: RemoteConfigDialog.ConfigButton,
            confirmCallback: Runnable?, cancelCallback: Runnable?, alternativeCallback: Runnable?,
            overUseCallback: Runnable?, dialog: DialogInterface?, which: Int
        ) {
            handler.handleButtonAction(
                context, data, clickedButton,
                confirmCallback, cancelCallback, alternativeCallback, overUseCallback
            )
        }

        /**
         * Used by the negative slot of the commercial style 80 dialog, with the same forwarding.
         */
        private fun onThirdButtonClicked(
            handler: OverUseAlertDialogHandler,
            context: Context?, data: RemoteConfigDialog.DataProvider, clickedButton: RemoteConfigDialog.ConfigButton,
            confirmCallback: Runnable?, cancelCallback: Runnable?, alternativeCallback: Runnable?,
            overUseCallback: Runnable?, dialog: DialogInterface?, which: Int
        ) {
            handler.handleButtonAction(
                context, data, clickedButton,
                confirmCallback, cancelCallback, alternativeCallback, overUseCallback
            )
        }
    }

    /**
     * Resolves a click in three stages. The provider may consume the button outright, then the
     * action string is acted on, and finally, for actions that do not return early, the callback
     * matching whichButton runs.
     */
    private fun handleButtonAction(
        context: Context?,
        data: RemoteConfigDialog.DataProvider,
        clickedButton: RemoteConfigDialog.ConfigButton,
        confirmCallback: Runnable?,
        cancelCallback: Runnable?,
        alternativeCallback: Runnable?,
        overuseCallback: Runnable?
    ) {
        /**
         * 优先让使用方注册的handler对按钮操作进行拦截处理
         */
        if (data.handleCustomButton(clickedButton)) {
            // A true result ends handling, so neither the action nor any whichButton callback
            // runs.
            return
        }
        when (clickedButton.action) {
            "overuse" -> {
                // A DialogParamsClickRunnable receives the button's params map, possibly null; any
                // other runnable is run without them. The return after it skips the whichButton
                // dispatch.
                if (overuseCallback is DialogParamsClickRunnable) {
                   overuseCallback.runWithParams(clickedButton.params)
                } else {
                    overuseCallback?.run()
                }
                return
            }
            "closeAndCreate" -> {
                val unfinishedConferenceId = clickedButton.params?.get("unfinishedConferenceId")
                // Without a conference id there is nothing to close, so the flow cancels instead.
                if (unfinishedConferenceId.isNullOrEmpty()) {
                    cancelCallback?.run()
                } else {
                    val closeConf = CloseConfRequest(unfinishedConferenceId).apply {
                        reason = "user_exceed_conf_concurrence_limit"
                    }

                    // Closing is asynchronous: success runs overuseCallback and failure runs
                    // cancelCallback through CloseConfCallback. The return below means no
                    // whichButton callback runs for this action.
                    ConfEngine.getInstance().closeConf(closeConf, CloseConfCallback(overuseCallback, cancelCallback))
                }
                return
            }
            "continueAddMember" -> {
                confirmCallback?.run()
                return
            }
            "selectUserAgain" -> {
                // This branch does not return, so after cancelCallback the whichButton dispatch
                // below also runs.
                cancelCallback?.run()
            }
            else -> {
                // Any other action, null included, is treated as a link. Navigation needs a
                // non-empty value and an Activity context, and errors thrown while navigating are
                // only logged.
                val url = clickedButton.action
                if (!url.isNullOrEmpty() && context is Activity) {
                    try {
                        PageNavigator.navigate(context, Uri.parse(clickedButton.action), Bundle())
                    } catch (error: Throwable) {
                        DDLog.e("CommonAlertDialogHandler", "navigateToUrlError: ${error.message}")
                    }
                }
            }
        }
        // Reached only by selectUserAgain and link actions. whichButton values other than
        // positive, neutral and negative run nothing.
        when (clickedButton.whichButton) {
            DialogInterface.BUTTON_POSITIVE -> {
                confirmCallback?.run()
            }
            DialogInterface.BUTTON_NEUTRAL -> {
                alternativeCallback?.run()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                cancelCallback?.run()
            }
        }
    }

    /**
     * Adapts the closeConf result to two runnables. The success result value is ignored, and a
     * failure is logged before failCallback runs.
     */
    private class CloseConfCallback(
        private val successCallback: Runnable?,
        private val failCallback: Runnable?
    ) : DDCallback<Any> {
        override fun onSuccess(result: Any?) {
            successCallback?.run()
        }

        override fun onFail(failure: ApiError?) {
            LogUtil.log("RemoteConfigDialog", "closeConf.onFail: failure = [${ApiError.toLogString(failure)}]")
            failCallback?.run()
        }

    }

    /**
     * Ranks by style: primary as buttons.size, hyperlink as buttons.size minus one, anything else
     * 0. Higher ranks sort first because the first argument's rank is the right side of the
     * comparison. Example with four buttons: primary 4, hyperlink 3, plain 0, so comparing a
     * hyperlink with a plain button returns -1. With a single button, hyperlink ranks 0 like a
     * plain one.
     */
    private class ButtonOrderComparator(
        private val buttons: List<RemoteConfigDialog.ConfigButton>
    ) : Comparator<Any> {
        override fun compare(first: Any?, second: Any?): Int {
            var leftOrder = 0
            // The cast throws if the list ever holds anything other than ConfigButton.
            val firstType = (second as RemoteConfigDialog.ConfigButton).style
            if (firstType == "primary") {
                leftOrder = buttons.size
            } else if (firstType == "hyperlink") {
                leftOrder = buttons.size - 1
            }

            var rightOrder = 0
            val secondType = (first as RemoteConfigDialog.ConfigButton).style
            if (secondType == "primary") {
                rightOrder = buttons.size
            } else if (secondType == "hyperlink") {
                rightOrder = buttons.size - 1
            }

            return if (leftOrder < rightOrder) -1
            else if (leftOrder > rightOrder) 1
            else 0
        }
    }

    /**
     * Uses the same ranking and order as ButtonOrderComparator and serves the MultiActionDialog
     * path.
     */
    private class DialogButtonOrderComparator(
        private val buttons: List<RemoteConfigDialog.ConfigButton>
    ) : Comparator<Any> {
        override fun compare(first: Any?, second: Any?): Int {
            var leftOrder = 0
            val firstType = (second as RemoteConfigDialog.ConfigButton).style
            if (firstType == "primary") {
                leftOrder = buttons.size
            } else if (firstType == "hyperlink") {
                leftOrder = buttons.size - 1
            }

            var rightOrder = 0
            val secondType = (first as RemoteConfigDialog.ConfigButton).style
            if (secondType == "primary") {
                rightOrder = buttons.size
            } else if (secondType == "hyperlink") {
                rightOrder = buttons.size - 1
            }

            return if (leftOrder < rightOrder) -1
            else if (leftOrder > rightOrder) 1
            else 0
        }
    }
}
