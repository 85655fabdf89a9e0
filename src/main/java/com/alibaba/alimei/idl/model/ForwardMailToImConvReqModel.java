/*
 * Builds a forward request by chained calls: each Builder setter fills the one model the builder
 * holds and returns the builder, so setters may come in any order.
 */
package com.alibaba.alimei.idl.model;

import java.io.Serializable;
import java.util.List;

/**
 * Request to forward a mail into conversations (a group by its id, or single chats by the peers' uids).
 */
public class ForwardMailToImConvReqModel implements Serializable {

    public String serverId;
    public String accountName;
    /**
     * Per the response model, the sign handed back with a risk message goes here when the forward
     * is sent again.
     */
    public String sign;
    public List<Long> receiverUids;
    public List<String> conversationIds;

    public static class Builder {
        private final ForwardMailToImConvReqModel model = new ForwardMailToImConvReqModel();

        public Builder serverId(String serverId) {
            model.serverId = serverId;
            return this;
        }

        public Builder accountName(String accountName) {
            model.accountName = accountName;
            return this;
        }

        public Builder sign(String sign) {
            model.sign = sign;
            return this;
        }

        public Builder receiverUids(List<Long> receiverUids) {
            model.receiverUids = receiverUids;
            return this;
        }

        public Builder conversationIds(List<String> conversationIds) {
            model.conversationIds = conversationIds;
            return this;
        }

        /**
         * Hands back the same model every time, so setters called after build still change it; a
         * second request needs a fresh Builder.
         */
        public ForwardMailToImConvReqModel build() {
            return model;
        }
    }
}
