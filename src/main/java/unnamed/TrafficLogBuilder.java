/*
 * Builds the parameters for a log record of type traffic on top of BaseParamBuilder. The
 * constructor seeds the count measure at 0.0 and every dimension with a default: empty text for
 * name, source, unit and remark, and "0" for each network statistic. It then calls commitDefaults.
 * The setters overwrite single values and return this, so calls can be chained.
 */
package unnamed;

public class TrafficLogBuilder extends BaseParamBuilder {
    public TrafficLogBuilder() {
        setMeasure(TrafficParams.COUNT, 0.0);
        setDimension(TrafficParams.NAME, "");
        setDimension(TrafficParams.SOURCE, "");
        setDimension(TrafficParams.UNIT, "");
        setDimension(TrafficParams.DNS, "0");
        setDimension(TrafficParams.PING, "0");
        setDimension(TrafficParams.NET_TYPE, "0");
        setDimension(TrafficParams.GATEWAY, "0");
        setDimension(TrafficParams.FLOW, "0");
        setDimension(TrafficParams.UP_ACTUAL, "0");
        setDimension(TrafficParams.DOWN_VIRTUAL, "0");
        setDimension(TrafficParams.DOWN_ACTUAL, "0");
        setDimension(TrafficParams.SEND_PKT_NUM, "0");
        setDimension(TrafficParams.RECV_PKT_NUM, "0");
        setDimension(TrafficParams.LOST_PKT_NUM, "0");
        setDimension(TrafficParams.SESSION, "0");
        setDimension(TrafficParams.REMARK, "");
        // Called last, once every measure and dimension has its starting value.
        commitDefaults();
    }

    /**
     * Unlike setNetworkStats, this setter and those for remark, unit and source pass a null value
     * straight through.
     */
    public TrafficLogBuilder setName(String name) {
        setDimension(TrafficParams.NAME, name);
        return this;
    }

    public TrafficLogBuilder setRemark(String remark) {
        setDimension(TrafficParams.REMARK, remark);
        return this;
    }

    /**
     * Takes all twelve statistics in one call. A null argument leaves that dimension unchanged;
     * for example, passing null for ping keeps the constructor's "0" or a value set earlier.
     */
    public TrafficLogBuilder setNetworkStats(String dns, String ping, String netType, String gw,
                                                   String flow, String upActual, String downVirtual,
                                                   String downActual, String sendPktNum, String recvPktNum,
                                                   String lostPktNum, String session) {
        if(dns != null) setDimension(TrafficParams.DNS, dns);
        if(ping != null) setDimension(TrafficParams.PING, ping);
        if(netType != null) setDimension(TrafficParams.NET_TYPE, netType);
        if(gw != null) setDimension(TrafficParams.GATEWAY, gw);
        if(flow != null) setDimension(TrafficParams.FLOW, flow);
        if(upActual != null) setDimension(TrafficParams.UP_ACTUAL, upActual);
        if(downVirtual != null) setDimension(TrafficParams.DOWN_VIRTUAL, downVirtual);
        if(downActual != null) setDimension(TrafficParams.DOWN_ACTUAL, downActual);
        if(sendPktNum != null) setDimension(TrafficParams.SEND_PKT_NUM, sendPktNum);
        if(recvPktNum != null) setDimension(TrafficParams.RECV_PKT_NUM, recvPktNum);
        if(lostPktNum != null) setDimension(TrafficParams.LOST_PKT_NUM, lostPktNum);
        if(session != null) setDimension(TrafficParams.SESSION, session);
        return this;
    }

    public TrafficLogBuilder setUnit(String value) {
        setDimension(TrafficParams.UNIT, value);
        return this;
    }

    /**
     * Replaces the count measure that the constructor set to 0.0 with the given int.
     */
    public TrafficLogBuilder setCount(int count) {
        setMeasure(TrafficParams.COUNT,  count);
        return this;
    }

    public TrafficLogBuilder setSource(String value) {
        setDimension(TrafficParams.SOURCE, value);
        return this;
    }

    @Override
    public String getType() {
        // Type tag returned to identify this record kind.
        return "traffic";
    }
}
