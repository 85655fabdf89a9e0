package com.alibaba.lightapp.runtime.immerse;

import android.content.Context;

/** A web or mini-app page the runtime made, to be put into a page's container view. */
public interface IImmerseCtnrDelegate {
    /** Puts the page into the container of that id, under the tag. */
    void commmitView(Context context, int containerId, String tag);
}
