package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (DentryCreateRequest). */
public class DentryCreateRequest implements Serializable {
}
