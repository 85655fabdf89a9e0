package unnamed;

/** The message notification types as they stand before the user changes them. */
public class NotifyDefaults {

    /** Every type notified except the VIP messages that mention the user only. */
    public static String getDefaultJson() {
        return "{\"normal\":\"1\",\"atMe\":\"1\",\"atAll\":\"1\",\"ding\":\"1\",\"vip\":\"1\",\"vipEach\":\"1\","
                + "\"vipWithMe\":\"0\",\"singleChat\":\"1\",\"groupChat\":\"1\",\"system\":\"1\"}";
    }
}
