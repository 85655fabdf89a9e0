package com.alibaba.android.dingtalkbase.models.dos.crm;

import java.io.Serializable;

/** A customer-record link a text message carries: its title, text, picture and address. */
public class CRMLinkDO implements Serializable {
    public String title;
    public String text;
    public String picUrl;
    public String url;
}
