package com.alibaba.android.mozisdk.conf.virtualbg;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziTextToImagePushModel;

/** Hears the result of a virtual background drawn from a text. */
public interface ITextToImageTaskPushListener {
    void onTextToImageTaskPush(MoziTextToImagePushModel model);
}
