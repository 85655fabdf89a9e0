package com.alibaba.alimei.restfulapi.utils;

/** String helpers of the mail transport. */
public class StringUtils {

    /** The parts joined in order (null parts as "null"). */
    public static String getAppendString(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
