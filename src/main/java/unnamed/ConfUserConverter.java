package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;

/** The schedule of a scheduled conference, as the join screens keep it: its title and start. */
public final class ConfUserConverter {
    private ConfUserConverter() {
    }

    public static String convert(MoziScheduleConfQueryResultModel model) {
        return model == null ? null : ConfSessionHelper.buildScheduleInfo(model, false);
    }
}
