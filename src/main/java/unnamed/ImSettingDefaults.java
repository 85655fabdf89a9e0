package unnamed;

/**
 * 消息设置项在用户未设置过时的默认值
 */
public class ImSettingDefaults {

    /**
     * 链接速读默认打开；该项以字符串 "1" / "0" 保存
     */
    public static String getLinkReadingDefaultValue() {
        return "1";
    }
}
