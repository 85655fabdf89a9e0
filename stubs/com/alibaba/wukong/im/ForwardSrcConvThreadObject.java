package com.alibaba.wukong.im;

import java.io.Serializable;

/**
 * Stands in for the IM SDK's source of a forwarded thread: the thread, who started it and the
 * title of the group it was posted in.
 */
public class ForwardSrcConvThreadObject implements Serializable {
    public ConvThreadObject convThreadObject;
    public String srcCreatorNick;
    public String srcParentTitle;
}
