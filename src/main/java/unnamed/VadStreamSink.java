package unnamed;

/** Where a stream's audio goes for voice activity detection. */
public class VadStreamSink {
}
