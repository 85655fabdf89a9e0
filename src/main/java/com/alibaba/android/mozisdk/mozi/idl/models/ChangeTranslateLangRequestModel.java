package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** A minutes server request model (ChangeTranslateLangRequestModel). */
public class ChangeTranslateLangRequestModel implements Serializable {
}
