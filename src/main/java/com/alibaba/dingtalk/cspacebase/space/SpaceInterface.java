package com.alibaba.dingtalk.cspacebase.space;

import android.app.Activity;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class SpaceInterface extends BaseInterface {

    public static SpaceInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(SpaceInterface.class);
    }

    public static SpaceInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(SpaceInterface.class);
    }

    public boolean canConvertToDoc(SpaceDo spaceDo) {
        return false;
    }

    public boolean canConvertToSheet(SpaceDo spaceDo) {
        return false;
    }

    public boolean canSendDirectly(Object o) {
        return false;
    }

    public void cancelDownload(Object o) {
    }

    public void cancelDownload(Object o, Object o2) {
    }

    public void convertToOnlineDoc(Activity activity, Object o) {
    }

    public void downloadFile(Object o, Object o2) {
    }

    public void downloadThumb(Object o, Object o2) {
    }

    public int getFileIcon(String fileName, String extension, Object orgId) {
        return 0;
    }

    public int getFileIconResId(String name, Object o) {
        return 0;
    }

    public int getFileListIconResId(String name, Object o) {
        return 0;
    }

    public Object/*T:link info*/ getLinkInfo(Object o) {
        return null;
    }

    public long getOrgId(String spaceId) {
        return 0;
    }

    public void getPreviewBackground(Object o, Object o2) {
    }

    public boolean hasImpl() {
        return false;
    }

    public void openDrive(Activity activity) {
    }

    public void openLink(Activity activity, Object o) {
    }

    public void openSpaceHome(Activity activity) {
    }

    public void openToolbox(Activity activity, Object o) {
    }

    public void prepareFileMessage(Object o, Object o2, Object o3, Object o4) {
    }

    public long resolveOrgId(long orgId) {
        return orgId;
    }

    public void sendSpaceDo(Object o, Object o2, Object o3) {
    }

    public boolean supportsPreview(String fileType, String orgId) {
        return false;
    }

    public boolean supportsToolbox(SpaceDo spaceDo) {
        return false;
    }

    public void transferSpaceFiles(Activity activity, Object o, Object o2, Object o3, Object o4) {
    }
//MEMBERS
}
