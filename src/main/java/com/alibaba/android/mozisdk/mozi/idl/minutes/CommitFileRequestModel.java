package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.io.Serializable;

/** A minutes server request model (CommitFileRequestModel). */
public class CommitFileRequestModel implements Serializable {
}
