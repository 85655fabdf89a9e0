package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** The "ask AI" entry of a minutes detail page. */
public class AskAiExtensionModel implements Serializable {
}
