package com.alibaba.android.mozisdk.conf;

/**
 * A member's place in the conference's view layout.
 */
public class MemberNode {
}
