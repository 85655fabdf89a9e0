package unnamed;

/** A stored referrer record of the offline web pages, kept by the page's URL. */
public class ReferEntity {
    public String url;
}
