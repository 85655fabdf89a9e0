package com.alibaba.android.dingtalkim.adapters;

import java.util.Map;

/**
 * The watermark a card message shows over itself: whether it is on, its text and the organisation
 * it belongs to. A card's data carries it under "watermark" (with "enable" and "text").
 */
public class CardWatermarkObject {

    private boolean enable = true;
    private String text;
    private Long orgId;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getText() {
        return text;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    /** The watermark in a card's data; null when the data has none. */
    public static CardWatermarkObject parseWatermarkObjectFromCardData(Map<String, ?> data) {
        Object watermark = data == null ? null : data.get("watermark");
        if (!(watermark instanceof Map)) {
            return null;
        }
        Map<?, ?> fields = (Map<?, ?>) watermark;
        CardWatermarkObject object = new CardWatermarkObject();
        object.enable = !"false".equals(String.valueOf(fields.get("enable")));
        Object text = fields.get("text");
        object.text = text == null ? null : text.toString();
        return object;
    }
}
