/*
 * Stand-in for the share kit's ShareInfo (com.alibaba.laiwang.tide.share.business): what is
 * shared, its title, text, link and picture, and the key of the share.
 */
package com.alibaba.laiwang.tide.share.business;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String title;
    public String content;
    public String linkUrl;
    public String pictureUrl;
    public String shareKey;
}
