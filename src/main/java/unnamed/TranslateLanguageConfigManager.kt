/*
 * Keeps the language configuration for chat translation in one shared, volatile config and fills
 * it from a server round trip or from bundled JSON assets. syncConversationConfig asks the server
 * for the remote version. VersionCheckListener fetches the full config only when that version is
 * newer than the locally stored one, and ConfigFetchListener then replaces config and caches it,
 * under the lock that loadConfigV2 and ensureConfigLoaded also hold. Every other outcome runs
 * loadConfigV2 through getMarker; loadConfigV2 falls back to ensureConfigLoaded, which may stage
 * the legacy asset in pendingConfig for its next call. The lookup methods read config to turn a
 * language code into a display name.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.i18n.aiautotranslate.languageconfig.idl.model.TranslateLangConfig
import com.alibaba.android.dingtalkim.models.idl.TranslateLanguageConfigModel
import com.alibaba.doraemon.Doraemon
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Conversation
import com.google.gson.reflect.TypeToken
import java.util.Locale

public object TranslateLanguageConfigManager {
    /**
     * Volatile, so other threads see a newly assigned config. The JVM getter is renamed because
     * the default getConfig would clash with the getConfig() function below, which loads on
     * demand.
     */
    @get:JvmName("getLoadedConfig")
    @Volatile
    public var config: LanguageConfig? = null
    /**
     * Holds a config read from the legacy asset until the next ensureConfigLoaded call moves it
     * into config.
     */
    @Volatile
    private var pendingConfig: LanguageConfig? = null
    private val cacheStore: ConfigCache
    private val assetLoader: AssetConfigLoader

    /**
     * version is the remote version that VersionCheckListener saw; it is stored with the fetched
     * config in cacheStore.
     */
    public class ConfigFetchListener(
        private val cid: String?,
        private val callback: Callback<Void>?,
        private val version: Long
    ) : ApiEventListener<ConfigResponse> {
        /**
         * On failure, the bundled v2 asset is scheduled to load through getMarker before the error
         * reaches the caller.
         */
        public override fun onException(errorCode: String?, errorMsg: String?) {
            Logger.e(
                "TranslateLanguageConfig",
                "getTranslateLanguageConfig exception, code:${errorCode}, reason:${errorMsg}, cid:${this.cid}"
            )
            TranslateLanguageConfigManager.getMarker()
            CallbackUtils.onException(
                this.callback,
                errorCode,
                errorMsg
            )
        }

        public override fun onDataReceived(response: ConfigResponse?) {
            response?.let {
                // Under the lock of loadConfigV2, so that a background load never reads the old
                // file and then overwrites this newer config.
                synchronized(TranslateLanguageConfigManager) {
                    TranslateLanguageConfigManager.config = LanguageConfig.fromResponse(response)
                    // Caches the response in TranslateLangConfig form, under the version this
                    // listener was built with.
                    TranslateLanguageConfigManager.cacheStore.put(ConfigResponse.toLangConfig(response), this.version)
                }
                CallbackUtils.onSuccess(this.callback, null)
            } ?: run {
                Logger.e(
                    "TranslateLanguageConfig",
                    "getTranslateLanguageConfig is null, cid:${this.cid}"
                )
                TranslateLanguageConfigManager.getMarker()
                // A null body is reported as an error with an empty code.
                CallbackUtils.onException(this.callback, "", "getTranslateLanguageConfig is null")
            }
        }

        public override fun onProgress(progress: Any?, current: Int): Unit = Unit
    }

    public class VersionCheckListener(
        private val cid: String?,
        private val callback: Callback<Void>?
    ) : ApiEventListener<TranslateConfigVersion> {
        override fun onException(errorCode: String?, errorMsg: String?) {
            Logger.e(
                "TranslateLanguageConfig",
                "getTranslateLanguageConfigVersion exception, code:${errorCode}, reason:${errorMsg}, cid:${this.cid}"
            )
            TranslateLanguageConfigManager.getMarker()
            CallbackUtils.onException(
                this.callback,
                errorCode,
                errorMsg
            )
        }

        public override fun onDataReceived(configVersion: TranslateConfigVersion?) {
            configVersion?.let {
                // readLocalVersion defaults to 1, so when nothing is stored, any remote version of
                // 2 or more triggers a fetch.
                val local = TranslateLanguageConfigManager.readLocalVersion()
                val remote = configVersion.version
                Logger.e(
                    "TranslateLanguageConfig",
                    "tryLoadTranslateLanguageConfig, cid = ${this.cid}, local version = $local, remote version = $remote"
                )
                // Example: with local 3 and remote 3, the download is skipped, the bundled asset
                // is reloaded and success is reported. With remote 4, the full config is fetched
                // and 4 is passed along as its version.
                if (remote <= local) {
                    TranslateLanguageConfigManager.getMarker()
                    CallbackUtils.onSuccess(this.callback, null)
                } else {
                    TranslateLanguageConfigManager.fetchRemoteConfig(
                        this.cid,
                        remote,
                        this.callback
                    )
                }
            } ?: run {
                Logger.e(
                    "TranslateLanguageConfig",
                    "tryLoadTranslateLanguageConfig response is null, cid = ${this.cid}"
                )
                TranslateLanguageConfigManager.getMarker()
                CallbackUtils.onException(this.callback, "", "response is null")
            }
        }

        public override fun onProgress(progress: Any?, current: Int) = Unit
    }

    init {
        cacheStore = ConfigCache()
        assetLoader = AssetConfigLoader()
    }

    /**
     * Both the conversation check and the global feature flag must hold.
     */
    public fun isLlmSendEnabled(conversation: Conversation): Boolean =
        ConversationUtils2.supportsLlmSend(conversation) && FeatureFlags.isTranslateLlmSendEnabled()

    public fun isLlmReceiveEnabled(conversation: Conversation): Boolean =
        ConversationUtils2.supportsLlmReceive(conversation) && FeatureFlags.isTranslateLlmReceiveEnabled()

    /**
     * A null conversation returns at once, and the callback is never invoked.
     */
    public fun syncConversationConfig(conversation: Conversation?, callback: Callback<Void>?) {
        conversation ?: return
        val cid = conversation.conversationId()
        Logger.e("TranslateLanguageConfig", "tryLoadTranslateLanguageConfig, cid = $cid")
        GoTranslationByLLM.getTranslateLanguageConfigVersion(
            cid,
            TranslateLanguageConfigManager.VersionCheckListener(cid, callback)
        )
    }

    public fun loadConfigForConversation(conversation: Conversation?, callback: Callback<Void>?) {
        val conversation2 = conversation ?: return
        val isLlmSend = TranslateLanguageConfigManager.isLlmSendEnabled(conversation2)
        val isLlmReceive = TranslateLanguageConfigManager.isLlmReceiveEnabled(conversation2)
        Logger.e(
            "TranslateLanguageConfig",
            "tryLoadTranslateLanguageConfig, enableTranslateLLMSend = $isLlmSend, " +
                    "enableTranslateLLMReceive = $isLlmReceive, cid:${conversation2.conversationId()}"
        )
        // With neither direction enabled, nothing is requested and the callback is never invoked.
        if (isLlmSend || isLlmReceive) {
            TranslateLanguageConfigManager.syncConversationConfig(conversation2, callback)
        }
    }

    /**
     * Reads config without loading it and reports 1 while nothing is loaded.
     */
    public fun getConfigVersion(): Int =
        config?.version ?: 1

    private fun readLocalVersion(): Long =
        SpUtils.instance.getLong("sp_key_local_lang_config_version_v2", 1L)

    /**
     * Starts a task named TranslateLanguageConfig that runs loadConfigV2. Every failure path and
     * the up-to-date path use it to refresh config from bundled data.
     */
    private fun getMarker() {
        ToastUtils.task("TranslateLanguageConfig").start {
            TranslateLanguageConfigManager.loadConfigV2()
        }
    }

    /**
     * Reads the bundled v2 asset. If it yields no response, ensureConfigLoaded runs instead and
     * config is not assigned here.
     */
    @Synchronized
    private fun loadConfigV2() {
        val dataModel = TranslateLanguageConfigManager.assetLoader.load(
            "/files/i18n/ai_auto_translate_supported_language_config_v2.json",
            object : TypeToken<TranslateLanguageConfigModel>() {}.getType()
        ) as TranslateLanguageConfigModel?
        val response = ConfigResponse.fromModel(dataModel)
        if (response == null) {
            ensureConfigLoaded()
            return
        }
        TranslateLanguageConfigManager.config = LanguageConfig.fromResponse(response)
    }

    /**
     * Holds the same lock as loadConfigV2 and ConfigFetchListener. A staged pendingConfig wins
     * over whatever is loaded; otherwise the default asset is used only while config is still
     * null, so an existing config is kept.
     */
    @Synchronized
    public fun ensureConfigLoaded() {
        val pending = pendingConfig
        if (pending != null) {
            TranslateLanguageConfigManager.config = pending
            TranslateLanguageConfigManager.pendingConfig = null
        } else if (config == null) {
            TranslateLanguageConfigManager.config = LanguageConfig.fromLangConfig(
                TranslateLanguageConfigManager.assetLoader.loadDefault()
            )
        }
        // Gives -1 when the preference is absent, so no loaded config with a non-negative version
        // is then treated as stale.
        val storedVersion = PrefUtils2.getInt(
            "pref_key_ai_auto_translate_lang_config_version",
            -1
        )
        val loadedConfig = config
        // Reload the bundled config when nothing is loaded or the stored version is newer
        val shouldReload = loadedConfig?.let { it.version < storedVersion } ?: true
        // Example: a loaded version 2 with a stored 3 schedules the legacy asset. Its result only
        // goes into pendingConfig and becomes config on the following ensureConfigLoaded call. A
        // null config always schedules it.
        if (shouldReload) {
            ToastUtils.task("TranslateLanguageConfig").start {
                TranslateLanguageConfigManager.loadLegacyConfigAsset()
            }
        }
    }

    /**
     * Runs ensureConfigLoaded synchronously only when nothing is loaded. It can still return null
     * if the default asset produced no config.
     */
    public fun getConfig(): LanguageConfig? {
        if (config == null) {
            TranslateLanguageConfigManager.ensureConfigLoaded()
        }
        return config
    }

    /**
     * Returns the language's name in that language itself: for code "fr" it reads
     * languages["fr"]["fr"]. A missing level at any step gives an empty string, and no load is
     * triggered.
     */
    public fun getLanguageNameByCode(str: String?): String {
        val data = str ?: return ""
        if (StringUtils.isEmpty(data)) {
            return ""
        }
        val config = this.config
        return config?.languages?.get(data)?.get(data) ?: ""
    }

    public fun getLocalizedLanguageName(str: String?): String {
        val data = str ?: return ""
        if (StringUtils.isEmpty(data)) {
            return ""
        }
        val config = this.config
        val names = config?.languages?.get(data)
        if (names == null) {
            // An unconfigured "auto" code maps to the app string dt_common_translate_auto instead
            // of failing.
            if (data == "auto") {
                return RuntimeEnvironment.get().application
                    .getString(StringRes.dt_common_translate_auto)
            }
            Logger.e("TranslateLanguageConfig", "languageCode: $data is not configured")
            // Any other unconfigured code throws in running mode 1 and returns an empty string
            // otherwise.
            TranslateLanguageConfigManager.throwIfDebugMode()
            return ""
        }
        // Lookup order: the exact default-locale key such as "zh_CN", then a key starting with the
        // language such as "zh", then "en_US", else an empty string.
        val localeName = names[Locale.getDefault().toString()]
        if (!StringUtils.isEmpty(localeName)) {
            return localeName ?: ""
        }
        var fallback = ""
        // Each matching key overwrites fallback, so the last match in the map's iteration order
        // wins.
        for ((key, value) in names) {
            if (
                key.startsWith(Locale.getDefault().language as String) &&
                !StringUtils.isEmpty(value)
            ) {
                fallback = value
            }
        }
        if (!StringUtils.isEmpty(fallback)) {
            return fallback
        }
        val english = names[Locale.US.toString()]
        if (!StringUtils.isEmpty(english)) {
            return english ?: ""
        }
        TranslateLanguageConfigManager.throwIfDebugMode()
        return ""
    }

    /**
     * Same fallback chain as getLocalizedLanguageName, except the first try is the name keyed by
     * the code itself, and "auto" gets no special case.
     */
    public fun getLanguageDisplayName(str: String?): String {
        val data = str ?: return ""
        if (StringUtils.isEmpty(data)) {
            return ""
        }
        val config = this.config
        val names = config?.languages?.get(data)
        if (names == null) {
            TranslateLanguageConfigManager.throwIfDebugMode()
            return ""
        }
        val localeName = names[data]
        if (!StringUtils.isEmpty(localeName)) {
            return localeName ?: ""
        }
        var fallback = ""
        for ((key, value) in names) {
            if (
                key.startsWith(Locale.getDefault().language as String) &&
                !StringUtils.isEmpty(value)
            ) {
                fallback = value
            }
        }
        if (!StringUtils.isEmpty(fallback)) {
            return fallback
        }
        val english = names[Locale.US.toString()]
        if (!StringUtils.isEmpty(english)) {
            return english ?: ""
        }
        TranslateLanguageConfigManager.throwIfDebugMode()
        return ""
    }

    private fun loadLegacyConfigAsset() {
        val loaded = TranslateLanguageConfigManager.assetLoader.load(
            "/files/i18n/ai_auto_translate_supported_language_config.json",
            object : TypeToken<TranslateLangConfig>() {}.getType()
        ) as TranslateLangConfig?
        val langConfig = LanguageConfig.fromLangConfig(loaded)
        // A null parse leaves any earlier pendingConfig in place; config itself is never assigned
        // here.
        if (langConfig != null) {
            TranslateLanguageConfigManager.pendingConfig = langConfig
        }
    }

    // Fails fast on missing configuration only in running mode 1
    public fun throwIfDebugMode() {
        if (1 == Doraemon.getRunningMode()) {
            throw RuntimeException("AiAutoTranslateLanguageConfigManager error.")
        }
    }

    /**
     * j is the remote version, handed on to ConfigFetchListener for caching; str is the
     * conversation id.
     */
    private fun fetchRemoteConfig(
        str: String?,
        j: Long,
        callback: Callback<Void>?
    ) {
        GoTranslationByLLM.getTranslateLanguageConfig(
            str,
            TranslateLanguageConfigManager.ConfigFetchListener(str, callback, j)
        )
    }

    /**
     * A null argument is ignored. Only cacheStore is updated, and the loaded config stays as it
     * was.
     */
    public fun updateCacheFromConfig(translateLangConfig: TranslateLangConfig?) {
        translateLangConfig?.let {
            TranslateLanguageConfigManager.cacheStore.update(translateLangConfig)
        }
    }
}
