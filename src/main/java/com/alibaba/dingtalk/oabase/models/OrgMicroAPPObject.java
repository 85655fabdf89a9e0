package com.alibaba.dingtalk.oabase.models;

import java.io.Serializable;

/** An organisation's workspace home: the addresses of its home page (the newer one too). */
public class OrgMicroAPPObject implements Serializable {
    public String oaHomePage;
    public String oaHomePageV2;
}
