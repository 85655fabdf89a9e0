package unnamed;

/** How people are chosen for a new meeting: the ordinary meeting's choice of colleagues, several at once. */
public class SelectOptions {
    public boolean singleSelect;
}
