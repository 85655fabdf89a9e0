/*
 * Plain serializable fields of one group type, set and read directly.
 */
package unnamed;

import java.io.Serializable;

/**
 * 组织自建场景群里的一种群类型
 */
public class GroupTypeItem implements Serializable {
    public String code;
    public String name;
    public String desc;
    public String iconUrl;
}
