package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MoveOutTempStorageRequest). */
public class MoveOutTempStorageRequest implements Serializable {
}
