package com.alibaba.alimei.sdk.push.data;

public class ChangedFolders {
    public static class ChangedFolder {
    }
}
