/*
 * Forwards the two translation-config calls to the registered service and converts each model into
 * the caller's type before answering. If no service is found, the caller's listener gets an error
 * at once.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.i18n.aiautotranslate.languageconfig.idl.service.TranslateLanguageConfigIService
import com.alibaba.android.dingtalkim.models.idl.TranslateLanguageConfigModel
import com.alibaba.android.dingtalkim.models.idl.TranslateLanguageConfigVersionModel

/**
 * The language-model translation server's calls, through its service.
 */
object GoTranslationByLLM {
    /**
     * Looked up on every call, so a service registered later is picked up.
     */
    private fun service(): TranslateLanguageConfigIService? =
        ServiceLocator.get(TranslateLanguageConfigIService::class.java)

    fun getTranslateLanguageConfigVersion(cid: String?, listener: ApiEventListener<TranslateConfigVersion>) {
        // With no service, the listener gets "no_service" right away, and nothing is sent to the
        // server.
        val service = service() ?: return listener.onException("no_service", "no translation server")
        service.getConfigVersion(cid, object : ApiEventListener<TranslateLanguageConfigVersionModel> {
            override fun onDataReceived(data: TranslateLanguageConfigVersionModel?) {
                // The model, which may be null, is handed to fromModel, and its result goes to the
                // caller.
                listener.onDataReceived(TranslateConfigVersion.fromModel(data))
            }

            override fun onException(code: String?, reason: String?) {
                // Error codes and reasons pass through unchanged.
                listener.onException(code, reason)
            }

            // Progress reports are dropped; the caller sees only the final result or an error.
            override fun onProgress(data: Any?, progress: Int) {}
        })
    }

    fun getTranslateLanguageConfig(cid: String?, listener: ApiEventListener<ConfigResponse>) {
        // Same fallback as the version call: "no_service" right away when no service is found.
        val service = service() ?: return listener.onException("no_service", "no translation server")
        service.getConfig(cid, object : ApiEventListener<TranslateLanguageConfigModel> {
            override fun onDataReceived(data: TranslateLanguageConfigModel?) {
                listener.onDataReceived(ConfigResponse.fromModel(data))
            }

            override fun onException(code: String?, reason: String?) {
                listener.onException(code, reason)
            }

            override fun onProgress(data: Any?, progress: Int) {}
        })
    }
}
