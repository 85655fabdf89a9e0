package unnamed;

import com.alibaba.dingtalk.oabase.models.MicroAPPObject;

/**
 * An entry of the work-notification list's sender filter: the micro app whose notices it picks,
 * whether it is the one picked, and whether it is marked for news outside the filter.
 */
public class FilterItem {
    private MicroAPPObject microApp;
    private boolean selected;
    private boolean highlighted;

    public MicroAPPObject getMicroApp() {
        return microApp;
    }

    public void setMicroApp(MicroAPPObject microApp) {
        this.microApp = microApp;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
