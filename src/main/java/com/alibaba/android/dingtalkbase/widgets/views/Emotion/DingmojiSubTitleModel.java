package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

import unnamed.JsonUtils;

/**
 * The subtitle settings of the emoji board, from the config's JSON text; the default when the
 * config gives none.
 */
public class DingmojiSubTitleModel {

    /** The model of a JSON object text; null for a text that is no JSON object. */
    public static DingmojiSubTitleModel fromJson(String json) {
        return JsonUtils.parseObject(json) != null ? new DingmojiSubTitleModel() : null;
    }

    public static DingmojiSubTitleModel obtainDefault() {
        return new DingmojiSubTitleModel();
    }
}
