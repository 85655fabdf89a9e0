package com.alibaba.dingtalk.cspace.idl.model;

/** Asks for one entry of a space: by its id, or by its path when it has no id. */
public class CSpaceInfoDentryParamV2 {
    public String spaceId;
    public String id;
    /** Where the request comes from (the page that opens the entry). */
    public String fromSource;
}
