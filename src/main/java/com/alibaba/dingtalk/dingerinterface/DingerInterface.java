package com.alibaba.dingtalk.dingerinterface;

import android.content.Context;
import android.os.Bundle;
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

    public Object PushHandler() {
        return null;
    }

    public void audio(Object o, Object o2) {
    }

    public void bleOperation(Bundle bundle, Object o) {
    }

    public void clear() {
    }

    public void fileOperation(Bundle bundle, Object o) {
    }

    public void generateMinute(Bundle bundle, Object o) {
    }

    public void getDeviceList(Bundle bundle, Object o) {
    }

    public void getDeviceStatus(Bundle bundle, Object o) {
    }

    public void getFileList(Bundle bundle, Object o) {
    }

    public void getFileListFromDinger(Bundle bundle, Object o) {
    }

    public void getFwVersion(Bundle bundle, Object o) {
    }

    public void init() {
    }

    public void openDinger(Context context, String s) {
    }

    public void otaOperation(Bundle bundle, Object o) {
    }

    public void queryFileCount(Bundle bundle, Object o) {
    }

    public void queryPathByMinute(Bundle bundle, Object o) {
    }

    public void realStreamOperation(Bundle bundle, Object o) {
    }

    public void recordOperation(Bundle bundle, Object o) {
    }

    public void registerCallback(Object o) {
    }

    public void registerPushHandler(Object o) {
    }

    public void release() {
    }

    public void settings(Bundle bundle, Object o) {
    }

    public void switchTransferMode(String s) {
    }

    public void unbind(Bundle bundle, Object o) {
    }

    public void unregisterCallback(Object o) {
    }

    public void unregisterPushHandler(Object o) {
    }
//MEMBERS
}
