package com.alibaba.wukong.im.message;

import java.util.Map;

/**
 * Stands in for the IM SDK's message builder parameters: what a text message to be built and
 * sent holds (its text and the users and roles it mentions).
 */
public class MessageBuilderParam {
    public String text;
    public Map<Long, String> atOpenIds;
    public Map<Long, String> atCustomRoleIds;
}
