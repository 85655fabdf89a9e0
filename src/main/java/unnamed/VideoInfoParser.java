/*
 * Turns a video message's content into a VideoInfo for drawing a quote: the cover address
 * converted by MediaIdUtils, the byte size, the length in seconds and the largest cover edge in
 * pixels. Null content gives null.
 */
package unnamed;

import com.alibaba.android.dingtalkim.mdrender.layout.ImageStyle;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/** The video a quote shows: its cover, file size, length and how large the cover is drawn. */
public final class VideoInfoParser {
    private VideoInfoParser() {
    }

    public static class VideoInfo {
        public Message message;
        public String coverUrl;
        public long size;
        /** Length in seconds. */
        public long duration;
        public int sizeMode;
        public int maxSize;
    }

    public static VideoInfo parse(MessageContent.CommonVideoContent content, Message message, ImageStyle style) {
        if (content == null) {
            return null;
        }
        VideoInfo info = new VideoInfo();
        info.message = message;
        info.coverUrl = MediaIdUtils.toUrl(content.picUrl());
        info.size = content.size();
        // Integer division by 1000 truncates, so 2999 gives 2.
        info.duration = content.duration() / 1000;
        // The dp limit is scaled by screen density and rounded: a limit of 100 dp at density 2.75
        // gives 275 px.
        info.maxSize = Math.round(ImageInfoParser.QUOTE_IMAGE_MAX_DP * AppContextHolder2.getInstance().getContext().getResources().getDisplayMetrics().density);
        return info;
    }
}
