package unnamed;

/** A tab of the emotion panel (the default set's tab). */
public class WwTabModel {
}
