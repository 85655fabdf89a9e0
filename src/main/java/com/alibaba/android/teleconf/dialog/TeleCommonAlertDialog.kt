/*
 * Puts one dialog API over two kinds of dialog. If ConferenceFlags.isUiStyle80Enabled() is true
 * and the context is a FragmentActivity, the Builder holds an image dialog fragment builder and a
 * list dialog fragment builder; otherwise it holds a DDAppCompatAlertDialog builder. Each setter
 * passes its value on to whichever builders exist and also records each button as a pair of item
 * and listener. At show() time the code picks the image dialog when no neutral button was set, or
 * else a list dialog made from the recorded buttons. If the fragment manager has already saved its
 * state, the show is put off through a lifecycle observer until ON_START.
 */
package com.alibaba.android.teleconf.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.dingtalkui.dialog.DtDialogFragmentBuilder
import com.alibaba.android.dingtalkui.dialog.DtDialogItemBuilder
import com.alibaba.android.dingtalkui.dialog.DtImageDialogV3Fragment
import com.alibaba.android.dingtalkui.dialog.DtListDialogFragment

import unnamed.ConferenceFlags
import unnamed.DialogFragmentBuilder
import unnamed.ForwardItemStyle

/**
 * Thin handle whose every call goes to the shared Builder, so show() here runs Builder.show()
 * again and builds and shows the dialog once more.
 */
class TeleCommonAlertDialog(private val builder: Builder) {

    fun show() {
        builder.show()
    }

    fun dismiss() {
        builder.dismiss()
    }

    fun isShowing(): Boolean {
        return builder.isShowing()
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        builder.setOnDismissListener(listener)
    }

    /**
     * After init, at most one path is live: fragmentBuilder plus listBuilder, or alertBuilder.
     * With a null context none of them exist, and the button setters throw because they use
     * context!!.
     */
    class Builder(val context: Context?, private val theme: Int) {

        /**
         * A theme of 0 makes init use the alert builder constructor that takes no theme.
         */
        constructor(context: Context?) : this(context, 0)

        private var fragmentBuilder: DtImageDialogV3Fragment.Builder? = null
        private var listBuilder: DtListDialogFragment.Builder? = null
        private var alertBuilder: DDAppCompatAlertDialog.Builder? = null

        /**
         * Set only when a fragment show was put off; dismiss() removes it so a show that is still
         * waiting never runs.
         */
        private var lifecycleObserver: LifecycleEventObserver? = null

        /**
         * Button pairs are recorded on both paths, but only show() reads them, and only to build
         * list items when a neutral button exists.
         */
        private var positiveButton: Pair<DtDialogItemBuilder, DialogInterface.OnClickListener?>? = null
        private var neutralButton: Pair<DtDialogItemBuilder, DialogInterface.OnClickListener?>? = null
        private var negativeButton: Pair<DtDialogItemBuilder, DialogInterface.OnClickListener?>? = null

        init {
            context?.let {
                // Both conditions must hold for the fragment path, since the fragment builders
                // need the activity's supportFragmentManager.
                if (ConferenceFlags.isUiStyle80Enabled() && it is FragmentActivity) {
                    fragmentBuilder = DtImageDialogV3Fragment.Builder(it, it.supportFragmentManager).apply {
                        setImageViewCallback { view -> hideView(view) }
                    }
                    listBuilder = DtListDialogFragment.Builder(it, it.supportFragmentManager)
                } else {
                    // theme != 0 picks the themed constructor; 0 falls back to the plain one.
                    alertBuilder = if (theme != 0) {
                        DDAppCompatAlertDialog.Builder(it, theme)
                    } else {
                        DDAppCompatAlertDialog.Builder(context)
                    }
                }
            }
        }

        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder {
            alertBuilder?.setPositiveButton(textId, listener)
            // Only the positive and negative setters pass text to the image dialog; a neutral
            // button switches show() to the list dialog instead.
            fragmentBuilder?.setPositiveButton(textId, listener)

            // Only the positive item gets ForwardItemStyle, which sets it apart from the neutral
            // and negative items in the list dialog.
            positiveButton = Pair(DtDialogItemBuilder(context!!).setContentText(textId).setStyle(ForwardItemStyle()), listener)
            return this
        }

        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder {
            alertBuilder?.setPositiveButton(text, listener)
            // A null text becomes an empty string for the fragment builder and for the list item.
            fragmentBuilder?.setPositiveButton(text?.toString() ?: "", listener)

            positiveButton = Pair(DtDialogItemBuilder(context!!).setContentText(text?.toString() ?: "").setStyle(ForwardItemStyle()), listener)
            return this
        }

