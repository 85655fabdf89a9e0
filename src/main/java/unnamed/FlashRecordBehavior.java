package unnamed;

import com.alibaba.android.flash.record.FlashRecordState;

/**
 * A part that a minutes recording carries and that follows its state: the recording tells it each
 * change of state once its state listeners have been told.
 */
public class FlashRecordBehavior {
    private FlashRecordSession record;

    void attach(FlashRecordSession record) {
        this.record = record;
    }

    /** The recording that carries this behavior. */
    public FlashRecordSession record() {
        return record;
    }

    public void onStateChanged(FlashRecordState oldState, FlashRecordState newState) {
    }
}
