/*
 * Stand-in for the photo kit's pick result (outside code): one item the album hands back, by its
 * original file's url.
 */
package com.alibaba.laiwang.photokit.picker;

import java.io.Serializable;

public class PhotoPickResult implements Serializable {
    public String originUrl;
}
