/*
 * Holds one folder's fields and sorts folders by comparing the int type with the TYPE constants.
 * Instance checks test this folder's own type. The static checks take a raw type, so code holding
 * only a number, such as a mail's folderType, can test it too. No check here reads serverType.
 */
package com.alibaba.alimei.sdk.model;

import com.alibaba.alimei.framework.model.AbsBaseModel;

/**
 * A mail folder of an account: its type, name, the server's id for it, and whether new mail in it
 * is pushed.
 */
public class FolderModel extends AbsBaseModel {

    /** Folder types. */
    public static final int TYPE_CUSTOM = 1;
    /**
     * The values skip 2, and a type with no constant here matches none of the checks.
     */
    public static final int TYPE_DRAFT = 3;
    public static final int TYPE_OUTGOING = 4;
    public static final int TYPE_INBOX = 5;
    public static final int TYPE_SENT = 6;
    public static final int TYPE_TRASH = 7;
    public static final int TYPE_JUNK = 8;

    public long id;
    public long accountId;
    public String serverId;
    public String name;
    public int type;
    public int serverType;
    public boolean isPush;
    public boolean hasNewMail;

    public long getId() {
        return id;
    }

    public boolean isInboxFolder() {
        return type == TYPE_INBOX;
    }

    public boolean isDraftFolder() {
        return type == TYPE_DRAFT;
    }

    public boolean isOutgoingFolder() {
        return type == TYPE_OUTGOING;
    }

    public boolean isSendFolder() {
        return type == TYPE_SENT;
    }

    public boolean isTrashFolder() {
        return type == TYPE_TRASH;
    }

    public boolean isCustomMailFolder() {
        return type == TYPE_CUSTOM;
    }

    public static boolean isDraftFolder(int type) {
        return type == TYPE_DRAFT;
    }

    public static boolean isOutgoingFolder(int type) {
        return type == TYPE_OUTGOING;
    }

    public static boolean isSendFolder(int type) {
        return type == TYPE_SENT;
    }

    /**
     * Junk has only this static check. Inbox, trash and custom have only instance checks, so the
     * two sets are not interchangeable.
     */
    public static boolean isJunkFolder(int type) {
        return type == TYPE_JUNK;
    }
}
