/*
 * Starts an asynchronous export of a minutes detail. Type "summary" sends a full-text summary
 * export request, and any other type sends a general export that carries the speaker and timestamp
 * options. Both requests take the task id and creator from the detail's item data, the operator
 * from the current uid, and the language mode from contentType. Both report start and success to
 * FlashTracker. On a non-200 response or a failure, the optional dialog is dismissed and a toast
 * shows the error; on success the dialog is left open.
 */
package unnamed

import com.alibaba.android.dingtalkbase.widgets.dialog.DDDialog
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import com.alibaba.android.flash.idl.model.MinutesExportRequestModel
import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportRequestModel
import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback

object FlashMinutesExporter {

    @JvmStatic
    fun exportMinutes(
        dialog: DDDialog?,
        data: DetailData?,
        type: String,
        contentType: Int,
        exportSpeaker: Boolean,
        exportTime: Boolean,
    ) {
        // Without detail data, nothing is logged, tracked or sent.
        if (data == null) return

        run {
            FlashLogger.log(
                "FlashDetailExportFragment",
                "export, type: $type, contentType: $contentType, exportSpeaker: $exportSpeaker, exportTime: $exportTime"
            )
        }

        when (type) {
            "summary" -> {
                FlashTracker.getInstance().track(
                    "flash_minutes_detail",
                    "export_summary_weword_start"
                )
                FlashMinutesRpc.exportFulltextSummary2(
                    MinutesFulltextSummaryExportRequestModel().apply {
                        taskId = data.itemData?.taskId
                        creator = data.itemData?.creatorUid
                        bizType = data.itemData?.businessType
                        operatorUid = FlashLogger.currentUid().toString()
                        // With contentType 0, no target language is sent. Any other value sends
                        // selectLan, and only 2 also sets enableBilingual; for example,
                        // contentType 1 gives targetLang = selectLan and enableBilingual = false.
                        targetLang = if (contentType != 0) data.selectLan else null
                        enableBilingual = contentType == 2
                        destination = "dingDoc"
                    },
                    object : DDCallback<MinutesFulltextSummaryExportResponseModel> {
                        override fun onSuccess(model: MinutesFulltextSummaryExportResponseModel?) {
                            // Success is judged by code 200 in the response body, not by onSuccess
                            // firing.
                            if (model?.code == 200) {
                                FlashTracker.getInstance().track(
                                    "flash_minutes_detail",
                                    "export_summary_weword_success"
                                )
                            } else {
                                dialog?.dismiss()
                                // A null cause shows no toast at all, while an empty cause falls
                                // back to the generic failure string.
                                model?.cause?.let {
                                    ToastUtils.showToast(
                                        it.ifEmpty {
                                            ResourceUtils.getString(R.string.dt_flash_minutes_export_fail)
                                        }
                                    )
                                }
                            }
                        }

                        override fun onFail(js: ApiError?) {
                            dialog?.dismiss()
                            // Code 14000011 shows the no-permission message. Otherwise the server
                            // message is shown, or the generic failure string when that message is
                            // null or empty.
                            if (js?.getCode() == "14000011") {
                                ToastUtils.showToastRes(R.string.dt_flash_minutes_export_no_permission)
                            } else {
                                val message = js?.getMessage()
                                if (!message.isNullOrEmpty()) {
                                    ToastUtils.showToast(message)
                                } else {
                                    ToastUtils.showToastRes(R.string.dt_flash_minutes_export_fail)
                                }
                            }
                        }
                    })
            }
            else -> {
                FlashTracker.getInstance().track(
                    "flash_minutes_detail",
                    "export_weword_start"
                )

                FlashMinutesRpc.exportToDingDoc2(
                    MinutesExportRequestModel().apply {
                        taskId = data.itemData?.taskId
                        creator = data.itemData?.creatorUid
                        speaker = exportSpeaker
                        timestamp = exportTime
                        operatorUid = FlashLogger.currentUid().toString()
                        targetLang = if (contentType != 0) data.selectLan else null
                        // This request sets no destination; it sends version 1 and uses
                        // supportBilingual where the summary request uses enableBilingual.
                        version = 1
                        supportBilingual = contentType == 2
                    },
                    object : DDCallback<MinutesCommonResponseModel> {
                        override fun onSuccess(model: MinutesCommonResponseModel?) {
                            // This branch reads statusCode and message, where the summary branch
                            // reads code and cause.
                            if (model?.statusCode == 200) {
                                FlashTracker.getInstance().track(
                                    "flash_minutes_detail",
                                    "export_weword_success"
                                )
                            } else {
                                dialog?.dismiss()
                                model?.message?.let {
                                    ToastUtils.showToast(
                                        it.ifEmpty {
                                            ResourceUtils.getString(R.string.dt_flash_minutes_export_fail)
                                        }
                                    )
                                }
                            }
                        }

                        // Errors are handled the same way as in the summary branch.
                        override fun onFail(js: ApiError?) {
                            dialog?.dismiss()
                            if (js?.getCode() == "14000011") {
                                ToastUtils.showToastRes(R.string.dt_flash_minutes_export_no_permission)
                            } else {
                                val message = js?.getMessage()
                                if (!message.isNullOrEmpty()) {
                                    ToastUtils.showToast(message)
                                } else {
                                    ToastUtils.showToastRes(R.string.dt_flash_minutes_export_fail)
                                }
                            }
                        }
                    })
            }
        }
    }
}
