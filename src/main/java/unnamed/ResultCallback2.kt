package unnamed

import com.alibaba.wukong.Callback

/**
 * A callback of one result that has no progress to tell.
 */
abstract class ResultCallback2<T> : Callback<T> {
    final override fun onProgress(data: T, progress: Int) {
    }
}
