package com.alibaba.android.user.idl.services;

import com.alibaba.android.user.idl.models.HrmEmpWithdrawVPO;
import com.laiwang.idl.client.RequestHandler;

/** The organisation's HR records of resignations. */
public interface HRMEmpWithdrawIService {
    /** The member's resignation, by the organisation's corp id and the member's staff id. */
    void getRosterWithdraw(String corpId, String staffId, RequestHandler<HrmEmpWithdrawVPO> callback);
}
