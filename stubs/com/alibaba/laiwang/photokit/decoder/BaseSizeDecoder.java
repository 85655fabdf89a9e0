package com.alibaba.laiwang.photokit.decoder;

/*
 * Stands in for the photo kit's size decoder base: a decoder says at what size a picture of the
 * given pixels is decoded (null: as it is).
 */
public abstract class BaseSizeDecoder {

    /** The width and height a picture is decoded at, in pixels. */
    public static class DecodeSize {
        public final int width;
        public final int height;

        public DecodeSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public abstract DecodeSize calculateSize(int origWidth, int origHeight);
}
