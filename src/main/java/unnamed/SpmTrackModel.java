package unnamed;

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel;

/**
 * A tracking record of a page, its spm code and the control name.
 */
public class SpmTrackModel extends StatisticsModel {
    private final String spm;

    public SpmTrackModel(String page, String spm, String name) {
        super(page, name);
        this.spm = spm;
    }

    public String getSpm() {
        return spm;
    }
}
