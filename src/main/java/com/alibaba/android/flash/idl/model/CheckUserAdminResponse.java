package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (CheckUserAdminResponse). */
public class CheckUserAdminResponse implements Serializable {
}
