package unnamed;

import com.alibaba.android.mozisdk.mozi.client.RtcStream;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamSelector;

import java.util.List;

/** Picks the first stream offered; none when none is offered. */
public class DefaultStreamSelector implements StreamSelector {
    @Override
    public RtcStream select(List<RtcStream> streams) {
        return streams == null || streams.isEmpty() ? null : streams.get(0);
    }
}
