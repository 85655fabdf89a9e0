package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (DentrySpaceAuthenticationResponse). */
public class DentrySpaceAuthenticationResponse implements Serializable {
}
