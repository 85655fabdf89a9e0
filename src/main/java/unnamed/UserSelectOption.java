package unnamed;

/** What the colleague chooser offers: one person or several, under a title. */
public class UserSelectOption {
    public boolean singleSelect;
    public String title;
}
