package com.alibaba.android.dingtalk.userbase.model;

/**
 * A friend request; its source tells where in the app it was made.
 */
public class FriendRequestObject {

    public enum FriendRequestSource {
        CONVERSATION(1),
        CONVERSATION_MSG_BOX_MEMBER_CLICK(2);

        private final int value;

        FriendRequestSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
