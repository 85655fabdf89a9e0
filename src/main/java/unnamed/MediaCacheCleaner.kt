/*
 * Clears the avatar and video file caches, each through a new cache object built on the given
 * context.
 */
package unnamed

import android.content.Context
import com.alibaba.alimei.mail.avatar.AvatarFileCache
import com.alibaba.alimei.mail.cache.VideoFileCache

object MediaCacheCleaner {

    /**
     * 清除头像缓存 + 视频缓存
     */
    @JvmStatic
    fun clearCaches(context: Context) {
        AvatarFileCache(context).clear()
        VideoFileCache(context).clear()
    }
}
