/*
 * Chooses the decode size for a chat image. The constructor builds a SizeLimit from the same 150
 * dp square twice. calculateSize runs the original dimensions through ChatMsgImageCalculator, and
 * uses its long-image rule when ImageUtils reports a long shape.
 */
package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.laiwang.photokit.decoder.BaseSizeDecoder;
import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator;
import com.alibaba.laiwang.photokit.utils.ImageUtils;

public class ChatImageSizeDecoder extends BaseSizeDecoder {
    public ChatMsgImageCalculator.SizeLimit sizeLimit;

    public ChatImageSizeDecoder() {
        ChatMsgImageCalculator.Size maxSize = new ChatMsgImageCalculator.Size(DisplayUtils.dp2px(Doraemon.getContext(), 150.0F), DisplayUtils.dp2px(Doraemon.getContext(), 150.0F));
        this.sizeLimit = new ChatMsgImageCalculator.SizeLimit(maxSize, maxSize);
    }

    @Override
    public DecodeSize calculateSize(int origWidth, int origHeight) {
        // A zero or negative width or height returns null, so no decode size is offered for
        // unknown dimensions.
        if (origWidth > 0 && origHeight > 0) {
            ChatMsgImageCalculator.Size currSize = new ChatMsgImageCalculator.Size(origWidth, origHeight);
            ChatMsgImageCalculator.Size calSize = ChatMsgImageCalculator.calculate(this.sizeLimit, currSize);
            if (ImageUtils.isLongImage(currSize.getWidth(), currSize.getHeight())) {
                calSize = ChatMsgImageCalculator.calculateLongImage(this.sizeLimit, currSize);
            }

            // The computed pair replaces the original only when its width is smaller, so the
            // returned width never exceeds the source width. Otherwise the original size comes
            // back unchanged.
            if (calSize.getWidth() < origWidth) {
                origWidth = calSize.getWidth();
                origHeight = calSize.getHeight();
            }

            return new DecodeSize(origWidth, origHeight);
        } else {
            return null;
        }
    }
}
