package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (DeleteMinutesTaskRequest). */
public class DeleteMinutesTaskRequest implements Serializable {
}
