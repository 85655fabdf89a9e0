package unnamed;

/** One entry of the drop-down list under a web page's title. */
public class TitleDropItem {
}
