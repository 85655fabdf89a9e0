package com.alibaba.wukong.im;

/*
 * Stands in for the IM SDK's group member; here only its role in the group.
 */
public class Member {
    public enum RoleType {
        NORMAL(0),
        MASTER(1),
        ADMIN(2);

        private final int value;

        RoleType(int value) {
            this.value = value;
        }

        public int typeValue() {
            return value;
        }

        /** The role with this value; unknown values are plain members. */
        public static RoleType fromValue(int value) {
            for (RoleType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NORMAL;
        }
    }
}
