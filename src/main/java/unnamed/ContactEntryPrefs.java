package unnamed;

/** Which of the contacts tab's default entries the user sees, kept in the app's preferences. */
public class ContactEntryPrefs {
    private static final ContactEntryPrefs INSTANCE = new ContactEntryPrefs();

    public static ContactEntryPrefs getInstance() {
        return INSTANCE;
    }

    public void enableDefaultEntryGroup() {
        PrefUtils2.putBoolean("contact_default_entry_group_enabled", true);
    }

    public void setDefaultEntryHidden(boolean hidden) {
        PrefUtils2.putBoolean("contact_default_entry_hidden", hidden);
    }
}
