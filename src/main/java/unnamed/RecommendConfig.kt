/*
 * Holds recommendation settings in days and turns them into millisecond cutoffs measured from
 * ActivityUtils.currentTimeMillis().
 */
package unnamed

/**
 * 推荐配置，timeDay 与 expiredTime 的单位为天
 */
class RecommendConfig {
    var timeDay = 3
    var msgCount = 20
    var expiredTime = 5

    fun getRecommendStartTime(): Long {
        // The 24L makes the product Long; with timeDay 3 the start is 259,200,000 ms before now.
        return ActivityUtils.currentTimeMillis() - timeDay * 24L * 60 * 60 * 1000
    }

    fun isExpired(lastRecommendTime: Long): Boolean {
        // Expired only when strictly more than expiredTime days have passed; 5 days is 432,000,000
        // ms.
        return ActivityUtils.currentTimeMillis() - lastRecommendTime > expiredTime * 24L * 60 * 60 * 1000
    }

    override fun toString(): String {
        return "RecommendConfig: timeDay=$timeDay msgCount=$msgCount expiredTime=$expiredTime"
    }

    companion object
}
