/*
 * Stand-in for the IM SDK's ListConvParams: which of the signed-in user's conversations
 * ConversationService.listConversations hands back (how many, of which kinds, in which domain).
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.im.conversation.SubDomain;

public class ListConvParams {
    private int count;
    private SubDomain subDomain;
    private int typeMask;

    public int getCount() {
        return count;
    }

    public SubDomain getSubDomain() {
        return subDomain;
    }

    /** The kinds wanted as bits of Conversation.TYPE_SINGLE and TYPE_GROUP; 0 takes every kind. */
    public int getTypeMask() {
        return typeMask;
    }

    public static class Builder {
        private final ListConvParams params = new ListConvParams();

        public Builder setCount(int count) {
            params.count = count;
            return this;
        }

        public Builder setSubDomain(SubDomain subDomain) {
            params.subDomain = subDomain;
            return this;
        }

        public Builder setTypeMask(int typeMask) {
            params.typeMask = typeMask;
            return this;
        }

        public ListConvParams build() {
            return params;
        }
    }
}
