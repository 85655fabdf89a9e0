package com.alibaba.alimei.cmail.widget.mail;

/** The mail editors' text events. */
public class MailWebViewWrapper {

    /** The text changed: the whole text, where the change starts and how many characters came in. */
    public interface OnTextChangeListener {
        void onTextChange(String text, int start, int count);
    }
}
