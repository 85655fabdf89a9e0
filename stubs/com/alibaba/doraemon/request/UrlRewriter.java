/*
 * Stand-in for the app framework's UrlRewriter: a hook that rewrites a request URL's protocol.
 */
package com.alibaba.doraemon.request;

public interface UrlRewriter {
    String rewriteProtocol(String url);
}
