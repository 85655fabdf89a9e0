package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (MoziTemplateBriefQueryResponseModel). */
public class MoziTemplateBriefQueryResponseModel implements Serializable {
}
