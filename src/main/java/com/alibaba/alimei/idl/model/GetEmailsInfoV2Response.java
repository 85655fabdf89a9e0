package com.alibaba.alimei.idl.model;

import java.io.Serializable;
import java.util.List;

/**
 * The mail accounts of the user that hold the mail asked for.
 */
public class GetEmailsInfoV2Response implements Serializable {

    public List<DingMailAccountModel> accounts;
}
