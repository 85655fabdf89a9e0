package unnamed

import com.alibaba.android.rimet.R

/**
 * Short notices telling the user that a feature is turned off.
 */
object FeatureHints {

    /** Comments on work reports are switched off in the settings. */
    @JvmStatic
    fun showWorkReportDisabled() {
        ToastUtils.showToast(R.string.chat_work_report_disabled)
    }
}
