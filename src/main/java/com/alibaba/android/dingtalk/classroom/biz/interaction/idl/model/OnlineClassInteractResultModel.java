package com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The interaction data of an online class as the online-class service answers it: for each type,
 * each member's value by uid.
 */
public class OnlineClassInteractResultModel {
    public Map<String, Map<Long, String>> interactions = new HashMap<>();
}
