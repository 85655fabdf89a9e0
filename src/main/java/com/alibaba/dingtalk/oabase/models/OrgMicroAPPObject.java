package com.alibaba.dingtalk.oabase.models;

import java.io.Serializable;
import java.util.List;

/**
 * An organisation's workspace home: the organisation, whether the user manages it, its micro apps
 * and the addresses of its home page (the newer one too).
 */
public class OrgMicroAPPObject implements Serializable {
    public long orgId;
    public String orgName;
    public String corpId;
    /** Whether the signed-in user is a manager of the organisation. */
    public boolean isManager;
    public List<MicroAPPObject> microAPPList;
    public String oaHomePage;
    public String oaHomePageV2;
}
