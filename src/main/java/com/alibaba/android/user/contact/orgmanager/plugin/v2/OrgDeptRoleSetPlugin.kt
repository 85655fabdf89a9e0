/*
 * Builds the ordered list of cube models for an organization's department and role management
 * screen. Each entry is added only when the role, region, feature flag or industry setting allows
 * it. The nation and MVP-entry shielding flags are read once at construction and reused by the
 * entry checks. getCubeData supplies the list, and add2Adapter adds this plugin to the adapter as
 * a single item.
 */
package com.alibaba.android.user.contact.orgmanager.plugin.v2

import android.text.TextUtils
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.user.contact.orgmanager.data.buildAddEmpModel
import com.alibaba.android.user.contact.orgmanager.data.buildAssociationOrgModel
import com.alibaba.android.user.contact.orgmanager.data.buildEcologyModel
import com.alibaba.android.user.contact.orgmanager.data.buildEduContactModel
import com.alibaba.android.user.contact.orgmanager.data.buildEmpAndDeptModel
import com.alibaba.android.user.contact.orgmanager.data.buildManageOAModel
import com.alibaba.android.user.contact.orgmanager.data.buildOrgSettingModel
import com.alibaba.android.user.contact.orgmanager.data.buildSetBossModel
import com.alibaba.android.user.contact.orgmanager.data.buildSetManagerModel
import com.alibaba.android.user.contact.orgmanager.data.buildSetRoleModel
import com.alibaba.android.user.contact.orgmanager.plugin.ManageMoreAction
import com.alibaba.android.user.contact.utils.OrgPermissionUtils
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.DividerModel
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import com.alibaba.doraemon.Doraemon
import unnamed.ContactFeatureFlags
import unnamed.DeviceFeatureUtils
import unnamed.ToastUtils

class OrgDeptRoleSetPlugin(val orgName: String?, val orgId: Long?, val corpId: String?, val role: Int?, private val isEcologicalOrg: Boolean, val manageMoreDecorator: ManageMoreAction) : OrgManageListPlugin() {

    /**
     * A null orgId is checked as 0, and the value is computed once, so the later entry checks
     * never re-read it.
     */
    private val mIsOrgNationCN: Boolean = UserUtils.isOrgNationCN(orgId ?: 0L)
    private val mShieldMvpEntry: Boolean = DeviceFeatureUtils.shouldShieldMvpEntry()

    /**
     * 是否教育行业组织
     */
    private fun isEducationOrgEnableContacts(orgId: Long?): Boolean {
        // Looks up the current user's employee extension for this org. A missing extension, org
        // detail or settings object yields false; otherwise the result is true only when corpId is
        // non-empty and canEnableEduIndustry is set.
        val employeeExtensionObject =
                OrgPermissionUtils.getOrgEmployeeExtension(UserEngineInterface.getInstance().getCurrentUid(), orgId ?: 0L)
        val orgDetail = employeeExtensionObject?.orgDetail
        val settingsObject = if (employeeExtensionObject != null && orgDetail != null) {
            orgDetail.settingsObject
        } else null
        return if (settingsObject == null) {
            false
        } else !(TextUtils.isEmpty(corpId) || !settingsObject.canEnableEduIndustry)
    }


    override fun getCubeData(): MutableList<CubeModel>
        {
            // Insertion order is display order, starting with a 16-unit divider. The
            // employee/department and set-manager entries are always present, while the boss,
            // ecology and association-org entries are left out for ecological orgs.
            val data: MutableList<CubeModel> = ArrayList()
            data.add(DividerModel(16.toFloat()))
            data.add(buildEmpAndDeptModel(orgName, orgId, isEcologicalOrg, true))
            //分支设置审批管理员权限
            if (showSetRoleEntry()) {
                data.add(buildSetRoleModel(orgId, true))
            }

            //分支设置负责人
            data.add(buildSetManagerModel(orgId, true))

            //分支设置老板
            if (showSetBossEntry() && !isEcologicalOrg) {
                data.add(buildSetBossModel(orgId, true))
            }

            if (!isEcologicalOrg) {
                //统计生态应用
                data.add(buildEcologyModel(orgId, true))

                //关联组织
                data.add(buildAssociationOrgModel(corpId, true))
            }

            //教育联系人管理
            if (showEduContactEntry()) {
                // When mOrgManageInfoObject is null, a null title is passed to the builder.
                data.add(buildEduContactModel(mOrgManageInfoObject?.industryContactTitle, corpId, true))
            }

            //管理OA
            if (ToastUtils.isManageOAEnabled()) {
                data.add(buildManageOAModel(true))
            }

            //组织设置
            if (ContactFeatureFlags.isContactUiOpt250908Enabled()) {
                data.add(buildOrgSettingModel(manageMoreDecorator, true))
            }

            return data
        }

    private fun showEduContactEntry(): Boolean {
        // The entry also shows whenever Doraemon's running mode equals 1, even if the org's
        // education settings would hide it.
        return isEducationOrgEnableContacts(orgId) || Doraemon.getRunningMode() == 1
    }

    /**
     * 分支设置老板是否显示
     */
    private fun showSetBossEntry(): Boolean {
        // Only roles 1 and 2 qualify, so a null role hides the boss entry, as does MVP shielding.
        return (role == 1 || role == 2) && !mShieldMvpEntry
    }

    /**
     * 设置审批管理员权限是否显示
     */
    private fun showSetRoleEntry(): Boolean {
        return mIsOrgNationCN && !mShieldMvpEntry
    }

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        // The plugin adds itself as one adapter item rather than adding each cube model.
        items.add(this)
    }

    companion object {
        const val TAG = "OrgDeptRoleSetPlugin"
    }
}
