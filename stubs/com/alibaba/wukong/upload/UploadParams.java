/*
 * Stand-in for the IM SDK's upload parameters: the file, the business it is uploaded for, who may
 * fetch it (AuthType), whether the answer is a media id, and the media id's version. Only the
 * setters the app calls, under the names it calls them by.
 */
package com.alibaba.wukong.upload;

public class UploadParams {

    public enum AuthType {
        CDN_ONLY
    }

    public enum MediaIdVersion {
        V2
    }

    public String filePath;
    public String bizType;
    public AuthType authType;
    public boolean mediaIdAnswer;
    public MediaIdVersion mediaIdVersion;

    /** The local file to upload. */
    public void x(String path) {
        filePath = path;
    }

    public void setFilePath(String path) {
        x(path);
    }

    public void setBizType(String type) {
        q(type);
    }

    /** The business the file is uploaded for. */
    public void q(String type) {
        bizType = type;
    }

    public void p(AuthType type) {
        authType = type;
    }

    /** Whether the upload answers a media id. */
    public void A(boolean mediaId) {
        mediaIdAnswer = mediaId;
    }

    public void B(MediaIdVersion version) {
        mediaIdVersion = version;
    }
}
