/*
 * Builds the settings cells for an organization's logo, chat background, group chat settings,
 * search and index entry, and handles replacing the organization logo. While attached to an
 * adapter, the plugin listens on the local broadcast bus. A cropped-picture broadcast starts a
 * file upload, and the returned media id is then sent to the org service. When that succeeds, the
 * new image is put into the image cache, the in-memory user profile is updated on the main thread
 * and saved on a worker thread, and an employee-change broadcast is sent. The two other
 * broadcasts, and updateOrgManageInfo, refresh the group-setting flags and trigger a redraw.
 */
package com.alibaba.android.user.contact.orgmanager.plugin.v2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.UserProfileCache
import com.alibaba.android.dingtalk.userbase.idl.OrganizationModel
import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.user.contact.orgmanager.data.buildChatBackgroundModel
import com.alibaba.android.user.contact.orgmanager.data.buildDDIndexModel
import com.alibaba.android.user.contact.orgmanager.data.buildGroupConvSettingModel
import com.alibaba.android.user.contact.orgmanager.data.buildLogoAndWorkTitleModel
import com.alibaba.android.user.contact.orgmanager.data.buildSearchOperationModel
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.DividerModel
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy
import com.alibaba.wukong.upload.UploadObserver
import com.alibaba.wukong.upload.UploadParams
import com.laiwang.protocol.media.MediaIdEncodingException
import unnamed.AppContextHolder
import unnamed.AppStateChecker
import unnamed.ContactFeatureFlags
import unnamed.Logger
import unnamed.MainThreadHandler
import unnamed.MediaIdUtils
import unnamed.OrgServiceHolder
import unnamed.OrgTypeChecker
import unnamed.SpmTracker
import unnamed.StringRes5
import unnamed.ToastUtils
import unnamed.UploadServiceHolder

/**
 * role and orgId may be null; a null orgId is looked up as 0 and a null role takes the
 * permission-checked path in enableGroupConvSetting.
 */
class OrgLogoChatSetPlugin(val activity: DingtalkBaseActivity?, val orgId: Long?, val corpId: String?, val role: Int?, private val isEcologicalOrg: Boolean) : OrgManageListPlugin() {
    /**
     * Current logo media id, seeded in init. It is compared with an uploaded id to skip a no-op
     * update, and it is used to build the cache key of the image to evict.
     */
    private var mOrgLogoMediaId: String? = ""
    /**
     * Nullable because it is copied straight from OrgManageInfoObject in updateOrgManageInfo; it
     * is passed as-is to buildGroupConvSettingModel.
     */
    private var mHasCreateAllOrgGroup: Boolean? = false
    private var mHideMobileSwitch: Boolean? = false

    /**
     * Registered in onAttached and unregistered in onDetached, so broadcasts arrive only while the
     * plugin is on screen; LocalBroadcastManager delivers them on the main thread.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (TextUtils.equals(action, "com.workapp.choose.pictire.from.crop")) {
                // The !! holds because TextUtils.equals returns false for a null action, so
                // reaching this branch implies a non-null intent.
                val activityIdentify = intent!!.getIntExtra("activity_identify", 0)
                val picturePath = intent.getStringExtra("choose_picture_ids")
                // Only crop results tagged with this identifier and carrying a non-empty path
                // start an upload; crop broadcasts from other screens are ignored.
                if (activityIdentify == 4492 && !TextUtils.isEmpty(picturePath)) {
                    Logger.log("OrgOperationToolsPlugin", StringUtils.concat("upload user avatar path:", picturePath))
                    uploadOrgLogo(picturePath!!)
                }
            } else if (TextUtils.equals(action, "com.workapp.hide.mobile.switch")) {
                // If the extra is missing, the current value is kept, with null treated as false.
                mHideMobileSwitch = intent!!.getBooleanExtra("hide_mobile_switch", mHideMobileSwitch ?: false)
                notifyDataSetChange()
            } else if (TextUtils.equals(action, "com.workapp.ACTION_HAS_CREATE_ALL_ORG_GROUP")) {
                mHasCreateAllOrgGroup = intent!!.getBooleanExtra("intent_key_has_create_all_org_group", mHasCreateAllOrgGroup
                        ?: false)
                notifyDataSetChange()
            }
        }
    }

    init {
        // Only the logo id is read here; if the employee or its orgDetail is missing, the field
        // stays an empty string.
        val employeeObject = UserEngineInterface.getInstance().getOrgEmployee(orgId ?: 0L)
        if (employeeObject != null) {
            employeeObject.orgDetail?.let {
                mOrgLogoMediaId = employeeObject.orgDetail.logoMediaId
            }
        }
    }

    /**
     * When role is 1, this returns true without further checks. For any other role, including
     * null, it returns true only if manage info has been received and its admin permission grants
     * group chat settings. For example, a null role before any manage info arrives gives false.
     */
    private fun enableGroupConvSetting(): Boolean {
        if (role == null || role != 1) {
            val manageInfo = mOrgManageInfoObject
            val permissionObject = manageInfo?.mOrgAdminPermissionObject
            val result = manageInfo != null && permissionObject != null && permissionObject.mGroupChatSetting
            if (!result) return false
        }
        return true
    }

