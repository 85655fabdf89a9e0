package com.alibaba.android.dingtalkim.imtools;

import java.util.Locale;

/** The kind of a praise emotion picture: 2 for an animated (GIF) one, 1 for a still one. */
public final class QuickPraiseController {
    private QuickPraiseController() {
    }

    public static int getEmotionType(String url) {
        return url != null && url.toLowerCase(Locale.ROOT).endsWith(".gif") ? 2 : 1;
    }
}
