package com.alibaba.dingtalk.dingerinterface;

import android.content.Context;

import org.json.JSONObject;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class DingerInterface extends BaseInterface {

    public static DingerInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(DingerInterface.class);
    }

    public void audio(JSONObject params, Object arg) {
    }

    public void bleOperation(JSONObject params, Object arg) {
    }

    public void clear() {
    }

    public void fileOperation(JSONObject params, Object arg) {
    }

    public void generateMinute(JSONObject params, Object arg) {
    }

    public void getDeviceList(JSONObject params, Object callback) {
    }

    public void getDeviceStatus(JSONObject params, Object callback) {
    }

    public void getFileList(JSONObject params, Object arg) {
    }

    public void getFileListFromDinger(JSONObject params, Object arg) {
    }

    public void getFwVersion(JSONObject params, Object arg) {
    }

    public void init() {
    }

    public void openDinger(Context context, String value) {
    }

    public void otaOperation(JSONObject params, Object arg) {
    }

    public void queryFileCount(JSONObject params, Object callback) {
    }

    public void queryPathByMinute(JSONObject params, Object callback) {
    }

    public void realStreamOperation(JSONObject params, Object arg) {
    }

    public void recordOperation(JSONObject params, Object arg) {
    }

    public void registerCallback(Object dingerCallback) {
    }

    public void registerPushHandler(PushHandler pushHandler) {
    }

    public void release() {
    }

    public void settings(JSONObject params, Object arg) {
    }

    public void switchTransferMode(String text) {
    }

    public void unbind(JSONObject params, Object arg) {
    }

    public void unregisterCallback(Object dingerCallback) {
    }

    public void unregisterPushHandler(PushHandler pushHandler) {
    }
    /** Receives the messages pushed to the recording badge's mini app. */
    public interface PushHandler {
        void handlePush(String appId, String topic, String payload);
    }

//MEMBERS
}
