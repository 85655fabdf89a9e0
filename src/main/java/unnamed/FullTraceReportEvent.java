/*
 * Report event stamped with TimeProvider.now() when it is constructed; getTime returns that stamp,
 * and getType always returns ReportEventTypes.FULL_TRACE.
 */
package unnamed;

import com.ali.ha.fulltrace.IReportEvent;

public class FullTraceReportEvent implements IReportEvent {
    public long timestamp = TimeProvider.now();

    @Override // com.ali.ha.fulltrace.IReportEvent
    public long getTime() {
        return this.timestamp;
    }

    @Override // com.ali.ha.fulltrace.IReportEvent
    public short getType() {
        return ReportEventTypes.FULL_TRACE;
    }
}
