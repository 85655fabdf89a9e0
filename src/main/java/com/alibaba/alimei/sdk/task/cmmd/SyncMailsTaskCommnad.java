package com.alibaba.alimei.sdk.task.cmmd;

public class SyncMailsTaskCommnad {}
