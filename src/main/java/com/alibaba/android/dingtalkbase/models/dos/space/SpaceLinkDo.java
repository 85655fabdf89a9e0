package com.alibaba.android.dingtalkbase.models.dos.space;

import com.alibaba.wukong.im.MessageContent;

import java.io.Serializable;

/**
 * A link to a cloud-space entry (a file or a folder) sent in a message: where it points (space,
 * file id) and what it names (name, extension, type, the organisation that owns it).
 */
public class SpaceLinkDo implements Serializable, MessageContent {
    /** The content type of a cloud-space link in this build's IM stand-in. */
    public static final int TYPE_SPACE_LINK = 502;

    public String spaceId;
    public String fileId;
    public String fileName;
    public String fileExtension;
    /** "folder" for a folder, else the file's type. */
    public String fileType;
    public String orgId;

    @Override
    public int type() {
        return TYPE_SPACE_LINK;
    }
}
