package com.alibaba.android.dingtalkbase.widgets.views.ads;

/**
 * How an entry's badge looks: a red dot, a count, or a text in red. The value is what ad data
 * carries as its style type.
 */
public enum AdsStyleType {
    STYLE_REDDOT(1),
    STYLE_NUM(2),
    STYLE_TEXT_IN_RED(3);

    private final int value;

    AdsStyleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
