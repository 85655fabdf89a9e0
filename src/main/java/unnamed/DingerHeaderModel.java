package unnamed;

/**
 * The recording badge's word to the conversation list's header: what to show, and whether to
 * show the header ("show"), update it only while it shows ("keep") or hide it ("hide").
 */
public class DingerHeaderModel extends DingerHeaderBean {
    public String action;
}
