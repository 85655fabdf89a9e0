package unnamed;

/**
 * One card of the brand-realm trial guide: its title, its optional content line (0 for none)
 * and its description (string resources), where the card sits (0 top, 1 bottom) and which part
 * of the screen stays clear around it (see {@link com.alibaba.android.rimet.biz.realm.ClearView}).
 */
public class GuideStep {
    private final int title;
    private final int contentRes;
    private final int description;
    private final int placement;
    private final int clearArea;

    public GuideStep(int title, int contentRes, int description, int placement, int clearArea) {
        this.title = title;
        this.contentRes = contentRes;
        this.description = description;
        this.placement = placement;
        this.clearArea = clearArea;
    }

    public int getTitle() {
        return title;
    }

    public int getContentRes() {
        return contentRes;
    }

    public int getDescription() {
        return description;
    }

    public int getPlacement() {
        return placement;
    }

    public int getClearArea() {
        return clearArea;
    }
}
