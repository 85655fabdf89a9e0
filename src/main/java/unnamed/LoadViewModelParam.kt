package unnamed

import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener
import com.alibaba.android.dingtalkim.chatv2.load.LoadDirection
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message

/**
 * Description:
 * 加载数据参数：分页参数、回调及行为标记
 *
 */
open class LoadViewModelParam(
    direction: LoadDirection,
    dataCallback: OnDataChangeListener?,
    action: String,
    mode: Int
) {

    /**
     * 加载数据的方向，向前还是向后
     */
    val direction: LoadDirection

    /**
     * 数据请求的条数
     */
    var size = 20

    /**
     * 数据游标
     */
    var cursor: Message? = null

    /**
     * 数据回调
     */
    val dataCallback: OnDataChangeListener?

    /**
     * 加载action
     */
    val action: String

    /**
     * 加载模式：0 刷新，1 向前，2 向后
     */
    val mode: Int

    /**
     * 加载数据回调
     */
    var loadCallback: Callback<LoadResult>? = null

    /**
     * 行为标记：是否需要清理缓存
     */
    var clearData = false

    /**
     * 行为标记：自动补页的次数
     */
    var autoLoadTimes = 0

    /**
     * 行为标记：已经自动补了多少条
     */
    var autoLoadCount = 0

    /**
     * Only these four values are fixed at construction; size, cursor, the callback and the
     * behaviour flags stay mutable for later steps.
     */
    init {
        this.direction = direction
        this.dataCallback = dataCallback
        this.action = action
        this.mode = mode
    }

    /**
     * Cursor, mode and loadCallback are not included in this text.
     */
    override fun toString(): String {
        return "LoadViewModelParam(direction=${direction}, size=${size}, dataCallback=${dataCallback}," +
                " action=${action} , clearData=${clearData}, autoLoadTimes=${autoLoadTimes}, autoLoadCount=${autoLoadCount})"
    }


    companion object LoadViewModelParamFactory {
        /**
         * create next load data params
         *
         * @param size         data load size, default=20
         * @param dataCallback data callback
         */
        fun createNext(size: Int, dataCallback: OnDataChangeListener?): LoadViewModelParam {
            // Next uses mode 2 and the action "load_next". A size of 0 or less keeps the default
            // of 20.
            val param = LoadViewModelParam(LoadDirection.Next, dataCallback, "load_next", 2)
            if (size > 0) {
                param.size = size
            }
            return param
        }

        /**
         * create prev load data params
         *
         * @param size         data load size, default=20
         * @param dataCallback data callback
         */
        fun createPrev(size: Int, dataCallback: OnDataChangeListener?): LoadViewModelParam {
            // Prev uses mode 1 and the action "load_pre". A size of 0 or less keeps the default of
            // 20.
            val param = LoadViewModelParam(LoadDirection.Prev, dataCallback, "load_pre", 1)
            if (size > 0) {
                param.size = size
            }
            return param
        }

        /**
         * create refresh load data params
         *
         * @param direction    load direction
         * @param size         data load size, default=20
         * @param cursor       message cursor
         * @param dataCallback data callback
         */
        fun createRefresh(
            direction: LoadDirection,
            size: Int,
            cursor: Message?,
            dataCallback: OnDataChangeListener?
        ): LoadViewModelParam {
            // Refresh is always mode 0, whatever direction is passed. It is the only factory that
            // sets a cursor; Next and Prev leave it null.
            val param = LoadViewModelParam(direction, dataCallback, "refresh", 0)
            param.cursor = cursor
            if (size > 0) {
                param.size = size
            }
            return param
        }
    }

}
