package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * Request for the mail accounts that hold a mail, looked up by its message id.
 */
public class GetEmailsInfoV2Request implements Serializable {

    public final String clientId;
    public DingtalkOrgMailReqTypeEnum type;
    public String messageId;

    public GetEmailsInfoV2Request(String clientId) {
        this.clientId = clientId;
    }
}
