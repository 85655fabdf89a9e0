package unnamed;

/**
 * The page under a header, which tells whether it forces a dark look.
 */
public interface HeaderBackgroundCallback {
    boolean isForceDark();
}