    /**
     * Reads the fields at call time, so flags changed by the receiver show up in the next build.
     * The org-type checks are only logged and do not affect which cells are added.
     */
    override fun getCubeData(): MutableList<CubeModel> {
        val cubeModelList = ArrayList<CubeModel>()
        if (orgId != null) {
            val isVirtualOrg = OrgTypeChecker.isVirtualOrg(orgId)
            val isGovOrg = OrgTypeChecker.getInstance().isGovOrg(orgId)
            val isEduOrg = OrgTypeChecker.getInstance().isEduOrg(orgId)
            Logger.info(TAG, "isVirtualOrg " + isVirtualOrg + " isGovOrg " + isGovOrg + "  isEduOrg " + isEduOrg)
        }
        cubeModelList.add(DividerModel(16f))
        // 企业logo
        cubeModelList.add(buildLogoAndWorkTitleModel(orgId, true))
        // 聊天背景设置
        if (!ContactFeatureFlags.isManagerOrgChatBgHidden()) {
            cubeModelList.add(buildChatBackgroundModel(orgId, true))
        }
        // 群设置
        if (!ContactFeatureFlags.isManagerOrgGroupSettingHidden()) {
            cubeModelList.add(buildGroupConvSettingModel(orgId, enableGroupConvSetting(), mHasCreateAllOrgGroup, mHideMobileSwitch, true))
        }
        cubeModelList.add(buildSearchOperationModel(orgId, corpId, true))
        // The index cell is added only for non-ecological orgs when ToastUtils.isFeatureEnabled()
        // is true and AppStateChecker.check() is false.
        if (!isEcologicalOrg && ToastUtils.isFeatureEnabled() && !AppStateChecker.check()) {
            cubeModelList.add(buildDDIndexModel(corpId, true))
        }

        return cubeModelList
    }

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        // The plugin adds itself as a single adapter item; its cells come from getCubeData.
        items.add(this)
    }

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        super.onAttached(adapter)
        val filter = IntentFilter()
        filter.addAction("com.workapp.choose.pictire.from.crop")
        filter.addAction("com.workapp.hide.mobile.switch")
        filter.addAction("com.workapp.ACTION_HAS_CREATE_ALL_ORG_GROUP")
        // LocalBroadcastManager keeps one instance per application, so this registration and the
        // one removed in onDetached refer to the same bus.
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).registerReceiver(mReceiver, filter)
    }

    override fun onDetached() {
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).unregisterReceiver(mReceiver)
        super.onDetached()
    }

    /**
     * Called from a worker thread (the cache-filling thread), so the profile change is posted to
     * the main handler. If the org employee isn't in the profile, nothing changes and no toast is
     * shown.
     */
    private fun updateLogoMediaId(mediaId: String?) {
        val handler = MainThreadHandler.getHandler()
        handler.post {
            val profileObject = UserEngineInterface.getInstance().getUserProfile()
            val employeeObject = UserUtils.findOrgEmployee(profileObject?.orgEmployees, orgId ?: 0L)
            if (employeeObject != null) {
                mOrgLogoMediaId = mediaId
                employeeObject.orgDetail.logoMediaId = mOrgLogoMediaId

                // The profile is updated in memory first; writing it to the cache is slower, so it
                // runs on a separate thread.
                UserEngineInterface.getInstance().updateUserProfile(profileObject)
                ToastUtils.newThread("OrgOperationToolsPlugin").start {
                    UserProfileCache.getInstance().saveUserProfile(profileObject, profileObject.uid)
                }

                if (activity != null) {
                    val profileChangedIntent = Intent("com.workapp.org_employee_change")
                    // LocalBroadcastManager.getInstance works on the application context, so this
                    // reaches the same bus that the plugin listens on.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(profileChangedIntent)
                }

                ToastUtils.showToast(StringRes5.dt_save_success)
            }
        }
    }

    /**
     * An empty or null path only dismisses the loading dialog. An unchanged media id also just
     * dismisses the dialog, without calling the server. Otherwise the org is updated with the new
     * logo id.
     */
    private fun uploadLogoChange(localPath: String?, mediaId: String?) {
        if (!TextUtils.isEmpty(localPath)) {
            if (mediaId == mOrgLogoMediaId) {
                val handler = MainThreadHandler.getHandler()
                handler.post { activity?.dismissLoadingDialog() }
                return
            }

            val model = OrganizationModel()
            model.orgId = orgId
            model.logoMediaId = mediaId
            val apiEventListener: ApiEventListener<Void?> = object : ApiEventListener<Void?> {
                override fun onDataReceived(aVoid: Void?) {
                    activity?.dismissLoadingDialog()

                    var fileId: String? = null
                    try {
                        // Turns the upload media id into the file id used to build image URLs. If
                        // conversion fails, fileId stays null and the method returns, leaving the
                        // profile and image cache untouched.
                        fileId = MediaIdUtils.convert(mediaId)
                    } catch (e: MediaIdEncodingException) {
                        e.printStackTrace()
                    }

                    if (TextUtils.isEmpty(fileId)) {
                        return
                    }

                    val imageMagician: ImageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician
                    val cacheKey = TFSImageStrategy.getInstance().buildUrl(fileId, AvatarImageView.AVATAR_SIZE, AvatarImageView.AVATAR_SIZE)
                    // The old key is computed here, before updateLogoMediaId replaces
                    // mOrgLogoMediaId, so it still points at the previous logo.
                    val oldKey = TFSImageStrategy.getInstance().buildUrl(mOrgLogoMediaId, AvatarImageView.AVATAR_SIZE, AvatarImageView.AVATAR_SIZE)
                    // The order matters. The new image is cached from the local file before the
                    // profile update is posted, so views refreshed by the change broadcast can
                    // find it. Only then is the old image evicted.
                    ToastUtils.newThread("OrgOperationToolsPlugin").start {
                        imageMagician.fillImage2Cache(cacheKey, localPath)
                        updateLogoMediaId(fileId)
                        imageMagician.removeImageCache(oldKey)
                    }
                }

                override fun onException(code: String?, reason: String?) {
                    activity?.dismissLoadingDialog()

                    ToastUtils.showErrorToast(code, reason)
                }

                override fun onProgress(data: Any?, progress: Int) {

                }
            }

            // The callback is wrapped by the event butler, tied to the activity, and the proxy is
            // cast back to the typed listener that updateOrg expects.
            val proxyListener: ApiEventListener<*> = SpmTracker.getEventButler().newCallback<ApiEventListener<*>>(apiEventListener, ApiEventListener::class.java, activity)
            OrgServiceHolder.getService().updateOrg(model, proxyListener as ApiEventListener<Void?>)
        } else {
            val handler = MainThreadHandler.getHandler()
            handler.post { activity?.dismissLoadingDialog() }
        }
    }

    /**
     * Shows the loading dialog before uploading. Each callback handled below leads to it being
     * dismissed, either directly or through uploadLogoChange.
     */
    private fun uploadOrgLogo(filePath: String) {
        val params = UploadParams()
        params.setFilePath(filePath)
        params.setBizType("manage_org_custom")

        activity?.showLoadingDialog()

        UploadServiceHolder.getService().doUploadFile(params, object : UploadObserver() {
            override fun onUploadFail(requestId: String?, code: Int, reason: String?) {
                Logger.log("OrgOperationToolsPlugin", StringUtils.concat("upload user avatar fail:", reason, ", requestId:", requestId))
                var finalErrorMsg: String? = reason
                // The error processor is optional; without it the raw reason is shown.
                if (AppContextHolder.getInstance().getErrorProcessor() != null) {
                    finalErrorMsg = AppContextHolder.getInstance().getErrorProcessor().processError(code.toString(), reason)
                }

                val handler = MainThreadHandler.getHandler()
                handler.post {
                    // An empty message, from an empty reason or an empty processed result, falls
                    // back to the generic avatar-load-failure string.
                    val errorMsg = if (TextUtils.isEmpty(finalErrorMsg))
                        getResString(StringRes5.load_avatar_fail) else finalErrorMsg
                    ToastUtils.showToastText(errorMsg)

                    activity?.dismissLoadingDialog()
                }
            }

            override fun onUploadFinished(requestId: String?, mediaId: String?) {
                Logger.log("OrgOperationToolsPlugin", StringUtils.concat("upload user avatar mediaId:", mediaId))
                // The original local path is passed along so the uploaded file can be placed in
                // the image cache without downloading it again.
                uploadLogoChange(filePath, mediaId)
            }

            override fun updateUploadProgress(requestId: String?, type: Int, total: Int, current: Int) {

            }
        })
    }

    override fun updateOrgManageInfo(orgManageInfoObject: OrgManageInfoObject?) {
        // A null info object sets both flags to null; getCubeData passes them on unchanged.
        mHasCreateAllOrgGroup = orgManageInfoObject?.hasCreateAllEmpGroup
        mHideMobileSwitch = orgManageInfoObject?.hideMobileSwitch
        super.updateOrgManageInfo(orgManageInfoObject)
    }

    companion object {
        const val TAG = "OrgLogoChatSetPlugin"
    }
}
