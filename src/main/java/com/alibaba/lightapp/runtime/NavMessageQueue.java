package com.alibaba.lightapp.runtime;

/** The messages between the navigation bars of runtime pages. */
public class NavMessageQueue {
    /** A message for the bars of some navigation ids. */
    public static class Message {
        public long id;
        public String name;
        public Object data;
    }
}
