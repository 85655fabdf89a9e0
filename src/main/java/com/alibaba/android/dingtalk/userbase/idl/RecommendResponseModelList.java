package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;
import java.util.List;

/** The server's answer to a recommendation request: the recommended users, best first. */
public class RecommendResponseModelList implements Serializable {
    public List<Long> uids;
}
