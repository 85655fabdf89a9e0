package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;

/** A minutes server answer model (MoziTemplateBriefQueryResponseModel). */
public class MoziTemplateBriefQueryResponseModel implements Serializable {
    public List<TemplateBriefInfoModel> data;
}
