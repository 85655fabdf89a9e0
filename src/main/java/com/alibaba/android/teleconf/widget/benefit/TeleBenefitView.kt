package com.alibaba.android.teleconf.widget.benefit

import android.content.Context
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel

/** The organisation's meeting licence dashboard at the foot of the call settings page. */
class TeleBenefitView(context: Context) : LinearLayout(context) {
    var dashboard: MoziLicenceDashboardRspModel? = null
        private set

    fun bind(fragmentManager: FragmentManager, model: MoziLicenceDashboardRspModel) {
        dashboard = model
    }
}
