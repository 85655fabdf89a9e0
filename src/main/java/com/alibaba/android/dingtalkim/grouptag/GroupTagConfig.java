package com.alibaba.android.dingtalkim.grouptag;

/**
 * 群标签；建群时以 JSON 字符串随群信息提交
 */
public class GroupTagConfig {
    public String tagName;
}
