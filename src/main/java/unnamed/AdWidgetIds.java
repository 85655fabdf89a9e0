package unnamed;

/**
 * The keys under which the pages register their ad widgets with the ads service.
 */
public final class AdWidgetIds {
    private AdWidgetIds() {
    }

    public static final String COMMON_CONTACT = "COMMON_CONTACT";
    public static final String CONTACT_HOME = "CONTACT_HOME";
    public static final String TELE_CONF = "TELE_CONF";
    /** The about page's check-for-update item. */
    public static final String f = "ABOUT_CHECK_UPDATE";
}
