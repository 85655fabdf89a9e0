/*
 * Stand-in for the app server's contact invite guide (ContactGuideIService), in this process and
 * kept in memory: the people recommended for inviting into each organisation, handed out in pages.
 * Nothing in the app adds recommendations, so every organisation's list starts and stays empty.
 */
package com.alibaba.android.dingtalkim.server;

import com.alibaba.android.dingtalkim.models.idl.ContactGuideInviteRecommendResponseModel;
import com.alibaba.android.dingtalkim.models.idl.service.ContactGuideIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactGuideServiceStandIn implements ContactGuideIService {

    private final Map<Long, List<ContactGuideInviteRecommendResponseModel.InviterModel>> recommendations = new HashMap<>();

    @Override
    public void getContactGuideInviteRecommend(Long orgId, String cursor, Integer size,
            RequestHandler<ContactGuideInviteRecommendResponseModel> handler) {
        int from;
        try {
            from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            handler.onException("400", "bad cursor " + cursor, e);
            return;
        }
        List<ContactGuideInviteRecommendResponseModel.InviterModel> all;
        synchronized (recommendations) {
            List<ContactGuideInviteRecommendResponseModel.InviterModel> kept = recommendations.get(orgId);
            all = kept == null ? new ArrayList<>() : new ArrayList<>(kept);
        }
        int count = size == null || size <= 0 ? all.size() : size;
        int to = (int) Math.min((long) all.size(), (long) from + count);
        ContactGuideInviteRecommendResponseModel page = new ContactGuideInviteRecommendResponseModel();
        page.inviteRecommendList = from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
        page.nextCursor = to < all.size() ? String.valueOf(to) : null;
        handler.onLoadSuccess(page);
    }
}
