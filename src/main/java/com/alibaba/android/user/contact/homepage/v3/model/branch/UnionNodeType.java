package com.alibaba.android.user.contact.homepage.v3.model.branch;

/**
 * The kind of node a department is in a union of organisations. Common departments are managed
 * in their own organisation; the nodes that stand for a member organisation of the union are
 * managed by the union, not here.
 */
public enum UnionNodeType {
    COMMON_NODE(0),
    UNION_ORG_NODE(1);

    public final int type;

    UnionNodeType(int type) {
        this.type = type;
    }

    /** The node type of that number; an unknown number is a common node. */
    public static UnionNodeType getByType(int type) {
        for (UnionNodeType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return COMMON_NODE;
    }

    public static boolean enableManage(UnionNodeType type) {
        return type == null || type == COMMON_NODE;
    }
}
