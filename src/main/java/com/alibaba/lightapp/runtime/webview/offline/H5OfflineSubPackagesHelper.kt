/*
 * Reads a "subPackages" list from the app model's extend info, registers each listed sub package
 * and opens it, then looks up offline resources across those sub packages. The constructor runs
 * all parsing and opening at once: entries without an appId are dropped, and each remaining one is
 * opened either inline or on a new thread, depending on its loadMode. findResource reads the
 * resource map that ResourceCacheManager keeps under each sub package appId, so it can only hit
 * once those maps have been filled. Any exception during setup is traced and swallowed, so
 * construction does not throw.
 */
package com.alibaba.lightapp.runtime.webview.offline

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import com.alibaba.ariver.engine.api.resources.Resource
import com.alibaba.ariver.resource.api.models.AppModel
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.Priority
import com.alibaba.fastjson.JSONArray
import com.alibaba.lightapp.runtime.ariver.utils.TheOneAppUtils
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace
import dingtalk.alipay.mobile.nebula.util.H5Utils
import unnamed.JsonUtils
import unnamed.LightAppUtils
import unnamed.ResourceCacheManager
import unnamed.ToastUtils

class H5OfflineSubPackagesHelper(private val appModel: AppModel?) {
    @Keep
    data class SubPackageInfo(val appId: String?, val loadMode: String?)

    companion object {
        private const val TAG = "H5OfflineSubPackagesHelper"
    }

    /**
     * Stays null if parsing throws; if a later step throws, it keeps the list already parsed.
     */
    private var subPackages: List<SubPackageInfo>? = null

    init {
        RuntimeTrace.trace(TAG, "[init]")
        try {
            val subPackageJsonArray = JsonUtils.parseArray(
                H5Utils.getJSONArray(LightAppUtils.getExtendInfo(appModel), "subPackages", JSONArray()).toString(),
                SubPackageInfo::class.java
            )
            // Entries with a null or empty appId are removed here, so every later step works only
            // with listed ids.
            subPackages = subPackageJsonArray?.filter { it.appId.isNullOrEmpty().not() }?.toList()
            RuntimeTrace.trace(TAG, "[parseAppModel] subPackages: $subPackages")

            subPackages?.forEach { subPackageInfo ->
                ResourceCacheManager.getInstance().putResources(subPackageInfo.appId, null)

                // TextUtils.equals accepts null, so a missing loadMode, or any value other than
                // exactly "sync", takes the background branch.
                if (TextUtils.equals(subPackageInfo.loadMode, "sync")) {
                    LightAppUtils.openLightApp(Doraemon.getContext(), subPackageInfo.appId)
                } else {
                    // Non-sync sub packages are loaded on a background thread
                    ToastUtils.newThread(TAG).apply {
                        setPriority(Priority.NORMAL)
                    }.start {
                        LightAppUtils.openLightApp(Doraemon.getContext(), subPackageInfo.appId)
                    }
                }
            }
        } catch (exception: Exception) {
            RuntimeTrace.trace(TAG, "[init] error: $exception")
        }
    }

    /**
     * Searches sub packages in list order and returns the first cached resource whose full URL
     * matches, or null if none does or setup failed.
     */
    fun findResource(relativePath: String): Resource? {
        subPackages?.let {
            it.forEach { subPackageInfo ->
                val resources = ResourceCacheManager.getInstance().getResources(subPackageInfo.appId)
                // Sub packages whose resource map is still null or empty are skipped.
                if (!resources.isNullOrEmpty() && subPackageInfo.appId != null) {
                    val subPackage = TheOneAppUtils.getAppModel(subPackageInfo.appId)
                    if (subPackage != null) {
                        // appendEncodedPath does not escape its input, so for relativePath
                        // "js/app.js" the key becomes the vhost followed by
                        // "/web_assets/js/app.js", and the slashes are kept.
                        val resourceUrl = Uri.parse(subPackage.appInfoModel.vhost)
                            .buildUpon()
                            .appendEncodedPath("web_assets")
                            .appendEncodedPath(relativePath)
                            .toString()
                        val resource = resources[resourceUrl]
                        if (resource != null) {
                            RuntimeTrace.trace(TAG, "[getOfflineResponseFromSubPackages] success appId: ${subPackageInfo.appId}, resourceUrl: $resourceUrl")
                            return resource
                        }
                    }
                }
            }
        }

        return null
    }

}