        /**
         * Not passed to fragmentBuilder; once set, show() drops the image dialog and uses the list
         * dialog.
         */
        fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder {
            alertBuilder?.setNeutralButton(textId, listener)

            neutralButton = Pair(DtDialogItemBuilder(context!!).setContentText(textId), listener)
            return this
        }

        fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder {
            alertBuilder?.setNeutralButton(text, listener)

            neutralButton = Pair(DtDialogItemBuilder(context!!).setContentText(text?.toString() ?: ""), listener)
            return this
        }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder {
            alertBuilder?.setNegativeButton(textId, listener)
            fragmentBuilder?.setNegativeButton(textId, listener)

            negativeButton = Pair(DtDialogItemBuilder(context!!).setContentText(textId), listener)
            return this
        }

        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder {
            alertBuilder?.setNegativeButton(text, listener)
            fragmentBuilder?.setNegativeButton(text?.toString() ?: "", listener)

            negativeButton = Pair(DtDialogItemBuilder(context!!).setContentText(text?.toString() ?: ""), listener)
            return this
        }


        /**
         * Returns Unit, so it cannot be chained; any which value other than the three BUTTON_*
         * constants is ignored.
         */
        fun setButton(which: Int, buttonText: String, listener: DialogInterface.OnClickListener?) {
            when(which) {
                DialogInterface.BUTTON_NEGATIVE -> setNegativeButton(buttonText, listener)
                DialogInterface.BUTTON_NEUTRAL -> setNeutralButton(buttonText, listener)
                DialogInterface.BUTTON_POSITIVE -> setPositiveButton(buttonText, listener)
            }
        }

        /**
         * Also passed to listBuilder, since show() only decides later which fragment builder to
         * use.
         */
        fun setTitle(titleId: Int): Builder {
            alertBuilder?.setTitle(titleId)
            fragmentBuilder?.setTitle(titleId)
            listBuilder?.setTitle(titleId)
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            alertBuilder?.setTitle(title)
            fragmentBuilder?.setTitle(title?.toString())
            listBuilder?.setTitle(title?.toString())
            return this
        }

        fun setMessage(msgId: Int): Builder {
            alertBuilder?.setMessage(msgId)
            fragmentBuilder?.setMessage(msgId)
            listBuilder?.setMessage(msgId)
            return this
        }

        fun setMessage(msg: CharSequence?): Builder {
            alertBuilder?.setMessage(msg)
            fragmentBuilder?.setMessage(msg?.toString())
            listBuilder?.setMessage(msg?.toString())
            return this
        }

        fun setOnCancelListener(listener: DialogInterface.OnCancelListener): Builder {
            alertBuilder?.setOnCancelListener(listener)
            fragmentBuilder?.setOnCancelListener(listener)
            listBuilder?.setOnCancelListener(listener)
            return this
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener): Builder {
            alertBuilder?.setOnDismissListener(listener)
            fragmentBuilder?.setOnDismissListener(listener)
            listBuilder?.setOnDismissListener(listener)
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            alertBuilder?.setCancelable(cancelable)
            fragmentBuilder?.setCancelable(cancelable)
            listBuilder?.setCancelable(cancelable)
            return this
        }

        /**
         * Only affects the image dialog fragment; on the alert path, or when show() picks the list
         * dialog, the checkbox is not shown.
         */
        fun setCheckBox(checked: Boolean, text: String?): Builder {
            fragmentBuilder?.setCheckBoxChecked(checked)
            fragmentBuilder?.setCheckBoxText(text)
            return this
        }

        fun setCheckBoxOption(checked: Boolean, text: String?): Builder {
            fragmentBuilder?.setCheckBoxOptionChecked(checked)
            fragmentBuilder?.setCheckBoxOptionText(text)
            return this
        }

        /**
         * Stored here and applied only to the alert dialog created in show(); the fragment
         * builders never read it.
         */
        private var canceledOnTouchOutside: Boolean = false

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): TeleCommonAlertDialog.Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun show(): TeleCommonAlertDialog {
            // On the alert path every call creates a new dialog from the builder, so calling
            // show() twice gives two dialogs.
            alertBuilder?.let {
                it.create().apply {
                    setCanceledOnTouchOutside(canceledOnTouchOutside)
                    show()
                }
            }

            // With no neutral button, listBuilder is cleared so that dismiss(), isShowing() and
            // item clicks only look at the image dialog.
            if (neutralButton == null) {
                listBuilder = null
                fragmentBuilder?.let {
                    showDialogFragmentSafely(it)
                }
            } else {
                // With a neutral button all buttons are shown as items of a list dialog
                fragmentBuilder = null
                // Items are added in the order positive, neutral, negative; with just a neutral
                // and a negative button set, the list has two items in that order.
                val options = mutableListOf<Pair<DtDialogItemBuilder, DialogInterface.OnClickListener?>>()
                positiveButton?.let { options.add(it) }
                neutralButton?.let { options.add(it) }
                negativeButton?.let { options.add(it) }
                // On the alert path listBuilder is null, so these calls do nothing.
                listBuilder?.setItems(options.map { it.first }, ItemClickListener(options))
                listBuilder?.let { showDialogFragmentSafely(it) }
            }
            // The returned handle shares this builder, so it reflects whichever dialog was just
            // shown.
            return TeleCommonAlertDialog(this)
        }

