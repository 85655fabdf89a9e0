package unnamed;

import com.alibaba.android.dingtalkim.mdrender.layout.ImageStyle;
import com.alibaba.wukong.idl.im.models.AuthMediaParam;
import com.alibaba.wukong.im.Message;

import java.util.Map;

/** The picture a quote shows: its address, the full-size one, and how large it is drawn. */
public final class ImageInfoParser {
    /** The largest side of a quoted picture, in dp. */
    public static final int QUOTE_IMAGE_MAX_DP = 60;

    private ImageInfoParser() {
    }

    public static class ImageInfo {
        public Message message;
        public String url;
        public String originUrl;
        /** The access parameters of the picture, by its media key. */
        public Map<String, AuthMediaParam> authMediaParams;
        /** A ChatMsgImageCalculator size mode. */
        public int sizeMode;
        /** The largest side, in px. */
        public int maxSize;
    }

    /** The picture of media key mediaKey in message; null without a key. */
    public static ImageInfo parse(String mediaKey, Message message, Map<String, AuthMediaParam> authMediaParams, ImageStyle style) {
        if (mediaKey == null || mediaKey.isEmpty()) {
            return null;
        }
        ImageInfo info = new ImageInfo();
        info.message = message;
        info.url = MediaIdUtils.toUrl(mediaKey);
        AuthMediaParam param = authMediaParams != null ? authMediaParams.get(mediaKey) : null;
        info.originUrl = param != null && param.authMediaId != null ? MediaIdUtils.toUrl(param.authMediaId) : info.url;
        info.authMediaParams = authMediaParams;
        info.maxSize = Math.round(QUOTE_IMAGE_MAX_DP * AppContextHolder2.getInstance().getContext().getResources().getDisplayMetrics().density);
        return info;
    }
}
