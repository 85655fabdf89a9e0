package com.alibaba.android.dingtalkim.models.idl.service;

import com.alibaba.android.dingtalkim.models.idl.ContactGuideInviteRecommendResponseModel;
import com.laiwang.idl.client.RequestHandler;

/**
 * The app server's guide for inviting contacts into a newly created organisation (reached through
 * ServiceLocator).
 */
public interface ContactGuideIService {

    /** A page of the people recommended for inviting into the organisation, from the cursor ("0" first). */
    void getContactGuideInviteRecommend(Long orgId, String cursor, Integer size,
            RequestHandler<ContactGuideInviteRecommendResponseModel> handler);
}
