package com.alibaba.android.user.contact.homepage;

/** One entry of a contact list: a row, or a group of rows (a {@link Composite}). */
public abstract class Component {

    /** The kinds of row groups. */
    public enum GroupType {
        Common(1),
        CommonSkeleton(2);

        private final int value;

        GroupType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
