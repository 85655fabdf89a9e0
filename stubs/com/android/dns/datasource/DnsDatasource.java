package com.android.dns.datasource;

import com.android.dns.rpc.QueryType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DnsIpModel;

/**
 * Stands in for the DNS SDK's address store, kept in memory: the addresses of each host by
 * record type. It starts empty.
 */
public class DnsDatasource {
    private final Map<String, Map<QueryType, List<DnsIpModel>>> store = new LinkedHashMap<>();

    /** All stored addresses of the host, of every type. */
    public synchronized List<DnsIpModel> queryDnsIpModel(String hostname) {
        List<DnsIpModel> result = new ArrayList<>();
        Map<QueryType, List<DnsIpModel>> byType = store.get(hostname);
        if (byType != null) {
            for (List<DnsIpModel> models : byType.values()) {
                result.addAll(models);
            }
        }
        return result;
    }

    public synchronized void saveDnsIpModels(String hostname, QueryType type, List<DnsIpModel> models) {
        Map<QueryType, List<DnsIpModel>> byType = store.get(hostname);
        if (byType == null) {
            byType = new HashMap<>();
            store.put(hostname, byType);
        }
        byType.put(type, new ArrayList<>(models));
    }

    public synchronized Map<String, Map<QueryType, List<DnsIpModel>>> queryAllDnsIpModel() {
        Map<String, Map<QueryType, List<DnsIpModel>>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Map<QueryType, List<DnsIpModel>>> e : store.entrySet()) {
            copy.put(e.getKey(), new HashMap<>(e.getValue()));
        }
        return copy;
    }
}
