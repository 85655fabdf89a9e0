package com.alibaba.laiwang.photokit.picker;

import java.io.Serializable;

/**
 * Stands in for the photo kit's pick result: one picture the user chose (its url or path and
 * whether the original is wanted).
 */
public class PhotoPickResult implements Serializable {
    public String url;
    public boolean isOriginal;
}
