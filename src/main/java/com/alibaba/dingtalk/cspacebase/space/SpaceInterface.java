/*
 * Gives code outside the space module one entry point to it: callers fetch the instance with
 * getInstance or getInterfaceImpl, then call the member they need. The bodies here are only
 * defaults: checks answer false, icon, background and org lookups 0, getLinkInfo null,
 * resolveOrgId its argument, and every action does nothing. A caller should read these answers as
 * "not available" rather than as real data.
 */
package com.alibaba.dingtalk.cspacebase.space;

import android.app.Activity;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceLinkDo;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class SpaceInterface extends BaseInterface {

    /**
     * getInstance and getInterfaceImpl make the same lookup, so either gives the same object.
     */
    public static SpaceInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(SpaceInterface.class);
    }

    public static SpaceInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(SpaceInterface.class);
    }

    /**
     * False here, so a caller that offers conversion only on true never offers it unless an
     * implementation overrides this.
     */
    public boolean canConvertToDoc(SpaceDo spaceDo) {
        return false;
    }

    public boolean canConvertToSheet(SpaceDo spaceDo) {
        return false;
    }

    /**
     * The argument is typed Object, so any value is accepted; the default answers false for all of
     * them.
     */
    public boolean canSendDirectly(Object parcelable) {
        return false;
    }

    public void cancelDownload(Object spaceDo) {
    }

    public void cancelDownload(Object spaceDo, Object arg) {
    }

    public void convertToOnlineDoc(Activity activity, Object convertParam) {
    }

    public void downloadFile(Object param, Object listener) {
    }

    public void downloadThumb(Object request, Object activityCallback) {
    }

    /**
     * Answers 0, which Android never gives a resource, so a caller can test for 0 before loading
     * an icon.
     */
    public int getFileIcon(String fileName, String extension, Object orgId) {
        return 0;
    }

    public int getFileIconResId(String name, Object arg) {
        return 0;
    }

    public int getFileListIconResId(String name, Object arg) {
        return 0;
    }

    /** What a link to a space entry shows (its title and description); null when unknown. */
    public LinkInfo getLinkInfo(SpaceLinkDo spaceLinkDo) {
        return null;
    }

    /** The title and description a link card shows. */
    public static class LinkInfo {
        /**
         * Both fields are final and set only by the constructor, so a LinkInfo never changes once
         * built.
         */
        private final String title;
        private final String description;

        public LinkInfo(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * 0 for every space id, null included.
     */
    public long getOrgId(String spaceId) {
        return 0;
    }

    /** The background of a file's preview placeholder, by its kind; 0 for none. */
    public int getPreviewBackground(String fileName, String fileType) {
        return 0;
    }

    /**
     * False in this base body; a caller can check it before trusting the other members' answers.
     */
    public boolean hasImpl() {
        return false;
    }

    public void openDrive(Activity activity) {
    }

    public void openLink(Activity activity, Object param) {
    }

    /** Opens the space entry: checks access, fetches the entry, then shows it. */
    public void openDentry(android.content.Context context, SpaceDo spaceDo, unnamed.FromSourceProvider sourceProvider,
            android.os.Bundle extras) {
    }

    public void openSpaceHome(Activity activity) {
    }

    public void openToolbox(Activity activity, Object toolboxParam) {
    }

    public void prepareFileMessage(Object dingtalkBaseActivity, Object conversation, Object fileId, Object arg) {
    }

    /**
     * Hands back the id it gets: resolveOrgId(42) answers 42, resolveOrgId(0) answers 0.
     */
    public long resolveOrgId(long orgId) {
        return orgId;
    }

    public void sendSpaceDo(Object item, Object conversation, Object callback) {
    }

    /**
     * False for every file type and org id, so nothing is previewable by default.
     */
    public boolean supportsPreview(String fileType, String orgId) {
        return false;
    }

    public boolean supportsToolbox(SpaceDo spaceDo) {
        return false;
    }

    public void transferSpaceFiles(Activity activity, Object conversation, Object pendingTransferFiles, Object sourceParam, Object arg) {
    }

    /**
     * False here; a caller that shows space features only on true shows none.
     */
    public boolean isSpaceEnabled() {
        return false;
    }

    public void openFile(Activity activity, android.os.Bundle args, int requestCode, Object listener) {
    }

    public void sendToConversation(Activity activity, String conversationId, String content, android.os.Bundle args) {
    }

    public void sendToUser(Activity activity, Object user, android.os.Bundle args, String content) {
    }
//MEMBERS
}
