/*
 * Stand-in for the photo kit's PhotoObject: one picture shown in the photo browser.
 */
package com.alibaba.laiwang.photokit.browser;

import java.io.Serializable;
import java.util.Map;

public class PhotoObject implements Serializable {
    public long id;
    /** The address of the picture. */
    public String url;
    public int orientation;
    public long picSize;
    public Map<String, String> extension;
}
