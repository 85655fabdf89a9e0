package com.alibaba.laiwang.photokit.picker.media;

/**
 * Stands in for the photo kit's picked image: one image of an album or a selection.
 */
public class ImageItem {
}
