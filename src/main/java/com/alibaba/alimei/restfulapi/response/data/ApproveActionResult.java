package com.alibaba.alimei.restfulapi.response.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to approving or rejecting an approval mail: the items that failed, each with the state it
 * already had (1 rejected, 2 agreed).
 */
public class ApproveActionResult {

    public FailList failList;

    public static class FailList {
        public List<ResultEntry> keyValList = new ArrayList<>();
    }

    public static class ResultEntry {
        public String key;
        public int val;
    }
}
