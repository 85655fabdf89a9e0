package com.alibaba.android.dingtalk.photoui;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.laiwang.photokit.browser.PhotoObject;
import com.alibaba.wukong.im.Message;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of the photo viewer: the module's implementation extends it and is handed
 * out by the interface manager; with none registered, the members do nothing.
 */
public class PhotoUIInterface extends BaseInterface {

    public static PhotoUIInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(PhotoUIInterface.class);
    }

    /** Shows the photos, the viewer opened at the first; options tune the viewer. */
    public void showPhotos(Context context, PhotoObject[] photos, Object listener, boolean showOrigin, Bundle options) {
    }

    /** Shows the photos the fetcher brings, opened at the message's. */
    public void showPhotosWithFetcher(Context context, Object fetcher, Message current, boolean showOrigin, Bundle options) {
    }
}
