package unnamed

/**
 * 抽奖状态的额外信息
 */
data class LotteryStatusExtraInfo(
    /**
     * 大红包开关
     **/
    val showBigBag: Boolean = true,
    /**
     * 取消抽奖开关
     **/
    val isCancel: Boolean = false
)
