/*
 * checkExpiresAsync queues a task on DnsTaskExecutor and returns at once. That task reads the
 * cached records for the hostname, and if there are none, or any entry is null or expired, it
 * issues separate A and AAAA resolutions, saving each result under its own query type. Resolution
 * failures are only logged, leaving the cache as it was. queryAllDnsIpModelSync instead reads the
 * datasource's whole map on the calling thread.
 */
package unnamed;

import com.android.dns.NetworkException;
import com.android.dns.api.DnsApi;
import com.android.dns.datasource.DnsDatasource;
import com.android.dns.rpc.QueryType;
import com.android.dns.rpc.RpcCallback;

import java.util.List;
import java.util.Map;

public class DnsApiImpl implements DnsApi {

    @Override
    public void checkExpiresAsync(final String hostname) {
        Runnable checkExpireTask = new Runnable() {
            @Override
            public void run() {
                // The datasource is fetched inside the task, so the query runs on the executor's
                // thread, not the caller's.
                final DnsDatasource dnsDatasource = DnsDatasourceHolder.getDatasource();
                List<DnsIpModel> aIpModels = dnsDatasource.queryDnsIpModel(hostname);
                boolean needResolveDns = false;
                if (aIpModels == null || aIpModels.isEmpty()) {
                    needResolveDns = true;
                } else {
                    // The loop does not stop early; a single null or expired entry among several
                    // is enough to trigger both lookups.
                    for (DnsIpModel ipModel : aIpModels) {
                        if (ipModel == null || ipModel.isExpired()) {
                            needResolveDns = true;
                        }
                    }
                }
                if (needResolveDns) {
                    // This overload takes no QueryType, and its result is saved under QueryType.A.
                    DnsResolver.getInstance().resolveDns(hostname, null, new RpcCallback<List<DnsIpModel>>() {
                        @Override
                        public void onSuccess(List<DnsIpModel> dnsIpModels) {
                            dnsDatasource.saveDnsIpModels(hostname, QueryType.A, dnsIpModels);
                        }

                        @Override
                        public void onNetworkException(NetworkException exception) {
                            String errMsg = "resolve dns fail, hostname: " + hostname;
                            Log2.error("DnsApiImpl", errMsg, exception);
                        }
                    });
                    // The AAAA lookup is independent of the A lookup, so one can succeed and be
                    // saved while the other fails.
                    DnsResolver.getInstance().resolveDns(hostname, QueryType.AAAA, null, new RpcCallback<List<DnsIpModel>>() {
                        @Override
                        public void onSuccess(List<DnsIpModel> dnsIpModels) {
                            dnsDatasource.saveDnsIpModels(hostname, QueryType.AAAA, dnsIpModels);
                        }

                        @Override
                        public void onNetworkException(NetworkException exception) {
                            String errMsg = "resolve dns fail, hostname: " + hostname;
                            Log2.error("DnsApiImpl", errMsg, exception);
                        }
                    });
                }
            }
        };
        DnsTaskExecutor.getInstance().start(checkExpireTask);
    }

    @Override
    public Map<String, Map<QueryType, List<DnsIpModel>>> queryAllDnsIpModelSync() {
        return DnsDatasourceHolder.getDatasource().queryAllDnsIpModel();
    }

}
