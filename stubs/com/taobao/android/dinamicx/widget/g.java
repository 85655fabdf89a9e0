package com.taobao.android.dinamicx.widget;

/**
 * Stands in for the dynamic-template engine's text widget (the engine's member names kept as its
 * callers use them): {@code y1} is its text, {@link #E1} sets a string attribute by key and
 * {@link #E3} sets the text.
 */
public class g extends DXWidgetNode {
    /** The key of the text attribute. */
    public static final long TEXT_KEY = 38178040921L;

    public CharSequence y1;

    public void E1(long key, String value) {
        if (key == TEXT_KEY) {
            y1 = value;
        }
    }

    public void E3(CharSequence value) {
        y1 = value;
    }

    @Override
    public DXWidgetNode build(Object tag) {
        return new g();
    }
}
