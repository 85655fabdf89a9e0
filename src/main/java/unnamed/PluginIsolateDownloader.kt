/*
 * Fetches a worker script for plugin isolation and returns it Base64-encoded through a
 * ResultCallback. download loads a fixed app off the main thread, AppPrepareCallback checks the
 * loaded model, then either hands off to the automator session or reads the script from the app's
 * local resource map. Failures in prepareApp's flow report null.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.ariver.engine.api.resources.Resource
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils
import com.alibaba.ariver.resource.api.models.AppModel
import com.alibaba.dingtalk.runtimebase.ResultCallback
import com.alibaba.dingtalk.runtimebase.plugin.united.isolate.download.IPluginIsolateDownloader
import com.alibaba.doraemon.Doraemon
import com.alibaba.lightapp.runtime.ariver.utils.TheOneAppUtils
import com.alibaba.lightapp.runtime.copilot.automator.AutomatorSessionUtils
import com.alibaba.wukong.Callback

class PluginIsolateDownloader : IPluginIsolateDownloader {
    override fun download(callback: ResultCallback<String>) {
        // Runs on the network executor so app loading stays off the main thread.
        ExecutorUtils.runNotOnMain(ExecutorType.NETWORK) {
            prepareApp("5000000004789095", callback)
        }
    }

    fun prepareApp(appId: String?, callback: ResultCallback<String>?) {
        AppLoader.load(
            Doraemon.getContext().applicationContext,
            appId,
            AppPrepareCallback(
                appId,
                callback,
                this
            )
        )
    }

    private class AppPrepareCallback(
        private val appId: String?,
        private val callback: ResultCallback<String>?,
        private val downloader : PluginIsolateDownloader
    ) : Callback<AppModel> {
        override fun onSuccess(appModel: AppModel?) {
            // A model for a different app id is treated like a missing one, so the caller gets
            // null rather than the wrong package.
            if (appModel == null || appModel.appId != appId) {
                LogUtil.log("PIDefaultRuntimeDownloader", "appModel is null or empty")
                callback?.onResult(null)
                return
            }
            // When an automator session is active and the remote config value is non-empty, the
            // session's worker download answers the callback and local parsing is skipped.
            if (AutomatorSessionUtils.isSessionActive()) {
                val remoteSpace = ConfigCenter2.instance().getValue()
                if (!TextUtils.isEmpty(remoteSpace)) {
                    AutomatorSessionUtils.downloadWorker(callback)
                    return
                }
            }
            downloader.parseLocalResource(appModel, callback)
        }

        override fun onProgress(appModel: AppModel?, progress: Int) { }

        override fun onException(errorCode: String?, msg: String?) {
            LogUtil.log("PIDefaultRuntimeDownloader", "prepare fail: $errorCode, $msg")
            callback?.onResult(null)
        }
    }

    private fun parseLocalResource(model: AppModel, callback: ResultCallback<String>?) {
        val resourceMap = TheOneAppUtils.loadResMap(model)
        if (resourceMap != null) {
            // The key is the app's vhost plus the fixed worker path; a missing entry or one
            // without bytes yields a null worker, still delivered as the result.
            val np = model.appInfoModel.vhost + "/appx/af-appx.np.worker.min.js"
            val resource = resourceMap[np] as Resource?
            val worker: String? = resource?.bytes?.let { Base64Utils.encode(it) }
            if (callback != null) {
                callback.onResult(worker)
                return
            }
        }
        LogUtil.log(
            "PIDefaultRuntimeDownloader",
            "parseLocalResource fail: resourceMap is null or empty"
        )
        callback?.onResult(null)
    }

    companion object
}
