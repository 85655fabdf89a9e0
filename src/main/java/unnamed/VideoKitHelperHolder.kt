/*
 * Provides companion-object helpers that forward to VideoKitInterface.getInterfaceImpl(): one
 * loads a business type's dynamic libraries and reports through the callback, the other creates an
 * IVideoKit for a context and sub-business id.
 */
package unnamed

import android.content.Context

import com.alibaba.android.dingtalk.videokit.base.IVideoKit
import com.alibaba.android.dingtalk.videokit.base.VideoKitInterface
import com.alibaba.android.dingtalkbase.dso.DynamicSoManager

class VideoKitHelperHolder {

    companion object VideoKitHelper {

        /**
         * 预下载音视频动态库
         */
        fun preloadDynamicSo(
            bizType: String,
            callback: DynamicSoManager.OnDynamicSoLoadCallback
        ) {
            VideoKitInterface.getInterfaceImpl().loadDynamicSo(bizType, callback)
        }

        /**
         * 创建 videoKit 对象
         */
        fun createVideoKit(context: Context?, subBusinessId: String?): IVideoKit {
            return VideoKitInterface.getInterfaceImpl().createVideoKit(context, subBusinessId)
        }
    }
}
