/*
 * Builds an alert dialog fragment whose title area is an inflated custom header that shows the
 * params title and message in fixed colours. createFragment hands DtCommonDialogFragment a factory
 * lambda. The lambda makes an AlertDialog.Builder with the extended dialog theme, installs the
 * header as the custom title when createHeaderView returns one, and lets setupBuilder configure
 * the builder before create.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.android.dingtalkui.dialog.DtCommonDialogFragment

class HeaderAlertDialogFragment(context: Context, fragmentManager: FragmentManager) : DtAlertDialogFragment.Base(context, fragmentManager) {
    override fun createFragment(): DialogFragment {
        return DtCommonDialogFragment.newInstance(
            { context ->
                AlertDialog.Builder(context, StyleRes.DtTheme_DTUI_Widget_Dialog_Alert_Extend).also { builder ->
                    createHeaderView(context)?.also { view ->
                        builder.setCustomTitle(view)
                    }
                    // setupBuilder runs after the custom title is set, on the same builder.
                    setupBuilder(context, builder)
                }.create()
            },
            params, isCancelable(), getOnCancelListener(), getOnDismissListener()
        )
    }

    override fun createHeaderView(context: Context): View? {
        val view = LayoutInflater.from(context).inflate(
            LayoutRes2._ui_private_dialog_custom_header,
            null
        )

        (view.findViewById<View>(IdRes2.dialog_header_title) as TextView).run {
            ViewUtils2.bindText(this, params.title)
            setTextColor(ContextCompat.getColor(context, ColorRes7.conf_collaborative_text))
        }

        (view.findViewById<View>(IdRes2.dialog_header_message) as TextView).run {
            ViewUtils2.bindText(this, params.message)
            setTextColor(ContextCompat.getColor(context, ColorRes7.dark_level2_base_color))
        }

        view.findViewById<View>(IdRes2.dialog_header_spacer).run {
            // getDimension returns pixels as a float, and toInt truncates it, so 52.5 pixels
            // becomes a height of 52.
            layoutParams.height = context.resources.getDimension(DimenRes2.dp20).toInt()
        }

        return view
    }
}
