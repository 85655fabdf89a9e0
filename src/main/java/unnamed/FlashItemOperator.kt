package unnamed

import android.app.Activity
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.BatchDeleteRequest
import com.alibaba.android.flash.idl.model.BatchDeleteResponse
import com.alibaba.android.flash.listener.FlashOperateCallback
import com.alibaba.android.mozisdk.utils.DDCallback

/** Operations on minutes of the lists and the detail page, done on the minutes server. */
object FlashItemOperator {

    /** Deletes the given minutes; the callback hears the start, then the uuids deleted or the failure. */
    @JvmStatic
    fun deleteItems(activity: Activity?, items: List<FlashItemData>, callback: FlashOperateCallback<MutableList<String>>) {
        callback.onStart()
        val request = BatchDeleteRequest()
        request.uuids = items.map { it.uuid }
        FlashExportApi.batchDeleteTasks(request, object : DDCallback<BatchDeleteResponse> {
            override fun onSuccess(result: BatchDeleteResponse?) {
                callback.onSuccess(result?.uuids?.toMutableList() ?: mutableListOf())
            }

            override fun onFail(error: ApiError?) {
                callback.onFail(error)
            }
        })
    }
}
