package unnamed;

/** What a quick-started call or meeting is started with. */
public class ConfStartParam {
}
