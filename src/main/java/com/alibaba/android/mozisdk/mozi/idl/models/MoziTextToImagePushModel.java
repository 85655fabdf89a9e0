package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** The result of a virtual background drawn from a text: its task and image. */
public class MoziTextToImagePushModel implements Serializable {
    public String taskId;
    public String imageUrl;
}
