package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (CheckUserAdminRequest). */
public class CheckUserAdminRequest implements Serializable {
}
