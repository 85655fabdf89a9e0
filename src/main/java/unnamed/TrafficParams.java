/*
 * Holds the key strings for the fields of a network traffic record, one constant per field, so
 * code that writes and code that reads such a record use the same spelling. The class cannot be
 * instantiated.
 */
package unnamed;

/**
 * The names of the fields of a network traffic record.
 */
public final class TrafficParams {
    public static final String COUNT = "count";
    public static final String NAME = "name";
    public static final String SOURCE = "source";
    public static final String UNIT = "unit";
    public static final String DNS = "dns";
    public static final String PING = "ping";
    public static final String NET_TYPE = "netType";
    public static final String GATEWAY = "gateway";
    public static final String FLOW = "flow";
    public static final String UP_ACTUAL = "upActual";
    /**
     * Downlink has both a virtual and an actual key, while uplink has only the actual one.
     */
    public static final String DOWN_VIRTUAL = "downVirtual";
    public static final String DOWN_ACTUAL = "downActual";
    public static final String SEND_PKT_NUM = "sendPktNum";
    public static final String RECV_PKT_NUM = "recvPktNum";
    public static final String LOST_PKT_NUM = "lostPktNum";
    public static final String SESSION = "session";
    public static final String REMARK = "remark";

    private TrafficParams() {
    }
}
