/*
 * Stand-in for the mini-app engine's request of a resource: its address, and whether the
 * online address may serve it when the app's package does not.
 */
package com.alibaba.ariver.engine.api.extensions.resources.model;

public class ResourceLoadContext {
    public final String originUrl;
    public final boolean canUseFallback;

    private ResourceLoadContext(String originUrl, boolean canUseFallback) {
        this.originUrl = originUrl;
        this.canUseFallback = canUseFallback;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String originUrl;
        private boolean canUseFallback;

        public Builder originUrl(String url) {
            originUrl = url;
            return this;
        }

        public Builder canUseFallback(boolean can) {
            canUseFallback = can;
            return this;
        }

        public ResourceLoadContext build() {
            return new ResourceLoadContext(originUrl, canUseFallback);
        }
    }
}
