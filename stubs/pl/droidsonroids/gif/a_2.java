/*
 * Stand-in for a drawable of the GIF library's build that holds a GifDrawable (the published
 * library has no such class): a wrapper round the GIF, which a() hands back.
 */
package pl.droidsonroids.gif;

import android.graphics.drawable.DrawableWrapper;

public class a_2 extends DrawableWrapper {
    private final GifDrawable gif;

    public a_2(GifDrawable gif) {
        super(gif);
        this.gif = gif;
    }

    public GifDrawable a() {
        return gif;
    }
}
