package unnamed;

/** The outcome of a quick start: the call or meeting that began. */
public class ConfQuickStartResult {
}