        /**
         * Wraps the builder without showing anything; the wrapper's show() does the showing later.
         */
        fun build(): TeleCommonAlertDialog {
            return TeleCommonAlertDialog(this)
        }

        fun dismiss() {
            alertBuilder?.dismiss()
            fragmentBuilder?.apply {
                // Dismisses only while the fragment is showing and the manager has not saved its
                // state; if the state is saved, the dialog is left as it is.
                if (isShowing() && getFragmentManager()?.isStateSaved == false) {
                    getDialogFragment().dismiss()
                }
            }
            listBuilder?.apply {
                if (isShowing() && getFragmentManager()?.isStateSaved == false) {
                    getDialogFragment().dismiss()
                }
            }
            // Removes an observer left by a show that was put off, so the dialog does not appear
            // at the next ON_START.
            lifecycleObserver?.let {
                (context as? FragmentActivity)?.lifecycle?.removeObserver(it)
            }
        }

        /**
         * Reports true if any of the live builders is showing.
         */
        fun isShowing(): Boolean {
            if (alertBuilder?.isShowing() == true) {
                return true
            }
            return fragmentBuilder?.isShowing() == true || listBuilder?.isShowing() == true
        }

        /**
         * Always false on the alert path, since only the image fragment builder tracks the
         * checkbox.
         */
        fun isCheckBoxChecked(): Boolean {
            return fragmentBuilder?.isCheckBoxChecked() == true
        }

        fun isCheckBoxOptionChecked(): Boolean {
            return fragmentBuilder?.isCheckBoxOptionChecked() == true
        }

        private fun showDialogFragmentSafely(fragmentBuilder: DtDialogFragmentBuilder<*>?) {
            // A destroyed fragment manager means nothing is shown and no observer is added.
            if (fragmentBuilder?.getFragmentManager()?.isDestroyed  == true) {
                return
            }

            // A state that is not saved allows an immediate show; a saved state, or a null builder
            // or manager, goes to the branch that waits for ON_START.
            if (fragmentBuilder?.getFragmentManager()?.isStateSaved  == false) {
                fragmentBuilder.show()
                return
            } else {
                // Show once the activity is started again
                lifecycleObserver = object : LifecycleEventObserver {
                    // ON_START shows the dialog and then removes the observer, so it shows only
                    // once; ON_DESTROY removes the observer without showing.
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_START) {
                            fragmentBuilder?.show()
                            (context as FragmentActivity).lifecycle.removeObserver(this)
                        } else if (event == Lifecycle.Event.ON_DESTROY) {
                            (context as FragmentActivity).lifecycle.removeObserver(this)
                        }
                    }
                }
                (context as FragmentActivity).lifecycle.addObserver(lifecycleObserver!!)
            }

        }

        // Forwards a click on a list item to the listener of the matching button
        private inner class ItemClickListener(private val options: MutableList<Pair<DtDialogItemBuilder, DialogInterface.OnClickListener?>>) : DialogFragmentBuilder.OnItemClickListener {
            /**
             * Finds the clicked item by comparing each recorded item builder with the one passed
             * in, then calls that pair's listener.
             */
            override fun onItemClick(itemBuilder: DtDialogItemBuilder?) {
                options.forEach {
                    if (it.first == itemBuilder) {
                        // The listener gets the list dialog and the BUTTON_* constant of its button.
                        val which = when (it) {
                            // Pair equality checks both members, so a pair matches the button
                            // field it was copied from in show().
                            positiveButton -> DialogInterface.BUTTON_POSITIVE
                            neutralButton -> DialogInterface.BUTTON_NEUTRAL
                            else -> DialogInterface.BUTTON_NEGATIVE
                        }
                        // A null listener is skipped, and the dialog passed on can be null if
                        // listBuilder or its fragment's dialog is null.
                        it.second?.onClick(listBuilder?.getDialogFragment()?.dialog, which)
                    }
                }
            }
        }

        companion object {
            /**
             * Used as the image dialog's image view callback, so the image area takes no space.
             */
            fun hideView(it: ImageView) {
                it.visibility = View.GONE
            }
        }
    }

}
