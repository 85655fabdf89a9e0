/*
 * Stand-in for the app framework's DDStringBuilder: a string builder handed out by
 * DDStringBuilderProxy.
 */
package com.alibaba.doraemon.performance;

public class DDStringBuilder {
    private final StringBuilder sb;

    public DDStringBuilder() {
        sb = new StringBuilder();
    }

    /** A builder that starts with the text. */
    public DDStringBuilder(String text) {
        sb = new StringBuilder(text == null ? "" : text);
    }

    public DDStringBuilder append(Object value) {
        sb.append(value);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
