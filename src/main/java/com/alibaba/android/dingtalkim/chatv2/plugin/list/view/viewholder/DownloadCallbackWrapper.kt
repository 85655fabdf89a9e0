/*
 * Wraps a voice download listener so each failure shows an error toast before it is forwarded;
 * progress updates are dropped, the received file path is passed through, and with a null listener
 * only the toast happens.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import unnamed.ToastUtils

class DownloadCallbackWrapper(private val listener: ApiEventListener<String>?) : ApiEventListener<String> {

    override fun onProgress(data: Any?, progress: Int) {
    }

    override fun onException(errorCode: String?, message: String?) {
        ToastUtils.showError(errorCode, message)
        listener?.onException(errorCode, message)
    }

    override fun onDataReceived(filePath: String?) {
        listener?.onDataReceived(filePath)
    }
}
