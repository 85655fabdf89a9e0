package com.alibaba.android.dingtalkim.models.idl;

/**
 * The emotion server's model of one like emotion: its name, picture, kind (2: a special one, with
 * its special configuration and the time it is active from), and its weight in a random pick.
 */
public class LikeEmotionModel {
    public String name;
    public String url;
    public Integer type;
    public Integer weight;
    public Long activeTime;
    public String specialConfig;
}
