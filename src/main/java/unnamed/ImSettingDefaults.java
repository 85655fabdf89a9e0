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

    /**
     * What may be quoted in a reply, from the config "reply_quote_white_list" (content types
     * separated by commas); null when it is not set.
     */
    public static com.alibaba.android.dingtalkim.menu.model.ReplyCfgModel getReplyConfig() {
        String list = com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getString("im", "reply_quote_white_list", "");
        if (list == null || list.isEmpty()) {
            return null;
        }
        com.alibaba.android.dingtalkim.menu.model.ReplyCfgModel model = new com.alibaba.android.dingtalkim.menu.model.ReplyCfgModel();
        model.whiteList = new java.util.ArrayList<>();
        for (String type : list.split(",")) {
            if (!type.trim().isEmpty()) {
                model.whiteList.add(type.trim());
            }
        }
        return model;
    }
}
