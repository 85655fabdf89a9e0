package unnamed

import com.alibaba.android.dingtalkim.chatv2.plugin.thread.ConvThreadPagerBaseFragment

/**
 * 话题页的一个分页：标签名与分页的 Fragment
 */
class ConvThreadPageItem(val title: String, val fragment: ConvThreadPagerBaseFragment)
