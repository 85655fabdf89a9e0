/*
 * Stand-in for the app framework's DDStringBuilderProxy: hands out an empty DDStringBuilder.
 */
package com.alibaba.doraemon.performance;

public final class DDStringBuilderProxy {
    private DDStringBuilderProxy() {
    }

    public static DDStringBuilder getDDStringBuilder() {
        return new DDStringBuilder();
    }
}
