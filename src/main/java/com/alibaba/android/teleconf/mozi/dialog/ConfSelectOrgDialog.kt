package com.alibaba.android.teleconf.mozi.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgLicenseInfoListResultModel

/**
 * The organisation picker of the create page: the user's organisations that hold a meeting
 * licence, the one the meeting belongs to now checked. A pick is told to the callback and closes
 * the picker; closing it otherwise is a cancel.
 */
class ConfSelectOrgDialog private constructor() {

    interface SelectCallback {
        fun onSelected(selectOrg: OrgItem?)

        fun onCancel()
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, selectedOrgId: String?, model: MoziQueryOrgLicenseInfoListResultModel?, callback: SelectCallback) {
            val items = model?.orgLicenseInfoList.orEmpty().map { OrgItem(it.orgId, it.orgName) }
            val names = items.map { it.orgName ?: "" }.toTypedArray()
            val checked = items.indexOfFirst { it.orgId != null && it.orgId == selectedOrgId }
            var picked = false
            AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked) { dialog, which ->
                    picked = true
                    dialog.dismiss()
                    callback.onSelected(items[which])
                }
                .setOnDismissListener {
                    if (!picked) {
                        callback.onCancel()
                    }
                }
                .show()
        }
    }
}
