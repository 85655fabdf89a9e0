package com.alibaba.android.dingtalk.extension.action;

import java.io.Serializable;

/** The data a profile section is drawn from; each kind of section carries its own. */
public class MenuObject implements Serializable {
}
