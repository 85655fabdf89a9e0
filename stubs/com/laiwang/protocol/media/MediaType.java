/*
 * Stand-in for the transport's media types: the one kind of media the app tells apart (GIF images).
 */
package com.laiwang.protocol.media;

public enum MediaType {
    IMAGE_GIF
}
