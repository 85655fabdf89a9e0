package com.alibaba.dingtalk.dingerimpl.data;

/** The badge's firmware answer: its version, whether the offered version is an upgrade, and the offset already received. */
public class DeviceFwInfo {
    public String cur_ver;
    public boolean upgrade;
    public int offset;
}
