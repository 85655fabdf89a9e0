package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (DentryCreateResponse). */
public class DentryCreateResponse implements Serializable {
}
