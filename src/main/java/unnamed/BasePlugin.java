package unnamed;

/**
 * A plugin of the account page that is known by its registry key alone; it adds no row behaviour
 * of its own.
 */
public class BasePlugin {
}
