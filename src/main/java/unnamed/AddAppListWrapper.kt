package unnamed

import com.alibaba.android.dingtalkbase.models.AddAppModel
import com.alibaba.android.dingtalkim.IChatMsgView
import com.alibaba.android.dingtalkim.chat.appmodel.IChatAddAppList
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost

/**
 * An add-app list bound to its chat page before its entries are read.
 */
class AddAppListWrapper(private val list: IChatAddAppList) : IChatAddAppList {
    fun bind(host: IChatMsgHost, view: IChatMsgView) {
        list.onBind(host, view)
    }

    override fun onBind(host: IChatMsgHost, view: IChatMsgView) = bind(host, view)

    override fun getAppModels(): List<AddAppModel>? = list.getAppModels()
}
