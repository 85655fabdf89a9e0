package com.alibaba.android.teleconf.mozi.biz.adoperation.content;

import com.alibaba.android.teleconf.mozi.biz.adoperation.AdOperationPresentType;

/** An operation banner to show: its kind tells which content class it is. */
public abstract class AdOperationPresentContent {
    public abstract AdOperationPresentType getType();
}
