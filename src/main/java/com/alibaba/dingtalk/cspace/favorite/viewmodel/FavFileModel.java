/*
 * Reads a file favourite's fields once, in the constructor, from a loosely typed map, and keeps
 * them final. A null map or a missing key gives null strings and size 0.
 */
package com.alibaba.dingtalk.cspace.favorite.viewmodel;

import java.util.Map;

/** The model of a file favourite, read from its content map ("extension", "size", "url"). */
public class FavFileModel {
    private final String extension;
    private final long size;
    private final String url;

    public FavFileModel(Map<?, ?> content) {
        Object ext = content == null ? null : content.get("extension");
        Object size = content == null ? null : content.get("size");
        Object url = content == null ? null : content.get("url");
        this.extension = ext == null ? null : ext.toString();
        // A Number is truncated by longValue, so 1024.0 gives 1024; text such as "1024" is parsed,
        // and text that is not an integer, such as "1.5", gives 0 instead of throwing.
        this.size = size instanceof Number ? ((Number) size).longValue() : parse(size);
        this.url = url == null ? null : url.toString();
    }

    private static long parse(Object value) {
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getExtension() {
        return extension;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }
}
