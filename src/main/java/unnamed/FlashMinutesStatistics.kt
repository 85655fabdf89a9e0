package unnamed

import com.alibaba.doraemon.impl.statistics.unify.model.UnifyStatisticsModel

/** The offline minutes' statistics: event codes to the log, the stored-file count of the recording. */
object FlashMinutesStatistics {
    private val models = HashMap<String, UnifyStatisticsModel>()

    @JvmStatic
    fun reportEvent(extra: String?, code: String) {
        FlashLogger.log("FlashMinutesStatistics", "event $code ${extra ?: ""}")
    }

    /** The key of the recording going on (its uuid), or "none". */
    @JvmStatic
    fun getStatisticsKey(): String = CallStateManager.getInstance().getFlashSession()?.getUuid() ?: "none"

    @JvmStatic
    @Synchronized
    fun getUnifyStatisticsModel(key: String): UnifyStatisticsModel? = models.getOrPut(key) { UnifyStatisticsModel() }
}
