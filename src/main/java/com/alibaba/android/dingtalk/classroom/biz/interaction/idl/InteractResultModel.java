package com.alibaba.android.dingtalk.classroom.biz.interaction.idl;

import java.util.HashMap;
import java.util.Map;

/**
 * The interaction data of a classroom: for each type asked for (chalk, raised hands, classroom
 * version), each member's value by uid.
 */
public class InteractResultModel {
    public Map<String, Map<Long, String>> data = new HashMap<>();
}
