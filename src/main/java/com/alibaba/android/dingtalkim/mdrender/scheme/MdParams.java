/*
 * Immutable bundle describing one tapped markdown link, made with MdParams.Builder and handed to
 * MdUrlDispatcher.dispatch. The Builder constructor requires the context. Each other setter is
 * optional and returns the builder for chaining, so unset fields stay null or 0. build reads the
 * builder's current values, so one builder can make several MdParams.
 */
package com.alibaba.android.dingtalkim.mdrender.scheme;

import android.content.Context;

import com.alibaba.wukong.im.Conversation;

/** A link tapped in a markdown message, with where it was tapped and who hears the result. */
public class MdParams {
    public final Context context;
    public final Conversation conversation;
    public final long messageId;
    public final String url;
    /**
     * When null or empty, dispatch records no click event.
     */
    public final String statType;
    /**
     * When null, dispatch reports the result to nobody.
     */
    public final MdUrlDispatcher.DispatchResultListener listener;

    /**
     * Private so instances come only from Builder.build.
     */
    private MdParams(Builder builder) {
        this.context = builder.context;
        this.conversation = builder.conversation;
        this.messageId = builder.messageId;
        this.url = builder.url;
        this.statType = builder.statType;
        this.listener = builder.listener;
    }

    public static class Builder {
        private final Context context;
        private Conversation conversation;
        private long messageId;
        private String url;
        private String statType;
        private MdUrlDispatcher.DispatchResultListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder conversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        /**
         * Left unset it stays 0, and dispatch then records "0" as the message id of the click.
         */
        public Builder messageId(long messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder statType(String statType) {
            this.statType = statType;
            return this;
        }

        public Builder dispatchResultListener(MdUrlDispatcher.DispatchResultListener listener) {
            this.listener = listener;
            return this;
        }

        public MdParams build() {
            return new MdParams(this);
        }
    }
}
