package com.alibaba.android.dingtalkim.mdrender.scheme;

import com.alibaba.laiwang.photokit.browser.PhotoObject;
import com.alibaba.wukong.im.Message;

import java.util.HashMap;

import unnamed.ChatNavigator;
import unnamed.EventTracker;
import unnamed.ImageInfoParser;

/**
 * Opens the links of markdown messages: a page of this app answers the link (code 0), or none
 * does (code -1, the link needs a newer app).
 */
public final class MdUrlDispatcher {
    public static final int CODE_OPENED = 0;
    public static final int CODE_UNSUPPORTED = -1;

    /** Told whether the link was opened. */
    public interface DispatchResultListener {
        void onDispatchResultGet(int code, boolean result);
    }

    private MdUrlDispatcher() {
    }

    public static void dispatch(MdParams params) {
        if (params == null || params.url == null || params.url.isEmpty()) {
            return;
        }
        boolean opened = ChatNavigator.openUrl(params.context, params.url);
        if (params.statType != null && !params.statType.isEmpty()) {
            HashMap<String, String> stat = new HashMap<>();
            stat.put("type", params.statType);
            stat.put("msg_id", String.valueOf(params.messageId));
            EventTracker.track("markdown_link_click", stat);
        }
        if (params.listener != null) {
            params.listener.onDispatchResultGet(opened ? CODE_OPENED : CODE_UNSUPPORTED, opened);
        }
    }

    /** The photo a tapped picture of a message opens in the viewer. */
    public static PhotoObject createPhotoObject(Message message, String url, ImageInfoParser.ImageInfo imageInfo) {
        PhotoObject photo = new PhotoObject();
        photo.url = url;
        if (message != null) {
            photo.id = message.messageId();
        }
        return photo;
    }
}
