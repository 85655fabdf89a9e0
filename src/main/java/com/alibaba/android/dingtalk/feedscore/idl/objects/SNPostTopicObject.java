package com.alibaba.android.dingtalk.feedscore.idl.objects;

/**
 * A topic of a feed post; state 0 is a normal topic.
 */
public class SNPostTopicObject {
    public int state;

    public int getState() {
        return state;
    }
}
