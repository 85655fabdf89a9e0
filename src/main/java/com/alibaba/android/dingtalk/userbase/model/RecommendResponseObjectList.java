package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.RecommendResponseModelList;

import java.util.ArrayList;
import java.util.List;

/** The recommended users (their uids, best first) as the app keeps them. */
public class RecommendResponseObjectList {
    public List<Long> recommendResponseObjectList;

    /** The list made from the server's answer, or null for no answer. */
    public static RecommendResponseObjectList fromIdl(RecommendResponseModelList model) {
        if (model == null) {
            return null;
        }
        RecommendResponseObjectList list = new RecommendResponseObjectList();
        list.recommendResponseObjectList = model.uids == null ? new ArrayList<Long>() : new ArrayList<>(model.uids);
        return list;
    }
}
