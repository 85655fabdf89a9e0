package unnamed;

/** What the conference module is set up with by its host app. */
public class ConfInitConfig {
}
