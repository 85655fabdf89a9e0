package com.alibaba.alimei.sdk.push.data;

import java.util.List;

/**
 * The data of a mail push: the folders that changed on the server, each with its type and the
 * kinds of data that changed in it (bit flags).
 */
public class ChangedFolders {

    private List<ChangedFolder> folders;

    public List<ChangedFolder> getFolders() {
        return folders;
    }

    public static class ChangedFolder {

        private String folderId;
        private int folderType;
        private int dataType;

        public String getFolderId() {
            return folderId;
        }

        public void setFolderId(String folderId) {
            this.folderId = folderId;
        }

        public int getFolderType() {
            return folderType;
        }

        public void setFolderType(int folderType) {
            this.folderType = folderType;
        }

        public int getDataType() {
            return dataType;
        }

        /** Whether the data types (bit flags) hold the given one. */
        public static boolean containDataType(int dataType, int type) {
            return (dataType & type) == type;
        }

        @Override
        public String toString() {
            return "ChangedFolder{id=" + folderId + ", type=" + folderType + ", dataType=" + dataType + "}";
        }
    }
}
