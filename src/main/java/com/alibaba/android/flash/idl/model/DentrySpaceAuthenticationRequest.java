package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (DentrySpaceAuthenticationRequest). */
public class DentrySpaceAuthenticationRequest implements Serializable {
}
