package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** The custom extensions of a minutes task: its "ask AI" entry. */
public class MinutesCustomExtensionModel implements Serializable {
    public AskAiExtensionModel askAi;
}
