/*
 * Provides a light-app plugin whose async createPayOrder action sends the caller's JSON arguments
 * to SmartFinancialService and resolves the script callback from the returned result. When the
 * result carries a failActionUrl, the callback is not resolved at once: its id is stored in
 * mPendingCallbacks, the order data is published on a named unique channel and a web view opens
 * that url. A later standard-data event on the same channel that carries a pending callbackId
 * resolves the callback. onCreate subscribes to that channel and onDestroy unsubscribes, so
 * channel replies reach this instance only between those two calls.
 */
package com.alibaba.lightapp.runtime.plugin.biz;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.ActionRequest;
import com.alibaba.lightapp.runtime.ActionResponse;
import com.alibaba.lightapp.runtime.Plugin;
import com.alibaba.lightapp.runtime.PluginAction;
import com.alibaba.lightapp.runtime.idl.SmartFinancialService;
import com.alibaba.lightapp.runtime.idl.model.CreateAndPay4JsapiRequest;
import com.alibaba.lightapp.runtime.idl.model.CreateAndPay4JsapiResponse;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.BaseRpcCallback;
import unnamed.Logger4;
import unnamed.ServiceLocator;

public class Enterprise extends Plugin {

    /**
     * Each method first asks AndroidInstantRuntime.support with its own key. If that returns true,
     * the method hands its arguments to ipc$dispatch and returns instead of running its own body.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "Enterprise";

    /**
     * Looked up in registerReceiver. While it is null, nav2FailActionPage neither publishes nor
     * opens the page.
     */
    private IUniqueChannel mFinanceChannel;

    private static final String CHANNEL_NAME_FINANCE = "enterprise_jsapi_channel";

    public static final String CHANNEL_EVENT_ORDER_DATA = "enterprise_jsapi_event_order_data";
    public static final String CHANNEL_EVENT_STANDARD_DATA = "enterprise_jsapi_event_standard_data";

    private IUniSubscriber mSubscriber;
    /**
     * Callback ids waiting for a channel reply. An id is added in nav2FailActionPage and removed
     * on the first matching event, so a repeat event with the same id is ignored.
     */
    private final List<String> mPendingCallbacks = new ArrayList<>();

