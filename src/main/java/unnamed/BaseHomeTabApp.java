package unnamed;

/**
 * A tab app of the home screen described wholly by its config: its slots (title, icons, open
 * address, seat, order, badge, sub apps) are read by its generated config class.
 */
public abstract class BaseHomeTabApp extends HomeTabAppBase {
}
