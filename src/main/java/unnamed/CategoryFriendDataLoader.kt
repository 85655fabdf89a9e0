/*
 * Extends the category session loader so that, while active, it listens to the friend cache
 * manager and reloads whenever that cache reports a change; registration follows onActiveChanged,
 * so an inactive loader gets no change callbacks.
 */
package unnamed

import android.app.Activity

import com.alibaba.android.dingtalkim.session.v7.CategoryFriendManager
import com.alibaba.android.dingtalkim.session.v7.data.CategorySessionDataLoader
import com.alibaba.android.dingtalkim.session.v7.data.SessionDataLoader
import com.alibaba.wukong.im.category.CategoryObject

/**
 * 分类好友数据加载器，监听缓存变化，当缓存变化时，触发刷新
 */
class CategoryFriendDataLoader(activity: Activity, callback: SessionDataLoader.ICallback?, categoryObject: CategoryObject?) :
    CategorySessionDataLoader(activity, callback, categoryObject), CategoryFriendManager.FriendCacheChangeListener {

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        // Removing the listener on deactivation stops the manager from holding and calling back a
        // loader that has gone inactive.
        if (active) {
            // 注册联系人变化 监听器
            CategoryFriendManager.addFriendCacheChangeListener(this)
        } else {
            // 销毁联系人变化 监听器
            CategoryFriendManager.removeFriendCacheChangeListener(this)
        }
    }

    // region FriendCacheChangeListener

    override fun onChange() {
        refresh(true)
    }

    // endregion
}
