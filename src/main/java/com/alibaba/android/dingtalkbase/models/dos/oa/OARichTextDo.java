package com.alibaba.android.dingtalkbase.models.dos.oa;

import java.io.Serializable;

/** The rich line of a work notice: its highlighted part and the text after it. */
public class OARichTextDo implements Serializable {
    public String richText;
    public String richAppendText;
}
