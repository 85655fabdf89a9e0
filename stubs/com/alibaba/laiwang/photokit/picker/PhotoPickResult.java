/*
 * Stand-in for the photo kit's pick result (outside code): one item the album hands back, by its
 * original file's url, and the url and original choice the chat input reads.
 */
package com.alibaba.laiwang.photokit.picker;

import java.io.Serializable;

public class PhotoPickResult implements Serializable {
    public String originUrl;
    public String url;
    public boolean isOriginal;
}
