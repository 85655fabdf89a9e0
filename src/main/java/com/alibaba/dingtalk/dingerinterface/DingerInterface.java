/*
 * Gives other modules one entry point to the recording badge: callers fetch the registered
 * instance with getInstance and pass the mini app's JSON parameters, with a callback, to an
 * operation. In these base bodies every operation that takes a callback reports failure through
 * noModule instead of answering, and the lifecycle, registration and navigation members do
 * nothing. Callbacks and push handlers handed in are therefore not kept, and nothing is ever
 * delivered to them.
 */
package com.alibaba.dingtalk.dingerinterface;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

import unnamed.BaseInterface;
import unnamed.DingerEventData;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class DingerInterface extends BaseInterface {

    public static DingerInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(DingerInterface.class);
    }

    /**
     * The params are not read; the callback only ever gets the failure from noModule, never a
     * result.
     */
    public void audio(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void bleOperation(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    /**
     * clear, init and release do nothing here, so no call order between them is enforced.
     */
    public void clear() {
    }

    public void fileOperation(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void generateMinute(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void getDeviceList(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void getDeviceStatus(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void getFileList(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void getFileListFromDinger(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void getFwVersion(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void init() {
    }

    public void openDinger(Context context, String value) {
    }

    public void otaOperation(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void queryFileCount(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void queryPathByMinute(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void realStreamOperation(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void recordOperation(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    /**
     * Nothing is stored, so a callback registered here is never called and unregistering it has
     * nothing to remove.
     */
    public void registerCallback(Object dingerCallback) {
    }

    public void registerDingerCallback(DingerCallback<DingerEventData> dingerCallback) {
    }

    public void unregisterDingerCallback(DingerCallback<DingerEventData> dingerCallback) {
    }

    /** Opens the badge's page from a conversation of the badge. */
    public void createDingerFromConversation(Activity activity, String dingerConversationId) {
    }

    public void stopAudioPlayerIfNeed() {
    }

    public void stopRealStreamIfNeed() {
    }

    /**
     * The handler is not kept, so handlePush is never called through this base body.
     */
    public void registerPushHandler(PushHandler pushHandler) {
    }

    public void release() {
    }

    public void settings(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void switchTransferMode(String text) {
    }

    public void unbind(JSONObject params, Callback<JSONObject> callback) {
        noModule(callback);
    }

    public void unregisterCallback(Object dingerCallback) {
    }

    public void unregisterPushHandler(PushHandler pushHandler) {
    }
    /** With no recording badge module, an action answers the error "no_device_module". */
    private static void noModule(Callback<JSONObject> callback) {
        // A null callback is skipped, so a caller that wants no answer can pass null without a
        // NullPointerException.
        if (callback != null) {
            // The error code is a fixed string, so a caller can match on it to tell a missing
            // module from a failed operation.
            callback.onException("no_device_module", "no recording badge module");
        }
    }

    /** Receives the messages pushed to the recording badge's mini app. */
    public interface PushHandler {
        /**
         * All three arguments arrive as raw strings; any parsing of the payload is up to the
         * handler.
         */
        void handlePush(String appId, String topic, String payload);
    }

//MEMBERS
}
