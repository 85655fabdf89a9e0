package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (MoveOutTempStorageResponse). */
public class MoveOutTempStorageResponse implements Serializable {
}
