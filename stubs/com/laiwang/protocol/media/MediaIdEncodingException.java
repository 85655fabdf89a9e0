/*
 * Stand-in for the transport's MediaIdEncodingException: a media id that cannot be turned into a
 * URL (or back).
 */
package com.laiwang.protocol.media;

public class MediaIdEncodingException extends Exception {
    public MediaIdEncodingException(String message) {
        super(message);
    }
}
