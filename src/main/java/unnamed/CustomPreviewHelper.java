package unnamed;

import android.content.Context;

import com.alibaba.wukong.im.Message;

/** Opens a quoted message whose content asks for its own preview page (its "preview_url" extension). */
public final class CustomPreviewHelper {
    public static final String KEY_PREVIEW_URL = "preview_url";

    private CustomPreviewHelper() {
    }

    public static void preview(Context context, Message message) {
        String url = message == null ? null : message.extension(KEY_PREVIEW_URL);
        if (url != null) {
            ChatNavigator.openUrl(context, url);
        }
    }
}
