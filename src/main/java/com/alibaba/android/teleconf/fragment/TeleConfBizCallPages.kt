/*
 * Shows the business call refusal page: a centred text that asks the cloud call service for a
 * precheck. When the call is refused or the service cannot be reached, it shows the server's
 * message or the no-licence text. Both pages below inherit this view unchanged; only their
 * factories differ, and one of them adds the conversation id to the arguments.
 */
package com.alibaba.android.teleconf.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckResultModel
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCloudCallService
import com.alibaba.android.mozisdk.utils.RequestCallback
import org.json.JSONObject
import unnamed.R
import unnamed.ServiceLocator

/**
 * Business calls (calls from the organisation's numbers) need the organisation's call licence:
 * their pages ask the meeting server's cloud call check and, refused, tell so with the server's
 * message (or, without one, that a licence is needed).
 */
open class TeleConfBizCallRefusedPage : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val refused = TextView(inflater.context).apply {
            id = R.id.tele_biz_call_refused
            gravity = Gravity.CENTER
        }
        // A null or empty message falls back to the no-licence string, so every failure path ends
        // with readable text.
        val notice = { message: String? ->
            refused.text = if (message.isNullOrEmpty()) refused.context.getString(R.string.dt_conf_biz_call_no_license) else message
        }
        val service: MoziCloudCallService? = ServiceLocator.get(MoziCloudCallService::class.java)
        if (service == null) {
            notice(null)
            return refused
        }
        // The check is asynchronous: the view is returned at once with empty text and filled in
        // when the callback arrives.
        service.preCheckCloudCall(CloudCallCheckRequestModel(), object : RequestCallback<CloudCallCheckResultModel>() {
            override fun onLoadSuccess(result: CloudCallCheckResultModel?) {
                // A null result also counts as refused, because null is not equal to 0. Code 0
                // leaves the text empty.
                if (result?.code != 0) {
                    // popUpMsg is parsed as a JSON object and its msg field is shown, so
                    // {"msg":"No seats"} shows No seats. A parse failure gives null and a missing
                    // key gives an empty string, and both lead to the default text.
                    notice(result?.popUpMsg?.let { runCatching { JSONObject(it).optString("msg") }.getOrNull() })
                }
            }

            override fun onException(code: String?, reason: String?, e: Throwable?) {
                notice(null)
            }
        })
        return refused
    }
}

/** The business call settings page. */
class TeleConfBizCallManageFragment : TeleConfBizCallRefusedPage() {
    companion object {
        @JvmStatic
        fun newInstance() = TeleConfBizCallManageFragment()
    }
}

/** The business call records of a conversation. */
class TeleConfHomeBizCallFragment : TeleConfBizCallRefusedPage() {
    companion object {
        @JvmStatic
        fun newInstance(conversationId: String?, extras: Bundle?) = TeleConfHomeBizCallFragment().apply {
            // Copies extras, or starts from an empty Bundle when extras is null, then adds
            // conversation_id.
            arguments = Bundle(extras ?: Bundle()).apply { putString("conversation_id", conversationId) }
        }
    }
}
