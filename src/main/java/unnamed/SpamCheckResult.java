package unnamed;

/**
 * The answer of a spam check of a mail: whether it is spam, and a tip to show.
 */
public class SpamCheckResult {

    private final boolean spam;
    private final boolean showTip;
    private final String tip;

    public SpamCheckResult(boolean spam, boolean showTip, String tip) {
        this.spam = spam;
        this.showTip = showTip;
        this.tip = tip;
    }

    public boolean isSpam() {
        return spam;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public String getTip() {
        return tip;
    }
}
