package com.alibaba.dingtalk.oabase;

/** What the work tab shows now: the organisation (or the personal space) and its corp id. */
public interface OAContext {
    long currentOrgId();

    String getCorpId();
}
