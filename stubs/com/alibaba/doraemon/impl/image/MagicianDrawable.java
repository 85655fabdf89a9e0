/*
 * Stand-in for the image loader's own drawable (MagicianDrawable): a wrapper round the image it
 * loaded, whose current drawable is that image.
 */
package com.alibaba.doraemon.impl.image;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class MagicianDrawable extends DrawableWrapper {
    public MagicianDrawable(Drawable image) {
        super(image);
    }

    @Override
    public Drawable getCurrent() {
        Drawable image = getDrawable();
        return image != null ? image.getCurrent() : this;
    }
}
