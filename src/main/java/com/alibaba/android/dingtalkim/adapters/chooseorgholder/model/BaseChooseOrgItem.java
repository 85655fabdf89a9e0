/*
 * A serializable picker entry, with type holding an int code. OrgType maps INDIVIDUAL, MASTER and
 * SUB to 0, 1 and 2 through typeValue.
 */
package com.alibaba.android.dingtalkim.adapters.chooseorgholder.model;

import java.io.Serializable;

/**
 * 选择组织弹窗的一项
 */
public class BaseChooseOrgItem implements Serializable {
    public long orgId;
    public String name;
    public int type;

    /**
     * 组织类型：个人、主组织、子组织
     */
    public enum OrgType {
        INDIVIDUAL(0),
        MASTER(1),
        SUB(2);

        private final int value;

        OrgType(int value) {
            this.value = value;
        }

        public int typeValue() {
            return value;
        }
    }
}
