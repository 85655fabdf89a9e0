package com.alibaba.android.dingtalk.userbase.idl;

import java.util.List;

/** Content the server delivers to a spot of a page: its render data (JSON texts) and its exposure tracking parameters. */
public class DeliveryContentJsonModel {
    public List<Object> renderJson;
    public String expoUTParams;
}
