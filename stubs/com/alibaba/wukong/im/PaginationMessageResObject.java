package com.alibaba.wukong.im;

import java.util.ArrayList;

/*
 * Stands in for the IM SDK's page of messages: the messages, the cursor of the next page and
 * whether there is one.
 */
public class PaginationMessageResObject {
    public ArrayList<Message> messages;
    public long nextCursor;
    public boolean hasMore;
}
