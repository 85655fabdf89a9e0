package com.android.dns.api;

import com.android.dns.rpc.QueryType;

import java.util.List;
import java.util.Map;

import unnamed.DnsIpModel;

/**
 * Stands in for the DNS SDK's interface: refreshes a host's addresses once they expire, and
 * lists all stored addresses by host and record type.
 */
public interface DnsApi {
    void checkExpiresAsync(String hostname);

    Map<String, Map<QueryType, List<DnsIpModel>>> queryAllDnsIpModelSync();
}
