package unnamed;

/**
 * Base of a holder of a page or plugin config; the holder itself keeps the config.
 */
public abstract class BaseRawConfigHolder {
}
