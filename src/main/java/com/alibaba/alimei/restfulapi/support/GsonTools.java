package com.alibaba.alimei.restfulapi.support;

import com.google.gson.Gson;

/**
 * The mail client's shared JSON converter.
 */
public final class GsonTools {

    private static final Gson GSON = new Gson();

    private GsonTools() {
    }

    public static Gson getGsonInstance() {
        return GSON;
    }
}