    @Override
    public void onCreate() {
        if (AndroidInstantRuntime.support($ipChange, "1413206892")) {
            $ipChange.ipc$dispatch("1413206892", new Object[]{this});
            return;
        }

        super.onCreate();
        // The subscription is made here, so the channel exists before any createPayOrder result
        // can need it.
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "951928104")) {
            $ipChange.ipc$dispatch("951928104", new Object[]{this});
            return;
        }

        // Unsubscribes before the base class tears down.
        unregisterReceiver();
        super.onDestroy();
    }

    @PluginAction(async = true)
    public ActionResponse createPayOrder(ActionRequest req) {
        if (AndroidInstantRuntime.support($ipChange, "-581508875")) {
            return (ActionResponse) $ipChange.ipc$dispatch("-581508875", new Object[]{this, req});
        }

        if (req != null && req.args != null) {
            try {
                // The whole argument object is serialized once. The same string is later published
                // to the fail action page as paramsJson.
                final String paramsJson = req.args.toString();
                SmartFinancialService service = ServiceLocator.get(SmartFinancialService.class);
                CreateAndPay4JsapiRequest request = new CreateAndPay4JsapiRequest();
                request.paramsJson = paramsJson;
                // The callbacks capture req, so the result is delivered to req.callbackId and not
                // through the return value.
                service.createAndPay4Jsapi(request, new BaseRpcCallback<CreateAndPay4JsapiResponse>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onException(String code, String reason, Throwable throwable) {
                        if (AndroidInstantRuntime.support($ipChange, "-631215455")) {
                            $ipChange.ipc$dispatch("-631215455", new Object[]{this, code, reason, throwable});
                            return;
                        }

                        Logger4.error("lightapp", TAG, StringUtils.concat("createAndPay4Jsapi api error, ",
                                throwable == null ? "no stack" : CommonUtils.getStackMsg(throwable)));
                        // The error code and reason come straight from the RPC layer.
                        fail(buildErrorResult(code, reason), req.callbackId);
                    }

                    @Override
                    public void onLoadSuccess(CreateAndPay4JsapiResponse response) {
                        if (AndroidInstantRuntime.support($ipChange, "154804646")) {
                            $ipChange.ipc$dispatch("154804646", new Object[]{this, response});
                            return;
                        }

                        // A non-empty resultJson is parsed. A null or empty one falls to the
                        // default success below.
                        if (response != null && !TextUtils.isEmpty(response.resultJson)) {
                            try {
                                org.json.JSONObject result = new org.json.JSONObject(response.resultJson);
                                // For example, {"failActionUrl":"u"} leaves the callback open
                                // until a channel reply. Any other object, such as {"x":1}, is
                                // passed to success unchanged.
                                if (result.has("failActionUrl")) {
                                    String failActionUrl = result.getString("failActionUrl");
                                    nav2FailActionPage(failActionUrl, req.callbackId, paramsJson, response.resultJson);
                                } else {
                                    success(result, req.callbackId);
                                }
                            } catch (Exception e) {
                                Logger4.error("lightapp", TAG, StringUtils.concat("createAndPay4Jsapi parse response error, ",
                                        CommonUtils.getStackMsg(e)));
                                // A resultJson that is not a JSON object fails the callback.
                                fail(buildErrorResult(3, "invalid resultJson"), req.callbackId);
                            }
                        } else {
                            org.json.JSONObject result = new org.json.JSONObject();
                            try {
                                // With no result body the caller still succeeds, receiving
                                // {"code":"paas"}.
                                result.put("code", "paas");
                                success(result, req.callbackId);
                            } catch (JSONException e) {
                                fail(buildErrorResult(3, "invalid resultJson"), req.callbackId);
                            }
                        }
                    }
                });
                // Returns at once. The script callback is settled later by success or fail inside
                // the RPC callback.
                return ActionResponse.furtherResponse();
            } catch (Exception e) {
                Logger4.error("lightapp", TAG, StringUtils.concat("create pay order error, ", CommonUtils.getStackMsg(e)));
                // Only exceptions thrown while building or sending the request land here.
                // Exceptions inside the callbacks are handled there.
                return new ActionResponse(ActionResponse.Status.ERROR, buildErrorResult(3, "native error"));
            }
        }
        return new ActionResponse(ActionResponse.Status.ERROR, buildErrorResult(3, "invalid args"));
    }

    private void handleChannelEvent(String eventType, JSONObject json) {
        if (AndroidInstantRuntime.support($ipChange, "1241344222")) {
            $ipChange.ipc$dispatch("1241344222", new Object[]{this, eventType, json});
            return;
        }

        // Other event types on the channel are ignored.
        if (CHANNEL_EVENT_STANDARD_DATA.equals(eventType)) {
            String callbackId = json.getString("callbackId");
            // Ids that are unknown or already answered are dropped without a response.
            if (callbackId != null && mPendingCallbacks.contains(callbackId)) {
                mPendingCallbacks.remove(callbackId);
                // The routing key is stripped, so {"callbackId":"7","ok":true} resolves callback 7
                // with {"ok":true}.
                json.remove("callbackId");
                try {
                    // success takes an org.json object, so the fastjson object is converted
                    // through its string form.
                    success(new org.json.JSONObject(json.toJSONString()), callbackId);
                } catch (Exception e) {
                    Logger4.error("lightapp", TAG, StringUtils.concat("handleChannelEvent parse response error, ",
                            CommonUtils.getStackMsg(e)));
                    fail(buildErrorResult(3, "json parse exception"), callbackId);
                }
            }
        }
    }

    // Publishes the order data on the finance channel and opens the fail action url
    private void nav2FailActionPage(String failActionUrl, String callbackId, String originalArgs, String resultJsonStr) {
        // The callback id travels in the payload so the page can echo it back in a standard-data
        // event.
        if (AndroidInstantRuntime.support($ipChange, "-1863829635")) {
            $ipChange.ipc$dispatch("-1863829635", new Object[]{this, failActionUrl, callbackId, originalArgs, resultJsonStr});
            return;
        }

        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("callbackId", callbackId);
        try {
            // Parsing nests both strings as structured JSON in the payload.
            if (!TextUtils.isEmpty(resultJsonStr)) {
                data.put("resultJson", com.alibaba.fastjson.JSON.parse(resultJsonStr));
            }
            if (!TextUtils.isEmpty(originalArgs)) {
                data.put("paramsJson", com.alibaba.fastjson.JSON.parse(originalArgs));
            }
        } catch (Exception e) {
            // If either string fails to parse, both are stored as raw strings, overwriting a value
            // that did parse.
            Logger4.error("lightapp", TAG, StringUtils.concat("nav2FailActionPage parse response error, ",
                    CommonUtils.getStackMsg(e)));
            if (!TextUtils.isEmpty(resultJsonStr)) {
                data.put("resultJson", resultJsonStr);
            }
            if (!TextUtils.isEmpty(originalArgs)) {
                data.put("paramsJson", originalArgs);
            }
        }

        if (mFinanceChannel != null) {
            // The id is recorded before publishing and opening the page, so a reply can find it.
            mPendingCallbacks.add(callbackId);
            mFinanceChannel.publish(CHANNEL_EVENT_ORDER_DATA, true, data);
            LightAppRuntimeReverseInterface reverse = LightAppRuntimeReverseInterface.getInterfaceImpl();
            Bundle params = new Bundle();
            params.putString("url", failActionUrl);
            // The url comes from the service result, not from the caller's arguments.
            reverse.navToCommonWebView(getContext(), params);
        }
    }

    private void registerReceiver() {
        if (AndroidInstantRuntime.support($ipChange, "-1835001835")) {
            $ipChange.ipc$dispatch("-1835001835", new Object[]{this});
            return;
        }

        // The channel is looked up by name on every call.
        this.mFinanceChannel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(CHANNEL_NAME_FINANCE);
        // The subscriber is created only while mSubscriber is null, so a repeated call does not
        // subscribe twice.
        if (this.mSubscriber == null && this.mFinanceChannel != null) {
            this.mSubscriber = (channelName, eventType, topChannel, extra, data) -> {
                // Events without data are dropped, and events for other channel names are dropped
                // too.
                if (data == null) {
                    return;
                }
                if (CHANNEL_NAME_FINANCE.equals(channelName)) {
                    handleChannelEvent(eventType, data);
                }
            };

            this.mFinanceChannel.subscribe(CHANNEL_EVENT_STANDARD_DATA, false, mSubscriber);
        }
    }

    private void unregisterReceiver() {
        if (AndroidInstantRuntime.support($ipChange, "1625934940")) {
            $ipChange.ipc$dispatch("1625934940", new Object[]{this});
            return;
        }

        if (this.mFinanceChannel != null && this.mSubscriber != null) {
            // Unsubscribes only if both the channel and the subscriber exist.
            this.mFinanceChannel.unsubscribe(CHANNEL_EVENT_STANDARD_DATA, mSubscriber);
        }

        // Clearing the field lets a later registerReceiver create and subscribe a fresh
        // subscriber.
        this.mSubscriber = null;
    }
}
