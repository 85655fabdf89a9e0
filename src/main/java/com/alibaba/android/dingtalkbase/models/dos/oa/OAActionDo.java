package com.alibaba.android.dingtalkbase.models.dos.oa;

import java.io.Serializable;

/**
 * A button or text line under a work notice: its words, its kind ("btn" a button, "txt" a text
 * line), its colour and the parameters the action is sent with.
 */
public class OAActionDo implements Serializable {
    public String text;
    public String type;
    public String bg;
    public String actionParams;
}
