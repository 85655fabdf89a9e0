/*
 * Stand-in for the transport's MediaIdEncodingException: a media id that cannot be turned into a
 * URL (or back).
 */
package com.laiwang.protocol.media;

/* Unchecked: the app catches it around conversions that do not declare it. */
public class MediaIdEncodingException extends RuntimeException {
    public MediaIdEncodingException(String message) {
        super(message);
    }
}
