package unnamed;

/**
 * Told when a menu window's entries were set. The window takes its entries as pages, so it tells
 * no one.
 */
public interface MenuDataCallback {
}
